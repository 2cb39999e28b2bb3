/*
 * Keeps saved GIFs as one JSON string in a dedicated preferences DataStore and exposes them as a
 * flow. Reads decode each preferences snapshot, while toggle decodes, changes and re-encodes the
 * list inside a single edit transaction.
 */
package ch.rum.stube.data.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Singleton
class SavedGifsStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Unknown keys in stored entries are ignored on decode, and null width or height is left out
     * when encoding.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = false }

    val saved: Flow<List<SavedGif>> = context.gifsDataStore.data.map { prefs ->
        prefs[SAVED_GIFS_KEY]?.let {
            // An undecodable stored string yields an empty list instead of failing the flow.
            runCatching { json.decodeFromString(ListSerializer(SavedGif.serializer()), it) }
                .getOrDefault(emptyList())
        } ?: emptyList()
    }

    /** Removes the GIF if one with the same id is saved, otherwise adds it to the front. */
    suspend fun toggle(gif: SavedGif) {
        // An undecodable stored value counts as empty here, so this write replaces it.
        context.gifsDataStore.edit { prefs ->
            val existing = prefs[SAVED_GIFS_KEY]
                ?.let { runCatching { json.decodeFromString(ListSerializer(SavedGif.serializer()), it) }.getOrNull() }
                ?: emptyList()
            // With [a, b] saved, toggling b gives [a]; toggling c gives [c, a, b].
            val next = if (existing.any { it.id == gif.id }) existing.filterNot { it.id == gif.id }
                       else listOf(gif) + existing
            prefs[SAVED_GIFS_KEY] = json.encodeToString(ListSerializer(SavedGif.serializer()), next)
        }
    }
}

/**
 * Separate DataStore holding the saved GIFs, stored as a single string under
 * [SAVED_GIFS_KEY].
 */

internal val Context.gifsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "stuba_saved_gifs",
)

internal val SAVED_GIFS_KEY = stringPreferencesKey("saved_gifs")
