/*
 * Shows a modal bottom sheet where the user picks one parent from the household to receive a chat
 * message, with an optional typed reason. The sheet keeps the reason text in local state. Tapping
 * a parent row calls onSend with that member's user uuid and the current reason, and dismissing
 * the sheet calls onDismiss. Tapping a row does not hide the sheet, so closing it after a send is
 * left to the caller. ParentRow draws each candidate as a tappable card with a round initial
 * avatar and a fallback chain for the shown name.
 */
package ch.rum.stube.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.rum.stube.data.api.dto.HouseholdMemberDto
import ch.rum.stube.data.model.ChatMessage
import ch.rum.stube.designsystem.stubaTokens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TellMommySheet(
    message: ChatMessage,
    parents: List<HouseholdMemberDto>,
    onDismiss: () -> Unit,
    onSend: (recipientUuid: String, reason: String) -> Unit,
) {
    // The reason survives recompositions but starts empty each time the sheet enters composition.
    // It is read when a row is tapped, so whatever is typed at that moment is sent, an empty
    // string if the field was left blank.
    var reason by remember { mutableStateOf("") }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Column(
            Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
        ) {
            Text(
                "An Mami / Papi senden",
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Black),
                color = stubaTokens.tealDeep,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "Wer soll diese Nachricht sehen? Nur die ausgewählte Person bekommt sie in den Eingang.",
                style = MaterialTheme.typography.bodyMedium,
                color = stubaTokens.tealSoft,
            )

            Spacer(Modifier.height(16.dp))
            // Preview of the reported message.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                color = stubaTokens.bone,
            ) {
                ChatMessageContent(message)
            }

            Spacer(Modifier.height(20.dp))
            Text(
                "EMPFÄNGER:IN",
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.5.sp,
                ),
                color = stubaTokens.tealFade,
            )
            Spacer(Modifier.height(8.dp))
            // With no parents only this notice appears, so onSend cannot be triggered at all,
            // though the reason field below stays editable.
            if (parents.isEmpty()) {
                Text(
                    "Keine Eltern im Haushalt gefunden.",
                    color = stubaTokens.tealSoft,
                )
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Every member gets a row, but one whose user or user uuid is null does
                    // nothing when tapped, because the let block is skipped and onSend never runs.
                    parents.forEach { p ->
                        ParentRow(
                            member = p,
                            onClick = {
                                p.user?.uuid?.let { onSend(it, reason) }
                            },
                        )
                    }
                }
            }

            Spacer(Modifier.height(20.dp))
            // The field sits below the parent list, so any reason must be typed before a row is
            // tapped. Text entered after a tap only reaches onSend if another row is tapped.
            OutlinedTextField(
                value = reason,
                onValueChange = { reason = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Warum? (optional)") },
                shape = MaterialTheme.shapes.large,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = stubaTokens.bone,
                    unfocusedContainerColor = stubaTokens.bone,
                    focusedBorderColor = stubaTokens.rule,
                    unfocusedBorderColor = stubaTokens.rule,
                ),
            )
        }
    }
}

@Composable
private fun ParentRow(member: HouseholdMemberDto, onClick: () -> Unit) {
    // The avatar colors are chosen from the user uuid, which is null for members without a user.
    val av = avatarColorsFor(member.user?.uuid)
    // The name falls back from nickname to display name to email to a dash. For example, a member
    // with no nickname and display name "Anna" shows "Anna". If all three are null, the row shows
    // "—" and initialFor receives "—".
    val name = member.nickname
        ?: member.user?.displayName
        ?: member.user?.email
        ?: "—"
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Row(
            Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clip comes before background so the fill is painted inside the circle. Swapping the
            // two would paint a square behind the initial.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(av.bg),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    initialFor(name),
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Black),
                    color = av.fg,
                )
            }
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    name,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                    color = stubaTokens.tealDeep,
                )
                // The role label is the same fixed text for every row and is not read from the
                // member data.
                Text(
                    "Elternteil",
                    style = MaterialTheme.typography.labelSmall,
                    color = stubaTokens.tealFade,
                )
            }
        }
    }
}
