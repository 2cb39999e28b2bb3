/*
 * Holds the class name string used as the lazy key for the BindsModule binding.
 */
package ch.rum.stube.feature.today;

public final class TodayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TodayViewModel keepFieldType;

  public static String lazyClassKeyName = "ch.rum.stube.feature.today.TodayViewModel";
}
