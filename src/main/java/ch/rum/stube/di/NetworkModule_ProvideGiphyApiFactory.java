/*
 * Wraps the parameterless NetworkModule.provideGiphyApi as a Dagger Factory; since the factory
 * holds no state, create() always returns one shared instance.
 */
package ch.rum.stube.di;

import ch.rum.stube.data.api.GiphyApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger's factory for NetworkModule.provideGiphyApi; the singleton component calls the static
 * provideGiphyApi and caches its result.
 */
public final class NetworkModule_ProvideGiphyApiFactory implements Factory<GiphyApi> {
  @Override
  public GiphyApi get() {
    return provideGiphyApi();
  }

  public static NetworkModule_ProvideGiphyApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GiphyApi provideGiphyApi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGiphyApi());
  }

  /**
   * The nested holder class defers building that instance until create() first touches it, and JVM
   * class initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideGiphyApiFactory INSTANCE = new NetworkModule_ProvideGiphyApiFactory();
  }
}
