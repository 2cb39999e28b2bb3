/*
 * Loads the current household's chat channels and members into one observable UI state, and
 * creates channels. Each load reads the household from the first auth session value, fetches and
 * sorts its channels, then fetches its members. Any thrown error becomes an Error state. Loading
 * starts at construction and is repeated after a channel is created.
 */
package ch.rum.stube.feature.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.rum.stube.data.api.HouseholdApi
import ch.rum.stube.data.auth.AuthTokenStore
import ch.rum.stube.data.model.ChannelKind
import ch.rum.stube.data.model.ChatChannel
import ch.rum.stube.data.repository.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ChannelListViewModel @Inject constructor(
    private val repo: ChatRepository,
    private val householdApi: HouseholdApi,
    private val tokenStore: AuthTokenStore,
) : ViewModel() {

    /**
     * Only load() writes this flow; create() updates it by calling load() after success.
     */
    private val _state = MutableStateFlow<ChannelListUiState>(ChannelListUiState.Loading)
    val state: StateFlow<ChannelListUiState> = _state.asStateFlow()

    init { load() }

    fun load() {
        viewModelScope.launch {
            _state.value = ChannelListUiState.Loading
            runCatching {
                val hUuid = currentHouseholdUuid()
                val channels = repo.listChannels(hUuid).sortedWith(channelOrder)
                val members = householdApi.members(hUuid)
                ChannelListUiState.Loaded(channels, members)
            }.onSuccess { _state.value = it }
             .onFailure { _state.value = ChannelListUiState.Error(it.message ?: "Fehler beim Laden") }
        }
    }

    fun create(name: String, type: String, isPrivate: Boolean, memberUuids: List<String>) {
        viewModelScope.launch {
            runCatching {
                // A failure here leaves the state unchanged and skips the reload.
                repo.createChannel(currentHouseholdUuid(), name, type, isPrivate, memberUuids)
            }.onSuccess { load() }
        }
    }

    // Family channel first, then topics, then direct messages; ties ordered by name.
    private val channelOrder = Comparator<ChatChannel> { a, b ->
        val kindOrder = mapOf(ChannelKind.FAMILY to 0, ChannelKind.TOPIC to 1, ChannelKind.DM to 2)
        // Kinds not in the map rank 99, after direct messages; for example FAMILY against TOPIC
        // compares 0 with 1, so the family channel sorts first.
        val cmp = (kindOrder[a.kind] ?: 99).compareTo(kindOrder[b.kind] ?: 99)
        if (cmp != 0) cmp else a.name.compareTo(b.name)
    }

    /**
     * A null session or null householdUuid throws here, and load() turns that into an Error state.
     */
    private suspend fun currentHouseholdUuid(): String =
        tokenStore.session.first()?.householdUuid ?: error("No active household")
}
