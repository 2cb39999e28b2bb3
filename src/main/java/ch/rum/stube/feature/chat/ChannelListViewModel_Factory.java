/*
 * Builds a ChannelListViewModel from three providers: the chat repository, the household API and
 * the auth token store. get() pulls one value from each provider on every call and hands them to
 * newInstance, which calls the constructor in that same argument order. Components can use
 * create() to wrap providers or newInstance to build directly from values they already have.
 */
package ch.rum.stube.feature.chat;

import ch.rum.stube.data.api.HouseholdApi;
import ch.rum.stube.data.auth.AuthTokenStore;
import ch.rum.stube.data.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListViewModel_Factory implements Factory<ChannelListViewModel> {
  private final Provider<ChatRepository> repoProvider;

  private final Provider<HouseholdApi> householdApiProvider;

  private final Provider<AuthTokenStore> tokenStoreProvider;

  public ChannelListViewModel_Factory(Provider<ChatRepository> repoProvider,
      Provider<HouseholdApi> householdApiProvider, Provider<AuthTokenStore> tokenStoreProvider) {
    this.repoProvider = repoProvider;
    this.householdApiProvider = householdApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public ChannelListViewModel get() {
    // Providers are queried on each call, so two calls may receive the same or different
    // dependency instances depending on their scopes.
    return newInstance(repoProvider.get(), householdApiProvider.get(), tokenStoreProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static ChannelListViewModel_Factory create(Provider<ChatRepository> repoProvider,
      Provider<HouseholdApi> householdApiProvider, Provider<AuthTokenStore> tokenStoreProvider) {
    return new ChannelListViewModel_Factory(repoProvider, householdApiProvider, tokenStoreProvider);
  }

  /**
   * Argument order must match ChannelListViewModel's constructor: repository, API, then token
   * store.
   */
  public static ChannelListViewModel newInstance(ChatRepository repo, HouseholdApi householdApi,
      AuthTokenStore tokenStore) {
    return new ChannelListViewModel(repo, householdApi, tokenStore);
  }
}
