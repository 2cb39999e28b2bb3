/*
 * Gives suspend access to the injected PlaceApi for listing, showing, creating and deleting
 * places, turning responses into Place through toModel. CreatePlaceRequest is built by the caller
 * and passed straight through.
 */
package ch.rum.stube.data.repository

import ch.rum.stube.data.api.PlaceApi
import ch.rum.stube.data.api.dto.CreatePlaceRequest
import ch.rum.stube.data.api.dto.PlaceTriggerDto
import ch.rum.stube.data.model.Place
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlaceRepository @Inject constructor(private val api: PlaceApi) {

    suspend fun list(householdUuid: String): List<Place> =
        api.list(householdUuid).map { it.toModel() }

    suspend fun show(uuid: String): Place = api.show(uuid).toModel()

    suspend fun create(householdUuid: String, body: CreatePlaceRequest): Place =
        api.create(householdUuid, body).toModel()

    /**
     * The result of the delete call is ignored, so a failure reaches the caller only as an
     * exception.
     */
    suspend fun delete(uuid: String) {
        api.delete(uuid)
    }

    /**
     * Fetches the trigger payload for a place, returned as-is from the API.
     */
    suspend fun triggerPayload(placeUuid: String): PlaceTriggerDto =
        api.listsForPlace(placeUuid)
}
