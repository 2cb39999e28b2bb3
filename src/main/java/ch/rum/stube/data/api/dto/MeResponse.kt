/*
 * Serializable holder with the same user summary and membership list as LoginResponse, but without
 * a token.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class MeResponse(
    val user: UserSummaryDto,
    val households: List<HouseholdMembershipSummaryDto>,
)
