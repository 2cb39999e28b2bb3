/*
 * Declares the method a component calls to inject a BootReceiver's fields.
 */
package ch.rum.stube.feature.geofence;

public interface BootReceiver_GeneratedInjector {
  void injectBootReceiver(BootReceiver bootReceiver);
}
