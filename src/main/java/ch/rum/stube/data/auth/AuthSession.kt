/*
 * Holds one signed-in session; only the token is required.
 */
package ch.rum.stube.data.auth

data class AuthSession(
    val token: String,
    val householdUuid: String?,
    val userUuid: String?,
    val displayName: String?,
)
