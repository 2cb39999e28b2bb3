/*
 * Wraps NetworkModule.provideChatApi as a Dagger Factory: each get() asks the provider for the
 * backend Retrofit and hands it to the static provideChatApi, which calls the module object.
 */
package ch.rum.stube.di;

import ch.rum.stube.data.api.ChatApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger's factory for NetworkModule.provideChatApi; the singleton component calls the static
 * provideChatApi and caches its result.
 */
public final class NetworkModule_ProvideChatApiFactory implements Factory<ChatApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideChatApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatApi get() {
    return provideChatApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideChatApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideChatApiFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws rather than let a null ChatApi into the graph.
   */
  public static ChatApi provideChatApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChatApi(retrofit));
  }
}
