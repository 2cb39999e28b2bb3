package ch.rum.stube.data.auth

import kotlinx.serialization.Serializable

/**
 * Serializable shape for saved GIFs. Stored as a JSON list in a preferences key.
 */
@Serializable
data class SavedGif(
    val id: String,
    val previewUrl: String,
    val sendUrl: String,
    val width: Int? = null,
    val height: Int? = null,
)
