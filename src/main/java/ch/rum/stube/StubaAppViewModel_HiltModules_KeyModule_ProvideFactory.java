/*
 * Exposes the KeyModule's boolean as a boxed Boolean through Dagger's Factory interface,
 * delegating each get() straight to KeyModule.provide().
 */
package ch.rum.stube;

import dagger.internal.Factory;

public final class StubaAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StubaAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StubaAppViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single shared instance is created the first time create() touches this
   * class, and since get() keeps no state, that one instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final StubaAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StubaAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
