/*
 * Holds the GIF picker's state: the typed query, the trending or search results, and the saved
 * GIFs read from SavedGifsStore. setQuery waits 280 ms, then starts a trending or search request.
 * Each new request cancels the one before, so only the newest answer reaches results. toggleSaved
 * turns a Giphy entry into a SavedGif for the store.
 */
package ch.rum.stube.feature.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.rum.stube.data.api.GiphyApi
import ch.rum.stube.data.api.dto.GiphyGif
import ch.rum.stube.data.auth.SavedGif
import ch.rum.stube.data.auth.SavedGifsStore

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class GifPickerViewModel @Inject constructor(
    private val giphy: GiphyApi,
    private val savedStore: SavedGifsStore,
) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _results = MutableStateFlow<GifResults>(GifResults.Loading)
    val results: StateFlow<GifResults> = _results.asStateFlow()

    /**
     * Stays active 5 seconds after the last collector leaves, so a brief UI gap does not restart
     * the store flow; it shows an empty list until the store emits.
     */
    val saved: StateFlow<List<SavedGif>> =
        savedStore.saved.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The pending debounce; each keystroke cancels it, so only the last value typed within 280 ms
     * triggers a request.
     */
    private var searchJob: Job? = null

    /** The trending or search request in flight; a newer one cancels it, so its answer is dropped. */
    private var requestJob: Job? = null

    init {
        loadTrending()
    }

    fun setQuery(value: String) {
        _query.value = value
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // debounce typing before querying the API
            delay(280)
            // Blank or whitespace-only input goes back to trending instead of searching.
            if (value.isBlank()) loadTrending() else search(value)
        }
    }

    private fun loadTrending() {
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            _results.value = GifResults.Loading
            runCatching { giphy.trending(limit = 30) }
                .onSuccess { _results.value = GifResults.Loaded(it.data) }
                .onFailure {
                    // A request cancelled by a newer one must not replace that request's Loading
                    // state with an error.
                    if (it !is CancellationException) {
                        _results.value = GifResults.Error(it.message ?: "Trending konnten nicht geladen werden")
                    }
                }
        }
    }

    private fun search(q: String) {
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            _results.value = GifResults.Loading
            // Trimmed so that surrounding spaces do not change the query sent.
            runCatching { giphy.search(query = q.trim(), limit = 30) }
                .onSuccess { _results.value = GifResults.Loaded(it.data) }
                .onFailure {
                    if (it !is CancellationException) {
                        _results.value = GifResults.Error(it.message ?: "Suche fehlgeschlagen")
                    }
                }
        }
    }

    fun toggleSaved(gif: GiphyGif) {
        // With neither a fixed-width nor an original URL there is nothing to send, so the toggle
        // is skipped.
        val send = gif.images.fixedWidth?.url ?: gif.images.original?.url ?: return
        // Uses the send URL as the thumbnail when no small preview exists.
        val preview = gif.images.fixedWidthSmall?.url ?: gif.images.previewGif?.url ?: send
        viewModelScope.launch {
            savedStore.toggle(
                SavedGif(
                    id = gif.id,
                    previewUrl = preview,
                    sendUrl = send,
                    width = gif.images.fixedWidth?.width?.toIntOrNull(),
                    height = gif.images.fixedWidth?.height?.toIntOrNull(),
                )
            )
        }
    }
}
