/*
 * Entry point through which ActivityC injects a MainActivity instance's members.
 */
package ch.rum.stube;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
