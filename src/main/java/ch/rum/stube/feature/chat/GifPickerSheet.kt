/*
 * Shows a modal bottom sheet where the user searches GIFs, browses the view model's results or
 * their saved list, and hands a chosen URL back through onPick. GifPickerSheet reads query,
 * results and saved from the view model as lifecycle-aware state and keeps the tab choice locally.
 * It then picks one of two grids: SavedGrid when the query is blank and the saved tab is chosen,
 * otherwise GifGrid fed by the results state. Both grids draw through GifCell and share one
 * ImageLoader built here. Typing and clearing go to setQuery, long-press on a result goes to
 * toggleSaved, and the saved list flowing back updates the star badges and the tab count.
 */
package ch.rum.stube.feature.chat

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.rum.stube.data.api.dto.GiphyGif
import ch.rum.stube.data.auth.SavedGif
import ch.rum.stube.designsystem.stubaTokens
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest

/**
 * GIF picker bottom sheet. Results render with `ImageDecoderDecoder` (API 28+)
 * /`GifDecoder` (older) so animation plays.
 *
 * Layout:
 *   ┌─ ModalBottomSheet ──────────────────────────────┐
 *   │  🔍 search field                                │
 *   │     [Trending] [★ Gespeichert · N]    (top row) │
 *   │  ┌────┐ ┌────┐                                  │
 *   │  │ ★  │ │    │     ← star-badge on saved items  │
 *   │  └────┘ └────┘                                  │
 *   │  ┌────┐ ┌────┐                                  │
 *   │  └────┘ └────┘                                  │
 *   └─────────────────────────────────────────────────┘
 *
 * Tap = pick & send. Long-press on a result = toggle save.
 * Trending = GIF results (default). Saved = the user's saved GIFs.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun GifPickerSheet(
    onDismiss: () -> Unit,
    onPick: (url: String) -> Unit,
    viewModel: GifPickerViewModel = hiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and every emission
    // recomposes the sheet, so query, results and saved are read below as plain values.
    val query by viewModel.query.collectAsStateWithLifecycle()
    val results by viewModel.results.collectAsStateWithLifecycle()
    val saved by viewModel.saved.collectAsStateWithLifecycle()
    // The tab lives in remember rather than in the view model or rememberSaveable, so it starts at
    // TRENDING each time the sheet enters composition and again after a configuration change.
    var tab by remember { mutableStateOf(GifTab.TRENDING) }

    val context = LocalContext.current
    // Keyed on the context so the loader is built once and shared by every cell rather than per
    // image; a new context builds a new one. ImageDecoderDecoder needs API 28 (P), so older
    // devices register GifDecoder instead.
    val gifLoader = remember(context) {
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(bottom = 12.dp),
        ) {
            // The field is driven by the view model's query: each keystroke goes to setQuery, and
            // the text shown is whatever query emits back.
            OutlinedTextField(
                value = query,
                onValueChange = { viewModel.setQuery(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                singleLine = true,
                placeholder = { Text("GIFs suchen") },
                leadingIcon = { Icon(Icons.Filled.Search, null) },
                trailingIcon = {
                    if (query.isNotEmpty()) {
                        // The clear button shows for any non-empty query, including whitespace
                        // only, while the tab row below tests isBlank, so a query of spaces shows
                        // both the clear button and the tabs.
                        TextButton(onClick = { viewModel.setQuery("") }) { Text("✕") }
                    }
                },
                shape = RoundedCornerShape(20.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = stubaTokens.coral,
                    unfocusedBorderColor = stubaTokens.rule,
                    focusedContainerColor = stubaTokens.bone,
                    unfocusedContainerColor = stubaTokens.bone,
                ),
            )
            // GIF-tab toggle: Trending vs. Saved. Only renders when the
            // search box is empty; a search query always shows results.
            Spacer(Modifier.height(10.dp))
            // isBlank, not isEmpty: a whitespace-only query counts as no search here, so the tabs
            // stay and the saved grid can still show.
            if (query.isBlank()) {
                Row(
                    Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    TabPill(
                        label = "Trending",
                        active = tab == GifTab.TRENDING,
                        onClick = { tab = GifTab.TRENDING },
                    )
                    // The count is saved.size, so it changes as soon as a long-press toggle
                    // reaches the saved flow.
                    TabPill(
                        label = "Gespeichert · ${saved.size}",
                        active = tab == GifTab.SAVED,
                        onClick = { tab = GifTab.SAVED },
                        leadingStar = true,
                    )
                }
                Spacer(Modifier.height(10.dp))
            }
            // The fixed 420dp height keeps the sheet the same size whether it holds a spinner, a
            // message or a full grid, and gives the lazy grids a bounded height to fill.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(420.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Saved tab — show only when search box is empty, otherwise
                // the search results take over the grid.
                if (query.isBlank() && tab != GifTab.TRENDING) {
                    // A non-blank query overrides the tab without resetting it, so clearing the
                    // query while the tab is still SAVED brings this grid back. Saved items carry
                    // their own sendUrl, so no rendition choice is made here.
                    SavedGrid(saved, gifLoader) { item -> onPick(item.sendUrl) }
                } else {
                    // results is a delegated property, so it is copied into r for the when to
                    // smart-cast to each GifResults subtype.
                    when (val r = results) {
                        is GifResults.Loading -> CenteredSpinner()
                        is GifResults.Error -> ErrorBlob(r.message)
                        is GifResults.Loaded -> {
                            // Ids are gathered into a set once per recomposition of this branch,
                            // so each cell's saved check is a hash lookup instead of a scan; for
                            // example, 30 saved GIFs and 50 results cost 50 lookups rather than up
                            // to 1,500 comparisons.
                            val savedIds = saved.map { it.id }.toSet()
                            // The preview shown is fixedWidth only, while the tap falls back to
                            // original. A GIF with only an original rendition therefore shows an
                            // empty cell but still sends on tap, and one with neither does nothing
                            // when tapped.
                            GifGrid(
                                gifs = r.gifs,
                                imageLoader = gifLoader,
                                savedIds = savedIds,
                                onTap = { gif ->
                                    // Send the fixed-width rendition, falling
                                    // back to the original.
                                    val sendUrl = gif.images.fixedWidth?.url ?: gif.images.original?.url
                                    sendUrl?.let { onPick(it) }
                                },
                                onLongPress = { gif -> viewModel.toggleSaved(gif) },
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Pill toggle button — coral background when active. */
@Composable
private fun TabPill(label: String, active: Boolean, onClick: () -> Unit, leadingStar: Boolean = false) {
    // A 999dp radius is larger than half of any pill height, and Compose clamps corner radii to
    // half the smaller side, so the ends are always fully round.
    val shape = RoundedCornerShape(999.dp)
    // The active state swaps the background to coral and, below, the star and label to white so
    // they stay legible on it.
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = shape,
        color = if (active) stubaTokens.coral else MaterialTheme.colorScheme.surface,
    ) {
        Row(
            Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the saved tab passes leadingStar; the star is sun-coloured when inactive.
            if (leadingStar) {
                Icon(
                    Icons.Filled.Star, null,
                    Modifier.size(14.dp),
                    tint = if (active) Color.White else stubaTokens.sun,
                )
                Spacer(Modifier.width(6.dp))
            }
            Text(
                label,
                color = if (active) Color.White else stubaTokens.tealDeep,
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Black,
                    letterSpacing = 0.2.sp,
                ),
            )
        }
    }
}

/**
 * Two-column grid of search or trending results. It shows a no-hits message for an empty list;
 * otherwise it passes each GIF's fixed-width preview and saved state to GifCell and routes tap and
 * long-press back with the whole GiphyGif.
 */
@Composable
private fun GifGrid(
    gifs: List<GiphyGif>,
    imageLoader: ImageLoader,
    savedIds: Set<String>,
    onTap: (GiphyGif) -> Unit,
    onLongPress: (GiphyGif) -> Unit,
) {
    // The early return skips the grid so the message centres in the parent box instead of showing
    // an empty grid.
    if (gifs.isEmpty()) {
        EmptyBlob("Keine Treffer.")
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying on id keeps each cell's state, including its loaded image, attached to the same
        // GIF when the list changes; ids must be unique within a list, as the lazy grid rejects
        // duplicate keys.
        items(gifs, key = { it.id }) { gif ->
            GifCell(
                previewUrl = gif.images.fixedWidth?.url,
                isSaved = gif.id in savedIds,
                imageLoader = imageLoader,
                onTap = { onTap(gif) },
                onLongPress = { onLongPress(gif) },
            )
        }
    }
}

/**
 * Same two-column layout as GifGrid but over saved entries; an empty list shows a hint about
 * long-pressing to save.
 */
@Composable
private fun SavedGrid(
    saved: List<SavedGif>,
    imageLoader: ImageLoader,
    onTap: (SavedGif) -> Unit,
) {
    if (saved.isEmpty()) {
        EmptyBlob(
            "Noch keine GIFs gespeichert. Lange auf ein GIF tippen, um es hier abzulegen.",
        )
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Every cell here is starred and long-press does nothing, so items can only be unsaved
        // from the results grid.
        items(saved, key = { it.id }) { item ->
            GifCell(
                previewUrl = item.previewUrl,
                isSaved = true,
                imageLoader = imageLoader,
                onTap = { onTap(item) },
                onLongPress = {},
            )
        }
    }
}

/** One square grid cell — preview GIF plus a star badge when saved.
 *  Tap and long-press are handed to the parent. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun GifCell(
    previewUrl: String?,
    isSaved: Boolean,
    imageLoader: ImageLoader,
    onTap: () -> Unit,
    onLongPress: () -> Unit,
) {
    // aspectRatio(1f) makes each cell as tall as its grid column is wide. clip comes before
    // background and combinedClickable so both the fill and the press ripple follow the rounded
    // corners.
    Box(
        Modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(14.dp))
            .background(stubaTokens.bone)
            .combinedClickable(
                onClick = onTap,
                onLongClick = onLongPress,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // With no preview URL the cell stays a blank bone-coloured square that still reacts to
        // taps.
        if (previewUrl != null) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(previewUrl)
                    .build(),
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // Top-right star badge for saved items, sun-coloured on a
        // translucent backdrop.
        if (isSaved) {
            Box(
                Modifier
                    .padding(6.dp)
                    .size(22.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(0xCC000000))
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center,
            ) {
                // Unlike the preview image, which has no description, the badge is labelled so
                // screen readers announce the saved state.
                Icon(
                    Icons.Filled.Star, "Gespeichert",
                    Modifier.size(14.dp),
                    tint = stubaTokens.sun,
                )
            }
        }
    }
}

/**
 * Fills the grid area with a centred coral progress indicator while results load.
 */
@Composable
private fun CenteredSpinner() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = stubaTokens.coral)
    }
}

/**
 * Shows the error text from GifResults.Error centred in the grid area; same layout as EmptyBlob,
 * differing only in where the message comes from.
 */
@Composable
private fun ErrorBlob(message: String) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            message,
            color = stubaTokens.tealSoft,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Centred message for an empty result or saved list, shown by GifGrid and SavedGrid in place of
 * the grid before they return early.
 */
@Composable
private fun EmptyBlob(message: String) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            message,
            color = stubaTokens.tealSoft,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
