/*
 * Records the class name behind the lazy key of BookmarksViewModel's instance binding.
 */
package ch.rum.stube.feature.chat;

public final class BookmarksViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ch.rum.stube.feature.chat.BookmarksViewModel keepFieldType;

  /**
   * Must match the fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "ch.rum.stube.feature.chat.BookmarksViewModel";
}
