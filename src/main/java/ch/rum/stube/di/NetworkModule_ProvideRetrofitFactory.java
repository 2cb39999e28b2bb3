/*
 * Adapts NetworkModule.provideRetrofit to Dagger's Factory: get() takes an AuthTokenStore from its
 * provider and builds the backend Retrofit through the static provideRetrofit, which rejects a
 * null result.
 */
package ch.rum.stube.di;

import ch.rum.stube.data.auth.AuthTokenStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger's factory for NetworkModule.provideRetrofit; the singleton component calls the static
 * provideRetrofit and caches its result.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * The store it yields is the one the Retrofit's interceptor reads the token from on every
   * backend request.
   */
  private final Provider<AuthTokenStore> storeProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<AuthTokenStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(storeProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<AuthTokenStore> storeProvider) {
    return new NetworkModule_ProvideRetrofitFactory(storeProvider);
  }

  public static Retrofit provideRetrofit(AuthTokenStore store) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(store));
  }
}
