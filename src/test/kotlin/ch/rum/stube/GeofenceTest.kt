/*
 * Checks geofence reminders: one test broadcasts an ENTER intent to GeofenceBroadcastReceiver and
 * waits for the notification it leads to, then fires its content intent. The other test calls
 * GeofenceNotifier.notifyForPlace directly with PlaceTriggerDto values to pin down the body text
 * and the cases that post nothing. Both read posted notifications from Robolectric's shadow
 * NotificationManager and set the POST_NOTIFICATIONS grant through the shadow application.
 */
package ch.rum.stube

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import ch.rum.stube.data.api.dto.PlaceDto
import ch.rum.stube.data.api.dto.PlaceTriggerDto
import ch.rum.stube.data.api.dto.TodoItemDto
import ch.rum.stube.data.api.dto.TodoListDto
import ch.rum.stube.feature.geofence.GeofenceBroadcastReceiver
import ch.rum.stube.feature.geofence.GeofenceNotifier
import com.google.android.gms.location.Geofence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 10: the geofence reminder, from the receiver through the stand-in to the notification. */
@RunWith(AndroidJUnit4::class)
class GeofenceTest {
    @get:Rule val standIn = StandIn()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read returns the notifications posted so far.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * EXTRA_TEXT as a String; a missing extra turns into "null" through Kotlin's nullable
     * toString.
     */
    private val Notification.text get() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** An ENTER transition for [placeUuid], with the extras Play services' GeofencingEvent.fromIntent reads. */
    private fun enter(placeUuid: String): Intent {
        // The request id carries the place UUID, which is how the receiver learns which place was
        // entered.
        val fence = Geofence.Builder().setRequestId(placeUuid).setCircularRegion(47.37, 8.54, 120f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        // Writes the Geofence into a Parcel and keeps its marshalled bytes, recycling the Parcel
        // once the bytes are taken.
        val bytes = Parcel.obtain().run { (fence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        return Intent(app, GeofenceBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
    }

    @Test fun enteringAPlacePostsItsReminderWhichOpensTheApp() {
        storeSession(standIn.login("vreni@gerber.ch"))
        // Without this grant nothing is posted, as the second test shows.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        app.sendBroadcast(enter("50000000-0000-4000-8000-000000000001"))
        awaitMain { posted.isNotEmpty() }
        val n = posted.single()
        assertEquals(GeofenceNotifier.CHANNEL_ID, n.channelId)
        assertEquals("Migros Bahnhof — du bist da", n.extras.getString(Notification.EXTRA_TITLE))
        // One list plus one list-less item: list names, then "+ 1 Einzelaufgaben".
        assertEquals("Wocheneinkauf + 1 Einzelaufgaben", n.text)
        // Firing the notification's content intent must start MainActivity.
        n.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun bodyFollowsListsAndOrphansAndNothingIsPostedWhenDeniedOrEmpty() {
        val notifier = GeofenceNotifier(app)
        val place = PlaceDto("50000000-0000-4000-8000-000000000001", "Migros Bahnhof", lat = 47.37, lng = 8.54)
        val shop = TodoListDto("l1", "Wocheneinkauf", openCount = 3)
        val chores = TodoListDto("l2", "Ämtli", openCount = 2)
        // Posts for the place with the given lists and that many list-less items, and returns the
        // text of the single posted notification, or null when none is posted.
        fun body(lists: List<TodoListDto>, orphans: Int): String? {
            notifier.notifyForPlace(app, PlaceTriggerDto(place, lists, List(orphans) { TodoItemDto("i$it", "Batterien") }))
            return posted.singleOrNull()?.text
        }
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        // Permission denied: nothing is posted even with an open list.
        assertEquals(null, body(listOf(shop), 0))
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // No lists and no items: nothing is posted.
        assertEquals(null, body(emptyList(), 0))
        assertEquals("Wocheneinkauf — 3 offen", body(listOf(shop), 0))
        // Names are joined with " · " and open counts are added: 3 + 2 = 5.
        assertEquals("Wocheneinkauf · Ämtli — 5 offen", body(listOf(shop, chores), 0))
        // Items alone: their count, 2, becomes the text.
        assertEquals("2 Aufgaben warten hier", body(emptyList(), 2))
        // Lists and items together: list names, then the item count; the open total does not
        // appear.
        assertEquals("Wocheneinkauf · Ämtli + 1 Einzelaufgaben", body(listOf(shop, chores), 1))
        assertTrue(posted.all { it.channelId == GeofenceNotifier.CHANNEL_ID })
    }
}
