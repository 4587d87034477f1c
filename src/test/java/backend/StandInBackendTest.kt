/*
 * Builds the app's network stack from NetworkModule providers, with its token interceptor,
 * profiler interceptor and TokenAuthenticator, and runs it against StandInBackend started on the
 * Robolectric application. The tests go through the app's own repositories, use cases and flows
 * for sign-in and account updates, ward and room selection, document browsing and search, and
 * socket subscriptions. The session data lives in the encrypted preferences that the interceptor
 * and the authenticator share with AuthRepository, so writing a user id and token there changes
 * what later requests carry. The backend is shut down after each test.
 */
package backend

import Dj.DocumentFolderMapper
import app.auth.actions.*
import app.auth.actions.AuthRepository.Companion.ACCESS_TOKEN
import app.auth.actions.AuthRepository.Companion.USER_ID
import app.authenticator.TokenAuthenticator
import app.classes.data.ClassesRepository
import app.core.AppModule
import app.core.result.Outcome
import app.data.DataModule
import app.di2.NetworkModule
import app.pririlor.data.RoomsApi
import app.prefs.SharedPreferencesManager
import app.profiler.ProfilerInterceptor
import app.socket.SocketClient
import app.socket.SocketClient2
import app.wards.domain.*
import documents.DocumentsApi
import documents.DocumentsRepository
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.single
import network.ApiResult
import network.safeApiCall
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import results.Success

@RunWith(RobolectricTestRunner::class)
class StandInBackendTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StandInBackend.start(app)
    private val d = DataModule()
    private val prefs = NetworkModule.provideEncryptedPreferences(d, app)
    private val settings = SharedPreferencesManager(prefs)
    private val m = AppModule()
    private val gson = NetworkModule.provideGson(m)
    private val tokens = AuthTokenInterceptor(prefs)
    private val p = ProfilerInterceptor()
    /**
     * The interceptor, the authenticator and the repositories below all use the same encrypted
     * prefs instance.
     */
    private val client = NetworkModule.provideAuthenticatedOkHttpClient(m, tokens, p, TokenAuthenticator(prefs), null)
    /**
     * The chat URL is read from settings, and the !! fails construction if no URL is stored there.
     */
    private val retrofit = NetworkModule.provideRetrofitWithClient(d, gson, NetworkModule.provideChatUrl(d, settings)!!, client)

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signInThenAccountWritesChangeTheSession() = runBlocking {
        val authRetrofit = NetworkModule.provideAuthRetrofit(m, NetworkModule.provideAuthUrl(m, settings), gson, tokens, p, null)
        val auth = AuthRepository(NetworkModule.provideAuthApi(m, authRetrofit), prefs)
        val session = GetUserSession(auth)
        // Calls the session use case through safeApiCall and returns the HTTP code of the expected
        // Failure, so each use asserts one refusal.
        val refused = { runBlocking { (safeApiCall { session() } as ApiResult.Failure).code } }
        assertEquals(401, refused())
        // An empty auth code is refused with 401, just as the session call is before any sign-in.
        assertEquals(401, (LoginWithAuthCodeFlow(auth, "")().single() as ApiResult.Failure).code)

        val login = (LoginWithAuthCodeFlow(auth, "code-1")().single() as ApiResult.Success).data
        // commit writes synchronously, so the user id and token are in prefs before the next
        // request.
        prefs.edit().putString(USER_ID, login["user_id"].asString).putString(ACCESS_TOKEN, login["access_token"].asString).commit()
        auth.userIdState.value = login["user_id"].asString
        assertEquals("ana@school.example", session()["email"].asString)

        listOf(UpdateEmailFlow(auth, "ana@new.example")(), UpdateTimeZoneFlow(auth, "Europe/Paris")(),
            UpdateNotificationPreferenceFlow(auth, "announcements", "push", false)())
            .forEach { assertEquals(ApiResult.Success(Unit), it.single()) }
        val user = session()
        assertEquals(listOf("ana@new.example", "Europe/Paris", """[{"type":"announcements","channel":"push","enabled":false}]"""),
            listOf(user["email"].asString, user["time_zone"].asString, user["notification_preferences"].toString()))

        // signed out: the old token is refused
        LogoutFlow(auth)().single()
        prefs.edit().putString(ACCESS_TOKEN, login["access_token"].asString).commit()
        auth.userIdState.value = "u1"
        // The old token is put back and the user id set again after logout, yet the session call
        // is still refused.
        assertEquals(401, refused())
    }

    @Test
    fun roomsFollowTheSelectedWardAndRoom() = runBlocking {
        val api = retrofit.create(RoomsApi::class.java)
        val info = app.getSharedPreferences("rooms_info", 0)
        val rooms = ClassesRepository(api)
        assertEquals("w1", (GetCurrentWardUseCase(api, info)() as Outcome.Success).data.id)
        SetCurrentWardUseCase(info)("w2")
        val ward = (GetCurrentWardUseCase(api, info)() as Outcome.Success).data
        // Storing "w2" in the rooms_info preferences changes which ward the next
        // GetCurrentWardUseCase call returns.
        assertEquals(Ward("w2", "Rui Lima"), ward)
        rooms.loadStudentRooms(ward.id)
        assertEquals(listOf("Grade 2 - Science"), rooms.rooms.value.map { it.name })
        rooms.selectRoom("r3")
        assertEquals("Grade 2 - Science", rooms.sessionState.value.content.name)
        // Selecting "r3" sets the session's room, and getPosts then returns that room's posts.
        assertEquals(listOf("Classwork"), rooms.getPosts().map { it.text })
        assertEquals(1, api.getNotifications("messages", null, null, "ACTIVITY_FILTER_UNREAD").size)
    }

    @Test
    fun documentsComeFromTheDataFile() = runBlocking {
        // Documents are read through the authenticated Retrofit client built above.
        val documents = DocumentsRepository(DocumentFolderMapper(1), retrofit.create(DocumentsApi::class.java))
        val root = (documents.fetch(null, true) as Success).data
        assertEquals(listOf("Maths", "Art"), root.folders.map { it.name })
        assertEquals("Fractions worksheet.pdf", (documents.fetch("5", true) as Success).data.documents.single().name)
        val found = (documents.search("-1", "TEST", true) as Success).data
        // The query "TEST" matches the folder "Tests" and the file "Term test.pdf", so matching
        // ignores letter case.
        assertEquals(listOf("Tests", "Term test.pdf"), found.folders.map { it.name } + found.documents.map { it.name })
    }

    @Test
    fun socketsAnswerSubscriptionsWithLiveData() = runBlocking {
        // Its own scope on Dispatchers.Default keeps both clients' coroutines apart from
        // runBlocking, and cancelling it at the end stops them.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val graphql = SocketClient(scope, listOf("""{"type":"start","id":"1"}"""), client, NetworkModule.provideWebSocketsUrl(m, settings)!!)
        val data = withTimeout(10_000) { graphql.commandChannel.receive() }.message!!.body!!
        val cable = SocketClient2(scope, listOf("""{"command":"subscribe","identifier":"b"}""", """{"command":"message","identifier":"b"}"""),
            client, settings.getString("ws_badges_url", null)!!)
        // The cable's first body, wrapped as {"data":...}, must equal the GraphQL data body, so
        // both sockets serve the same live data.
        assertEquals(data, withTimeout(10_000) { cable.updateChannel.receive() }.message!!.body!!.let { """{"data":$it}""" })
        assertTrue(data.contains(""""roomId":"r3","type":"CLASSWORK""""))
        scope.cancel()
    }
}
