/*
 * Lets the singleton component inject members into the StubaApplication instance.
 */
package ch.rum.stube;

public interface StubaApplication_GeneratedInjector {
  void injectStubaApplication(StubaApplication stubaApplication);
}
