/*
 * Retrofit calls for places: list and create address a household UUID, while show, listsForPlace,
 * update and delete address the place's own UUID.
 */
package ch.rum.stube.data.api

import ch.rum.stube.data.api.dto.CreatePlaceRequest
import ch.rum.stube.data.api.dto.PlaceDto
import ch.rum.stube.data.api.dto.PlaceTriggerDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface PlaceApi {
    @GET("households/{hUuid}/places")
    suspend fun list(@Path("hUuid") householdUuid: String): List<PlaceDto>

    @GET("places/{uuid}")
    suspend fun show(@Path("uuid") uuid: String): PlaceDto

    /**
     * Returns a single PlaceTriggerDto, not a list.
     */
    @GET("places/{uuid}/lists")
    suspend fun listsForPlace(@Path("uuid") uuid: String): PlaceTriggerDto

    @POST("households/{hUuid}/places")
    suspend fun create(
        @Path("hUuid") householdUuid: String,
        @Body body: CreatePlaceRequest,
    ): PlaceDto

    /**
     * The PATCH body reuses CreatePlaceRequest, the same type that create sends.
     */
    @HTTP(method = "PATCH", path = "places/{uuid}", hasBody = true)
    suspend fun update(
        @Path("uuid") uuid: String,
        @Body body: CreatePlaceRequest,
    ): PlaceDto

    @DELETE("places/{uuid}")
    suspend fun delete(@Path("uuid") uuid: String)
}
