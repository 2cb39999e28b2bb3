package ch.rum.stube.feature.todo;

import androidx.lifecycle.SavedStateHandle;

import ch.rum.stube.data.stub.StubTodoStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoListDetailViewModel_Factory implements Factory<TodoListDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<StubTodoStore> storeProvider;

  public TodoListDetailViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<StubTodoStore> storeProvider) {
    this.savedStateProvider = savedStateProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public TodoListDetailViewModel get() {
    // Each get call queries both providers again and returns a new view model. Any sharing of the
    // handle or store comes from the providers.
    return newInstance(savedStateProvider.get(), storeProvider.get());
  }

  public static TodoListDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateProvider, Provider<StubTodoStore> storeProvider) {
    return new TodoListDetailViewModel_Factory(savedStateProvider, storeProvider);
  }

  public static TodoListDetailViewModel newInstance(SavedStateHandle savedState,
      StubTodoStore store) {
    return new TodoListDetailViewModel(savedState, store);
  }
}
