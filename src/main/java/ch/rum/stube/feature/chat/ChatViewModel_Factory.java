/*
 * Builds a ChatViewModel from four providers: the saved state handle, the chat repository, the
 * household API and the auth token store. get() pulls one value from each provider in that order
 * on every call and passes them to newInstance, which calls the constructor with the same order.
 * The SavedStateHandle comes through a provider like the other dependencies, so each view model
 * instance receives whichever handle the provider yields when get() runs.
 */
package ch.rum.stube.feature.chat;

import androidx.lifecycle.SavedStateHandle;

import ch.rum.stube.data.api.HouseholdApi;
import ch.rum.stube.data.auth.AuthTokenStore;
import ch.rum.stube.data.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * Supplies the state handle for the view model being created; a fresh one per view model is
   * expected from the lookup that calls get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChatRepository> repoProvider;

  private final Provider<HouseholdApi> householdApiProvider;

  private final Provider<AuthTokenStore> tokenStoreProvider;

  public ChatViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChatRepository> repoProvider, Provider<HouseholdApi> householdApiProvider,
      Provider<AuthTokenStore> tokenStoreProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
    this.householdApiProvider = householdApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public ChatViewModel get() {
    // All four providers are queried on every call; scoping of each binding decides whether
    // instances are shared.
    return newInstance(savedStateHandleProvider.get(), repoProvider.get(), householdApiProvider.get(), tokenStoreProvider.get());
  }

  /**
   * Stores the providers only; no dependency is resolved until get().
   */
  public static ChatViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ChatRepository> repoProvider,
      Provider<HouseholdApi> householdApiProvider, Provider<AuthTokenStore> tokenStoreProvider) {
    return new ChatViewModel_Factory(savedStateHandleProvider, repoProvider, householdApiProvider, tokenStoreProvider);
  }

  /**
   * Parameter order mirrors ChatViewModel's constructor; reordering either side without the other
   * breaks construction.
   */
  public static ChatViewModel newInstance(SavedStateHandle savedStateHandle, ChatRepository repo,
      HouseholdApi householdApi, AuthTokenStore tokenStore) {
    return new ChatViewModel(savedStateHandle, repo, householdApi, tokenStore);
  }
}
