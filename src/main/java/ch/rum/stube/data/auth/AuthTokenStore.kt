/*
 * Persists a login session in a preferences DataStore and exposes it as flows. save writes the
 * token and the three optional fields in one edit, removing the keys whose values are null, and
 * session rebuilds an AuthSession only while a token is stored. current reads the first token
 * value, and clear wipes every key.
 */
package ch.rum.stube.data.auth

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class AuthTokenStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    val token: Flow<String?> =
        context.authDataStore.data.map { prefs -> prefs[TOKEN_KEY] }

    val session: Flow<AuthSession?> =
        context.authDataStore.data.map { prefs ->
            prefs[TOKEN_KEY]?.let {
                AuthSession(
                    token = it,
                    householdUuid = prefs[HOUSEHOLD_UUID_KEY],
                    userUuid = prefs[USER_UUID_KEY],
                    displayName = prefs[DISPLAY_NAME_KEY],
                )
            }
        }

    suspend fun current(): String? = token.first()

    suspend fun save(session: AuthSession) {
        context.authDataStore.edit { prefs ->
            prefs[TOKEN_KEY] = session.token
            // Removing on null stops a value left by an earlier session from being read back with
            // this one.
            session.householdUuid?.let { prefs[HOUSEHOLD_UUID_KEY] = it } ?: prefs.remove(HOUSEHOLD_UUID_KEY)
            session.userUuid?.let { prefs[USER_UUID_KEY] = it } ?: prefs.remove(USER_UUID_KEY)
            session.displayName?.let { prefs[DISPLAY_NAME_KEY] = it } ?: prefs.remove(DISPLAY_NAME_KEY)
        }
    }

    suspend fun clear() {
        context.authDataStore.edit { prefs -> prefs.clear() }
    }
}

/**
 * The delegate gives one DataStore per process for this file name.
 */
private val Context.authDataStore by preferencesDataStore(name = "stuba_auth")
private val TOKEN_KEY = stringPreferencesKey("api_token")
private val HOUSEHOLD_UUID_KEY = stringPreferencesKey("household_uuid")
private val USER_UUID_KEY = stringPreferencesKey("user_uuid")
private val DISPLAY_NAME_KEY = stringPreferencesKey("display_name")
