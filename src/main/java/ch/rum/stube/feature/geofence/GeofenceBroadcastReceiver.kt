package ch.rum.stube.feature.geofence

import android.content.Context
import android.content.Intent
import android.util.Log

import ch.rum.stube.data.repository.PlaceRepository

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Receives geofence transitions from the system. For every entered
 * place the trigger payload is fetched from the backend and a local
 * notification is posted.
 *
 * `goAsync()` keeps the receiver alive while the backend and
 * notification path runs.
 */
@AndroidEntryPoint
class GeofenceBroadcastReceiver : Hilt_GeofenceBroadcastReceiver() {

    @Inject lateinit var notifier: GeofenceNotifier
    @Inject lateinit var placeRepository: PlaceRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt_GeofenceBroadcastReceiver injects the fields here.
        super.onReceive(context, intent)
        // fromIntent gives null when the intent carries no geofencing data.
        val event = GeofencingEvent.fromIntent(intent)
        if (event == null) {
            Log.w(TAG, "GeofencingEvent was null — malformed intent?")
            return
        }
        if (event.hasError()) {
            Log.w(TAG, "Geofence error code: ${event.errorCode}")
            return
        }
        if (event.geofenceTransition != Geofence.GEOFENCE_TRANSITION_ENTER) {
            // Only arrivals produce a reminder; other transitions are ignored.
            return
        }

        // goAsync is called only after every early return, so each pending result that is taken is
        // finished in the finally block.
        val triggered = event.triggeringGeofences ?: return
        val pending = goAsync()
        scope.launch {
            try {
                for (geofence in triggered) {
                    // The geofence request id is used as the place UUID for the backend lookup.
                    val placeUuid = geofence.requestId
                    // Each place is fetched and notified on its own. A failed fetch is logged and
                    // the loop goes on with the remaining geofences.
                    runCatching { placeRepository.triggerPayload(placeUuid) }
                        .onSuccess { notifier.notifyForPlace(context, it) }
                        .onFailure { Log.w(TAG, "Failed to fetch trigger payload for $placeUuid", it) }
                }
            } finally {
                pending.finish()
            }
        }
    }

    private companion object {
        private const val TAG = "GeofenceReceiver"
        /**
         * IO dispatcher for the backend calls. SupervisorJob keeps a failed launch from cancelling
         * the shared scope.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
