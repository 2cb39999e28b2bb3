/*
 * Checks that MainActivity, launched by the rule before each test, registers the
 * "geofence_reminders" notification channel with its German name and shows login without a
 * session, and that a stored session shows the tabs.
 */
package ch.rum.stube

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import ch.rum.stube.data.auth.AuthSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test fun startRegistersChannelAndShowsLoginWithoutSession() {
        storeSession(null)
        val channel = compose.activity.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel("geofence_reminders")
        assertEquals("Orts-Erinnerungen", channel.name)
        compose.awaitText("Anmelden")
        compose.onNodeWithText("E-Mail").assertExists()
    }

    @Test fun sessionShowsTheTabs() {
        storeSession(AuthSession("t", "h", "u", "Ueli"))
        compose.awaitText("Listen")
        // The other tab labels must be there alongside Listen.
        for (tab in listOf("Heute", "Essen", "Chat")) compose.onNodeWithText(tab).assertExists()
    }
}
