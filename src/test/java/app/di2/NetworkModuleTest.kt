/*
 * Calls the NetworkModule provider functions directly, outside any graph, passing module instances
 * as the receivers they take. It checks that service URLs come from stored settings, with a
 * default or null when unset. It checks that the OkHttp clients stack their interceptors in a
 * fixed order, with the secure and sections clients built from the base client. It checks that
 * Retrofit carries the given client and converter and creates each API interface, and that the
 * database, encrypted preferences, dispatcher, scope and device info are built from the
 * application.
 */
package app.di2

import android.content.ContextWrapper
import app.auth.actions.AuthTokenInterceptor
import app.authenticator.TokenAuthenticator
import app.core.AppModule
import app.data.DataModule
import app.factories.FactoryModule
import app.interceptors.ApiInterceptor
import app.interceptors.SectionsRequestInterceptor
import app.prefs.SharedPreferencesManager
import app.profiler.ProfilerInterceptor
import app.retrofitmodule.RetrofitModule
import app.services.ServiceModule
import app.user.UserModule
import com.facebook.stetho.okhttp3.StethoInterceptor
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * SharedPreferencesManager reads the URLs from this preferences file, so writing keys into it
     * changes what the URL providers return.
     */
    private val prefs = app.getSharedPreferences("settings", 0)
    private val settings = SharedPreferencesManager(prefs)
    private val m = AppModule()
    private val data = DataModule()

    @Test
    fun urlsComeFromTheStoredSettings() {
        // While unset, the auth URL falls back to a default, and the websocket and chat URLs are
        // null.
        assertEquals("https://auth.service.example/", NetworkModule.provideAuthUrl(m, settings))
        assertNull(NetworkModule.provideWebSocketsUrl(m, settings))
        assertNull(NetworkModule.provideChatUrl(data, settings))
        prefs.edit().putString("auth_url", "http://auth/").putString("ws_chat_url", "ws://chat/")
            .putString("chat_url", "http://chat/").commit()
        assertEquals("http://auth/", NetworkModule.provideAuthUrl(m, settings))
        assertEquals("ws://chat/", NetworkModule.provideWebSocketsUrl(m, settings))
        assertEquals("http://chat/", NetworkModule.provideChatUrl(data, settings))
        // Once both are stored, graphql_websockets_url takes precedence over ws_chat_url.
        prefs.edit().putString("graphql_websockets_url", "ws://graphql/").commit()
        assertEquals("ws://graphql/", NetworkModule.provideWebSocketsUrl(m, settings))
    }

    @Test
    fun clientsKeepTheirInterceptorOrder() {
        val token = AuthTokenInterceptor(prefs)
        val authenticator = TokenAuthenticator(prefs)
        val extra = Interceptor { it.proceed(it.request()) }
        val api = ApiInterceptor()
        val sections = SectionsRequestInterceptor(settings)
        val p = ProfilerInterceptor()
        // The base client runs the token interceptor before the extra one and has a single Stetho
        // network interceptor and the given authenticator. Its connect, read and write timeouts
        // are 10 seconds, with no call timeout, and it does not follow redirects that switch
        // between HTTP and HTTPS.
        val base = NetworkModule.provideAuthenticatedOkHttpClient(m, token, p, authenticator, extra)
        assertEquals(listOf(token, extra), base.interceptors)
        assertTrue(base.networkInterceptors.single() is StethoInterceptor)
        assertSame(authenticator, base.authenticator)
        assertEquals(listOf(10_000, 10_000, 10_000, 0), base.run { listOf(connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis, callTimeoutMillis) })
        assertFalse(base.followSslRedirects)
        // A null extra interceptor is left out rather than added.
        assertEquals(listOf(token), NetworkModule.provideAuthenticatedOkHttpClient(m, token, p, authenticator, null).interceptors)
        // The secure client keeps the base client's interceptors and appends the API interceptor
        // and the extra one, giving token, extra, api, extra.
        assertEquals(listOf(token, extra, api, extra), NetworkModule.provideSecureOkHttpClient(m, base, api, p, extra).interceptors)
        // The sections client also starts from the base client and appends api and then sections;
        // its null extra adds nothing.
        assertEquals(listOf(token, extra, api, sections),
            NetworkModule.provideSectionsOkHttpClient(m, api, sections, p, null, base).interceptors)
        // The auth Retrofit builds its own client rather than using the base one: extra runs
        // before token, and there is no authenticator and no network interceptor.
        val bare = NetworkModule.provideAuthRetrofit(m, "http://auth/", NetworkModule.provideGson(m), token, p, extra)
            .callFactory() as OkHttpClient
        assertEquals(listOf(extra, token), bare.interceptors)
        assertSame(Authenticator.NONE, bare.authenticator)
        assertTrue(bare.networkInterceptors.isEmpty())
    }

    @Test
    fun retrofitCarriesTheClientAndEveryApiIsCreated() {
        val client = OkHttpClient()
        val gson = NetworkModule.provideGson(m)
        // Retrofit keeps the base URL with its path, uses the given client as its call factory,
        // and lists the object provideGson returns among its converter factories.
        val r = NetworkModule.provideRetrofitWithClient(data, gson, "http://host/v1/", client)
        assertEquals("http://host/v1/", r.baseUrl().toString())
        assertSame(client, r.callFactory())
        assertTrue(gson in r.converterFactories())
        val apis = NetworkModule.run {
            listOf(
                provideCoreApi(m, r), provideCoreServiceApi(m, r), provideAuthApi(m, r), provideChatApi(data, r),
                provideChatServiceApi(data, r), provideMainApi(RetrofitModule(), r), provideMainServiceApi(RetrofitModule(), r),
                provideFactoryApi(FactoryModule(), r), provideFactoryServiceApi(FactoryModule(), r),
                provideUserApi(UserModule(), r), provideServiceApi(ServiceModule(), r), provideNotificationsApi(ServiceModule(), r)
            )
        }
        // Each API proxy implements exactly one interface, and 12 distinct interfaces mean no two
        // of the 12 providers return the same API type.
        assertEquals(12, apis.map { it.javaClass.interfaces.single() }.toSet().size)
    }

    @Test
    fun storageDeviceAndCoroutines() {
        // Opening the writable database shows the Room database can be created under
        // messages_list.db; the three DAO providers only have to build without throwing.
        val db = NetworkModule.provideMessagesDatabase(data, app)
        assertTrue(db.openHelper.writableDatabase.isOpen)
        assertEquals("messages_list.db", db.openHelper.databaseName)
        NetworkModule.run { listOf(provideMessagesDao(data, db), provideConversationsDao(data, db), provideParticipantsDao(data, db)) }
        db.close()

        // A value written through one encrypted-preferences instance reads back unchanged from a
        // second one, while the raw encrypted_preferences file holds neither the key nor the value
        // in plain form.
        NetworkModule.provideEncryptedPreferences(data, app).edit().putString("access_token", "secret").commit()
        assertEquals("secret", NetworkModule.provideEncryptedPreferences(data, app).getString("access_token", null))
        val raw = app.getSharedPreferences("encrypted_preferences", 0).all
        assertFalse(raw.keys.contains("access_token") || raw.values.contains("secret"))

        // The scope runs on the given IO dispatcher and carries an active Job, so it can launch
        // work until cancelled.
        val io = NetworkModule.provideIoDispatcher(m)
        assertSame(Dispatchers.IO, io)
        val scope = NetworkModule.provideCoroutineScope(m, io)
        assertSame(io, scope.coroutineContext[CoroutineDispatcher])
        assertTrue(scope.coroutineContext[Job]!!.isActive)
        assertSame(app, NetworkModule.provideDeviceInfo(m, app).application)
        assertSame(app, NetworkModule.provideApplication(ApplicationContextModule(ContextWrapper(app))))
    }
}
