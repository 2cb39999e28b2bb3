/*
 * Renders the chat tab from ChannelListViewModel's state and hosts the channel-creation sheet. A
 * header row holds the title and two actions. Below it, the state picks a loading text, an error
 * message or a lazy list of channel cards. The sheet's visibility is the screen's own state. The
 * household members it offers come from the same Loaded state as the channels. Creating hands
 * name, privacy and member uuids to viewModel.create and closes the sheet at once, without waiting
 * for the result.
 */
package ch.rum.stube.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.rum.stube.data.api.dto.HouseholdMemberDto
import ch.rum.stube.data.model.ChannelKind
import ch.rum.stube.data.model.ChatChannel
import ch.rum.stube.designsystem.stubaTokens

/** Chat tab: channels in view-model order, the bookmarks link and the new-channel form. */
@Composable
fun ChannelListScreen(
    onOpenChannel: (String) -> Unit,
    onOpenBookmarks: () -> Unit,
    viewModel: ChannelListViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // remember keeps the flag across recompositions but not across configuration changes, so a
    // rotation closes the sheet.
    var showCreate by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(
            Modifier.fillMaxWidth().padding(start = 24.dp, end = 12.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Chat",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Black),
                color = stubaTokens.tealDeep,
            )
            TextButton(onClick = onOpenBookmarks) { Text("Merkliste", color = stubaTokens.coralDeep) }
            TextButton(onClick = { showCreate = true }) { Text("+ Raum", color = stubaTokens.coralDeep) }
        }
        when (val s = state) {
            ChannelListUiState.Loading -> ChatCenteredText("Lädt …")
            is ChannelListUiState.Error -> ChatCenteredText(s.message)
            is ChannelListUiState.Loaded -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keyed by channel uuid, so rows keep their identity when the list reorders.
                items(s.channels, key = { it.uuid }) { channel ->
                    ChannelRow(channel, onClick = { onOpenChannel(channel.uuid) })
                }
            }
        }
    }
    if (showCreate) {
        // Outside the Loaded state the sheet gets an empty member list and offers no one to
        // invite. Every channel made here is passed as kind "topic", and the sheet closes right
        // after the call.
        CreateChannelSheet(
            members = (state as? ChannelListUiState.Loaded)?.members.orEmpty(),
            onDismiss = { showCreate = false },
            onCreate = { name, isPrivate, memberUuids ->
                viewModel.create(name, "topic", isPrivate, memberUuids)
                showCreate = false
            },
        )
    }
}

@Composable
private fun ChannelRow(channel: ChatChannel, onClick: () -> Unit) {
    // Exhaustive over ChannelKind, so a new kind will not compile until it gets a label here.
    val kindLabel = when (channel.kind) {
        ChannelKind.FAMILY -> "Familie"
        ChannelKind.TOPIC -> "Thema"
        ChannelKind.DM -> "Direkt"
    }
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(Modifier.padding(horizontal = 18.dp, vertical = 14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight with fill = false lets a short name take only its own width, keeping the
                // lock right beside it, while a long name shrinks and ends in an ellipsis instead
                // of pushing the lock off.
                Text(
                    channel.name,
                    modifier = Modifier.weight(1f, fill = false),
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The spacer and lock icon appear only for private channels.
                if (channel.isPrivate) {
                    Spacer(Modifier.width(6.dp))
                    Icon(Icons.Filled.Lock, "Privat", Modifier.size(16.dp), tint = stubaTokens.coral)
                }
            }
            Spacer(Modifier.height(4.dp))
            val meta = MaterialTheme.typography.bodySmall
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(kindLabel, style = meta, color = stubaTokens.tealSoft)
                Text("${channel.memberCount} Mitglieder", style = meta, color = stubaTokens.tealSoft)
            }
        }
    }
}

/** New topic channel: name, privacy and the invited members. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CreateChannelSheet(
    members: List<HouseholdMemberDto>,
    onDismiss: () -> Unit,
    onCreate: (name: String, isPrivate: Boolean, memberUuids: List<String>) -> Unit,
) {
    // These fields live inside the sheet, so they start empty each time it opens; closing removes
    // the sheet from composition.
    var name by remember { mutableStateOf("") }
    // Kept as the MutableState holder itself because PrivacySwitchRow takes the holder; the Create
    // button reads isPrivate.value when tapped.
    val isPrivate = remember { mutableStateOf(false) }
    // Selected user uuids as an immutable set; each toggle assigns a new set, so the change is
    // seen and triggers recomposition.
    var selected by remember { mutableStateOf(setOf<String>()) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Column(Modifier.padding(horizontal = 24.dp).padding(bottom = 24.dp)) {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text("Name") },
            )
            PrivacySwitchRow(isPrivate).Content()
            // Members without a user account cannot be invited and are left out.
            members.forEach { m ->
                val user = m.user ?: return@forEach
                // Derived from the set on every recomposition rather than stored per row.
                val checked = user.uuid in selected
                // toggleable makes the whole row the tap target with checkbox semantics, which is
                // why the Checkbox below gets a null onCheckedChange and only displays the state.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .toggleable(
                            value = checked,
                            role = Role.Checkbox,
                            onValueChange = { on ->
                                selected = if (on) selected + user.uuid else selected - user.uuid
                            },
                        )
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = checked, onCheckedChange = null)
                    Spacer(Modifier.width(12.dp))
                    // The label prefers the household nickname, then the user's display name, then
                    // the email.
                    Text(m.nickname ?: user.displayName ?: user.email, color = stubaTokens.tealDeep)
                }
            }
            Spacer(Modifier.height(16.dp))
            // Example: members A, B and C all have users, and tapping C then A sends [A, C]. The
            // name is trimmed, and the button stays disabled while it is blank.
            Button(
                onClick = {
                    // Member order, not tap order, so the request is stable.
                    val uuids = members.mapNotNull { it.user?.uuid }.filter { it in selected }
                    onCreate(name.trim(), isPrivate.value, uuids)
                },
                enabled = name.isNotBlank(),
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Erstellen") }
        }
    }
}
