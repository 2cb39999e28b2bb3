/*
 * Declares the method a component calls to inject a GeofenceBroadcastReceiver's fields.
 */
package ch.rum.stube.feature.geofence;

public interface GeofenceBroadcastReceiver_GeneratedInjector {
  void injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver geofenceBroadcastReceiver);
}
