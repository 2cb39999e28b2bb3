/*
 * Drives login through the real login screen against standIn: a wrong password first, then the
 * right one, then checks the stored session, that it survives a relaunch, and that logout ends it
 * on the server and clears it locally. The second test points the app at a local HttpServer that
 * always answers 500, then stops it, to map both failures onto AuthError.
 */
package ch.rum.stube

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import ch.rum.stube.data.repository.AuthError
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 2: logging in through the login screen against the stand-in, logging out, and the failures. */
@RunWith(AndroidJUnit4::class)
class LoginTest {
    @get:Rule val standIn = StandIn()
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun loginShowsTheAppKeepsTheSessionUntilLogout() {
        // With no stored session the app opens on the login screen.
        storeSession(null)
        val first = standIn.launch()
        compose.awaitText("Anmelden")
        // Padded email; login later succeeds with it, so surrounding spaces are ignored.
        compose.onNodeWithText("E-Mail").performTextInput(" vreni@gerber.ch ")
        // Wrong password first, so the error text shows before the retry.
        compose.onNodeWithText("Passwort").performTextInput("stube12")
        compose.onNodeWithText("Anmelden").performClick()
        compose.awaitText("E-Mail oder Passwort stimmt nicht.")
        compose.onNodeWithText("Passwort").performTextReplacement("stube123")
        compose.onNodeWithText("Anmelden").performClick()
        compose.awaitText("Listen")
        // The session was written to the token store during login.
        val session = runBlocking { tokenStore().session.first() }!!
        assertEquals(listOf(HOUSEHOLD, "10000000-0000-4000-8000-000000000002", "Vreni Gerber"),
            listOf(session.householdUuid, session.userUuid, session.displayName))
        assertTrue(standIn.server.isTokenValid(session.token))

        // Closing the first launch and starting a second shows the session was persisted, not just
        // held in memory.
        first.close()
        val second = standIn.launch()
        compose.awaitText("Listen")
        compose.onNodeWithText("Anmelden").assertDoesNotExist()

        // Logout ends the token on the server and empties the token store, which the next lines
        // check.
        runBlocking { second.authRepository().logout() }
        compose.awaitText("Anmelden")
        assertFalse(standIn.server.isTokenValid(session.token))
        assertNull(runBlocking { tokenStore().session.first() })
    }

    @Test fun otherHttpCodesAndNoServerBecomeTheirAuthErrors() {
        // Port 0 lets the system choose a free port. Every request gets a 500 with no body,
        // because -1 means no response body.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        // Points the app at this server; it must be set before launch so the app reads it.
        System.setProperty("stuba.api.baseUrl", "http://127.0.0.1:${http.address.port}/api/")
        storeSession(null)
        val repo = standIn.launch().authRepository()
        val server = runBlocking { repo.login("ueli@gerber.ch", "stube123") }.exceptionOrNull()
        assertEquals(AuthError.Server("HTTP 500"), server)
        assertEquals("Server-Fehler: HTTP 500", server!!.message)
        http.stop(0)
        // With the server stopped the connection fails, and that maps to AuthError.Network rather
        // than Server.
        assertTrue(runBlocking { repo.login("ueli@gerber.ch", "stube123") }.exceptionOrNull() is AuthError.Network)
    }
}
