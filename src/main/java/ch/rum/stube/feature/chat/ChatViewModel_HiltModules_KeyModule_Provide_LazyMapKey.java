/*
 * Records the class name behind the lazy key of ChatViewModel's key-set entry.
 */
package ch.rum.stube.feature.chat;

public final class ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ch.rum.stube.feature.chat.ChatViewModel keepFieldType;

  /**
   * Must equal ChatViewModel's fully qualified name.
   */
  public static String lazyClassKeyName = "ch.rum.stube.feature.chat.ChatViewModel";
}
