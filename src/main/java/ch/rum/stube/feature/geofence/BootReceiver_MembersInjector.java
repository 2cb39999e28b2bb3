/*
 * Sets a BootReceiver's placeRepository and registrar fields from two providers. injectMembers
 * asks each provider once per call, placeRepository first, then registrar. The static inject
 * methods let a caller assign one field with a value it already holds, without building this
 * object.
 */
package ch.rum.stube.feature.geofence;

import ch.rum.stube.data.repository.PlaceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<GeofenceRegistrar> registrarProvider;

  public BootReceiver_MembersInjector(Provider<PlaceRepository> placeRepositoryProvider,
      Provider<GeofenceRegistrar> registrarProvider) {
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.registrarProvider = registrarProvider;
  }

  public static MembersInjector<BootReceiver> create(
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<GeofenceRegistrar> registrarProvider) {
    return new BootReceiver_MembersInjector(placeRepositoryProvider, registrarProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // Each call fetches values from the providers again, so whether receivers share instances
    // depends on how those providers are scoped.
    injectPlaceRepository(instance, placeRepositoryProvider.get());
    injectRegistrar(instance, registrarProvider.get());
  }

  public static void injectPlaceRepository(BootReceiver instance,
      PlaceRepository placeRepository) {
    // Writes straight to the field, so BootReceiver must keep these fields visible within this
    // package.
    instance.placeRepository = placeRepository;
  }

  public static void injectRegistrar(BootReceiver instance, GeofenceRegistrar registrar) {
    instance.registrar = registrar;
  }
}
