package ch.rum.stube.data.api.dto

import ch.rum.stube.data.model.TodoList
import ch.rum.stube.data.model.TodoListKind
import kotlinx.serialization.Serializable

/**
 * Defaults let a payload leave out optional fields: counts then become zero and the archive flag
 * becomes false.
 */
@Serializable
data class TodoListDto(
    val uuid: String,
    val name: String,
    val kind: String? = null,
    val iconKey: String? = null,
    val color: String? = null,
    val isArchived: Boolean = false,
    val place: PlaceDto? = null,
    val ownerUuid: String? = null,
    val totalCount: Int = 0,
    val openCount: Int = 0,
    val items: List<TodoItemDto>? = null
) {
    fun toModel(): TodoList = TodoList(
        uuid = uuid,
        name = name,
        kind = TodoListKind.fromApi(kind),
        iconKey = iconKey,
        color = color,
        isArchived = isArchived,
        place = place?.toModel(),
        ownerUuid = ownerUuid,
        totalCount = totalCount,
        openCount = openCount,
        items = items?.map { it.toModel() }
    )
}
