package ch.rum.stube.data.model

/**
 * Single entry of a [TodoList].
 */
data class TodoItem(
    val uuid: String,
    val text: String,
    val quantity: String?,
    val note: String?,
    val done: Boolean,
    val doneAt: String?,
    val place: Place?,
    val assigneeUuid: String?,
    val position: Int,
)
