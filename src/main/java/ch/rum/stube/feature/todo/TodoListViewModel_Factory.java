package ch.rum.stube.feature.todo;

import ch.rum.stube.data.stub.StubTodoStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoListViewModel_Factory implements Factory<TodoListViewModel> {
  private final Provider<StubTodoStore> storeProvider;

  public TodoListViewModel_Factory(Provider<StubTodoStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  /**
   * The store provider is read on each call, and every call returns a new view model.
   */
  @Override
  public TodoListViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static TodoListViewModel_Factory create(Provider<StubTodoStore> storeProvider) {
    return new TodoListViewModel_Factory(storeProvider);
  }

  public static TodoListViewModel newInstance(StubTodoStore store) {
    return new TodoListViewModel(store);
  }
}
