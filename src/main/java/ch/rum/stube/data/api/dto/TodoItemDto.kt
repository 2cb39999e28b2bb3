package ch.rum.stube.data.api.dto

import ch.rum.stube.data.model.TodoItem
import kotlinx.serialization.Serializable

/**
 * Defaults let payloads omit the optional fields.
 */
@Serializable
data class TodoItemDto(
    val uuid: String,
    val text: String,
    val quantity: String? = null,
    val note: String? = null,
    val done: Boolean = false,
    val doneAt: String? = null,
    val place: PlaceDto? = null,
    val assigneeUuid: String? = null,
    val position: Int = 0
) {
    fun toModel(): TodoItem = TodoItem(uuid, text, quantity, note, done, doneAt, place?.toModel(), assigneeUuid, position)
}
