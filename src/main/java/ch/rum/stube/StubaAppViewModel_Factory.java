/*
 * Builds StubaAppViewModel instances for injection: get() pulls an AuthTokenStore from the stored
 * provider on every call and passes it to the constructor, so each call yields a new ViewModel and
 * nothing is cached; create() wraps a provider, and newInstance() skips the provider for callers
 * that already hold a store.
 */
package ch.rum.stube;

import ch.rum.stube.data.auth.AuthTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StubaAppViewModel_Factory implements Factory<StubaAppViewModel> {
  private final Provider<AuthTokenStore> storeProvider;

  public StubaAppViewModel_Factory(Provider<AuthTokenStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public StubaAppViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static StubaAppViewModel_Factory create(Provider<AuthTokenStore> storeProvider) {
    return new StubaAppViewModel_Factory(storeProvider);
  }

  public static StubaAppViewModel newInstance(AuthTokenStore store) {
    return new StubaAppViewModel(store);
  }
}
