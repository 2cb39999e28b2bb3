/*
 * Creates GeofenceRegistrar objects. get pulls a Context from the stored provider each time and
 * passes it to newInstance, so every get call yields a new registrar.
 */
package ch.rum.stube.feature.geofence;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceRegistrar_Factory implements Factory<GeofenceRegistrar> {
  private final Provider<Context> contextProvider;

  public GeofenceRegistrar_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofenceRegistrar get() {
    return newInstance(contextProvider.get());
  }

  public static GeofenceRegistrar_Factory create(Provider<Context> contextProvider) {
    return new GeofenceRegistrar_Factory(contextProvider);
  }

  public static GeofenceRegistrar newInstance(Context context) {
    return new GeofenceRegistrar(context);
  }
}
