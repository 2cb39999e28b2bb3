/*
 * Serializable request body carrying only an optional note, which defaults to null.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkRequest(
    val note: String? = null,
)
