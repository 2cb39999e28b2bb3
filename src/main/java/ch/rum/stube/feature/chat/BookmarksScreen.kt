/*
 * Shows the bookmark list from BookmarksViewModel's state under a top row with a back action. The
 * state picks a loading text, the error message, an empty hint, or one card per bookmark with its
 * message content and a delete button. The screen keeps no state of its own and redraws whenever
 * the state flow emits.
 */
package ch.rum.stube.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.rum.stube.designsystem.stubaTokens

/** Bookmarked messages; a bookmark without its message gets no row, as removal needs its uuid. */
@Composable
fun BookmarksScreen(
    onBack: () -> Unit,
    viewModel: BookmarksViewModel = hiltViewModel(),
) {
    // Collected only while the screen's lifecycle is at least STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        ChatTopRow("Merkliste", onBack)
        // Binding s lets the Error and Loaded branches read their fields without casts.
        when (val s = state) {
            BookmarksUiState.Loading -> ChatCenteredText("Lädt …")
            is BookmarksUiState.Error -> ChatCenteredText(s.message)
            is BookmarksUiState.Loaded ->
                if (s.bookmarks.isEmpty()) {
                    // An empty Loaded list gets this hint instead of a bare list.
                    ChatCenteredText("Noch nichts gemerkt.")
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Keyed by the bookmark's uuid, so rows keep their identity when an entry
                        // above is removed.
                        items(s.bookmarks, key = { it.uuid }) { bookmark ->
                            val message = bookmark.message ?: return@items
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                shape = MaterialTheme.shapes.medium,
                                color = MaterialTheme.colorScheme.surface,
                                shadowElevation = 1.dp,
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // weight(1f) gives the message the width left after the
                                    // fixed-size delete button.
                                    ChatMessageContent(message, Modifier.weight(1f))
                                    // Removes by the message's uuid, not by the bookmark's own
                                    // uuid used as the list key.
                                    IconButton(onClick = { viewModel.remove(message.uuid) }) {
                                        Icon(Icons.Outlined.Delete, "Entfernen", tint = stubaTokens.tealFade)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
}
