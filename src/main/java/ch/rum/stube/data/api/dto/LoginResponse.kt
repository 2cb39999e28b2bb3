/*
 * Serializable holder pairing a token string with a user summary and a list of household
 * memberships.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val token: String,
    val user: UserSummaryDto,
    val households: List<HouseholdMembershipSummaryDto>,
)
