/*
 * A named location of some kind, given as centre coordinates plus a radius in meters.
 */
package ch.rum.stube.data.model

data class Place(
    val uuid: String,
    val name: String,
    val kind: PlaceKind,
    val lat: Double,
    val lng: Double,
    val radiusMeters: Int,
    val address: String?,
    val iconKey: String?,
    val color: String?,
)
