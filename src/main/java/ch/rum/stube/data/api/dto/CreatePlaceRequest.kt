/*
 * Serializable data holding a place's name and coordinates; the other fields default to null when
 * omitted.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreatePlaceRequest(
    val name: String,
    val lat: Double,
    val lng: Double,
    val radiusMeters: Int? = null,
    val kind: String? = null,
    val address: String? = null,
    val iconKey: String? = null,
    val color: String? = null,
)
