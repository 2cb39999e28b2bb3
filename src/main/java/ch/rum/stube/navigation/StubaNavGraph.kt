/*
 * Builds the app's root screen: a Scaffold whose NavHost maps each typed StubaRoute to its
 * content, with a bottom bar shown only while the current destination matches a
 * TopLevelDestination route class. The back stack entry is read as Compose state, so every
 * navigation recomposes this screen and decides again whether the bar shows and which item is
 * selected. Tapping a bar item turns its TopLevelDestination into a route through toRoute, then
 * navigates with the start destination kept at the bottom and tab state saved and restored.
 */
package ch.rum.stube.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import ch.rum.stube.designsystem.StubaPalette
import kotlin.reflect.KClass

/**
 * Root Composable: Scaffold mit Bottom-Nav + typisiertes [NavHost].
 *
 * - Bar: Surface-Farbe, ohne Tonal Elevation, nur auf Top-Level-Routen.
 * - Indicator: [StubaPalette.Rose].
 * - Selected: Icon + Label in [StubaPalette.CoralDeep].
 * - Unselected: Icon + Label in [StubaPalette.TealSoft].
 */
@Composable
fun StubaNavGraph() {
    val nav = rememberNavController()
    val backStack by nav.currentBackStackEntryAsState()
    // A null entry, as before the NavHost has set a destination, counts as top level, so the bar
    // is visible at startup.
    val showBottomBar = backStack.isTopLevelRoute()

    Scaffold(
        bottomBar = {
            if (showBottomBar) StubaBottomBar(nav = nav, currentBackStack = backStack)
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        NavHost(
            navController = nav,
            startDestination = StubaRoute.Today,
            modifier = Modifier.padding(padding),
        ) {
            // Only the content lambdas given nav can navigate onward; the bar hides on any route
            // whose class matches no TopLevelDestination.
            composable<StubaRoute.Today> { todayContent() }
            composable<StubaRoute.TodoLists> { todoListsContent(nav) }
            composable<StubaRoute.Meals> { mealsContent() }
            composable<StubaRoute.Chat> { chatContent(nav) }
            composable<StubaRoute.Channel> { channelContent(nav) }
            composable<StubaRoute.Bookmarks> { bookmarksContent(nav) }
            composable<StubaRoute.TodoList> { todoListContent(nav) }
        }
    }
}

@Composable
private fun StubaBottomBar(
    nav: NavController,
    currentBackStack: NavBackStackEntry?,
) {
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
    ) {
        // Items follow the enum's entry order; an item is selected when the current destination or
        // one of its parent graphs carries that entry's route class.
        TopLevelDestination.entries.forEach { dest ->
            val selected = currentBackStack?.destination.matches(dest.routeClass)
            NavigationBarItem(
                selected = selected,
                onClick = {
                    nav.navigate(dest.toRoute()) {
                        // Popping to the start destination with saveState keeps repeated tab
                        // switches from growing the back stack and stores the state of the tab
                        // being left.
                        popUpTo(nav.graph.findStartDestination().id) { saveState = true }
                        // Tapping the tab that is already on top reuses that entry instead of
                        // stacking a second copy.
                        launchSingleTop = true
                        // Brings back the state that an earlier popUpTo saved for the tapped tab.
                        restoreState = true
                    }
                },
                icon = { dest.StubaNavIcon() },
                label = { dest.StubaNavLabel() },
                colors =
                    NavigationBarItemDefaults.colors(
                        selectedIconColor = StubaPalette.CoralDeep,
                        selectedTextColor = StubaPalette.CoralDeep,
                        indicatorColor = StubaPalette.Rose,
                        unselectedIconColor = StubaPalette.TealSoft,
                        unselectedTextColor = StubaPalette.TealSoft,
                    ),
            )
        }
    }
}

private fun NavBackStackEntry?.isTopLevelRoute(): Boolean {
    val destination = this?.destination ?: return true // Startup → Bottom-Bar zeigen.
    return TopLevelDestination.entries.any { dest -> destination.matches(dest.routeClass) }
}

private fun NavDestination?.matches(routeClass: KClass<out StubaRoute>): Boolean {
    // A missing destination matches nothing, so no item is selected.
    if (this == null) return false
    // The hierarchy runs from the destination up through its parent graphs, so a destination
    // inside a graph with this route also matches.
    return this.hierarchy.any { it.hasRoute(routeClass) }
}

/**
 * The when has no else branch, so adding a TopLevelDestination entry stops compilation until it is
 * mapped here.
 */
private fun TopLevelDestination.toRoute(): StubaRoute =
    when (this) {
        TopLevelDestination.TODAY -> StubaRoute.Today
        TopLevelDestination.LISTS -> StubaRoute.TodoLists
        TopLevelDestination.MEALS -> StubaRoute.Meals
        TopLevelDestination.CHAT -> StubaRoute.Chat
    }
