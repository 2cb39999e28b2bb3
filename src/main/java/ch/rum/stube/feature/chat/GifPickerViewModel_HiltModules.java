/*
 * Registers GifPickerViewModel with Hilt's view model lookup: BindsModule maps its lazy class key
 * to the instance binding, and KeyModule adds the same key to the key set of injectable view
 * models.
 */
package ch.rum.stube.feature.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GifPickerViewModel_HiltModules {
  private GifPickerViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GifPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GifPickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GifPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters, so the value is a constant true.
      return true;
    }
  }
}
