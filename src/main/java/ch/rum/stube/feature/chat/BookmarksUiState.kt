/*
 * Three mutually exclusive states for the bookmark list, matched exhaustively by BookmarksScreen.
 */
package ch.rum.stube.feature.chat

import ch.rum.stube.data.model.Bookmark

/**
 * Loaded may hold an empty list; the screen shows a hint for it.
 */
sealed interface BookmarksUiState {
    data object Loading : BookmarksUiState
    data class Loaded(val bookmarks: List<Bookmark>) : BookmarksUiState
    data class Error(val message: String) : BookmarksUiState
}
