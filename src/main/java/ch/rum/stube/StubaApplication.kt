package ch.rum.stube

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.content.ContextCompat
import ch.rum.stube.feature.geofence.GeofenceNotifier
import dagger.hilt.android.HiltAndroidApp

/**
 * Konfiguriert die App beim Start — Hilt-Einstiegspunkt der Anwendung.
 */
@HiltAndroidApp
class StubaApplication : Hilt_StubaApplication() {
    override fun onCreate() {
        super.onCreate()

        // Geofence-Reminder: ein Notification-Channel für diskrete
        // Reminder-Notifications. User kann den Channel später in
        // System-Settings deaktivieren ohne die ganze App zu beeinflussen.
        registerGeofenceNotificationChannel()
    }

    /**
     * The id is GeofenceNotifier.CHANNEL_ID, the channel the reminders are posted on.
     * Re-creating an existing channel updates its name and description, but not its importance.
     */
    private fun registerGeofenceNotificationChannel() {
        val channel = NotificationChannel(
            GeofenceNotifier.CHANNEL_ID,
            getString(R.string.geofence_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            description = getString(R.string.geofence_channel_description)
        }
        // getSystemService can return null; the ?. call then skips channel registration without an
        // error.
        ContextCompat.getSystemService(this, NotificationManager::class.java)
            ?.createNotificationChannel(channel)
    }
}
