/*
 * Ties four route types to top-level tabs, each with a German label and an icon, and adds
 * composables that draw that icon and label.
 */
package ch.rum.stube.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.reflect.KClass

enum class TopLevelDestination(
    val routeClass: KClass<out StubaRoute>,
    val label: String,
    val icon: ImageVector,
) {
    TODAY(StubaRoute.Today::class, "Heute", Icons.Filled.Home),
    LISTS(StubaRoute.TodoLists::class, "Listen", Icons.Filled.Checklist),
    MEALS(StubaRoute.Meals::class, "Essen", Icons.Filled.Restaurant),
    CHAT(StubaRoute.Chat::class, "Chat", Icons.AutoMirrored.Filled.Chat),
}

/** The tab's icon; the label beside it already names the tab. */
@Composable
fun TopLevelDestination.StubaNavIcon() {
    Icon(icon, contentDescription = null)
}

/**
 * Draws the label as plain text, which is the tab's only readable name because the icon has no
 * description.
 */
@Composable
fun TopLevelDestination.StubaNavLabel() {
    Text(label)
}
