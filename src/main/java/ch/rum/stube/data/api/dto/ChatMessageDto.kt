/*
 * Holds one chat message in its serialized form and turns it into the app's ChatMessage model,
 * field for field.
 */
package ch.rum.stube.data.api.dto

import ch.rum.stube.data.model.ChatMessage
import kotlinx.serialization.Serializable

/**
 * Only uuid is required: any other field missing from the payload decodes to its default, null or
 * false.
 */
@Serializable
data class ChatMessageDto(
    val uuid: String,
    val channelUuid: String? = null,
    val authorUuid: String? = null,
    val authorName: String? = null,
    val body: String? = null,
    val isDeleted: Boolean = false,
    val replyToUuid: String? = null,
    val attachmentKey: String? = null,
    val editedAt: String? = null,
    val createdAt: String? = null,
    val flagged: Boolean = false,
    val flaggedReason: String? = null,
    val flaggedAt: String? = null,
    val isBookmarked: Boolean = false,
) {
    /**
     * Copies every field by name with no conversion, so the timestamps stay the strings as
     * received.
     */
    fun toModel() = ChatMessage(
        uuid = uuid,
        channelUuid = channelUuid,
        authorUuid = authorUuid,
        authorName = authorName,
        body = body,
        isDeleted = isDeleted,
        replyToUuid = replyToUuid,
        attachmentKey = attachmentKey,
        createdAt = createdAt,
        editedAt = editedAt,
        flagged = flagged,
        flaggedReason = flaggedReason,
        flaggedAt = flaggedAt,
        isBookmarked = isBookmarked,
    )
}
