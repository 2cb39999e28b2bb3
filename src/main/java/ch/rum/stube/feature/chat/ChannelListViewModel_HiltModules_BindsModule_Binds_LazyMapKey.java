/*
 * Records the class name behind the lazy key of ChannelListViewModel's instance binding.
 */
package ch.rum.stube.feature.chat;

public final class ChannelListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ch.rum.stube.feature.chat.ChannelListViewModel keepFieldType;

  /**
   * Must match the fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "ch.rum.stube.feature.chat.ChannelListViewModel";
}
