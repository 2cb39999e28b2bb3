/*
 * Models picker results as loading, a loaded GIF list, or an error message.
 */
package ch.rum.stube.feature.chat

import ch.rum.stube.data.api.dto.GiphyGif

sealed interface GifResults {
    data object Loading : GifResults
    data class Loaded(val gifs: List<GiphyGif>) : GifResults
    data class Error(val message: String) : GifResults
}
