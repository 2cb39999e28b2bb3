/*
 * Sets a GeofenceBroadcastReceiver's placeRepository and notifier fields from two providers.
 * injectMembers reads the repository provider first, then the notifier provider, and assigns each
 * result. The static inject methods allow one field to be assigned with an already built value.
 */
package ch.rum.stube.feature.geofence;

import ch.rum.stube.data.repository.PlaceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeofenceBroadcastReceiver_MembersInjector implements MembersInjector<GeofenceBroadcastReceiver> {
  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<GeofenceNotifier> notifierProvider;

  public GeofenceBroadcastReceiver_MembersInjector(
      Provider<PlaceRepository> placeRepositoryProvider, Provider<GeofenceNotifier> notifierProvider) {
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.notifierProvider = notifierProvider;
  }

  public static MembersInjector<GeofenceBroadcastReceiver> create(
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<GeofenceNotifier> notifierProvider) {
    return new GeofenceBroadcastReceiver_MembersInjector(placeRepositoryProvider, notifierProvider);
  }

  @Override
  public void injectMembers(GeofenceBroadcastReceiver instance) {
    // Provider values are fetched on every injectMembers call, so shared instances come only from
    // how the providers are scoped.
    injectPlaceRepository(instance, placeRepositoryProvider.get());
    injectNotifier(instance, notifierProvider.get());
  }

  public static void injectPlaceRepository(GeofenceBroadcastReceiver instance,
      PlaceRepository placeRepository) {
    // These direct field writes require placeRepository and notifier to stay visible within this
    // package on the receiver.
    instance.placeRepository = placeRepository;
  }

  public static void injectNotifier(GeofenceBroadcastReceiver instance, GeofenceNotifier notifier) {
    instance.notifier = notifier;
  }
}
