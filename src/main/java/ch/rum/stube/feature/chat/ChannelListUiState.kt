/*
 * Screen states for a channel list: loading, loaded with its channels and household members
 * delivered together, or an error message.
 */
package ch.rum.stube.feature.chat

import ch.rum.stube.data.api.dto.HouseholdMemberDto
import ch.rum.stube.data.model.ChatChannel

sealed interface ChannelListUiState {
    data object Loading : ChannelListUiState
    data class Loaded(val channels: List<ChatChannel>, val members: List<HouseholdMemberDto>) : ChannelListUiState
    data class Error(val message: String) : ChannelListUiState
}
