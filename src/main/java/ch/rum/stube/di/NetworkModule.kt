/*
 * Provides one Retrofit for the backend, whose OkHttp client attaches the stored session token,
 * and builds each backend API interface from it. The Giphy API gets its own client and Retrofit,
 * which add the key as a query parameter. Both share one Json configuration. Everything is a
 * singleton, so each interceptor is built once but reads its input on every request.
 */
package ch.rum.stube.di

import ch.rum.stube.BuildConfig
import ch.rum.stube.data.api.AuthApi
import ch.rum.stube.data.api.ChatApi
import ch.rum.stube.data.api.GiphyApi
import ch.rum.stube.data.api.HouseholdApi
import ch.rum.stube.data.api.PlaceApi
import ch.rum.stube.data.api.TodoApi
import ch.rum.stube.data.auth.AuthTokenStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The backend's APIs on one Retrofit, Giphy on its own. The base URLs come from BuildConfig
 * unless the system properties stuba.api.baseUrl / stuba.giphy.baseUrl name others (the
 * stand-ins on this machine in runs and tests).
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * ignoreUnknownKeys lets responses carry more fields than the DTOs declare without failing
     * decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun Retrofit.Builder.json(): Retrofit.Builder =
        addConverterFactory(json.asConverterFactory("application/json".toMediaType()))

    /** Sends the stored token as "Authorization: Bearer <token>" on every backend call. */
    @Provides
    @Singleton
    fun provideRetrofit(store: AuthTokenStore): Retrofit {
        // The interceptor blocks the thread executing the call until store.current() returns, so
        // each request carries the token stored at that moment, not one captured when the client
        // was built.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = runBlocking { store.current() }
                val request = chain.request().newBuilder()
                // With no stored token the request is sent without an Authorization header.
                token?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("stuba.api.baseUrl") ?: BuildConfig.API_BASE_URL)
            .client(client)
            .json()
            .build()
    }

    /**
     * All five backend APIs come from the one Retrofit and so share the client that adds the
     * bearer header.
     */
    @Provides @Singleton fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    @Provides @Singleton fun provideChatApi(retrofit: Retrofit): ChatApi = retrofit.create(ChatApi::class.java)
    @Provides @Singleton fun provideHouseholdApi(retrofit: Retrofit): HouseholdApi = retrofit.create(HouseholdApi::class.java)
    @Provides @Singleton fun providePlaceApi(retrofit: Retrofit): PlaceApi = retrofit.create(PlaceApi::class.java)
    @Provides @Singleton fun provideTodoApi(retrofit: Retrofit): TodoApi = retrofit.create(TodoApi::class.java)

    /** Adds BuildConfig.GIPHY_API_KEY as api_key to every Giphy call. */
    @Provides
    @Singleton
    fun provideGiphyApi(): GiphyApi {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val url = chain.request().url.newBuilder()
                    .addQueryParameter("api_key", BuildConfig.GIPHY_API_KEY)
                    .build()
                // The rebuilt URL keeps the original path and query and only appends api_key.
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("stuba.giphy.baseUrl") ?: "https://api.giphy.com/")
            .client(client)
            .json()
            .build()
            .create(GiphyApi::class.java)
    }
}
