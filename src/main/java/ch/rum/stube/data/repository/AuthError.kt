/*
 * Typed login failures whose Exception message is the German user-facing text, so callers can
 * branch on the subtype or show the message.
 */
package ch.rum.stube.data.repository

sealed class AuthError(message: String) : Exception(message) {
    data object InvalidCredentials : AuthError("E-Mail oder Passwort stimmt nicht.")
    data class Network(val detail: String) : AuthError("Verbindungsproblem: $detail")
    data class Server(val detail: String) : AuthError("Server-Fehler: $detail")
}
