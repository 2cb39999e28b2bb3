/*
 * Reads household membership summaries and, by household UUID, the member list of one household,
 * both as suspend Retrofit GET calls.
 */
package ch.rum.stube.data.api

import ch.rum.stube.data.api.dto.HouseholdMemberDto
import ch.rum.stube.data.api.dto.HouseholdMembershipSummaryDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit-Anbindung für Haushalte und deren Mitglieder.
 */
interface HouseholdApi {
    @GET("households")
    suspend fun list(): List<HouseholdMembershipSummaryDto>

    @GET("households/{uuid}/members")
    suspend fun members(@Path("uuid") householdUuid: String): List<HouseholdMemberDto>
}
