/*
 * Class-name string used as the BindsModule map key for StubaAppViewModel.
 */
package ch.rum.stube;

public final class StubaAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StubaAppViewModel keepFieldType;

  public static String lazyClassKeyName = "ch.rum.stube.StubaAppViewModel";
}
