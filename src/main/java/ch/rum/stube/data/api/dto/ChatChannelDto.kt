/*
 * Decoded chat channel record whose absent optional fields fall back to null, false, zero or an
 * empty list.
 */
package ch.rum.stube.data.api.dto

import ch.rum.stube.data.model.ChannelKind
import ch.rum.stube.data.model.ChatChannel
import kotlinx.serialization.Serializable

@Serializable
data class ChatChannelDto(
    val uuid: String,
    val name: String,
    val slug: String? = null,
    val type: String,
    val isPrivate: Boolean = false,
    val memberCount: Int = 0,
    val memberUuids: List<String> = emptyList(),
) {
    /**
     * Drops slug and converts the raw type string into a ChannelKind through fromApi.
     */
    fun toModel() = ChatChannel(
        uuid = uuid,
        name = name,
        kind = ChannelKind.fromApi(type),
        isPrivate = isPrivate,
        memberCount = memberCount,
        memberUuids = memberUuids,
    )
}
