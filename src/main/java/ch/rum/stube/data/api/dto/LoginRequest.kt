package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

/**
 * Body of login_check; deviceName tells the user's sessions apart on the server.
 */
@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
    val deviceName: String,
)
