/*
 * Records the class name behind the lazy key of GifPickerViewModel's key-set entry.
 */
package ch.rum.stube.feature.chat;

public final class GifPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ch.rum.stube.feature.chat.GifPickerViewModel keepFieldType;

  /**
   * Must match the fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "ch.rum.stube.feature.chat.GifPickerViewModel";
}
