package ch.rum.stube.data.model

/**
 * totalCount and openCount are passed in rather than computed from items.
 */
data class TodoList(
    val uuid: String,
    val name: String,
    val kind: TodoListKind,
    val iconKey: String?,
    val color: String?,
    val isArchived: Boolean,
    val place: Place?,
    val ownerUuid: String?,
    val totalCount: Int,
    val openCount: Int,
    val items: List<TodoItem>?,
)
