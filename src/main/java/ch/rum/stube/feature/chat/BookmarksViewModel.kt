/*
 * Holds the bookmark list as a StateFlow that moves from Loading to Loaded or Error, and starts
 * loading as soon as the view model is created. Removing a bookmark triggers a fresh load rather
 * than editing the list in place.
 */
package ch.rum.stube.feature.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.rum.stube.data.repository.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BookmarksViewModel @Inject constructor(
    private val repo: ChatRepository,
) : ViewModel() {

    private val _state = MutableStateFlow<BookmarksUiState>(BookmarksUiState.Loading)
    val state: StateFlow<BookmarksUiState> = _state.asStateFlow()

    init { load() }

    fun load() {
        viewModelScope.launch {
            // Reset to Loading on every call, so a reload after a removal shows loading again.
            _state.value = BookmarksUiState.Loading
            runCatching { repo.listBookmarks() }
                .onSuccess { _state.value = BookmarksUiState.Loaded(it) }
                .onFailure { _state.value = BookmarksUiState.Error(it.message ?: "Fehler beim Laden") }
        }
    }

    /**
     * Reloads the whole list through load only after unbookmark succeeds.
     */
    fun remove(messageUuid: String) {
        viewModelScope.launch {
            runCatching { repo.unbookmark(messageUuid) }
                .onSuccess { load() }
        }
    }
}
