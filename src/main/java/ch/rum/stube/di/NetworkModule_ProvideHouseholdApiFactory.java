/*
 * Adapts NetworkModule.provideHouseholdApi to Dagger's Factory: get() resolves the backend
 * Retrofit through its provider and passes it to the static provideHouseholdApi, which calls the
 * module object and rejects null.
 */
package ch.rum.stube.di;

import ch.rum.stube.data.api.HouseholdApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger's factory for NetworkModule.provideHouseholdApi; the singleton component calls the static
 * provideHouseholdApi and caches its result.
 */
public final class NetworkModule_ProvideHouseholdApiFactory implements Factory<HouseholdApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideHouseholdApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HouseholdApi get() {
    return provideHouseholdApi(retrofitProvider.get());
  }

  /**
   * A static shorthand for the constructor with no caching; every call gives a new factory.
   */
  public static NetworkModule_ProvideHouseholdApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHouseholdApiFactory(retrofitProvider);
  }

  public static HouseholdApi provideHouseholdApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHouseholdApi(retrofit));
  }
}
