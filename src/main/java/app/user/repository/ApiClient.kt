/*
 * Builds the Retrofit instance for the account server, whose address comes from baseUrl. The
 * OkHttp client logs each call and uses a cookie jar that keeps no cookie list of its own. The
 * single session cookie lives in the PreferenceStore passed to createRetrofit: the jar reads it
 * before each request and writes it when a response carries a matching cookie. That store is
 * therefore the only place the session lasts between clients built here.
 */
package app.user.repository

import app.notifications.scheduling.PreferenceStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // Requests to these paths are sent without the session cookie
    private val allowedPaths = listOf(
        "/android/register",
        "/android/login",
        "/account/request-reset-password"
    )
    /**
     * The account server's address: the system property [BASE_URL_PROPERTY] when a run sets it
     * (the launcher and the tests point it at the replacement server on this machine).
     */
    const val BASE_URL_PROPERTY = "app.backend.baseUrl"
    /**
     * Read again on each access, so the property must be set before createRetrofit runs for that
     * client to use it.
     */
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: "https://backend.example"

    fun createRetrofit(sharedPreferencesManager: PreferenceStore): Retrofit {
        // Captured once per client and used both to build outgoing cookies and to filter incoming
        // ones; a malformed baseUrl makes toHttpUrl throw here.
        val host = baseUrl.toHttpUrl().host
        val client: Gson = GsonBuilder().setLenient().create()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .cookieJar(object : CookieJar {
                override fun loadForRequest(url: HttpUrl): List<Cookie> {
                    val list: MutableList<Cookie> = ArrayList<Cookie>()
                    val authCookie = sharedPreferencesManager.getAuthCookie()
                    // Paths are compared as exact strings, so a request to "/android/login/" with
                    // a trailing slash would still carry the cookie.
                    if (!allowedPaths.contains(url.encodedPath) && authCookie != null) {
                        list.add(
                            Cookie.Builder()
                                .domain(host)
                                .path("/")
                                .name("connect.sid")
                                .value(authCookie)
                                .httpOnly().build()
                        )
                    }
                    return list
                }

                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    for (cookie in cookies) {
                        // Cookies for another domain or with another name are ignored; if one
                        // response carries several matches, the last one's value is the one left
                        // stored.
                        if (cookie.domain == host && cookie.name == "connect.sid") {
                            sharedPreferencesManager.setAuthCookie(cookie.value)
                        }
                    }
                }
            })
            .build()
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(client))
            .baseUrl(baseUrl)
            .client(httpClient)
            .build()
    }
}
