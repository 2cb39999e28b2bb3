/*
 * Holds a serializable to-do item update whose fields are all optional and default to null.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateTodoItemRequest(
    val text: String? = null,
    val quantity: String? = null,
    val note: String? = null,
    val done: Boolean? = null,
    val position: Int? = null,
    val placeUuid: String? = null,
    val assigneeUuid: String? = null,
)
