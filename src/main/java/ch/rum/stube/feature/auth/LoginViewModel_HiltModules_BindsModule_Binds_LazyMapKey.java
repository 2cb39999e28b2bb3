/*
 * Holds the name that the lazy class key of LoginViewModel's binding is matched against.
 */
package ch.rum.stube.feature.auth;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ch.rum.stube.feature.auth.LoginViewModel keepFieldType;

  /**
   * Must equal LoginViewModel's fully qualified name, or the key will not resolve.
   */
  public static String lazyClassKeyName = "ch.rum.stube.feature.auth.LoginViewModel";
}
