package ch.rum.stube.feature.todo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TodoListViewModel_HiltModules {
  private TodoListViewModel_HiltModules() {
  }

  /**
   * Puts the view model into the ViewModel map under its lazy class key.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TodoListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TodoListViewModel vm);
  }

  /**
   * The value true only marks the class as registered; lookups use the key.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TodoListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
