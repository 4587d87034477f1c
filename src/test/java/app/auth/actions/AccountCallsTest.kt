/*
 * Tests the account flows of AuthRepository against a MockWebServer. Retrofit points at the
 * server's /api/ path, and shared preferences hold user id 42 and token tok. The call helper first
 * queues a success, collects the flow once and checks the method, path, Authorization header and
 * optionally the body that were sent. It then queues an error status and collects the same flow
 * again, expecting ApiResult.Failure with that code. So every flow under test must send a fresh
 * request each time it is collected.
 */
package app.auth.actions

import app.core.AppModule
import app.di2.NetworkModule
import app.profiler.ProfilerInterceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.ApiResult
import network.safeApiCall
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountCallsTest {
    private val server = MockWebServer()
    /**
     * commit writes synchronously, so the token interceptor and the repository can read these
     * values before any request.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth", 0).apply {
        edit().putString("user_id", "42").putString("access_token", "tok").commit()
    }
    private val m = AppModule()
    /**
     * The base URL is the server's /api/, which is why every asserted path starts with /api/.
     */
    private val repository = AuthRepository(
        NetworkModule.provideAuthApi(m, NetworkModule.provideAuthRetrofit(
            m, server.url("/api/").toString(), NetworkModule.provideGson(m), AuthTokenInterceptor(prefs), ProfilerInterceptor(), null
        )),
        prefs
    )

    @After
    fun tearDown() = server.shutdown()

    /** Collects [flow] against a success, checks the request it sent, then against an HTTP [error]. */
    private fun <T> call(flow: Flow<T>, request: String, body: String?, error: Int, answer: String = ""): T {
        // An empty answer gets 204 with no content; otherwise the answer is served as a 200 body.
        // Logout uses the default "" and gets 204.
        server.enqueue(MockResponse().setResponseCode(if (answer.isEmpty()) 204 else 200).setBody(answer))
        // single() fails unless the flow emits exactly one value.
        val result = runBlocking { flow.single() }
        // takeRequest blocks until the request arrives and takes it off the server's queue, so the
        // next takeRequest sees the error request.
        val sent = server.takeRequest()
        // A missing Authorization header would show up as "null" in this string.
        assertEquals(request, "${sent.method} ${sent.path} ${sent.getHeader("Authorization")}")
        // A null body skips the body check, for GET requests or bodies checked separately.
        if (body != null) assertEquals(body, sent.body.readUtf8())
        server.enqueue(MockResponse().setResponseCode(error))
        // Collecting the flow again sends a second request. Any result other than a Failure makes
        // the cast throw.
        assertEquals(error, (runBlocking { flow.single() } as ApiResult.Failure).code)
        // Takes the error request off the queue, so the request counts a test checks afterwards
        // include it.
        server.takeRequest()
        return result
    }

    @Test
    fun loginSendsTheAuthorizationCodeGrant() {
        // The token interceptor adds Bearer tok even to the token request itself.
        val result = call(LoginWithAuthCodeFlow(repository, "c1")(), "POST /api/oauth/token Bearer tok",
            """{"grant_type":"authorization_code","code":"c1"}""", 401, """{"access_token":"a"}""")
        assertEquals("a", (result as ApiResult.Success).data.get("access_token").asString)
    }

    @Test
    fun userSessionReadsUserIdAndTokenAtCallTime() {
        val getUserSession = GetUserSession(repository)
        // The user id set here and the token changed in prefs after GetUserSession was built both
        // show up in the request (path /users/7, Bearer new). So both are read when the call runs,
        // not when the use case is built.
        repository.userIdState.value = "7"
        prefs.edit().putString("access_token", "new").commit()
        // A cold flow runs safeApiCall again on each collection, so call can collect it twice.
        val flow = kotlinx.coroutines.flow.flow { emit(safeApiCall { getUserSession() }) }
        val result = call(flow, "GET /api/users/7/session Bearer new", null, 500, """{"id":"7"}""")
        assertEquals("7", (result as ApiResult.Success).data.get("id").asString)
    }

    @Test
    fun logoutDeletesTheSession() {
        // The DELETE body is asserted to be empty, and the 204 answer maps to Success(Unit).
        assertEquals(ApiResult.Success(Unit), call(LogoutFlow(repository)(), "DELETE /api/users/sign_out Bearer tok", "", 404))
    }

    @Test
    fun updateEmailSendsOneFormPartOrNone() {
        // This first request is checked by hand because its multipart body is inspected part by
        // part.
        server.enqueue(MockResponse().setResponseCode(204))
        assertEquals(ApiResult.Success(Unit), runBlocking { UpdateEmailFlow(repository, "a@b.c")().single() })
        val body = server.takeRequest().body.readUtf8()
        // Exactly one Content-Disposition header appears, so the body has one part, user[email].
        assertEquals(listOf("""form-data; name="user[email]""""), Regex("Content-Disposition: (.*)\r").findAll(body).map { it.groupValues[1] }.toList())
        // Splitting on the first blank line makes index 1 the part's content, which is then cut at
        // the next CRLF to get the email value.
        assertEquals("a@b.c", body.split("\r\n\r\n")[1].substringBefore("\r\n"))
        call(UpdateEmailFlow(repository, "a@b.c")(), "PUT /api/users Bearer tok", null, 422)
        // No part: the multipart request can't be built, so nothing is sent and the result is a failure.
        assertEquals(null, (runBlocking { UpdateEmailFlow(repository, "")().single() } as ApiResult.Failure).code)
        // Three requests in all: the one checked by hand, then the success and the error from
        // call. The empty-email flow sent none.
        assertEquals(3, server.requestCount)
    }

    @Test
    fun updateNotificationPreferenceSendsOnePreference() {
        call(UpdateNotificationPreferenceFlow(repository, "announcements", "push", true)(), "PUT /api/notification_preferences Bearer tok",
            """{"notification_preference":{"type":"announcements","channel":"push","enabled":true}}""", 403)
    }

    @Test
    fun updateTimeZoneSendsAJsonApiUser() {
        // The path takes the stored user id 42; each test gets a new instance with fresh prefs.
        // The body is a JSON:API user resource with only time_zone set.
        call(UpdateTimeZoneFlow(repository, "Europe/Paris")(), "PATCH /api/users/42 Bearer tok",
            """{"data":{"type":"users","id":"42","attributes":{"time_zone":"Europe/Paris"}}}""", 500)
    }
}
