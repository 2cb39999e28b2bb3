/*
 * Class-name string used as the KeyModule map key for StubaAppViewModel.
 */
package ch.rum.stube;

public final class StubaAppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StubaAppViewModel keepFieldType;

  public static String lazyClassKeyName = "ch.rum.stube.StubaAppViewModel";
}
