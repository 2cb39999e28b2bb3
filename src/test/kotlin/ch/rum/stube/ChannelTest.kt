/*
 * Exercises one chat channel end to end: openFamily logs in through standIn, stores the session,
 * launches the app and walks from the Chat tab into the channel, and each test then drives the
 * Compose UI and checks what standIn.server recorded (messages, bookmarks, flags, attachment
 * keys). createEmptyComposeRule starts no activity, so the app only appears once standIn.launch()
 * runs inside openFamily. The GIF test moves Robolectric's main looper clock by hand to step
 * across the search delay. The last test skips the UI and drives GifPickerViewModel with a
 * GiphyApi fake whose answers the test completes out of order.
 */
package ch.rum.stube

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import ch.rum.stube.data.api.GiphyApi
import ch.rum.stube.data.api.dto.GiphyGif
import ch.rum.stube.data.api.dto.GiphyImages
import ch.rum.stube.data.api.dto.GiphyResponse
import ch.rum.stube.data.auth.SavedGifsStore
import ch.rum.stube.data.auth.gifsDataStore
import ch.rum.stube.feature.chat.GifPickerViewModel
import ch.rum.stube.feature.chat.GifResults
import ch.rum.stube.stubs.str
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 8: the "Familie" channel as Lena, against the stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1000dp")
class ChannelTest {
    @get:Rule val standIn = StandIn()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * UUID of the channel whose messages openFamily opens; the checks on standIn.server.messagesIn
     * use it.
     */
    private val family = "30000000-0000-4000-8000-000000000001"
    /**
     * Appends a two-character suffix to a fixed prefix to make a message UUID, e.g. msg("06") ends
     * in "000000000006"; a suffix of any other length gives an id of the wrong length.
     */
    private fun msg(n: String) = "40000000-0000-4000-8000-0000000000$n"
    /**
     * Reads one field of the message as the server stores it; the !! fails the test at once if the
     * server has no message with that id.
     */
    private fun stored(n: String, key: String) = standIn.server.message(msg(n))!!.str(key)
    private val last get() = standIn.server.messagesIn(family).last()
    /**
     * Horizontal centre of the text's node in root coordinates, compared below with half the root
     * width to tell a right-aligned bubble from a left-aligned one.
     */
    private fun centerX(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.x

    /**
     * Stores the session before launching so the app starts signed in. Waiting for the newest
     * seeded message means the channel history has loaded before a test acts on it.
     */
    private fun openFamily() = standIn.login("lena@gerber.ch").also {
        storeSession(it)
        standIn.launch()
        compose.awaitText("Chat")
        compose.onNodeWithText("Chat").performClick()
        compose.awaitText("Familie")
        compose.onNodeWithText("Familie").performClick()
        compose.awaitText("Darf ich no es Glace?")
    }

    @Test fun messagesOldestFirstOwnOnesRightAndSendingTrimmedText() {
        val lena = openFamily()
        val bodies = listOf("Guete Morge mitenand!", "Was gits zum Zmittag?", "Älplermagronen mit Öpfelmues.",
            "Ich bin um 17 Uhr vom Training zrugg.", "Super, denn ässe mir am halbi sibni.", "Darf ich no es Glace?")
        compose.assertTopToBottom(*bodies.toTypedArray())
        // Half the root width is the dividing line: a bubble centred to its right counts as
        // right-aligned.
        val middle = compose.onRoot().fetchSemanticsNode().size.width / 2f
        assertTrue(centerX(bodies[3]) > middle)
        // Every seeded body except index 3 must sit left of the middle, so exactly one of the six
        // is right-aligned.
        assertTrue((bodies - bodies[3]).all { centerX(it) < middle })

        // A whitespace-only message followed by Senden must post nothing; the count of 7 below
        // proves it.
        compose.onNodeWithText("Nachricht").performTextInput("   ")
        compose.onNodeWithContentDescription("Senden").performClick()
        // Padded text: both the screen and the stored body must show it trimmed.
        compose.onNodeWithText("Nachricht").performTextInput("  Bin underwegs.  ")
        compose.onNodeWithContentDescription("Senden").performClick()
        compose.awaitText("Bin underwegs.")
        compose.assertTopToBottom("Darf ich no es Glace?", "Bin underwegs.")
        assertTrue(centerX("Bin underwegs.") > middle)
        // Six seeded messages plus the one trimmed send make 7; an eighth would mean the blank
        // input had been posted.
        assertEquals(7, standIn.server.messagesIn(family).size)
        assertEquals(listOf("Bin underwegs.", lena.userUuid), listOf(last.str("body"), last.str("authorUuid")))
    }

    @Test fun aMessageThatCannotBePostedIsGivenBackWithANote() {
        openFamily()
        // With the server stopped, the next post cannot succeed.
        standIn.server.stop()
        compose.onNodeWithText("Nachricht").performTextInput("Bin underwegs.")
        compose.onNodeWithContentDescription("Senden").performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "Senden fehlgeschlagen" }
        // The failed text must still be on screen, so the user gets it back instead of losing it.
        compose.onNodeWithText("Bin underwegs.").assertExists()
    }

    @Test fun bookmarkToggleAndTellingAParentReachTheStandIn() {
        val lena = openFamily()
        compose.action("Merken", "Was gits zum Zmittag?").performClick()
        // Polls the server until the user's bookmarks are exactly the message with suffix "02";
        // the button label then reads Gemerkt, which the next step uses.
        compose.waitUntil(10_000) { standIn.server.bookmarkedBy(lena.userUuid!!) == listOf(msg("02")) }
        compose.action("Gemerkt", "Was gits zum Zmittag?").performClick()
        compose.waitUntil(10_000) { standIn.server.bookmarkedBy(lena.userUuid!!).isEmpty() }
        compose.action("Merken", "Was gits zum Zmittag?").assertExists()

        compose.action("An Mami / Papi senden", "Darf ich no es Glace?").performClick()
        compose.awaitText("Mami")
        compose.onNodeWithText("Warum? (optional)").performTextInput("Vor em Znacht?")
        compose.onNodeWithText("Mami").performClick()
        // Choosing a parent flags the message on the server; the typed reason goes along with the
        // flag.
        compose.waitUntil(10_000) { stored("06", "flagged") == "true" }
        assertEquals("Vor em Znacht?", stored("06", "flaggedReason"))

        compose.action("An Mami / Papi senden", "Was gits zum Zmittag?").performClick()
        compose.awaitText("Papi")
        compose.onNodeWithText("Papi").performClick()
        compose.waitUntil(10_000) { stored("02", "flagged") == "true" }
        // No reason was typed for this message, so the stored flaggedReason is absent and str
        // returns null.
        assertEquals(null, stored("02", "flaggedReason"))
        // Both flagged messages, "06" and "02", now carry the note, so exactly two nodes show it.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("An Eltern gemeldet").fetchSemanticsNodes().size == 2 }
    }

    @Test fun gifPickerShowsTrendingSearchesSavesAndSends() {
        // Clears the saved-GIF DataStore before launch so the picker starts at "Gespeichert · 0"
        // whatever earlier tests saved.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().gifsDataStore.edit { it.clear() } }
        openFamily()
        // GIF cells are the nodes that take a long click but no text input, which leaves out the
        // search field.
        val cell = SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick) and !hasSetTextAction()
        // A lambda so every call queries the current tree, not a snapshot.
        val cells = { compose.onAllNodes(cell) }
        // Expected attachmentKey for a sent GIF: "gif:" + the Giphy base URL + "gifs/<id>.gif".
        val gifKey = { id: String -> "gif:${standIn.server.giphyBaseUrl}gifs/$id.gif" }

        compose.onNodeWithText("GIF").performClick()
        compose.await(cell)
        compose.onNodeWithText("Gespeichert · 0").assertExists()
        cells()[0].performClick()
        // Tapping the first trending cell sends it at once; the newest stored message must carry
        // that GIF's key.
        compose.waitUntil(10_000) { last.str("attachmentKey") == gifKey("geschenk-blau") }

        compose.onNodeWithText("GIF").performClick()
        compose.await(cell)
        compose.onNodeWithText("GIFs suchen").performTextInput("ferien")
        // The search waits for 280 ms without typing; Robolectric's clock moves only when told.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        // At 250 ms the delay has not run out, so the cells still show trending, more than two of
        // them.
        assertTrue(cells().fetchSemanticsNodes().size > 2)
        // 50 ms more makes 300 ms, past the 280 ms wait, so the search runs and its two results
        // replace trending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.waitUntil(10_000) { cells().fetchSemanticsNodes().size == 2 }
        // A long press on the first search result saves it; after the ✕ press the saved count
        // reads 1.
        cells()[0].performTouchInput { longClick() }
        compose.onNodeWithText("✕").performClick()
        compose.awaitText("Gespeichert · 1")
        compose.onNodeWithText("Gespeichert · 1").performClick()
        // The saved tab shows only the one GIF saved above.
        compose.waitUntil(10_000) { cells().fetchSemanticsNodes().size == 1 }
        cells()[0].performClick()
        compose.waitUntil(10_000) { last.str("attachmentKey") == gifKey("sonne-gelb") }
        // Six seeded messages plus the two GIF sends make 8.
        assertEquals(8, standIn.server.messagesIn(family).size)
    }

    @Test fun anOlderSearchAnsweringLastDoesNotReplaceTheNewerResults() {
        // One deferred per query: getOrPut hands the fake and the test the same deferred, so each
        // search suspends until the test completes it.
        val answers = mutableMapOf<String, CompletableDeferred<GiphyResponse>>()
        val giphy = object : GiphyApi {
            override suspend fun search(query: String, limit: Int, rating: String, lang: String, bundle: String) =
                answers.getOrPut(query) { CompletableDeferred() }.await()
            // Trending answers at once with an empty response, so only searches are left pending.
            override suspend fun trending(limit: Int, rating: String, bundle: String) = GiphyResponse()
        }
        val picker = GifPickerViewModel(giphy, SavedGifsStore(ApplicationProvider.getApplicationContext()))
        val looper = shadowOf(Looper.getMainLooper())
        picker.setQuery("ferien")
        // 300 ms passes the 280 ms delay, so the "ferien" search starts and suspends on its
        // deferred.
        looper.idleFor(Duration.ofMillis(300))
        picker.setQuery("sonne")
        looper.idleFor(Duration.ofMillis(300))
        val gif = { id: String -> GiphyResponse(listOf(GiphyGif(id, images = GiphyImages()))) }
        // getValue throws if a query was never searched, so this also proves both searches
        // started. The newer query answers first, the older one last.
        answers.getValue("sonne").complete(gif("sonne-gelb"))
        answers.getValue("ferien").complete(gif("palme-gruen"))
        // Runs both resumed searches; the older answer arrives last and must not overwrite the
        // newer results.
        looper.idle()
        assertEquals(GifResults.Loaded(gif("sonne-gelb").data), picker.results.value)
    }
}
