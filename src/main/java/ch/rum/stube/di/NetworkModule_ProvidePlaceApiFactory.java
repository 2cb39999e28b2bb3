/*
 * Wraps NetworkModule.providePlaceApi as a Dagger Factory: get() fetches the backend Retrofit from
 * the provider and builds the PlaceApi through the static providePlaceApi.
 */
package ch.rum.stube.di;

import ch.rum.stube.data.api.PlaceApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger's factory for NetworkModule.providePlaceApi; the singleton component calls the static
 * providePlaceApi and caches its result.
 */
public final class NetworkModule_ProvidePlaceApiFactory implements Factory<PlaceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePlaceApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlaceApi get() {
    return providePlaceApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePlaceApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePlaceApiFactory(retrofitProvider);
  }

  /**
   * Callable without a factory instance; it creates a PlaceApi through the module on each call,
   * then rejects null.
   */
  public static PlaceApi providePlaceApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePlaceApi(retrofit));
  }
}
