/*
 * The app-wide dependency graph. Providers made with single are wrapped in DoubleCheck: the object
 * is built on the first get and that one instance is returned afterwards, while plain Provider
 * fields and the fun members build anew each time. The network chain runs from the encrypted
 * preferences through the token interceptor and authenticator to the OkHttp client, then to two
 * Retrofits on the chat and auth URLs; most APIs and repositories come from the auth one.
 * Companion functions expose selected providers and factories as static calls.
 */
package app.di

import account.ConsentChecker
import account.ConsentRepository
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.badge.notifier.BadgesNotifier
import app.brand.BrandApi
import app.brand.BrandRemoteDataSourceImpl
import app.chat.data.ChatCache
import app.chat.data.ChatLocalDataSource
import app.chat.data.ChatPreferences
import app.chat.data.PreferenceStore
import app.classes.data.ClassesRepository
import app.pririlor.data.RoomsApi
import app.auth.actions.AuthRepository
import app.auth.actions.AuthTokenInterceptor
import app.authenticator.TokenAuthenticator
import androidx.room.Room
import app.core.AppModule
import app.database.AppDatabase
import app.dining.DiningSectionRepositoryImpl
import app.dining.GetDiningSectionUseCase
import app.home.api.HomeApi
import app.home.feed.HomeFeedWorker
import app.retrofitmodule.RetrofitModule
import app.services.ServiceModule
import app.data.DataModule
import app.di2.NetworkModule
import app.profiler.ProfilerInterceptor
import app.prefs.SharedPreferencesManager
import app.setup.FeedSetupApi
import app.setup.FeedSetupRepositoryImpl
import calendarui.CalendarRepository
import clock.ClockProvider
import common.CoroutineDispatchers
import current.GetCurrentSchoolUseCase
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import json.JsonParser
import locale.GetCurrentLocaleUseCase
import locale.StringProvider
import logging.MeasurementClient
import media.MediaPicker
import news.BookmarkService
import news.NewsService
import notificationsettings.NotificationRepository
import paging.PagingSourceHolder
import permissions.DeviceRepository
import permissions.FileStorage
import permissions.PermissionChecker
import remote.RemoteCallHolder
import repository.DiningApi
import repository.DiningRepositoryImpl
import retrofit2.Retrofit
import school.SchoolConfigUseCase
import school.SchoolLocaleUseCase
import school.SchoolSettingsUseCase
import schools.GetCurrentSectionUseCase
import settings.CachedUserPreferencesUseCase
import settings.ConfigRepository
import settings.FeatureFlagStore
import settings.FeatureFlags
import settings.RemoteConfigFlags
import settings.UserPreferencesUseCase
import settings.UserSettingsUseCase
import tracking.AnalyticsTracker
import uploads.AttachmentRepository
import uploads.AttachmentUploader
import uploads.MediaCache
import user.GetUserUseCase
import user.ProfileRepository
import user.UserPermissionsUseCase
import user.UserRepository
import user.UserRolesUseCase

/** The singleton component (Hilt's SingletonCImpl). Singletons are created once, on first use. */
class SingletonImpl(@JvmField val applicationContextModule: ApplicationContextModule) : BlackHatApplication_GeneratedInjector, GeneratedComponent, dagger.hilt.android.internal.managers.c_2 {
    /**
     * Fetched from the module on every access rather than stored.
     */
    private val context get() = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
    val appComponent get() = this

    // What the application gets injected (GeneratedBaseApplication), and its worker factories.
    @JvmField val U = single { yj.N_2() }
    @JvmField val V = single { D4.a_2() }
    @JvmField val z = single { fb.b_2() }
    @JvmField val X = single { oj.C_2() }
    @JvmField val N = single { x4.a_2() }
    /**
     * Not memoized: it reads the package name from the context on each get.
     */
    @JvmField val packageNameProvider = Provider { context.packageName }
    /**
     * The three worker providers share SingletonSwitchingProvider and differ only in the index, 0,
     * 1 or 2, passed with this component.
     */
    @JvmField val assignmentWorkerProvider: Provider<*> = SingletonSwitchingProvider(this, 0)
    @JvmField val announcementsWorkerProvider: Provider<*> = SingletonSwitchingProvider(this, 1)
    @JvmField val messageWorkerProvider: Provider<*> = SingletonSwitchingProvider(this, 2)

    // The network stack and the stored settings, from NetworkModule's providers.
    private val appModule = AppModule()
    private val dataModule = DataModule()
    /**
     * One encrypted SharedPreferences instance backs AuthRepository, both token interceptors, the
     * authenticator, the chat settings and preferencesRepository, so logout's removal of the token
     * is seen by all of them.
     */
    private val preferencesProvider = single<SharedPreferences> { NetworkModule.provideEncryptedPreferences(dataModule, context) }
    /**
     * One Gson, shared by both Retrofit instances.
     */
    private val gsonProvider = single { NetworkModule.provideGson(appModule) }
    /**
     * The chat Retrofit's client: a request without Authorization gets the stored token, and a 401
     * is retried with the stored token only if it differs from the refused one.
     */
    private val okHttpClientProvider = single {
        val preferences = preferencesProvider.get()
        NetworkModule.provideAuthenticatedOkHttpClient(appModule, AuthTokenInterceptor(preferences), ProfilerInterceptor(), TokenAuthenticator(preferences), null)
    }
    /**
     * Reads the chat base URL once, on the first get, so a later change to it is not picked up;
     * the !! throws NullPointerException at that point if no URL is returned.
     */
    val retrofitProvider: Provider<Retrofit> = single {
        NetworkModule.provideRetrofitWithClient(dataModule, gsonProvider.get(), NetworkModule.provideChatUrl(dataModule, preferencesRepository())!!, okHttpClientProvider.get())
    }
    /**
     * Also reads its URL only on the first get. It gets a fresh AuthTokenInterceptor on the same
     * preferences and is not handed the TokenAuthenticator that the chat client gets.
     */
    val apiRetrofitProvider: Provider<Retrofit> = single {
        NetworkModule.provideAuthRetrofit(appModule, NetworkModule.provideAuthUrl(appModule, preferencesRepository()), gsonProvider.get(), AuthTokenInterceptor(preferencesProvider.get()), ProfilerInterceptor(), null)
    }
    /**
     * AuthRepository copies the user id, language tag and intro flag out of the preferences when
     * it is built, that is, on this provider's first get.
     */
    val authRepositoryProvider: Provider<AuthRepository> = single { AuthRepository(NetworkModule.provideAuthApi(appModule, apiRetrofitProvider.get()), preferencesProvider.get()) }
    // The rooms screens' API, their cached info (the stored ward) and the shared rooms state.
    val roomsApiProvider = single { apiRetrofitProvider.get().create(RoomsApi::class.java) }
    /**
     * A plain private preferences file, separate from the encrypted store; the ward lookup,
     * streams and getCurrentSectionUseCase read it.
     */
    val roomsInfoProvider = single { context.getSharedPreferences("rooms_info", Context.MODE_PRIVATE) }
    /**
     * One ClassesRepository for the whole graph, so every screen shares the same rooms list,
     * selected room and selected section.
     */
    val classesRepositoryProvider = single { ClassesRepository(roomsApiProvider.get()) }
    /**
     * Sharing the notifier shares no data: its flows call the server again on each collection.
     */
    val badgesNotifierProvider = single { BadgesNotifier(roomsApiProvider.get()) }
    val mainApiProvider = single { NetworkModule.provideMainApi(RetrofitModule(), apiRetrofitProvider.get()) }
    val notificationsApiProvider = single { NetworkModule.provideNotificationsApi(ServiceModule(), apiRetrofitProvider.get()) }
    // The home feed's calls (HomeFeedWorker by kind), dining, and the stored chat settings it clears.
    val homeApiProvider = single { apiRetrofitProvider.get().create(HomeApi::class.java) }
    /**
     * Chat settings are written into the same encrypted preferences as the token; the ChatCache is
     * created with it and lives as long as the graph.
     */
    val chatLocalDataSourceProvider = single { ChatLocalDataSource(ChatPreferences(PreferenceStore(preferencesProvider.get())), ChatCache()) }
    /**
     * Shared by the dining use case and repository below, which are themselves built on each call.
     */
    private val diningRepositoryProvider = single { DiningRepositoryImpl(apiRetrofitProvider.get().create(DiningApi::class.java)) }
    /**
     * Built once, on the first get; Room opens the app.db file lazily, on the first DAO access.
     */
    val appDatabaseProvider = single { Room.databaseBuilder(context, AppDatabase::class.java, "app.db").build() }
    /**
     * This provider and the singletons down to userRepositoryProvider take no arguments; each is
     * built once, on the first get, and then shared.
     */
    val analyticsTrackerProvider = single { AnalyticsTracker() }
    val attachmentRepositoryProvider = single { AttachmentRepository() }
    val bookmarkServiceProvider = single { BookmarkService() }
    val calendarRepositoryProvider = single { CalendarRepository() }
    val configRepositoryProvider = single { ConfigRepository() }
    val deviceRepositoryProvider = single { DeviceRepository() }
    val featureFlagsProvider = single { FeatureFlags() }
    val fileStorageProvider = single { FileStorage() }
    val jsonProvider = single { JsonParser() }
    val mediaCacheProvider = single { MediaCache() }
    val newsServiceProvider = single { NewsService() }
    val notificationRepositoryProvider = single { NotificationRepository() }
    val profileRepositoryProvider = single { ProfileRepository() }
    val userRepositoryProvider = single { UserRepository() }

    /**
     * versionCode is deprecated in favour of longVersionCode; this provider reads it from the
     * package manager on every get.
     */
    @Suppress("DEPRECATION")
    val versionCodeProvider = Provider { context.packageManager.getPackageInfo(context.packageName, 0).versionCode }

    /**
     * From here down, each function builds a new instance per call; only the providers it reads
     * from are shared.
     */
    fun attachmentUploader() = AttachmentUploader()
    fun cachedUserPreferencesUseCase() = CachedUserPreferencesUseCase()
    /**
     * getSystemService returns null when the service is not available.
     */
    fun connectivityManager() = context.getSystemService(ConnectivityManager::class.java)
    fun consentChecker() = ConsentChecker()
    fun consentRepository() = ConsentRepository()
    fun coroutineDispatchers() = CoroutineDispatchers()
    fun featureFlagStore() = FeatureFlagStore()
    fun getCurrentLocaleUseCase() = GetCurrentLocaleUseCase()
    fun getCurrentSchoolUseCase() = GetCurrentSchoolUseCase()
    /** The section stored in the settings, as the dining calls take it. */
    fun getCurrentSectionUseCase() = usecase.GetCurrentSectionUseCase { GetCurrentSectionUseCase(roomsInfoProvider.get()).current()!! }
    /**
     * The section use case's lambda builds a new reader over rooms_info on each call, so the
     * section is never cached; a null current section throws NullPointerException from the !!.
     */
    internal fun getDiningSectionUseCase() = GetDiningSectionUseCase(getCurrentSectionUseCase(), diningRepositoryProvider.get())
    internal fun diningSectionRepository() = DiningSectionRepositoryImpl(getCurrentSectionUseCase(), diningRepositoryProvider.get())
    /**
     * Three HomeFeedWorker builders, told apart by constructor argument: the home API, a worker
     * over the brand source, or the feed setup repository.
     */
    fun homeSectionWorker() = HomeFeedWorker(homeApiProvider.get())
    /**
     * The brand source never throws from getBrand: a failed call or an empty body becomes
     * ErrorResult(GenericError).
     */
    fun brandWorker() = HomeFeedWorker(HomeFeedWorker(BrandRemoteDataSourceImpl(apiRetrofitProvider.get().create(BrandApi::class.java))))
    fun feedSetupWorker() = HomeFeedWorker(FeedSetupRepositoryImpl(apiRetrofitProvider.get().create(FeedSetupApi::class.java)))
    fun getUserUseCase() = GetUserUseCase()
    fun measurementClient() = MeasurementClient()
    fun pagingSourceHolder() = PagingSourceHolder()
    /**
     * A new manager per call, but all of them sit over the same encrypted preferences, so they
     * agree on stored values.
     */
    fun preferencesRepository() = SharedPreferencesManager(preferencesProvider.get())
    fun remoteCallHolder() = RemoteCallHolder()
    fun stringProvider() = StringProvider()
    fun userPermissionsUseCase() = UserPermissionsUseCase()
    fun userPreferencesUseCase() = UserPreferencesUseCase()

    /**
     * DoubleCheck.provider runs create at most once, under a lock, and returns that result to
     * every later get from any thread; if create throws, nothing is kept and the next get tries
     * again.
     */
    private fun <T> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    /**
     * Static accessors: the provider ones return the shared memoized provider, and the others
     * build a new object on each call.
     */
    companion object {
        @JvmStatic fun accessAuthRepositoryProvider(s: SingletonImpl) = s.authRepositoryProvider
        @JvmStatic fun accessConfigRepositoryProvider(s: SingletonImpl) = s.configRepositoryProvider
        @JvmStatic fun accessFeatureFlagsProvider(s: SingletonImpl) = s.featureFlagsProvider
        @JvmStatic fun accessRetrofitProvider(s: SingletonImpl) = s.retrofitProvider
        @JvmStatic fun accessUserRepositoryProvider(s: SingletonImpl) = s.userRepositoryProvider
        @JvmStatic fun accessDispatchers(s: SingletonImpl) = s.coroutineDispatchers()
        @JvmStatic fun accessSchoolUseCase(s: SingletonImpl) = s.getCurrentSchoolUseCase()
        // Pairs a fresh preferences manager with a fresh locale use case on each call.
        @JvmStatic fun accessSchoolLocaleUseCase(s: SingletonImpl) = SchoolLocaleUseCase(s.preferencesRepository(), s.getCurrentLocaleUseCase())
        @JvmStatic fun accessMediaPicker(s: SingletonImpl) = MediaPicker()
        @JvmStatic fun accessPermissionChecker(s: SingletonImpl) = PermissionChecker()
        @JvmStatic fun accessRemoteConfigFlags(s: SingletonImpl) = RemoteConfigFlags()
        @JvmStatic fun accessSchoolConfigUseCase(s: SingletonImpl) = SchoolConfigUseCase()
        @JvmStatic fun accessSchoolSettingsUseCase(s: SingletonImpl) = SchoolSettingsUseCase()
        @JvmStatic fun accessTimeProvider(s: SingletonImpl) = ClockProvider()
        @JvmStatic fun accessUserRolesUseCase(s: SingletonImpl) = UserRolesUseCase()
        @JvmStatic fun accessUserSettingsUseCase(s: SingletonImpl) = UserSettingsUseCase()
    }
}
