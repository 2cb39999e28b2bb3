/*
 * Loads one household chat channel with its newest messages and the household members, then
 * publishes the result as a UI state flow plus a separate members flow. The channel id comes from
 * the navigation route, and the household id comes from the auth session, which is read again on
 * each call. Loading runs once at construction and can be rerun. Sending, bookmarking and flagging
 * each launch a request and, on success, patch the message list of the current Loaded state, so
 * their results only appear locally after a load has succeeded.
 */
package ch.rum.stube.feature.chat

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import ch.rum.stube.data.api.HouseholdApi
import ch.rum.stube.data.api.dto.HouseholdMemberDto
import ch.rum.stube.data.auth.AuthTokenStore
import ch.rum.stube.data.model.ChatMessage
import ch.rum.stube.data.repository.ChatRepository
import ch.rum.stube.navigation.StubaRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repo: ChatRepository,
    private val householdApi: HouseholdApi,
    private val tokenStore: AuthTokenStore,
) : ViewModel() {

    /**
     * The channel id is decoded from the navigation arguments held in the SavedStateHandle.
     */
    private val route: StubaRoute.Channel = savedStateHandle.toRoute()
    val channelUuid: String = route.channelUuid

    private val _state = MutableStateFlow<ChatUiState>(ChatUiState.Loading)
    val state: StateFlow<ChatUiState> = _state.asStateFlow()

    private val _members = MutableStateFlow<List<HouseholdMemberDto>>(emptyList())
    val members: StateFlow<List<HouseholdMemberDto>> = _members.asStateFlow()

    init { load() }

    fun load() {
        viewModelScope.launch {
            // Resetting to Loading first means a reload hides the old list until the new result or
            // error arrives.
            _state.value = ChatUiState.Loading
            runCatching {
                val channels = repo.listChannels(currentHouseholdUuid())
                // If no channel of the session's household has this uuid, error() throws and
                // runCatching turns that message into the Error state.
                val channel = channels.firstOrNull { it.uuid == channelUuid }
                    ?: error("Channel not in household")
                // At most 100 messages are fetched, and they are reversed from the repository's
                // order; send and sendGif append new messages at the end of this list.
                val messages = repo.listMessages(channelUuid, limit = 100).asReversed()
                val members = householdApi.members(currentHouseholdUuid())
                // Members are published before the state becomes Loaded and keep their value even
                // if a later step fails.
                _members.value = members
                // This is null when no session is present at this moment.
                val myUuid = tokenStore.session.first()?.userUuid
                // Only members whose role is exactly "parent" are offered as targets for
                // tellParent.
                val parents = members.filter { it.role == "parent" }
                ChatUiState.Loaded(
                    channel = channel,
                    messages = messages,
                    currentUserUuid = myUuid,
                    parents = parents,
                )
            }.onSuccess { _state.value = it }
             .onFailure { _state.value = ChatUiState.Error(it.message ?: "Fehler beim Laden") }
        }
    }

    /** [onFailure] runs when posting fails, so the screen can say so and give the text back. */
    fun send(body: String, onFailure: () -> Unit) {
        // Blank text sends nothing and does not call onFailure; otherwise the body is trimmed, so
        // "  hi " goes out as "hi".
        if (body.isBlank()) return
        viewModelScope.launch {
            runCatching { repo.postMessage(channelUuid, body.trim()) }
                .onSuccess { msg ->
                    val cur = _state.value
                    // If the state is no longer Loaded, for example during a reload, the posted
                    // message is not added locally.
                    if (cur is ChatUiState.Loaded) {
                        _state.value = cur.copy(messages = cur.messages + msg)
                    }
                }
                .onFailure { onFailure() }
        }
    }

    fun sendGif(url: String, onFailure: () -> Unit) {
        viewModelScope.launch {
            // The GIF goes out with an empty body and a "gif:"-prefixed URL.
            runCatching { repo.postMessage(channelUuid, body = "", attachmentKey = "gif:$url") }
                .onSuccess { msg ->
                    val cur = _state.value
                    if (cur is ChatUiState.Loaded) {
                        _state.value = cur.copy(messages = cur.messages + msg)
                    }
                }
                .onFailure { onFailure() }
        }
    }

    fun toggleBookmark(message: ChatMessage) {
        viewModelScope.launch {
            // Outside the Loaded state nothing is sent and nothing changes; a failed request changes
            // nothing either.
            if (_state.value !is ChatUiState.Loaded) return@launch
            // The message passed in, not the current list entry, decides between bookmark and
            // unbookmark.
            val updated = if (message.isBookmarked) {
                runCatching { repo.unbookmark(message.uuid) }.getOrElse { return@launch }
                message.copy(isBookmarked = false)
            } else {
                runCatching { repo.bookmark(message.uuid) }.getOrElse { return@launch }
                message.copy(isBookmarked = true)
            }
            // Read again after the request, so messages that arrived meanwhile are kept.
            (_state.value as? ChatUiState.Loaded)?.let { cur ->
                _state.value = cur.copy(
                    messages = cur.messages.map { if (it.uuid == message.uuid) updated else it },
                )
            }
        }
    }

    fun tellParent(message: ChatMessage, parentUuid: String, reason: String?) {
        viewModelScope.launch {
            // A null or blank reason is sent as null, and the returned message replaces the entry
            // with the same uuid. A failure is dropped without any callback.
            runCatching { repo.flagMessage(message.uuid, parentUuid, reason?.takeIf { it.isNotBlank() }) }
                .onSuccess { updated ->
                    (_state.value as? ChatUiState.Loaded)?.let { cur ->
                        _state.value = cur.copy(
                            messages = cur.messages.map { if (it.uuid == updated.uuid) updated else it },
                        )
                    }
                }
        }
    }

    /**
     * This throws when there is no session or it has no household; load turns that into the Error
     * state.
     */
    private suspend fun currentHouseholdUuid(): String {
        return tokenStore.session.first()?.householdUuid
            ?: error("No active household")
    }
}
