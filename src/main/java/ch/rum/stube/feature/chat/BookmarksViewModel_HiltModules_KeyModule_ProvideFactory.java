/*
 * Supplies the boolean key-set marker for BookmarksViewModel through a single shared factory
 * instance.
 */
package ch.rum.stube.feature.chat;

import dagger.internal.Factory;

public final class BookmarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant from provide() into a Boolean.
    return provide();
  }

  public static BookmarksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first access, so the instance is created once and shared.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module so the module's method stays the one source of the value.
    return BookmarksViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BookmarksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
