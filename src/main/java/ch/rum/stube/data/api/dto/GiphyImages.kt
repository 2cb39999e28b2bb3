package ch.rum.stube.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The renditions the picker reads; Giphy names them in snake_case, and any may be missing.
 */
@Serializable
data class GiphyImages(
    @SerialName("fixed_width") val fixedWidth: GiphyImage? = null,
    val original: GiphyImage? = null,
    @SerialName("fixed_width_small") val fixedWidthSmall: GiphyImage? = null,
    @SerialName("preview_gif") val previewGif: GiphyImage? = null,
)
