package ch.rum.stube.feature.todo;

/**
 * keepFieldType keeps the class referenced; lazyClassKeyName must equal its fully qualified name.
 */
public final class TodoListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TodoListViewModel keepFieldType;

  public static String lazyClassKeyName = "ch.rum.stube.feature.todo.TodoListViewModel";
}
