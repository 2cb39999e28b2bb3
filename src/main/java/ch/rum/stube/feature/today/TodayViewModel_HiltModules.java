/*
 * Registers TodayViewModel in Hilt's view model map under a lazy class key. BindsModule binds the
 * concrete class as a ViewModel. KeyModule adds the same key to the key set with a true value.
 * Both modules must use the same key class for the two entries to match.
 */
package ch.rum.stube.feature.today;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TodayViewModel_HiltModules {
  private TodayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TodayViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TodayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TodayViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
