package ch.rum.stube.feature.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.rum.stube.data.model.ChatMessage
import ch.rum.stube.designsystem.stubaTokens
import coil.compose.AsyncImage

/** Author and body of a message; a "gif:" attachment shows the GIF, a deleted one a placeholder. */
@Composable
fun ChatMessageContent(message: ChatMessage, modifier: Modifier = Modifier) {
    val gifUrl = message.attachmentKey?.takeIf { it.startsWith("gif:") }?.removePrefix("gif:")
    Column(modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        message.authorName?.let {
            Text(it, style = MaterialTheme.typography.labelMedium, color = stubaTokens.tealSoft)
        }
        if (message.isDeleted) {
            Text(
                "Nachricht gelöscht",
                style = MaterialTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic),
                color = stubaTokens.tealFade,
            )
        } else {
            if (gifUrl != null) {
                AsyncImage(
                    model = gifUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(160.dp).clip(MaterialTheme.shapes.small),
                )
            }
            if (!message.body.isNullOrBlank()) {
                Text(message.body, style = MaterialTheme.typography.bodyLarge, color = stubaTokens.tealDeep)
            }
        }
    }
}

/** Back button plus title, shared by the channel and bookmark screens. */
@Composable
internal fun ChatTopRow(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Zurück", tint = stubaTokens.tealDeep)
        }
        Text(
            title,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Black),
            color = stubaTokens.tealDeep,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** Loading, error and empty texts of the chat screens. */
@Composable
internal fun ChatCenteredText(text: String, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text, style = MaterialTheme.typography.bodyLarge, color = stubaTokens.tealSoft)
    }
}
