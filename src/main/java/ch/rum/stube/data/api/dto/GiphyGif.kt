/*
 * Serializable GIF record: decoding requires id and images, while a missing title becomes null.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class GiphyGif(
    val id: String,
    val title: String? = null,
    val images: GiphyImages,
)
