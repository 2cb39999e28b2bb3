package ch.rum.stube.feature.todo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.rum.stube.data.model.Place
import ch.rum.stube.data.model.PlaceKind
import ch.rum.stube.data.model.TodoList
import ch.rum.stube.data.model.TodoListKind
import ch.rum.stube.designsystem.LocalStubaExtras
import ch.rum.stube.designsystem.StubaTheme
import ch.rum.stube.designsystem.stubaTokens

/**
 * Entry point for the screen. hiltViewModel resolves the view model from the current
 * ViewModelStoreOwner, so the same instance survives recomposition.
 */
@Composable
fun TodoListScreen(
    onOpenList: (String) -> Unit,
    viewModel: TodoListViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and the delegated read recomposes
    // this function on every new state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    TodoListScaffold(state, onOpenList, onAddList = {})
}

/**
 * Takes state and callbacks as plain parameters with no view model, so the preview below can drive
 * it with a fixed state.
 */
@Composable
internal fun TodoListScaffold(
    state: TodoListUiState,
    onOpenList: (String) -> Unit,
    onAddList: () -> Unit,
) {
    // The Scaffold's inner padding is passed into every body so content is laid out clear of the
    // Scaffold's bars and floating button area.
    Scaffold(
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = onAddList,
                shape = RoundedCornerShape(24.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ) {
                Text("+ Liste")
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        when (state) {
            is TodoListUiState.Lists -> ListsBody(padding, state.items, onOpenList)
            // Loading and Empty are matched by equality. Lists and Error use `is` so their fields
            // can be read after the smart cast.
            TodoListUiState.Loading -> CenteredMessage(padding, "Lädt …")
            TodoListUiState.Empty -> CenteredMessage(padding, "Noch keine Listen — leg eine an.")
            is TodoListUiState.Error -> CenteredMessage(padding, state.message)
        }
    }
}

@Composable
private fun ListsBody(
    padding: PaddingValues,
    lists: List<TodoList>,
    onOpenList: (String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 96.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The header is a lazy item, so it scrolls away with the cards, and the 14dp spacing also
        // separates it from the first card.
        item { Header() }
        // Keying by uuid keeps item identity across reorders and updates. LazyColumn rejects
        // duplicate keys, so uuids must be unique within the list.
        items(lists, key = { it.uuid }) { list ->
            TodoListCard(list, onClick = { onOpenList(list.uuid) })
        }
    }
}

@Composable
internal fun Header() {
    Column {
        Text(
            text = "LISTEN",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(4.dp))
        // Two Texts let the trailing period take the primary colour while the word uses
        // onBackground. Bottom alignment keeps them on one baseline row.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = "Stubä",
                style = LocalStubaExtras.current.playfulDisplay,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Text(
                text = ".",
                style = LocalStubaExtras.current.playfulDisplay,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Spacer(Modifier.height(6.dp))
        Text(
            text = "Was steht heute an, wo, und für wen.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
internal fun TodoListCard(
    list: TodoList,
    onClick: () -> Unit,
) {
    // Passing onClick to Surface makes the whole card one click target, with ripple and semantics
    // handled by Material3.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        shadowElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Avatar circle with initial / glyph based on kind.
            KindGlyph(list.kind)

            Spacer(Modifier.width(14.dp))

            // The weight gives the text column whatever width the glyph and dot leave. Long names
            // and place names ellipsize instead of pushing the dot off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = list.name,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "${list.openCount} offen · ${list.totalCount} total",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // The spacer and chip appear only when a place is attached, so cards without a
                    // place have no trailing gap.
                    if (list.place != null) {
                        Spacer(Modifier.width(8.dp))
                        PlaceChip(list.place.name)
                    }
                }
            }

            ProgressDot(open = list.openCount, total = list.totalCount)
        }
    }
}

@Composable
private fun KindGlyph(kind: TodoListKind) {
    val (bg, fg) = when (kind) {
        TodoListKind.SHOPPING -> stubaTokens.rose to stubaTokens.coralDeep
        TodoListKind.CHORES -> stubaTokens.mist to stubaTokens.sageDeep
        TodoListKind.PACKING -> stubaTokens.haze to stubaTokens.tealInk
        TodoListKind.GENERAL -> stubaTokens.boneWarm to stubaTokens.sunDeep
    }
    val letter = when (kind) {
        TodoListKind.SHOPPING -> "M"
        TodoListKind.CHORES -> "H"
        TodoListKind.PACKING -> "K"
        TodoListKind.GENERAL -> "•"
    }
    // The order of modifiers matters: clip comes before background, so the fill is drawn as a 44dp
    // circle rather than a square.
    Box(
        modifier = Modifier
            .width(44.dp)
            .height(44.dp)
            .clip(CircleShape)
            .background(bg),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = letter,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.ExtraBold),
            color = fg,
        )
    }
}

@Composable
private fun PlaceChip(name: String) {
    // The extraLarge shape gives the chip a pill outline around the icon and name.
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        color = stubaTokens.mist,
        contentColor = stubaTokens.tealDeep,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the place name beside it is the text
            // that accessibility services read.
            Icon(
                imageVector = Icons.Outlined.LocationOn,
                contentDescription = null,
                modifier = Modifier.width(14.dp).height(14.dp),
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = name,
                style = MaterialTheme.typography.labelMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
private fun ProgressDot(open: Int, total: Int) {
    // The ratio is the done fraction, (total − open) / total. For 5 open of 12 it is 7/12 ≈ 0.58.
    // When total is 0 the guard yields 0 instead of dividing by zero.
    val ratio = if (total == 0) 0f else (total - open).toFloat() / total
    // Thresholds are checked from highest down. A ratio of 1 gives sage, 0.5 up to 1 gives sun,
    // and anything lower gives coral. For example, 7 open of 9 gives 2/9 ≈ 0.22, which is coral.
    val color = when {
        ratio >= 1f -> stubaTokens.sage
        ratio >= 0.5f -> stubaTokens.sun
        else -> stubaTokens.coral
    }
    // The border follows the clip with the same CircleShape, so the coloured ring sits on the edge
    // of the bone-coloured disc.
    Box(
        modifier = Modifier
            .width(36.dp)
            .height(36.dp)
            .clip(CircleShape)
            .background(stubaTokens.bone)
            .border(2.dp, color, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The dot shows the raw open count, not the ratio. Only the ring colour reflects progress.
        Text(
            text = open.toString(),
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.ExtraBold),
            color = stubaTokens.tealDeep,
        )
    }
}

@Composable
private fun CenteredMessage(padding: PaddingValues, text: String) {
    // Shared by the loading, empty and error states. It fills the padded area and centres one line
    // of text.
    Box(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Renders the scaffold with two sample lists, one with a place chip and one without, so both card
 * layouts show. Their dots come out sun for 5 of 12 and coral for 7 of 9.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewTodoLists() {
    StubaTheme {
        TodoListScaffold(
            state = TodoListUiState.Lists(
                listOf(
                    TodoList(
                        uuid = "1",
                        name = "Einkaufsliste",
                        kind = TodoListKind.SHOPPING,
                        openCount = 5,
                        totalCount = 12,
                        place = Place(
                            uuid = "p1", name = "Coop · Bahnhof", kind = PlaceKind.STORE,
                            lat = 47.37, lng = 8.54, radiusMeters = 80,
                            address = null, iconKey = null, color = null,
                        ),
                        iconKey = null, color = null, isArchived = false, ownerUuid = null, items = null,
                    ),
                    TodoList(
                        uuid = "2",
                        name = "Wochenend-Trip",
                        kind = TodoListKind.PACKING,
                        openCount = 7,
                        totalCount = 9,
                        place = null,
                        iconKey = null, color = null, isArchived = false, ownerUuid = null, items = null,
                    ),
                ),
            ),
            onOpenList = {},
            onAddList = {},
        )
    }
}
