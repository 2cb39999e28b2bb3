/*
 * Renders the Today tab as one vertically scrolling list built from the single state object the
 * injected view model exposes. The state is read once at the top and passed down, so each private
 * section composable reads only the fields it needs from that state or from one event. Items
 * appear in a fixed order: the date headline, the stat row, the dinner card, a header, one row per
 * event, a second header, and the chat preview. Colors come from the app's token set, and type
 * sizes come from the Material theme.
 */
package ch.rum.stube.feature.today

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ch.rum.stube.designsystem.stubaTokens

/**
 * Today tab: big day headline + stat row, a dinner hero with the
 * missing-ingredients pill, the event list, and a chat preview.
 */
@Composable
fun TodayScreen(viewModel: TodayViewModel = hiltViewModel()) {
    // Every section below reads from this one object, so all sections describe the same snapshot
    // within a single composition.
    val state = viewModel.state

    // Spacing is applied between items rather than inside them, so each section draws no outer
    // margin and keeps a uniform 16dp gap.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 22.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { DateHeadline(state) }
        item { StatRow(state) }
        item { DinnerHero(state) }
        item {
            SectionHeader(title = "Termine heute", trailing = "Google · iCal")
        }
        // Each event's uuid is used as its lazy-list key, so uuids must be unique within the list;
        // Compose rejects a key that is already used. An empty event list still shows the header
        // above with no rows under it.
        items(state.events, key = { it.uuid }) { event -> EventRow(event) }
        // An empty trailing string still lays out a zero-width Text, so this header looks like the
        // previous one without the right-hand label.
        item { SectionHeader(title = "Aus dem Stübli", trailing = "") }
        item { ChatPreview(state) }
    }
}

// ── Date headline ────────────────────────────────────────────────────────────

@Composable
private fun DateHeadline(state: TodayUiState) {
    Column {
        // The weekday label is uppercased at render time, so the state can hold it in any case.
        Surface(
            shape = MaterialTheme.shapes.extraLarge,
            color = stubaTokens.rose,
        ) {
            Text(
                text = state.weekdayEyebrow.uppercase(),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                color = stubaTokens.coralDeep,
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        Spacer(Modifier.height(10.dp))
        // The headline is two spans at the same size. The first span has no color of its own and
        // takes the Text color below. The second span overrides that color with coral. For
        // example, dayNumber "14" and monthName "März" give "14 März" with only " März" in coral;
        // the leading space is added here, not in the state.
        val headline = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    fontSize = 64.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-2).sp,
                ),
            ) { append(state.dayNumber) }
            withStyle(
                SpanStyle(
                    color = stubaTokens.coral,
                    fontSize = 64.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-2).sp,
                ),
            ) { append(" " + state.monthName) }
        }
        // The line height is smaller than the 64sp font, which tightens the lines if a long month
        // name wraps.
        Text(
            headline,
            color = stubaTokens.tealDeep,
            lineHeight = 60.sp,
        )
        Spacer(Modifier.height(8.dp))
        Text(state.subheading, color = stubaTokens.tealSoft, style = MaterialTheme.typography.bodyMedium)
    }
}

// ── Stat row ─────────────────────────────────────────────────────────────────

@Composable
private fun StatRow(state: TodayUiState) {
    // All three cards get weight 1f, so they split the row width equally whatever their content.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
        // The value is the count of the same events list the LazyColumn renders; three events show
        // "3".
        StatCard(label = "Heute", value = state.events.size.toString(), sub = "Termine", modifier = Modifier.weight(1f))
        // Only this card sets valueAccent, so only the dinner time is drawn in coral.
        StatCard(
            label = "Z'nacht",
            value = state.dinnerTime,
            sub = state.dinnerTitle,
            modifier = Modifier.weight(1f),
            valueAccent = true,
        )
        StatCard(label = "Wetter", value = state.weatherTemp, sub = state.weatherSummary, modifier = Modifier.weight(1f))
    }
}

/**
 * The caller passes the weight modifier, because Modifier.weight is only available inside the Row
 * scope of StatRow. The label is uppercased here. Only the sub line is limited to one line, so a
 * long value can still wrap.
 */
@Composable
private fun StatCard(
    label: String,
    value: String,
    sub: String,
    modifier: Modifier = Modifier,
    valueAccent: Boolean = false,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)) {
            Text(
                label.uppercase(),
                color = stubaTokens.tealSoft,
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(6.dp))
            Text(
                value,
                color = if (valueAccent) stubaTokens.coral else stubaTokens.tealDeep,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-0.5).sp,
                ),
            )
            Spacer(Modifier.height(2.dp))
            Text(
                sub,
                color = stubaTokens.tealSoft,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
            )
        }
    }
}

// ── Dinner hero ──────────────────────────────────────────────────────────────

@Composable
private fun DinnerHero(state: TodayUiState) {
    // The gradient runs from the sun token to a fixed color literal. With no explicit offsets, it
    // spans the whole box from one corner to the opposite one.
    val brush = Brush.linearGradient(
        listOf(stubaTokens.sun, Color(0xFFFFAE5D)),
    )
    // Clip and background come before padding, so the gradient fills the rounded shape and the
    // 22dp padding insets all children. The decorative circle is drawn first, so the text column
    // draws over it. Because the circle is a fixed 160dp child, the box is always at least 204dp
    // tall (160 plus 2×22), even when the text is shorter.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(40.dp))
            .background(brush)
            .padding(22.dp),
    ) {
        // decorative circle
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(160.dp)
                .clip(CircleShape)
                .background(
                    Color.White.copy(alpha = 0.18f),
                ),
        )
        Column {
            Text(
                text = "HEUTE ABEND",
                color = stubaTokens.tealDeep.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp,
                ),
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = state.dinnerTitle,
                color = stubaTokens.tealDeep,
                lineHeight = 36.sp,
                style = MaterialTheme.typography.displaySmall.copy(
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-1).sp,
                ),
            )
            Spacer(Modifier.height(4.dp))
            Text(
                state.dinnerByline,
                color = stubaTokens.tealDeep.copy(alpha = 0.78f),
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            // The pill appears only when ingredients are missing, and its spacer is inside the
            // same branch, so an empty list leaves no extra gap at the bottom.
            if (state.dinnerMissing.isNotEmpty()) {
                Spacer(Modifier.height(14.dp))
                // The count and the joined text are derived from the same list. For example,
                // ["Rahm", "Zwiebeln"] gives a badge of 2 and the text "Rahm · Zwiebeln".
                MissingPill(state.dinnerMissing.size, state.dinnerMissing.joinToString(" · "))
            }
        }
    }
}

/**
 * The count and the item text are taken as separate values, so the badge number and the listed
 * names agree only if the caller derives both from one list, as DinnerHero does.
 */
@Composable
private fun MissingPill(count: Int, items: String) {
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = Color.White.copy(alpha = 0.55f),
    ) {
        // The start padding is smaller than the end padding because the round badge sits at the
        // start.
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(stubaTokens.coral),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    count.toString(),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Black),
                )
            }
            Spacer(Modifier.width(8.dp))
            Column {
                Text(
                    "Noch fehlend",
                    color = stubaTokens.tealDeep,
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    items,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = stubaTokens.tealDeep.copy(alpha = 0.75f),
                    ),
                )
            }
        }
    }
}

// ── Section header ───────────────────────────────────────────────────────────

@Composable
private fun SectionHeader(title: String, trailing: String) {
    // Bottom alignment keeps the smaller trailing label level with the bottom of the larger title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The title's weight pushes the trailing label to the right edge and lets a long title
        // shrink to make room for it.
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = stubaTokens.tealDeep,
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Black,
                letterSpacing = (-0.3).sp,
            ),
        )
        Text(
            trailing,
            color = stubaTokens.tealSoft,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

// ── Event row ────────────────────────────────────────────────────────────────

@Composable
private fun EventRow(event: TodayEvent) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Highlighted rows gain a 3dp bar plus a 10dp gap, 13dp in all. This moves their time
            // and body columns right compared with plain rows.
            if (event.isHighlight) {
                Box(
                    modifier = Modifier
                        .width(3.dp)
                        .height(40.dp)
                        .background(stubaTokens.coral, RoundedCornerShape(2.dp)),
                )
                Spacer(Modifier.width(10.dp))
            }
            // time column
            Column(modifier = Modifier.width(60.dp)) {
                Text(
                    event.startLabel,
                    color = stubaTokens.tealDeep,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Black,
                        letterSpacing = (-0.3).sp,
                    ),
                )
                // A null end label leaves only the start time, and the row's vertical centering
                // absorbs the height difference.
                event.endLabel?.let {
                    Text(
                        "→ $it",
                        color = stubaTokens.tealSoft,
                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            // body
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    event.title,
                    color = stubaTokens.tealDeep,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                )
                Text(
                    event.subtitle,
                    color = stubaTokens.tealSoft,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                )
            }
            // member dot
            MemberDot(event.memberInitial, event.memberColor, event.memberFg)
        }
    }
}

/**
 * The caller supplies both the fill color and the text color, so contrast depends on the event
 * data, not on this composable.
 */
@Composable
private fun MemberDot(initial: String, color: Color, fg: Color) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            initial,
            color = fg,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Black),
        )
    }
}

// ── Chat preview ─────────────────────────────────────────────────────────────

@Composable
private fun ChatPreview(state: TodayUiState) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title's weight pushes the unread badge to the right edge.
                Text(
                    state.chatTitle,
                    modifier = Modifier.weight(1f),
                    color = stubaTokens.tealDeep,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Black),
                )
                // The badge shows only for a positive count; zero and negative counts hide it.
                if (state.chatUnread > 0) {
                    Surface(
                        shape = MaterialTheme.shapes.extraLarge,
                        color = stubaTokens.coral,
                    ) {
                        Text(
                            text = state.chatUnread.toString(),
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            // The author and the time are joined with a middle dot in one line, for example "Anna
            // · 18:40".
            Text(
                "${state.chatLastAuthor} · ${state.chatLastWhen}",
                color = stubaTokens.tealSoft,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(6.dp))
            // The smaller bottom-start corner gives the bubble a tail toward the lower left.
            Surface(
                shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp, bottomEnd = 14.dp, bottomStart = 4.dp),
                color = stubaTokens.mist,
            ) {
                Text(
                    text = state.chatLastMessage,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 7.dp),
                    color = stubaTokens.tealDeep,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
