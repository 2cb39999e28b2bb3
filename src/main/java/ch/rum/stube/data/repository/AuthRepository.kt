/*
 * Logs in through the API, builds a session from the token, the user and the first household, and
 * saves it in the token store before returning it. Failures become a failed Result: HTTP 401
 * becomes InvalidCredentials, other HTTP codes become Server, and anything else becomes Network.
 * Logout always clears local storage, even when the server call fails.
 */
package ch.rum.stube.data.repository

import android.os.Build
import ch.rum.stube.data.api.AuthApi
import ch.rum.stube.data.api.dto.LoginRequest
import ch.rum.stube.data.auth.AuthSession
import ch.rum.stube.data.auth.AuthTokenStore
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class AuthRepository @Inject constructor(
    private val api: AuthApi,
    private val store: AuthTokenStore,
) {

    /** Login; speichert die Session bei Erfolg. */
    suspend fun login(email: String, password: String): Result<AuthSession> = runCatching {
        val response = api.login(
            LoginRequest(
                email = email.trim(),
                password = password,
                deviceName = "${Build.MANUFACTURER} ${Build.MODEL}",
            )
        )
        // A response with no households gives a session whose householdUuid is null.
        val household = response.households.firstOrNull()
        AuthSession(
            token = response.token,
            householdUuid = household?.uuid,
            userUuid = response.user.uuid,
            displayName = response.user.displayName,
        ).also { store.save(it) }
    }.recoverCatching { t ->
        throw when {
            // This must come before the general HttpException branch, or a 401 would surface as
            // Server.
            t is HttpException && t.code() == 401 -> AuthError.InvalidCredentials
            t is HttpException -> AuthError.Server("HTTP ${t.code()}")
            else -> AuthError.Network(t.message ?: "Netzwerkfehler")
        }
    }

    /** Abmelden: erst beim Server abmelden, dann lokal löschen. */
    suspend fun logout() {
        // Server-Abmeldung ist best-effort – lokal wird immer gelöscht.
        runCatching { api.logout() }
        store.clear()
    }
}
