package ch.rum.stube.feature.meal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ch.rum.stube.designsystem.stubaTokens

/** The front candidate's card: eyebrow, title and byline on the candidate's gradient. */
@Composable
internal fun CandidateCardContent(candidate: Candidate) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .background(candidate.gradient)
            .padding(horizontal = 22.dp, vertical = 28.dp),
    ) {
        Text(
            candidate.eyebrow.uppercase(),
            color = Color.White.copy(alpha = 0.85f),
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold, letterSpacing = 1.5.sp),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            candidate.title,
            color = Color.White,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Black),
        )
        Spacer(Modifier.height(6.dp))
        Text(candidate.byline, color = Color.White, style = MaterialTheme.typography.bodyMedium)
    }
}

/** How the vote works, below the buttons. */
@Composable
internal fun MetaBlock() {
    Text(
        "Nein, Ja oder Überspringen — danach kommt der nächste Vorschlag.",
        color = stubaTokens.tealSoft,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** Heading of the tally rows that follow it. */
@Composable
internal fun AllInSection() {
    Text(
        "ALLE STIMMEN",
        color = stubaTokens.tealFade,
        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold, letterSpacing = 1.5.sp),
    )
}
