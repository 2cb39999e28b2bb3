/*
 * Shows a voting screen as a single scrolling list: a deadline badge, a question naming the day,
 * the card for the front candidate, three vote buttons, two fixed sections and then one row per
 * tally entry. Every value on screen is read from the view model's state, and the three buttons
 * are its only inputs here, each calling viewModel.onVote with a different Vote. The front card
 * and the tally rows are the only parts driven by list data.
 */
package ch.rum.stube.feature.meal

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ch.rum.stube.designsystem.stubaTokens

/**
 * MealVote screen: header sections for the current candidate, followed by
 * the live tally list.
 */
@Composable
fun MealVoteScreen(viewModel: MealVoteViewModel = hiltViewModel()) {
    // The delegate reads viewModel.state.value during composition. That read subscribes the
    // screen, so a new state value recomposes it and every item below gets the fresh data.
    val state by viewModel.state

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(horizontal = 22.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        item { LiveBadge(state.deadline) }
        item { HeroQuestion(state.dayLabel) }
        // The card receives a no-op, so the buttons in ActionRow are the only path on this screen
        // that reaches onVote.
        item { CandidateCard(state = state, onSwipe = {}) }
        item {
            ActionRow(
                onNo = { viewModel.onVote(Vote.NO) },
                onSkip = { viewModel.onVote(Vote.SKIP) },
                onYes = { viewModel.onVote(Vote.YES) },
            )
        }
        item { MetaBlock() }
        item { AllInSection() }
        // Tally rows are keyed by uuid, so a row keeps its identity when the order changes.
        // LazyColumn throws on duplicate keys, so every uuid in state.tally must be unique.
        items(state.tally, key = { it.uuid }) { TallyRow(it) }
    }
}

@Composable
private fun LiveBadge(deadline: String) {
    // With the extraLarge shape the badge is drawn as a pill around the dot and label.
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = stubaTokens.rose,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 7dp box clipped to a circle forms the coral dot before the label.
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(stubaTokens.coral),
            )
            Spacer(Modifier.width(8.dp))
            // The dot and the label share one row.
            Text(
                text = "ABSTIMMUNG · $deadline",
                color = stubaTokens.coralDeep,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.5.sp,
                ),
            )
        }
    }
}

@Composable
private fun HeroQuestion(dayLabel: String) {
    // For a dayLabel of "Freitag" the text reads "Was kochen wir Freitag?". Only the day is coral,
    // black-weight and italic; both outer parts use the tealDeep color and the display style.
    Text(
        text = buildAnnotatedString {
            append("Was kochen wir ")
            // withStyle pops the span when its block ends, so the "?" appended after it returns to
            // the base style.
            withStyle(
                SpanStyle(
                    color = stubaTokens.coral,
                    fontWeight = FontWeight.Black,
                    fontStyle = FontStyle.Italic,
                ),
            ) { append(dayLabel) }
            append("?")
        },
        color = stubaTokens.tealDeep,
        lineHeight = 44.sp,
        style = MaterialTheme.typography.displayMedium.copy(
            fontWeight = FontWeight.Black,
            letterSpacing = (-1.5).sp,
        ),
    )
}

/**
 * The first candidate in the list. Slides and fades over to the next one
 * when the list advances.
 */
@Composable
private fun CandidateCard(
    state: MealVoteUiState,
    @Suppress("UNUSED_PARAMETER") onSwipe: (Vote) -> Unit,
) {
    // With an empty candidates list the card returns before emitting anything, so this list item
    // stays empty.
    val front = state.candidates.firstOrNull() ?: return
    // A transition runs only when the front candidate changes by equality. The new card slides in
    // from the right, starting one full width away, while the old one slides out to the left. Both
    // slides take 300 ms, and the fades run alongside them on their default timing.
    AnimatedContent(
        targetState = front,
        transitionSpec = {
            (slideInHorizontally(tween(300)) { width -> width } + fadeIn()) togetherWith
                (slideOutHorizontally(tween(300)) { width -> -width } + fadeOut())
        },
        label = "candidate-card",
    ) { candidate ->
        CandidateCardContent(candidate)
    }
}

@Composable
private fun ActionRow(
    onNo: () -> Unit,
    onSkip: () -> Unit,
    onYes: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The buttons are laid out as No, Yes, Skip from left to right, which differs from the
        // parameter order. Yes sits in the middle and is the only big one.
        ActionButton(color = stubaTokens.mist, fg = stubaTokens.sageDeep, icon = Icons.Filled.Close, onClick = onNo, contentDesc = "Nein", big = false)
        ActionButton(color = stubaTokens.coral, fg = Color.White, icon = Icons.Filled.Check, onClick = onYes, contentDesc = "Ja", big = true)
        ActionButton(color = stubaTokens.mist, fg = stubaTokens.tealSoft, icon = Icons.Filled.SkipNext, onClick = onSkip, contentDesc = "Überspringen", big = false)
    }
}

@Composable
private fun ActionButton(
    color: Color,
    fg: Color,
    icon: ImageVector,
    onClick: () -> Unit,
    contentDesc: String,
    big: Boolean,
) {
    // The colored circle comes from this Box. Clicks are handled only by the IconButton inside it,
    // so the part of the circle outside that button does not react to a tap.
    Box(
        modifier = Modifier
            .size(if (big) 76.dp else 60.dp)
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center,
    ) {
        IconButton(onClick = onClick) {
            Icon(
                imageVector = icon,
                contentDescription = contentDesc,
                tint = fg,
                modifier = Modifier.size(if (big) 36.dp else 26.dp),
            )
        }
    }
}

@Composable
private fun TallyRow(row: TallyEntry) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title and bar all the width left after the spacer and the
            // count, so the count keeps its natural width.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = row.title,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                    color = stubaTokens.tealDeep,
                )
                Spacer(Modifier.height(6.dp))
                // The progress lambda is read when the bar is drawn, so row.fraction is not passed
                // as a value during composition.
                LinearProgressIndicator(
                    progress = { row.fraction },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .clip(MaterialTheme.shapes.extraLarge),
                    color = stubaTokens.coral,
                    trackColor = stubaTokens.mist,
                    // No stop indicator at the end of the track
                    drawStopIndicator = {},
                )
            }
            Spacer(Modifier.width(16.dp))
            // With yes = 3 and total = 5 the count reads "3/5". The text and the bar take their
            // numbers from separate fields, row.yes and row.total versus row.fraction.
            Text(
                text = "${row.yes}/${row.total}",
                color = stubaTokens.tealDeep,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Black),
            )
        }
    }
}
