/*
 * One chat message with its deletion, edit, moderation-flag and bookmark state; most fields are
 * nullable, but its three flags are not.
 */
package ch.rum.stube.data.model

data class ChatMessage(
    val uuid: String,
    val channelUuid: String?,
    val authorUuid: String?,
    val authorName: String?,
    val body: String?,
    val isDeleted: Boolean,
    val replyToUuid: String?,
    val attachmentKey: String?,
    val createdAt: String?,
    val editedAt: String?,
    val flagged: Boolean,
    val flaggedReason: String?,
    val flaggedAt: String?,
    val isBookmarked: Boolean,
)
