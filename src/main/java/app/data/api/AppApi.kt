/*
 * Describes the catalogue server's endpoints as a Retrofit interface and builds that interface on
 * demand. The base URL comes from a system property, read at each access, and falls back to a
 * default when the property is unset or blank. The service getter caches one Retrofit instance
 * together with the URL it was built for, and replaces it when the URL differs.
 */
package app.data.api

import com.telnotro.downloader.logic.database.App
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The catalogue server's endpoints. Paths are relative to [AppApi.baseUrl].
 */
interface AppService {

    /** GET app/{id}: the body is one app as JSON. */
    @GET("app/{id}")
    fun getAppDetail(@Path("id") appId: String): Call<App>

    /** GET category/{catId}?page=N: one page of a category, 1-based. */
    @GET("category/{catId}")
    suspend fun getCategoryPage(@Path("catId") catId: String, @Query("page") page: Int): AppListResponse

    /** GET search?keyword=..&page=N: one page of search results, 1-based. */
    @GET("search")
    suspend fun search(@Query("keyword") keyword: String, @Query("page") page: Int): AppListResponse
}

object AppApi {

    /** System property that points the app at a catalogue server, e.g. http://127.0.0.1:8080/ */
    const val BASE_URL_PROPERTY = "app.api.baseUrl"

    const val DEFAULT_BASE_URL = "http://app.example/"

    /** The catalogue server's address; relative image paths are resolved against it too. */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL

    /**
     * Pairs the URL with the service built from it, so a later change of the property can be
     * detected by comparing strings. The field is only read or written inside the synchronized
     * getter.
     */
    private var cached: Pair<String, AppService>? = null

    /** Built for the current [baseUrl] and rebuilt when the setting changes. */
    val service: AppService
        @Synchronized get() {
            val url = baseUrl
            // When the current URL equals the cached one, the existing service is returned and
            // nothing is rebuilt.
            cached?.let { if (it.first == url) return it.second }
            // Retrofit requires the base URL to end in "/" and throws IllegalArgumentException
            // otherwise. The endpoint paths have no leading slash, so they are appended after the
            // base's own path.
            val created = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppService::class.java)
            cached = url to created
            return created
        }
}
