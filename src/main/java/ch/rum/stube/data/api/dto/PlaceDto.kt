/*
 * Holds a place as decoded from the API and turns it into the app's Place model.
 */
package ch.rum.stube.data.api.dto

import ch.rum.stube.data.model.Place
import ch.rum.stube.data.model.PlaceKind
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the payload, so a missing radiusMeters becomes 80.
 */
@Serializable
data class PlaceDto(
    val uuid: String,
    val name: String,
    val kind: String? = null,
    val lat: Double,
    val lng: Double,
    val radiusMeters: Int = 80,
    val address: String? = null,
    val iconKey: String? = null,
    val color: String? = null
) {
    /**
     * Copies every field unchanged except kind, whose nullable text goes through
     * PlaceKind.fromApi.
     */
    fun toModel(): Place = Place(
        uuid = uuid,
        name = name,
        kind = PlaceKind.fromApi(kind),
        lat = lat,
        lng = lng,
        radiusMeters = radiusMeters,
        address = address,
        iconKey = iconKey,
        color = color
    )
}
