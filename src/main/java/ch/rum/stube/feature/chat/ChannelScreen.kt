package ch.rum.stube.feature.chat

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.rum.stube.data.model.ChatMessage
import ch.rum.stube.designsystem.stubaTokens

/** One channel: messages oldest first, per-message actions and a composer with GIF picker. */
@Composable
fun ChannelScreen(
    onBack: () -> Unit,
    viewModel: ChatViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    var text by remember { mutableStateOf("") }
    var flagTarget by remember { mutableStateOf<ChatMessage?>(null) }
    var showGifs by remember { mutableStateOf(false) }
    val s = state
    val listState = rememberLazyListState()
    // Keep the newest message in view when one arrives.
    val count = (s as? ChatUiState.Loaded)?.messages?.size ?: 0
    LaunchedEffect(count) { if (count > 0) listState.scrollToItem(count - 1) }
    val context = LocalContext.current
    val sendFailed = { Toast.makeText(context, "Senden fehlgeschlagen", Toast.LENGTH_SHORT).show() }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        ChatTopRow((s as? ChatUiState.Loaded)?.channel?.name.orEmpty(), onBack)
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when (s) {
                ChatUiState.Loading -> ChatCenteredText("Lädt …")
                is ChatUiState.Error -> ChatCenteredText(s.message)
                is ChatUiState.Loaded -> LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(s.messages, key = { it.uuid }) { message ->
                        MessageRow(
                            message = message,
                            mine = s.currentUserUuid != null && message.authorUuid == s.currentUserUuid,
                            onToggleBookmark = { viewModel.toggleBookmark(message) },
                            onFlag = { flagTarget = message },
                        )
                    }
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = { showGifs = true }) {
                Text("GIF", fontWeight = FontWeight.Black, color = stubaTokens.coral)
            }
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("Nachricht") },
                shape = MaterialTheme.shapes.large,
            )
            IconButton(onClick = {
                val draft = text
                viewModel.send(draft) { text = draft; sendFailed() }
                text = ""
            }) {
                Icon(Icons.AutoMirrored.Filled.Send, "Senden", tint = stubaTokens.coral)
            }
        }
    }

    flagTarget?.let { target ->
        val close = { flagTarget = null }
        TellMommySheet(
            message = target,
            parents = (s as? ChatUiState.Loaded)?.parents.orEmpty(),
            onDismiss = close,
            onSend = { parentUuid, reason ->
                viewModel.tellParent(target, parentUuid, reason)
                close()
            },
        )
    }
    if (showGifs) {
        GifPickerSheet(
            onDismiss = { showGifs = false },
            onPick = { url ->
                viewModel.sendGif(url, sendFailed)
                showGifs = false
            },
        )
    }
}

@Composable
private fun MessageRow(
    message: ChatMessage,
    mine: Boolean,
    onToggleBookmark: () -> Unit,
    onFlag: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
        if (!mine) {
            val av = avatarColorsFor(message.authorUuid)
            Box(
                Modifier.size(32.dp).clip(CircleShape).background(av.bg),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    initialFor(message.authorName.orEmpty()),
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Black),
                    color = av.fg,
                )
            }
            Spacer(Modifier.width(8.dp))
        }
        Column(
            Modifier.widthIn(max = 280.dp),
            horizontalAlignment = if (mine) Alignment.End else Alignment.Start,
        ) {
            Surface(
                shape = MaterialTheme.shapes.medium,
                color = if (mine) stubaTokens.rose else MaterialTheme.colorScheme.surface,
                shadowElevation = if (mine) 0.dp else 1.dp,
            ) {
                ChatMessageContent(message)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (message.flagged) {
                    Text("An Eltern gemeldet", style = MaterialTheme.typography.labelSmall, color = stubaTokens.coralDeep)
                }
                val marked = message.isBookmarked
                IconButton(onClick = onToggleBookmark, modifier = Modifier.size(36.dp)) {
                    Icon(
                        if (marked) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
                        if (marked) "Gemerkt" else "Merken",
                        Modifier.size(18.dp),
                        tint = if (marked) stubaTokens.coral else stubaTokens.tealFade,
                    )
                }
                IconButton(onClick = onFlag, modifier = Modifier.size(36.dp)) {
                    Icon(Icons.Outlined.Flag, "An Mami / Papi senden", Modifier.size(18.dp), tint = stubaTokens.tealFade)
                }
            }
        }
    }
}
