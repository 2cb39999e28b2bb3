/*
 * Serializable payload with a required parentUuid and an optional reason defaulting to null.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class FlagMessageRequest(
    val parentUuid: String,
    val reason: String? = null,
)
