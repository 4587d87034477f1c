/*
 * Supplies the objects a dependency-injection graph asks for: an IO dispatcher and scope, a Gson
 * converter, the Room database and its DAOs, encrypted preferences, base URLs read from
 * preferences, OkHttp clients, Retrofit instances, and the Retrofit service interfaces built from
 * them. Each provider is a static companion function that takes a module instance first, and only
 * provideApplication reads that argument. Data flows from URL and client providers into Retrofit,
 * and Retrofit.create then yields each API. Many providers pass their result through
 * Preconditions.checkNotNullFromProvides, which throws instead of letting a null enter the graph.
 * Clients made with newBuilder keep the base client's settings and interceptors and add more on
 * top.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.auth.actions.AuthApi
import app.auth.actions.AuthTokenInterceptor
import app.authenticator.TokenAuthenticator
import app.chatapi.ChatApi
import app.chatdb.ConversationsDao
import app.chatdb.MessagesDao
import app.chatdb.ParticipantsDao
import app.chatservice.ChatServiceApi
import app.contracts.ModuleContract
import app.core.AppModule
import app.coreapi.CoreApi
import app.coreservice.CoreServiceApi
import app.data.DataModule
import app.device.DeviceInfo
import app.factories.FactoryModule
import app.factoryapi.FactoryApi
import app.factoryservice.FactoryServiceApi
import app.interceptors.ApiInterceptor
import app.interceptors.SectionsRequestInterceptor
import app.mainapi.MainApi
import app.mainservice.MainServiceApi
import app.managers.ManagerFunctions
import app.notifications.NotificationsApi
import app.prefs.SharedPreferencesManager
import app.profiler.ProfilerInterceptor
import app.retrofitmodule.RetrofitModule
import app.security.SecurityConfig
import app.serviceapi.ServiceApi
import app.services.ServiceModule
import app.user.UserModule
import app.userapi.UserApi

import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import k3.MasterKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class NetworkModule : ModuleContract {

    companion object {
        /**
         * Base URL used by provideAuthUrl when the "auth_url" preference gives nothing usable; it
         * ends in '/', which Retrofit's baseUrl requires.
         */
        private const val DEFAULT_AUTH_URL = "https://auth.service.example/"

        @JvmStatic
        fun provideIoDispatcher(module: AppModule): CoroutineDispatcher {
            // Always the shared IO dispatcher; the provides check only validates it before it is
            // returned.
            val dispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(dispatcher)
            return dispatcher
        }

        /**
         * The SupervisorJob keeps a failing child coroutine from cancelling its siblings or the
         * scope itself.
         */
        @JvmStatic
        fun provideCoroutineScope(module: AppModule, dispatcher: CoroutineDispatcher): CoroutineScope =
            CoroutineScope(SupervisorJob() + dispatcher)

        /**
         * Each call builds a new Gson with default settings, so no custom type adapters or naming
         * policies apply.
         */
        @JvmStatic
        fun provideGson(module: AppModule) = GsonConverterFactory.create(Gson())

        /**
         * The database file is opened through the application context so it is not tied to any
         * activity.
         */
        @JvmStatic
        fun provideMessagesDatabase(module: DataModule, application: Application): MessagesListDB {
            val builder = Room.databaseBuilder(
                application.applicationContext,
                MessagesListDB::class.java,
                "messages_list.db"
            )
            // When the schema version changes and no migration covers it, Room drops and recreates
            // the tables, losing stored messages instead of failing to open.
            builder.fallbackToDestructiveMigration()
            return builder.build()
        }

        @JvmStatic
        fun provideEncryptedPreferences(
            module: DataModule,
            context: Context
        ): EncryptedSharedPreferences {
            // Keys are encrypted with deterministic AES256_SIV so the same preference name always
            // maps to the same stored name and lookups work; values use AES256_GCM.
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

            // create returns SharedPreferences, so the cast throws ClassCastException if the
            // returned object is not an EncryptedSharedPreferences.
            return EncryptedSharedPreferences.create(
                "encrypted_preferences",
                masterKeyAlias,
                context,
                PrefKeyEncryptionScheme.AES256_SIV,
                PrefValueEncryptionScheme.AES256_GCM
            ) as EncryptedSharedPreferences
        }

        /**
         * This function and configureDefaultSku leave managerFunctions untouched, so calling
         * either has no effect.
         */
        @JvmStatic
        fun configureManagerFunctions(module: AppModule, managerFunctions: ManagerFunctions) {
            // Nothing to configure
        }

        @JvmStatic
        fun configureDefaultSku(module: AppModule, managerFunctions: ManagerFunctions) {
            // Nothing to configure
        }

        @JvmStatic
        fun provideDeviceInfo(module: AppModule, app: Application) = DeviceInfo(app)

        /**
         * Takes the context held by ApplicationContextModule and resolves the Application from it.
         */
        @JvmStatic
        fun provideApplication(module: ApplicationContextModule): Application {
            val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(module))
            Preconditions.checkNotNullFromProvides(application)
            return application
        }

        /**
         * The url must be a valid HTTP URL ending in '/', otherwise Retrofit's baseUrl throws
         * IllegalArgumentException before the client is attached.
         */
        @JvmStatic
        fun provideRetrofitWithClient(
            module: DataModule,
            gsonConverterFactory: GsonConverterFactory,
            url: String,
            okHttpClient: OkHttpClient
        ): Retrofit {

            val builder = Retrofit.Builder()
            builder.baseUrl(url)
            builder.addConverterFactory(gsonConverterFactory)
            builder.client(okHttpClient)
            return builder.build()
        }

        @JvmStatic
        fun provideAuthenticatedOkHttpClient(
            module: AppModule,
            authTokenInterceptor: AuthTokenInterceptor,
            profilerInterceptor: ProfilerInterceptor,
            authenticator: TokenAuthenticator,
            networkInterceptor: Interceptor?
        ): OkHttpClient = OkHttpClient.Builder().apply {
            // SecurityConfig is applied first, so the timeout setters below replace any timeouts
            // it may set on this builder.
            SecurityConfig.apply(this)
            addInterceptor(authTokenInterceptor)
            // OkHttp calls the authenticator when a response comes back 401, letting it supply a
            // retried request or give up.
            authenticator(authenticator)
            // Application interceptors run in the order added: the auth token interceptor first,
            // then the optional network interceptor; a null one is simply skipped.
            if (networkInterceptor != null) addInterceptor(networkInterceptor)
            // As a network interceptor, Stetho sees each request as it goes on the wire, after all
            // application interceptors have run.
            addNetworkInterceptor(StethoInterceptor())
            // A stalled connect, read or write fails after ten seconds; the zero call timeout leaves
            // the whole call unbounded, so a long download still completes.
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(10L, TimeUnit.SECONDS)
            writeTimeout(10L, TimeUnit.SECONDS)
            callTimeout(0L, TimeUnit.SECONDS)
        }.build()

        /**
         * newBuilder starts from the given client's full setup, including its interceptors, so
         * ApiInterceptor runs after those, and the new client shares the original's connection
         * pool and dispatcher.
         */
        @JvmStatic
        fun provideSecureOkHttpClient(
            module: AppModule,
            okHttpClient: OkHttpClient,
            interceptor: ApiInterceptor,
            profilerInterceptor: ProfilerInterceptor,
            networkInterceptor: Interceptor?
        ): OkHttpClient = okHttpClient.newBuilder().apply {
            addInterceptor(interceptor)
            if (networkInterceptor != null) addInterceptor(networkInterceptor)
        }.build()

        /**
         * Same layering as provideSecureOkHttpClient, with SectionsRequestInterceptor running
         * after ApiInterceptor and before the optional network interceptor.
         */
        @JvmStatic
        fun provideSectionsOkHttpClient(
            module: AppModule,
            interceptor: ApiInterceptor,
            sectionsRequestInterceptor: SectionsRequestInterceptor,
            profilerInterceptor: ProfilerInterceptor,
            networkInterceptor: Interceptor?,
            okHttpClient: OkHttpClient
        ): OkHttpClient = okHttpClient.newBuilder().apply {
            addInterceptor(interceptor)
            addInterceptor(sectionsRequestInterceptor)
            if (networkInterceptor != null) addInterceptor(networkInterceptor)
        }.build()

        @JvmStatic
        fun provideAuthUrl(module: AppModule, sharedPreferencesManager: SharedPreferencesManager): String {
            // Both reads use the same key; the first only chooses the default passed to the
            // second, which becomes DEFAULT_AUTH_URL whenever the first read gave null or an empty
            // string.
            val defaultAuthUrl =
                sharedPreferencesManager.getString("auth_url", DEFAULT_AUTH_URL)
                    .takeIf { !it.isNullOrEmpty() }
            return sharedPreferencesManager.getString("auth_url", defaultAuthUrl ?: DEFAULT_AUTH_URL)
        }

        @JvmStatic
        fun provideWebSocketsUrl(module: AppModule, preferences: SharedPreferencesManager): String? {
            // The value for "graphql_websockets_url" is preferred; its default is whatever
            // "ws_chat_url" holds, which itself defaults to null, so the result can be null and
            // callers must handle that.
            return preferences.getString(
                "graphql_websockets_url",
                preferences.getString("ws_chat_url", null)
            )
        }

        @JvmStatic
        fun provideChatUrl(module: DataModule, sharedPreferencesManager: SharedPreferencesManager): String? {
            // Returns null unless "chat_url" has been stored.
            return sharedPreferencesManager.getString("chat_url", null)
        }

        /**
         * This DAO and the two below all come from the same database instance, so they share its
         * connection and transactions.
         */
        @JvmStatic
        fun provideMessagesDao(module: DataModule, dataBase: MessagesListDB): MessagesDao {
            val dao = dataBase.messagesDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun provideConversationsDao(module: DataModule, dataBase: MessagesListDB): ConversationsDao {
            val dao = dataBase.conversationsDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        @JvmStatic
        fun provideParticipantsDao(module: DataModule, dataBase: MessagesListDB): ParticipantsDao {
            val dao = dataBase.participantsDao()
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }

        /**
         * Only checks that manager is non-null, throwing if it is; nothing is returned or changed.
         */
        @JvmStatic
        fun checkManagerFunctions(module: ServiceModule, manager: ManagerFunctions) {
            Preconditions.checkNotNullFromProvides(manager)
        }

        // APIs
        @JvmStatic
        fun provideAuthRetrofit(
            module: AppModule,
            url: String,
            gsonConverterFactory: GsonConverterFactory,
            authTokenInterceptor: AuthTokenInterceptor,
            profilerInterceptor: ProfilerInterceptor,
            networkInterceptor: Interceptor?
        ): Retrofit {
            val builder = Retrofit.Builder()
            builder.baseUrl(url)
            builder.addConverterFactory(gsonConverterFactory)
            // Unlike provideAuthenticatedOkHttpClient, this fresh client adds the optional network
            // interceptor before the auth token interceptor, sets no authenticator or Stetho, and
            // keeps OkHttp's default timeouts.
            val clientBuilder = OkHttpClient.Builder()
            if (networkInterceptor != null) clientBuilder.addInterceptor(networkInterceptor)
            clientBuilder.addInterceptor(authTokenInterceptor)
            builder.client(clientBuilder.build())
            return builder.build()
        }

        @JvmStatic
        fun provideCoreApi(module: AppModule, retrofit: Retrofit): CoreApi {
            // Retrofit.create returns a proxy implementing the interface; this and each provider
            // below make a new proxy from whichever Retrofit the graph passes in, so base URL and
            // client come from that instance.
            val api = retrofit.create(CoreApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideCoreServiceApi(module: AppModule, retrofit: Retrofit): CoreServiceApi {
            val api = retrofit.create(CoreServiceApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideAuthApi(module: AppModule, retrofit: Retrofit): AuthApi {
            val api = retrofit.create(AuthApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideChatApi(module: DataModule, retrofit: Retrofit): ChatApi {
            val api = retrofit.create(ChatApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideChatServiceApi(module: DataModule, retrofit: Retrofit): ChatServiceApi {
            val api = retrofit.create(ChatServiceApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideMainApi(module: RetrofitModule, retrofit: Retrofit): MainApi {
            // The main APIs take their Retrofit through RetrofitModule-bound functions, but
            // building the proxy works the same as for the core APIs.
            val api = retrofit.create(MainApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideMainServiceApi(module: RetrofitModule, retrofit: Retrofit): MainServiceApi {
            val api = retrofit.create(MainServiceApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideFactoryApi(module: FactoryModule, retrofit: Retrofit): FactoryApi {
            val api = retrofit.create(FactoryApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideFactoryServiceApi(module: FactoryModule, retrofit: Retrofit): FactoryServiceApi {
            val api = retrofit.create(FactoryServiceApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideUserApi(module: UserModule, retrofit: Retrofit): UserApi {
            // A null from create would make the provides check throw here rather than later at a
            // call site.
            val api = retrofit.create(UserApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideServiceApi(module: ServiceModule, retrofit: Retrofit): ServiceApi {
            val api = retrofit.create(ServiceApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun provideNotificationsApi(module: ServiceModule, retrofit: Retrofit): NotificationsApi {
            // Notifications and ServiceApi both belong to ServiceModule and get their proxies from
            // whatever Retrofit instance is passed in.
            val api = retrofit.create(NotificationsApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        /**
         * A new ProfilerInterceptor is built on each call unless the graph scopes this binding.
         */
        @JvmStatic
        fun provideProfilerInterceptor(module: AppModule) = ProfilerInterceptor()
    }
}
