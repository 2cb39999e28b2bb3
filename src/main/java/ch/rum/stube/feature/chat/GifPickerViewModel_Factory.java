/*
 * Builds a GifPickerViewModel from a Giphy API provider and a saved-GIFs store provider. get()
 * takes one value from each provider on every call and passes them to newInstance, which calls the
 * constructor in that order.
 */
package ch.rum.stube.feature.chat;

import ch.rum.stube.data.api.GiphyApi;
import ch.rum.stube.data.auth.SavedGifsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GifPickerViewModel_Factory implements Factory<GifPickerViewModel> {
  private final Provider<GiphyApi> giphyProvider;

  private final Provider<SavedGifsStore> savedStoreProvider;

  public GifPickerViewModel_Factory(Provider<GiphyApi> giphyProvider,
      Provider<SavedGifsStore> savedStoreProvider) {
    this.giphyProvider = giphyProvider;
    this.savedStoreProvider = savedStoreProvider;
  }

  @Override
  public GifPickerViewModel get() {
    // Both providers are asked on each call, so sharing of the API client and store follows their
    // binding scopes.
    return newInstance(giphyProvider.get(), savedStoreProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static GifPickerViewModel_Factory create(Provider<GiphyApi> giphyProvider,
      Provider<SavedGifsStore> savedStoreProvider) {
    return new GifPickerViewModel_Factory(giphyProvider, savedStoreProvider);
  }

  /**
   * Argument order must match GifPickerViewModel's constructor: API first, then store.
   */
  public static GifPickerViewModel newInstance(GiphyApi giphy, SavedGifsStore savedStore) {
    return new GifPickerViewModel(giphy, savedStore);
  }
}
