package ch.rum.stube.feature.geofence

import android.content.Context
import android.content.Intent
import android.util.Log

import ch.rum.stube.data.repository.PlaceRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Re-registers the geofences of the household's places when the
 * receiver is triggered after boot.
 *
 * The household UUID is currently a placeholder; while it is null,
 * nothing is registered.
 */
@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {

    @Inject lateinit var placeRepository: PlaceRepository
    @Inject lateinit var registrar: GeofenceRegistrar

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt_BootReceiver injects the fields here.
        super.onReceive(context, intent)
        // goAsync keeps the broadcast alive after onReceive returns, so finish must run on every
        // path. That is why it sits in the finally block.
        val pending = goAsync()
        scope.launch {
            try {
                // While the placeholder is null, the coroutine returns here and the finally block
                // still finishes the pending result.
                val householdUuid = HOUSEHOLD_PLACEHOLDER ?: return@launch
                // A failed fetch is logged and ends the work, so no geofences are registered.
                val places = runCatching { placeRepository.list(householdUuid) }
                    .onFailure { Log.w(TAG, "Could not fetch places on boot", it) }
                    .getOrElse { return@launch }
                runCatching { registrar.addPlaces(places) }
                    .onFailure { Log.w(TAG, "Could not re-register geofences on boot", it) }
            } finally {
                pending.finish()
            }
        }
    }

    private companion object {
        private const val TAG = "BootReceiver"

        /**
         * Single-household placeholder for the household whose places
         * are re-registered.
         */
        private val HOUSEHOLD_PLACEHOLDER: String? = null

        /**
         * This scope is shared by all receiver instances. SupervisorJob keeps one failed launch
         * from cancelling later ones.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
