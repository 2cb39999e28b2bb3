/*
 * A chat channel with its kind, privacy flag and member list.
 */
package ch.rum.stube.data.model

data class ChatChannel(
    val uuid: String,
    val name: String,
    val kind: ChannelKind,
    val isPrivate: Boolean,
    val memberCount: Int,
    val memberUuids: List<String>,
)
