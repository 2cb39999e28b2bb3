/*
 * Wraps each ChatApi call in a suspend method that packs arguments into the matching request DTO,
 * where the endpoint takes a body, and passes each response through toModel. No state is kept
 * besides the api, so calls need no set order, and exceptions thrown by the API are not caught
 * here.
 */
package ch.rum.stube.data.repository

import ch.rum.stube.data.api.ChatApi
import ch.rum.stube.data.api.dto.BookmarkRequest
import ch.rum.stube.data.api.dto.CreateChannelRequest
import ch.rum.stube.data.api.dto.FlagMessageRequest
import ch.rum.stube.data.api.dto.PostMessageRequest
import ch.rum.stube.data.model.Bookmark
import ch.rum.stube.data.model.ChatChannel
import ch.rum.stube.data.model.ChatMessage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository over [ChatApi]: channel list, message history, flags and
 * bookmarks, mapped to the app's models.
 */
@Singleton
class ChatRepository @Inject constructor(private val api: ChatApi) {

    suspend fun listChannels(householdUuid: String): List<ChatChannel> =
        api.listChannels(householdUuid).map { it.toModel() }

    /**
     * With the defaults, the channel is public, of type "topic", and has no listed members;
     * memberUuids is sent as the request's members field.
     */
    suspend fun createChannel(
        householdUuid: String,
        name: String,
        type: String = "topic",
        isPrivate: Boolean = false,
        memberUuids: List<String> = emptyList(),
    ): ChatChannel = api.createChannel(
        householdUuid,
        CreateChannelRequest(name = name, type = type, isPrivate = isPrivate, members = memberUuids),
    ).toModel()

    /**
     * before and limit are passed to the API unchanged, nulls included, so any paging rules are up
     * to ChatApi.
     */
    suspend fun listMessages(
        channelUuid: String,
        before: String? = null,
        limit: Int? = null,
    ): List<ChatMessage> = api.listMessages(channelUuid, before, limit).map { it.toModel() }

    suspend fun postMessage(
        channelUuid: String,
        body: String,
        replyToUuid: String? = null,
        attachmentKey: String? = null,
    ): ChatMessage = api.postMessage(
        channelUuid,
        PostMessageRequest(body = body, replyToUuid = replyToUuid, attachmentKey = attachmentKey),
    ).toModel()

    /**
     * parentUuid must be given along with the message being flagged, and reason stays null unless
     * supplied; the result is the message as the API returns it.
     */
    suspend fun flagMessage(
        messageUuid: String,
        parentUuid: String,
        reason: String? = null,
    ): ChatMessage = api.flagMessage(
        messageUuid,
        FlagMessageRequest(parentUuid = parentUuid, reason = reason),
    ).toModel()

    suspend fun bookmark(messageUuid: String, note: String? = null): Bookmark =
        api.bookmarkMessage(messageUuid, BookmarkRequest(note = note)).toModel()

    /**
     * The API's response is discarded, so callers get Unit and learn of a failure only through a
     * thrown exception.
     */
    suspend fun unbookmark(messageUuid: String) {
        api.unbookmarkMessage(messageUuid)
    }

    /**
     * No household or channel is passed, so which bookmarks come back is up to the API.
     */
    suspend fun listBookmarks(): List<Bookmark> = api.listBookmarks().map { it.toModel() }

    suspend fun listFlagged(): List<ChatMessage> = api.listFlagged().map { it.toModel() }
}
