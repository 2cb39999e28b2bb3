package ch.rum.stube.feature.todo;

/**
 * keepFieldType keeps the class referenced; lazyClassKeyName must equal its fully qualified name.
 */
public final class TodoListDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TodoListDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "ch.rum.stube.feature.todo.TodoListDetailViewModel";
}
