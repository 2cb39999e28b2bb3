/*
 * Owns the application-wide component. The manager builds it through the supplier, with this
 * application as its context module. onCreate injects the application's own fields before the
 * framework's onCreate runs.
 */
package ch.rum.stube;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import java.lang.Object;

/**
 * Base class of StubaApplication, in the form Hilt generates for @HiltAndroidApp. It builds the
 * singleton component lazily and injects the application before its onCreate runs.
 */
public abstract class Hilt_StubaApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs when generatedComponent() is first asked for, not when the field is
   * initialised.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerStubaApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_StubaApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so injected fields are ready for any code that runs
    // after this call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag keeps repeated calls from injecting twice.
    if (!injected) {
      injected = true;
      // Safe only because StubaApplication extends Hilt_StubaApplication.
      ((StubaApplication_GeneratedInjector) generatedComponent()).injectStubaApplication(UnsafeCasts.<StubaApplication>unsafeCast(this));
    }
  }
}
