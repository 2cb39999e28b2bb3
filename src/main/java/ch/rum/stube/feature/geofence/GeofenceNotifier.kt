/*
 * Turns a place's trigger payload into one posted reminder notification. notifyForPlace skips
 * empty payloads, builds a German title and a summary body, attaches a tap intent that opens
 * MainActivity, and posts only when notifications are allowed. buildBody picks one of four
 * wordings from the number of lists and loose items. The permission check uses the injected
 * application context, while building and posting use the caller's context.
 */
package ch.rum.stube.feature.geofence

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import ch.rum.stube.MainActivity
import ch.rum.stube.data.api.dto.PlaceTriggerDto

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.abs

/**
 * Builds and posts the local reminder notification for a place on the
 * `geofence_reminders` channel.
 *
 * The notification id is derived from the place UUID hashed into
 * int range, not from a per-notification counter, so a re-fire for
 * the same place replaces the previous reminder.
 */
@Singleton
class GeofenceNotifier @Inject constructor(
    @ApplicationContext private val appContext: Context,
) {
    fun notifyForPlace(context: Context, payload: PlaceTriggerDto) {
        // An empty payload, with no lists and no orphan items, produces no notification at all.
        if (payload.lists.isEmpty() && payload.orphanItems.isEmpty()) return
        val title = "${payload.place.name} — du bist da"
        val body = buildBody(payload)
        // Request code 0 with the same Intent means every reminder shares one PendingIntent, and
        // each tap opens MainActivity.
        val intent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
            ),
            pendingIntentFlags(),
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_map)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        // The notification is always built, but without permission it is dropped here without any
        // log.
        if (canPostNotifications()) {
            NotificationManagerCompat.from(context)
                .notify(stableNotificationId(payload.place.uuid), notification)
        }
    }

    private fun buildBody(payload: PlaceTriggerDto): String {
        // Example: lists with openCount 2 and 3 plus one orphan item give 6.
        val openCount = payload.lists.sumOf { it.openCount } + payload.orphanItems.size
        val listNames = payload.lists.joinToString(" · ") { it.name }
        // Examples: one list "Einkauf" with 4 open and no orphans gives "Einkauf — 4 offen"; lists
        // A and B plus 2 orphans give "A · B + 2 Einzelaufgaben", with no open count.
        return when {
            payload.lists.size == 1 && payload.orphanItems.isEmpty() ->
                "${payload.lists[0].name} — $openCount offen"
            listNames.isNotEmpty() && payload.orphanItems.isEmpty() ->
                "$listNames — $openCount offen"
            payload.lists.isEmpty() ->
                "${payload.orphanItems.size} Aufgaben warten hier"
            else ->
                "$listNames + ${payload.orphanItems.size} Einzelaufgaben"
        }
    }

    private fun canPostNotifications(): Boolean {
        // Below Android 13 there is no runtime notification permission, so posting is allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun pendingIntentFlags(): Int {
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // Android 12 and later need an explicit mutability flag, so FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags = flags or PendingIntent.FLAG_IMMUTABLE
        return flags
    }

    /**
     * Stable int id derived from the place UUID.
     */
    private fun stableNotificationId(placeUuid: String): Int =
        abs(placeUuid.hashCode())

    companion object {
        // This class only refers to the channel by this id and does not create it.
        const val CHANNEL_ID = "geofence_reminders"
    }
}
