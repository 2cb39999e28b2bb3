/*
 * Serializable image entry that needs only url; width and height stay strings and are null when
 * absent.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class GiphyImage(
    val url: String,
    val width: String? = null,
    val height: String? = null,
)
