/*
 * Retrofit calls against the public Giphy GIF endpoints, kept apart from the chat backend; search
 * takes a query string, while trending takes none.
 */
package ch.rum.stube.data.api

import ch.rum.stube.data.api.dto.GiphyResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Giphy-Retrofit-Interface — eigenständig zur [ChatApi].
 */
interface GiphyApi {
    /**
     * Both calls default to 24 results, rating g and the messaging_non_clips bundle, and each of
     * these can be overridden per call.
     */
    @GET("v1/gifs/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("limit") limit: Int = 24,
        @Query("rating") rating: String = "g",
        // Sprach- und Bundle-Hint für das Giphy-Relevanz-Ranking.
        @Query("lang") lang: String = "de",
        @Query("bundle") bundle: String = "messaging_non_clips",
    ): GiphyResponse

    @GET("v1/gifs/trending")
    suspend fun trending(
        @Query("limit") limit: Int = 24,
        @Query("rating") rating: String = "g",
        @Query("bundle") bundle: String = "messaging_non_clips",
    ): GiphyResponse
}
