/*
 * Summary of a user that kotlinx.serialization can encode and decode.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

/**
 * Only uuid and email have no default, so decoding fails when either is missing.
 */
@Serializable
data class UserSummaryDto(
    val uuid: String,
    val email: String,
    val displayName: String? = null,
    val locale: String = "de-CH",
    val isActive: Boolean = true,
    /** Role-Bezeichnungen. */
    val roles: List<String> = emptyList(),
)
