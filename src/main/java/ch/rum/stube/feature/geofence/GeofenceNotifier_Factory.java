/*
 * Builds GeofenceNotifier objects from a Context supplied by a provider. get resolves the context
 * on each call and hands it to newInstance, which can also be called on its own when the caller
 * already holds a Context.
 */
package ch.rum.stube.feature.geofence;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceNotifier_Factory implements Factory<GeofenceNotifier> {
  private final Provider<Context> appContextProvider;

  public GeofenceNotifier_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public GeofenceNotifier get() {
    return newInstance(appContextProvider.get());
  }

  public static GeofenceNotifier_Factory create(Provider<Context> appContextProvider) {
    return new GeofenceNotifier_Factory(appContextProvider);
  }

  public static GeofenceNotifier newInstance(Context appContext) {
    return new GeofenceNotifier(appContext);
  }
}
