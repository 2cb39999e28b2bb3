/*
 * Registers enter-only circular geofences for places with Google Play services and removes them
 * again, suspending until each Play services task finishes. The client and the PendingIntent are
 * created lazily on first use and then shared by every call, so adding and removing all go through
 * the same broadcast target. addPlaces checks location permissions before it registers anything.
 * The remove calls do not check permissions.
 */
package ch.rum.stube.feature.geofence

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import ch.rum.stube.data.model.Place

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.tasks.await

/**
 * Singleton wrapper around [GeofencingClient]. Holds the PendingIntent
 * pointed at [GeofenceBroadcastReceiver] and exposes coroutine-friendly
 * register / unregister methods that translate task callbacks into
 * suspending calls.
 *
 * Foreground + background location permission is required; registration
 * throws a [SecurityException] when either is missing.
 */
@Singleton
class GeofenceRegistrar @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Created on first access, so building the registrar does not touch Play services.
     */
    private val client by lazy { LocationServices.getGeofencingClient(context) }

    /**
     * The action is set explicitly so the receiver can tell geofence broadcasts apart from other
     * intents sent to it.
     */
    private val pendingIntent: PendingIntent by lazy {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
            .setAction(ACTION_GEOFENCE_TRANSITION)
        // From Android 12 on, a mutability flag is mandatory, and the intent must be mutable so
        // Play services can add the transition data to it.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The request code is fixed at 0 and FLAG_UPDATE_CURRENT is used, so repeated calls
        // resolve to one PendingIntent, which removeAll relies on.
        PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /** Add geofences for the supplied places. Empty list is a no-op. */
    suspend fun addPlaces(places: List<Place>) {
        // Returning before the permission check means an empty list never throws, even without
        // permissions.
        if (places.isEmpty()) return
        ensureLocationPermission()

        // The request id is the place uuid, which is the id removePlace must pass later to remove
        // that fence.
        val geofences = places.map { place ->
            Geofence.Builder()
                .setRequestId(place.uuid)
                .setCircularRegion(place.lat, place.lng, place.radiusMeters.toFloat())
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .setNotificationResponsiveness(NOTIFICATION_RESPONSIVENESS_MS)
                .build()
        }
        // An initial trigger of 0 requests no initial trigger, so a device already inside a region
        // gets no event on registration, only on a later entry.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(0)
            .addGeofences(geofences)
            .build()

        // await rethrows the task's failure, so a rejected registration surfaces as an exception
        // in the caller's coroutine.
        client.addGeofences(request, pendingIntent).await()
    }

    /** Remove geofences for a single place. */
    suspend fun removePlace(placeUuid: String) {
        // Matches by request id, so this only removes a fence whose uuid was used in addPlaces.
        client.removeGeofences(listOf(placeUuid)).await()
    }

    /** Remove all geofences registered through this registrar's PendingIntent. */
    suspend fun removeAll() {
        client.removeGeofences(pendingIntent).await()
    }

    private fun ensureLocationPermission() {
        val fine = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        if (!fine) throw SecurityException("ACCESS_FINE_LOCATION not granted — geofences cannot be registered")

        // Background location only exists as a separate permission from Android 10 (API 29), so
        // older versions skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val bg = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
            if (!bg) throw SecurityException("ACCESS_BACKGROUND_LOCATION not granted — geofences will not fire when the app is backgrounded")
        }
    }

    companion object {
        const val ACTION_GEOFENCE_TRANSITION = "ch.rum.stube.GEOFENCE_TRANSITION"

        /**
         * 30_000 ms lets the system report an entry up to 30 seconds late.
         */
        private const val NOTIFICATION_RESPONSIVENESS_MS = 30_000
    }
}
