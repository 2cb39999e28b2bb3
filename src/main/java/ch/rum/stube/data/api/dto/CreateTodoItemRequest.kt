/*
 * Carries the fields for creating a to-do item as a serializable payload; only text is required,
 * and every other field defaults to null.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateTodoItemRequest(
    val text: String,
    val quantity: String? = null,
    val note: String? = null,
    val placeUuid: String? = null,
    val assigneeUuid: String? = null,
    val position: Int? = null,
)
