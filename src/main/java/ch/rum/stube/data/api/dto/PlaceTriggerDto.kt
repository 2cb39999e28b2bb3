package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

/**
 * All three fields lack defaults, so decoding fails if any key is missing.
 */
@Serializable
data class PlaceTriggerDto(
    val place: PlaceDto,
    val lists: List<TodoListDto>,
    val orphanItems: List<TodoItemDto>,
)
