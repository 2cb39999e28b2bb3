/*
 * Shows and toggles whether a room is private, using a boolean state owned by the caller. Each
 * read of isPrivate.value inside Content subscribes the row to that state. The icon, its tint, the
 * title, the subtitle and the switch position all follow the one value. The switch writes back
 * into the same state, so a change recomposes the whole row.
 */
package ch.rum.stube.feature.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ch.rum.stube.designsystem.stubaTokens

/**
 * The caller creates and keeps the state, so other code holding it sees each toggle and can also
 * set it from outside.
 */
internal class PrivacySwitchRow(
    private val isPrivate: MutableState<Boolean>,
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null content description, accessibility services skip the icon; the title
            // text carries the private or family state instead.
            Icon(
                imageVector = if (isPrivate.value) Icons.Filled.Lock else Icons.Filled.LockOpen,
                contentDescription = null,
                tint = if (isPrivate.value) stubaTokens.coral else stubaTokens.tealSoft,
            )
            Spacer(Modifier.width(12.dp))
            // Weight 1f gives the text column all width left after the icon, spacer and switch,
            // which keeps the switch at the row's end.
            Column(Modifier.weight(1f)) {
                Text(
                    if (isPrivate.value) "Privat" else "Familienraum",
                    color = stubaTokens.tealDeep,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
                Text(
                    if (isPrivate.value) "Nur eingeladene Mitglieder sehen den Raum"
                    else "Alle in der Familie sehen den Raum",
                    color = stubaTokens.tealSoft,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // Toggling only assigns the new value to the shared state, so any other reaction must
            // observe that state.
            Switch(
                checked = isPrivate.value,
                onCheckedChange = { isPrivate.value = it },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = stubaTokens.coral,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = stubaTokens.tealFade,
                ),
            )
        }
    }
}
