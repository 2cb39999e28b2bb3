/*
 * Serializable household member record in which only role must be present; every other absent key
 * decodes as null.
 */
package ch.rum.stube.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdMemberDto(
    val role: String,
    val nickname: String? = null,
    val color: String? = null,
    val birthYear: Int? = null,
    // Effektives App-Theme des Mitglieds.
    val effectiveTheme: String? = null,
    val user: UserSummaryDto? = null,
)
