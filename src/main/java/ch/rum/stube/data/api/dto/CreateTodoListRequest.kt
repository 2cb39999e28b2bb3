/*
 * Serializable payload in which only name is required; every other field defaults to null when
 * omitted.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateTodoListRequest(
    val name: String,
    val kind: String? = null,
    val placeUuid: String? = null,
    val ownerUuid: String? = null,
    val iconKey: String? = null,
    val color: String? = null,
)
