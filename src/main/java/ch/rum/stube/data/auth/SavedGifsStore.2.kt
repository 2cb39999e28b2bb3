package ch.rum.stube.data.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Separate DataStore holding the saved GIFs, stored as a single string under
 * [SAVED_GIFS_KEY].
 */

internal val Context.gifsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "stuba_saved_gifs",
)

/**
 * Renaming this key or the store name above leaves GIFs that were saved earlier unreadable.
 */
internal val SAVED_GIFS_KEY = stringPreferencesKey("saved_gifs")
