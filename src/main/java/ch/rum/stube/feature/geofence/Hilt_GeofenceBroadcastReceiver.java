package ch.rum.stube.feature.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import java.lang.Object;

/**
 * Base class of GeofenceBroadcastReceiver, in the form Hilt generates for @AndroidEntryPoint. The receiver is
 * injected from the singleton component on its first onReceive, so subclasses call
 * super.onReceive first.
 */
public abstract class Hilt_GeofenceBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((GeofenceBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectGeofenceBroadcastReceiver(UnsafeCasts.<GeofenceBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
