/*
 * Covers the screens that need no server: signIn stores a short AuthSession and waits for the tab
 * bar before each test, and the tests then read sample data, toggle and clear items in a list's
 * detail, and vote on meals. unknownListShowsNotFound replaces the activity's content with a bare
 * NavHost so the detail screen starts on a route whose list does not exist.
 */
package ch.rum.stube

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import ch.rum.stube.data.auth.AuthSession
import ch.rum.stube.designsystem.StubaTheme
import ch.rum.stube.feature.todo.TodoListDetailScreen
import ch.rum.stube.navigation.StubaRoute
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The tabs that need no server: Heute, Listen with a list's detail, and Essen. */
@RunWith(AndroidJUnit4::class)
class TabsTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Before fun signIn() {
        storeSession(AuthSession("t", "h", "u", "Ueli"))
        // Waiting for "Listen" makes sure the tabs are shown before any test clicks.
        compose.awaitText("Listen")
    }

    @Test fun todayShowsTheSampleDay() {
        compose.onNodeWithText("29 April").assertExists()
        compose.onNodeWithText("5 Termine · 1 Mahlzeit · 3 Einkäufe offen").assertExists()
        // The entry sits further down the list, so it has to be scrolled into view.
        compose.scrollTo("Yoga · Studio Lavater")
    }

    @Test fun listsShowCountsAndPlace() {
        compose.onNodeWithText("Listen").performClick()
        compose.awaitText("Migros heute")
        compose.onNodeWithText("5 offen · 7 total").assertExists()
        compose.onNodeWithText("Migros Wiedikon").assertExists()
        // This list's counts lie below the visible area.
        compose.scrollTo("2 offen · 4 total")
    }

    @Test fun listDetailTogglesAndClearsDoneItems() {
        compose.onNodeWithText("Listen").performClick()
        compose.awaitText("Migros heute")
        compose.onNodeWithText("Migros heute").performClick()
        compose.awaitText("5 offen · 7 total")
        // Tapping Brot marks it done: 5 open becomes 4, total stays 7.
        compose.onNodeWithText("Brot").performClick()
        compose.awaitText("4 offen · 7 total")
        // Bananen was already done, so tapping it reopens it: back to 5 open.
        compose.onNodeWithText("Bananen").performClick()
        compose.awaitText("5 offen · 7 total")
        compose.onNodeWithText("Erledigte entfernen").performClick()
        // The two done items are removed, so the total drops to 5 and open stays 5: Brot goes, the
        // reopened Bananen stays.
        compose.awaitText("5 offen · 5 total")
        compose.onNodeWithText("Brot").assertDoesNotExist()
        compose.onNodeWithText("Bananen").assertExists()
        compose.onNodeWithContentDescription("Zurück").performClick()
        // Back on the overview the list shows the same counts as the detail.
        compose.awaitText("5 offen · 5 total")
    }

    @Test fun unknownListShowsNotFound() {
        compose.activity.setContent {
            StubaTheme {
                NavHost(rememberNavController(), startDestination = StubaRoute.TodoList("gibt-es-nicht")) {
                    composable<StubaRoute.TodoList> { TodoListDetailScreen(onBack = {}) }
                }
            }
        }
        compose.awaitText("Diese Liste gibt es nicht (mehr).")
    }

    @Test fun eachVoteBringsTheNextCandidate() {
        compose.onNodeWithText("Essen").performClick()
        compose.awaitText("ABSTIMMUNG · OFFEN BIS 17:00")
        compose.onNodeWithText("heute Abend", substring = true).assertExists()
        compose.awaitText("SCHWEIZER KLASSIKER")
        // Each of the three vote buttons moves on to the next candidate, whose category label must
        // then appear.
        for ((button, next) in listOf("Nein" to "SCHNELL", "Ja" to "VEGETARISCH", "Überspringen" to "KID-TAUGLICH")) {
            compose.onNodeWithContentDescription(button).performClick()
            compose.awaitText(next)
        }
    }
}
