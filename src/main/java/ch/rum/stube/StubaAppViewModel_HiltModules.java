/*
 * Registers StubaAppViewModel with Hilt in two halves under the same class key: KeyModule adds the
 * class to the ViewModel key set, which marks it as injectable, and BindsModule puts the instance
 * itself into the @HiltViewModelMap as a plain ViewModel.
 */
package ch.rum.stube;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StubaAppViewModel_HiltModules {
  private StubaAppViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StubaAppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence in the key set matters, so the value is always true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StubaAppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StubaAppViewModel vm);
  }
}
