/*
 * Supplies MealVoteViewModel objects that take no dependencies. create returns one shared factory
 * kept in a holder class, while get builds a new view model on each call.
 */
package ch.rum.stube.feature.meal;

import dagger.internal.Factory;

public final class MealVoteViewModel_Factory implements Factory<MealVoteViewModel> {
  @Override
  public MealVoteViewModel get() {
    return newInstance();
  }

  public static MealVoteViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MealVoteViewModel newInstance() {
    return new MealVoteViewModel();
  }

  private static final class InstanceHolder {
    private static final MealVoteViewModel_Factory INSTANCE = new MealVoteViewModel_Factory();
  }
}
