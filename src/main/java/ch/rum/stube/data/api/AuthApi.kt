/*
 * Retrofit suspend calls for authentication: login posts credentials to login_check, logout sends
 * a bodyless POST, and me loads the current user.
 */
package ch.rum.stube.data.api

import ch.rum.stube.data.api.dto.LoginRequest
import ch.rum.stube.data.api.dto.LoginResponse
import ch.rum.stube.data.api.dto.MeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    @POST("login_check")
    suspend fun login(@Body body: LoginRequest): LoginResponse

    @POST("logout")
    suspend fun logout()

    @GET("me")
    suspend fun me(): MeResponse
}
