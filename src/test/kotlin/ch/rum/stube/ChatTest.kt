/*
 * Covers the Chat tab: openChat logs in through standIn, stores the session, launches the app and
 * opens the tab. The tests check the channel list's order, create a private channel and confirm
 * through direct standIn.call requests which users can see it, show the error for a user with no
 * household, and remove bookmarks from the Merkliste. Bookmarks are seeded through the API before
 * launch, and removals are checked both on screen and in standIn.server.
 */
package ch.rum.stube

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import ch.rum.stube.data.auth.AuthSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Jobs 7 and 9: the Chat tab's channel list, a new channel, and the Merkliste, against the stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1000dp")
class ChatTest {
    @get:Rule val standIn = StandIn()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Returns the logged-in session so a test can use its token or user UUID after launch.
     */
    private fun openChat(email: String): AuthSession = standIn.login(email).also {
        storeSession(it)
        standIn.launch()
        compose.awaitText("Chat")
        compose.onNodeWithText("Chat").performClick()
    }

    /**
     * Only reports a result and never asserts, so it can sit inside waitUntil conditions.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test fun channelsAreOrderedAndANewOneJoinsTheReloadedList() {
        openChat("ueli@gerber.ch")
        compose.awaitText("Papi & Lena")
        compose.assertTopToBottom("Familie", "Ferien", "Geburtstag Lena", "Papi & Lena")

        compose.onNodeWithText("+ Raum").performClick()
        compose.awaitText("Erstellen")
        // Padded name; the list must show it trimmed as "Ausflug".
        compose.onNodeWithText("Name").performTextInput(" Ausflug ")
        // The screen's only Switch; turning it on makes the new channel private, which the
        // "Privat" description checks below.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch)).performClick()
        // Selecting one member gives "2 Mitglieder": the creator plus that member.
        compose.onNodeWithText("Lena").performClick()
        compose.onNodeWithText("Erstellen").performClick()
        // All three matchers must hold on a single node, so name, member count and private marker
        // belong to the same row.
        compose.await(hasText("Ausflug") and hasText("2 Mitglieder") and hasContentDescription("Privat"))
        // The new channel sorts right after Familie, ahead of the older ones.
        compose.assertTopToBottom("Familie", "Ausflug", "Ferien", "Geburtstag Lena", "Papi & Lena")
        // Lists channels as another user with that user's own token and checks the raw response
        // text: the chosen member sees the channel, an unchosen one does not.
        val channels = { email: String -> standIn.call("GET", "households/$HOUSEHOLD/channels", standIn.login(email).token) }
        assertTrue("Ausflug" in channels("lena@gerber.ch"))
        assertFalse("Ausflug" in channels("nico@gerber.ch"))
    }

    @Test fun withoutHouseholdTheListShowsTheError() {
        openChat("reto@baumann.ch")
        compose.awaitText("No active household")
    }

    @Test fun merklisteShowsBookmarksAndRemovesThem() {
        val ueli = standIn.login("ueli@gerber.ch")
        val (first, third) = listOf("01", "03").map { "40000000-0000-4000-8000-0000000000$it" }
        // Bookmarks are placed directly through the API before the app starts, so the Merkliste
        // loads them on first open.
        for (m in listOf(first, third)) standIn.call("POST", "messages/$m/bookmark", ueli.token, "{}")
        openChat("ueli@gerber.ch")
        compose.onNodeWithText("Merkliste").performClick()
        compose.awaitText("Guete Morge mitenand!")
        compose.onNodeWithText("Älplermagronen mit Öpfelmues.").assertExists()

        compose.action("Entfernen", "Älplermagronen mit Öpfelmues.").performClick()
        compose.waitUntil(10_000) { shown("Guete Morge mitenand!") && !shown("Älplermagronen mit Öpfelmues.") }
        // Only the first bookmark remains on the server after the removal.
        assertEquals(listOf(first), standIn.server.bookmarkedBy(ueli.userUuid!!))

        // Gone at the stand-in already: the app's unbookmark fails, and the screen stays as it is.
        standIn.call("DELETE", "messages/$first/bookmark", ueli.token)
        compose.action("Entfernen", "Guete Morge mitenand!").performClick()
        // waitUntil throws when time runs out; a failure here shows the entry stayed on screen for
        // the whole 1.5 s.
        val changed = runCatching {
            compose.waitUntil(1_500) { !shown("Guete Morge mitenand!") }
        }
        assertTrue(changed.isFailure)
    }
}
