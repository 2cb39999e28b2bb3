/*
 * Serializable GIF list with optional paging info; absent keys decode as an empty list or null.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class GiphyResponse(
    val data: List<GiphyGif> = emptyList(),
    val pagination: GiphyPagination? = null,
)
