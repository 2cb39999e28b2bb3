package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

/**
 * One household the user belongs to; only uuid is required.
 */
@Serializable
data class HouseholdMembershipSummaryDto(
    val uuid: String,
    val name: String? = null,
    val role: String? = null,
)
