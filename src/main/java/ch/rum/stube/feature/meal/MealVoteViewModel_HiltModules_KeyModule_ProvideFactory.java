/*
 * Wraps KeyModule.provide as a Factory of Boolean. create always returns the single instance,
 * which the holder class builds on first use. get boxes the true value that provide returns.
 */
package ch.rum.stube.feature.meal;

import dagger.internal.Factory;

public final class MealVoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MealVoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MealVoteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MealVoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MealVoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
