/*
 * Suspend Retrofit calls for the chat: channels are listed and created under a household UUID,
 * messages are read and posted per channel UUID, and bookmarks and flags act on single message
 * UUIDs. Each call returns the decoded DTO, except unbookmarkMessage, which returns nothing.
 */
package ch.rum.stube.data.api

import ch.rum.stube.data.api.dto.BookmarkDto
import ch.rum.stube.data.api.dto.BookmarkRequest
import ch.rum.stube.data.api.dto.ChatChannelDto
import ch.rum.stube.data.api.dto.ChatMessageDto
import ch.rum.stube.data.api.dto.CreateChannelRequest
import ch.rum.stube.data.api.dto.FlagMessageRequest
import ch.rum.stube.data.api.dto.PostMessageRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit-Interface für den Stuba-Chat, mit `before`-Cursor für Pagination.
 */
interface ChatApi {
    @GET("households/{hUuid}/channels")
    suspend fun listChannels(@Path("hUuid") householdUuid: String): List<ChatChannelDto>

    @POST("households/{hUuid}/channels")
    suspend fun createChannel(
        @Path("hUuid") householdUuid: String,
        @Body body: CreateChannelRequest,
    ): ChatChannelDto

    /**
     * Retrofit leaves out a query parameter whose value is null, so the defaults send neither
     * before nor limit; passing a value taken from an earlier page adds the before cursor.
     */
    @GET("channels/{uuid}/messages")
    suspend fun listMessages(
        @Path("uuid") channelUuid: String,
        @Query("before") before: String? = null,
        @Query("limit") limit: Int? = null,
    ): List<ChatMessageDto>

    @POST("channels/{uuid}/messages")
    suspend fun postMessage(
        @Path("uuid") channelUuid: String,
        @Body body: PostMessageRequest,
    ): ChatMessageDto

    // ---- Bookmarks & Flags --------------------------------------------

    @GET("me/bookmarks")
    suspend fun listBookmarks(): List<BookmarkDto>

    /**
     * The body defaults to a BookmarkRequest built with no arguments, so callers may omit it; the
     * response is decoded as a BookmarkDto.
     */
    @POST("messages/{uuid}/bookmark")
    suspend fun bookmarkMessage(
        @Path("uuid") messageUuid: String,
        @Body body: BookmarkRequest = BookmarkRequest(),
    ): BookmarkDto

    /**
     * Retrofit akzeptiert Unit-Response und gibt ohne Body zurück, ohne
     * dass die Response geparsed wird.
     */
    @DELETE("messages/{uuid}/bookmark")
    suspend fun unbookmarkMessage(@Path("uuid") messageUuid: String)

    @GET("me/flagged")
    suspend fun listFlagged(): List<ChatMessageDto>

    @POST("messages/{uuid}/flag")
    suspend fun flagMessage(
        @Path("uuid") messageUuid: String,
        @Body body: FlagMessageRequest,
    ): ChatMessageDto
}
