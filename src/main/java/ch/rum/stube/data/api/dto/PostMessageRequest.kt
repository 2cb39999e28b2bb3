package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

/** Send a message, optionally a reply and/or an attachment. */
@Serializable
data class PostMessageRequest(
    val body: String,
    val replyToUuid: String? = null,
    val attachmentKey: String? = null,
)
