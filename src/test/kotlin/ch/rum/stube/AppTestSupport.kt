package ch.rum.stube

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import ch.rum.stube.data.auth.AuthSession
import ch.rum.stube.data.auth.AuthTokenStore
import kotlinx.coroutines.runBlocking

/** The app's own session store, as the Hilt graph builds it. */
fun tokenStore() = AuthTokenStore(ApplicationProvider.getApplicationContext())

/** Replaces whatever session an earlier test left with [session] (null: signed out). */
fun storeSession(session: AuthSession?) = runBlocking {
    tokenStore().clear()
    session?.let { tokenStore().save(it) }
}

/** Waits (up to 10 s of real time) until [text] is on screen. */
fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/** Scrolls the screen's lazy list until [text] is composed. */
fun ComposeTestRule.scrollTo(text: String) =
    onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))
