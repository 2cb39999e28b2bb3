/*
 * Holds the class name string that keys the KeyModule entry for MealVoteViewModel.
 */
package ch.rum.stube.feature.meal;

public final class MealVoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MealVoteViewModel keepFieldType;

  public static String lazyClassKeyName = "ch.rum.stube.feature.meal.MealVoteViewModel";
}
