package ch.rum.stube

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.content.ContextCompat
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
     * The id "geofence_reminders" must match the channel id used when posting reminders.
     * Re-creating an existing channel updates its name and description, but not its importance.
     */
    private fun registerGeofenceNotificationChannel() {
        val channel = NotificationChannel(
            "geofence_reminders",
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
