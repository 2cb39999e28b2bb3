/*
 * Wraps KeyModule.provide as a Factory of Boolean. create always returns the one instance that the
 * holder class builds on first use. get boxes the true value that provide returns.
 */
package ch.rum.stube.feature.todo;

import dagger.internal.Factory;

public final class TodoListDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodoListDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodoListDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TodoListDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodoListDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
