/*
 * Sets the API and Giphy base URLs as system properties before MainActivity launches so the app
 * reads them, clears the session so the login screen shows first, and only types credentials when
 * stuba.email is set. The screenshot is drawn after waitForIdle, inside onActivity, and the server
 * is stopped only once the scenario has closed.
 */
package ch.rum.stube

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import ch.rum.stube.stubs.StubServer
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README), not part of the test run: starts the backend and Giphy
 * stand-ins, points the app at them, launches MainActivity in Robolectric, optionally logs in
 * with -Dstuba.email / -Dstuba.password, and saves the screen as target/stuba-screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        val server = StubServer().start()
        // Both properties must be set before the launch below, or the app would not read them.
        System.setProperty("stuba.api.baseUrl", server.apiBaseUrl)
        System.setProperty("stuba.giphy.baseUrl", server.giphyBaseUrl)
        storeSession(null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.awaitText("Anmelden")
            val email = System.getProperty("stuba.email")
            if (email != null) {
                compose.onNodeWithText("E-Mail").performTextInput(email)
                compose.onNodeWithText("Passwort").performTextInput(System.getProperty("stuba.password", ""))
                compose.onNodeWithText("Anmelden").performClick()
                compose.awaitText("Listen")
            }
            val png = File("target/stuba-screen.png").absoluteFile
            // Lets Compose settle so the captured frame shows the finished screen.
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // Draws the decor view into a bitmap of its own size; the class's NATIVE graphics
                // mode is what gives real pixels here.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // PNG is lossless, so the quality value of 100 has no effect.
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screen saved to $png")
        }
        // Stopped only after the scenario has closed.
        server.stop()
    }
}
