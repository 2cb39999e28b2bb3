/*
 * Builds a BookmarksViewModel each time get() is called, taking the ChatRepository from the
 * provider it was given at that moment.
 */
package ch.rum.stube.feature.chat;

import ch.rum.stube.data.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarksViewModel_Factory implements Factory<BookmarksViewModel> {
  private final Provider<ChatRepository> repoProvider;

  public BookmarksViewModel_Factory(Provider<ChatRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BookmarksViewModel get() {
    // Asks the provider on every call, so the repository instance depends on how its binding is
    // scoped.
    return newInstance(repoProvider.get());
  }

  public static BookmarksViewModel_Factory create(Provider<ChatRepository> repoProvider) {
    return new BookmarksViewModel_Factory(repoProvider);
  }

  /**
   * Gives a direct constructor path for callers that already hold a repository.
   */
  public static BookmarksViewModel newInstance(ChatRepository repo) {
    return new BookmarksViewModel(repo);
  }
}
