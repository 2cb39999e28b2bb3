/*
 * Models the chat screen as loading, an error message, or a loaded channel with its messages, the
 * viewer's optional uuid and the parents.
 */
package ch.rum.stube.feature.chat

import ch.rum.stube.data.api.dto.HouseholdMemberDto
import ch.rum.stube.data.model.ChatChannel
import ch.rum.stube.data.model.ChatMessage

sealed interface ChatUiState {
    data object Loading : ChatUiState
    data class Loaded(
        val channel: ChatChannel,
        val messages: List<ChatMessage>,
        val currentUserUuid: String?,
        val parents: List<HouseholdMemberDto>,
    ) : ChatUiState
    data class Error(val message: String) : ChatUiState
}
