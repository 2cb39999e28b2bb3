/*
 * Request body for creating a channel; omitted fields default to a public "topic" channel without
 * members.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateChannelRequest(
    val name: String,
    val type: String = "topic",
    val isPrivate: Boolean = false,
    val members: List<String> = emptyList()
)
