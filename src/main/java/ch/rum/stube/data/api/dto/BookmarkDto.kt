/*
 * Serializable bookmark as sent by the API; toModel copies each field into Bookmark and converts a
 * message, when present, with its own toModel.
 */
package ch.rum.stube.data.api.dto

import ch.rum.stube.data.model.Bookmark
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkDto(
    val uuid: String,
    val note: String? = null,
    val createdAt: String? = null,
    val message: ChatMessageDto? = null,
) {
    fun toModel(): Bookmark = Bookmark(
        uuid = uuid,
        note = note,
        createdAt = createdAt,
        message = message?.toModel(),
    )
}
