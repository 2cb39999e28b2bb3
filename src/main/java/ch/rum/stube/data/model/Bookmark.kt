/*
 * A bookmark with optional note, creation time and bookmarked message.
 */
package ch.rum.stube.data.model

data class Bookmark(
    val uuid: String,
    val note: String?,
    val createdAt: String?,
    val message: ChatMessage?,
)
