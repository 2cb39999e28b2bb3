package ch.rum.stube.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Paging block of a Giphy response; absent numbers decode as 0.
 */
@Serializable
data class GiphyPagination(
    @SerialName("total_count") val totalCount: Int = 0,
    val count: Int = 0,
    val offset: Int = 0,
)
