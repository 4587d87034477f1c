/*
 * Drives MainViewModel with real repositories and use cases, wired to a MockWebServer and an
 * in-memory Room database. The tests cover actions and effects, device subscription updates, the
 * rooms view, the login role, form checks, the default school, badge counts and the MainActivity
 * launcher. The dispatcher answers each "METHOD path" from answers and records it in calls, so
 * tests can assert both responses and request order. Most results arrive from background
 * coroutines, so await keeps idling the main looper and polling until a value appears. Each test
 * instance builds its own server, database and view model.
 */
package app.main.sections

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.*
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import app.auth.actions.AuthApi
import app.auth.actions.AuthRepository
import app.badge.notifier.BadgesNotifier
import app.bridge.AppBridge
import app.classes.data.ClassesRepository
import app.clearinfo.domain.ClearInfoDataUseCase
import app.database.AppDatabase
import app.mainapi.MainApi
import app.notificationcenter.domain.*
import app.notifications.NotificationsApi
import app.pririlor.data.RoomsApi
import app.pririlor.mapper.DashboardMapper
import app.pririlor.rooms.DashboardViewModel
import app.prefs.SharedPreferencesManager
import app.rooms.domain.GetRoomsUser
import app.wards.domain.*
import com.branelor.accessccmobile.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.pririlor.RoomsMenuFragment
import common.ErrorState
import common.SuccessState
import current.GetCurrentSchoolUseCase
import entities.DeviceEntity
import groups.*
import items.Group
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapping.SectionsMapper
import notifications.GetNotificationGroupsUseCase
import okhttp3.mockwebserver.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.GetSubscriptions
import profile.SetPreferredLanguage
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import roles.ClassRole
import schools.*
import settings.SettingsMapper
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /**
     * Keys must match the dispatcher's "METHOD path" string exactly; tests add or replace entries
     * to change answers partway through. Group g3 belongs to school s9, which /schools does not
     * list.
     */
    private val answers = mutableMapOf(
        "GET /schools" to """[{"id":"s1","name":"N"},{"id":"s2","name":"S"}]""",
        "GET /groups/subscribed" to """[{"name":"B","id":"g1","schoolId":"s2"},{"name":"C","id":"g2","schoolId":"s1"},{"name":"X","id":"g3","schoolId":"s9"}]""",
        "GET /badges" to """[{"count":2,"roomId":"r1","type":"STREAMS"},{"count":3,"roomId":"r2","type":"FORMS"}]""",
        "GET /wards/w1/rooms" to """[{"roomId":"r1","name":"Math"}]""",
        "GET /user" to """{"id":"u1","name":"Ana"}""",
        "POST /devices" to """{"token":"t2"}""",
    )
    /**
     * A thread-safe list, because the server appends from its own threads while the test reads it.
     */
    private val calls = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val call = "${request.method} ${request.path}".also { calls += it }
                // Unlisted GETs get an empty array. Any other method gets 404 when the path
                // contains /t1/ and 204 otherwise. For example, PUT /devices/t1/groups/a gets 404
                // and PUT /devices/t0/groups/a gets 204.
                val answer = answers[call] ?: if (call.startsWith("GET")) "[]" else if ("/t1/" in call) "404" else "204"
                // A value of exactly three characters is sent as a status code, anything else as a
                // body; "[]" has two characters, so it goes out as a body.
                return if (answer.length == 3) MockResponse().setResponseCode(answer.toInt()) else MockResponse().setBody(answer)
            }
        }
    }
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
    private val rooms = retrofit.create(RoomsApi::class.java)
    private val main = retrofit.create(MainApi::class.java)
    private val api = retrofit.create(NotificationsApi::class.java)
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("main", 0)
    /**
     * allowMainThreadQueries lets db.query and the runBlocking DAO calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val auth = AuthRepository(retrofit.create(AuthApi::class.java), prefs)
    private val classes = ClassesRepository(rooms)
    private val vm = MainViewModel(
        auth, classes, SharedPreferencesManager(prefs), SettingsMapper(), BadgesNotifier(rooms),
        InitOrganizationUseCase(main, db.schoolDao()), GetSchoolsUseCase(main), GetSubscriptions(api, classes),
        GetCurrentSchoolUseCase(), GetCurrentSectionUseCase(prefs), GetNotificationGroupsUseCase(),
        GroupSubscriptionUseCase(api, db.deviceDao()), CreateNotificationDeviceUseCase(api, db.deviceDao()),
        SectionsMapper(), AppBridge(), SetCurrentWardUseCase(prefs), SetPreferredLanguage(), SetCurrentSchool(prefs),
        GetDefaultSchoolId(main), SetCurrentSection(),
    )

    /**
     * Closes the database, then stops the server.
     */
    @After
    fun tearDown() = db.close().also { server.shutdown() }

    private fun <T : Any> await(value: () -> T?): T {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds,
        // before it fails with timed out.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); value()?.let { return it }; Thread.sleep(10) }
        error("timed out")
    }

    /**
     * The device stored here supplies the token used in the paths of the next subscription update.
     */
    private fun device(token: String) = runBlocking { db.deviceDao().replaceDevice(DeviceEntity(token = token)) }

    @Test
    fun actionsHideTheIntroEmitEffectsAndReloadSchoolsAndSubscriptions() {
        // The onesignal option is already selected before any action runs.
        assertEquals("onesignal", auth.selectedOption)
        val effects = CopyOnWriteArrayList<MainEffect>()
        // The collector starts before any action, so no effect is missed.
        vm.viewModelScope.launch { vm.effect.collect { effects += it } }
        vm.hasSeenIntro = true
        // With the intro marked as seen, Select also hides the auth dialog and stores
        // had_seen_intro.
        vm.handleAction(MainAction.Select("app://forms"))
        assertFalse(auth.isDialogVisible.value)
        assertTrue(prefs.getBoolean("had_seen_intro", false))
        // Select emits on the IO dispatcher: wait for it before the main-thread effects
        assertEquals(listOf(MainEffect.Select("app://forms")), await { effects.takeIf { it.isNotEmpty() } })
        vm.handleAction(MainAction.Close)
        vm.onRefresh()
        // onRefresh emits Select with an empty address, and it arrives after Close.
        assertEquals(listOf(MainEffect.Select("app://forms"), MainEffect.Close, MainEffect.Select("")), await { effects.takeIf { it.size == 3 } })
        vm.handleAction(MainAction.Refresh)
        // Refresh stores both schools from /schools; the test waits until the schools table holds
        // 2 rows.
        await { db.query("SELECT * FROM schools", null).use { it.count }.takeIf { it == 2 } }
        // subscriptions come under their schools, in the schools' order
        vm.handleAction(MainAction.Retry)
        // Each school becomes a Group with only a name and an id, followed by its own groups. g3
        // is left out because its school s9 is not listed.
        val expected = listOf(Group("N", "s1"), Group("C", "g2", "s1"), Group("S", "s2"), Group("B", "g1", "s2"))
        assertEquals(expected, await { vm.subscriptions.value?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun subscriptionUpdatesRegisterTheDeviceAgainOnNotFound() = runBlocking {
        val (a, b, c) = listOf(Group("A", "a", "s1"), Group("B", "b", "s1"), Group("C", "c", "s1"))
        device("t0")
        // The first list is subscribed and the second dropped. b is in both lists and sends
        // nothing, so only a is PUT and c is DELETEd.
        assertEquals(SuccessState(2132018151), vm.updateSubscriptions(listOf(a, b), listOf(b, c), false))
        // Subscribing a alone, with nothing to drop, returns SuccessState(0) rather than the value
        // returned when groups are dropped.
        assertEquals(SuccessState(0), vm.updateSubscriptions(listOf(a), emptyList(), false))
        assertEquals(listOf("PUT /devices/t0/groups/a", "DELETE /devices/t0/groups/c", "PUT /devices/t0/groups/a"), calls.filter { "/devices/" in it })
        // the server lost the device: register it again, then unsubscribe again; a is not retried
        device("t1")
        // Cleared so the next assertion sees only this update's calls.
        calls.clear()
        assertEquals(SuccessState(2132018151), vm.updateSubscriptions(listOf(a), listOf(c), false))
        // The t1 PUT gets 404 from the dispatcher. The POST answer supplies token t2, and the
        // DELETE then goes out under t2.
        assertEquals(listOf("PUT /devices/t1/groups/a", "POST /devices", "DELETE /devices/t2/groups/c"), calls)
        // Puts t1 back so the next update takes the 404 path again.
        device("t1")
        answers["DELETE /devices/t2/groups/c"] = "500"
        // The DELETE under t2 now fails with 500, so the whole update ends in ErrorState.
        assertEquals(ErrorState(2132018116), vm.updateSubscriptions(emptyList(), listOf(c), true))
        device("t1")
        answers["POST /devices"] = "500"
        // Registration itself now fails with 500, so even an update that only subscribes ends in
        // ErrorState.
        assertEquals(ErrorState(2132018116), vm.updateSubscriptions(listOf(a), emptyList(), false))
    }

    @Test
    fun roomsViewRoleFormDefaultSchoolAndBadgeCount() {
        // Read with a default of true, so this passes only if false is already stored before any
        // call on vm.
        assertFalse(prefs.getBoolean("is_rooms_view", true))
        vm.setRoomsView(true)
        assertEquals(MainViewMode.Rooms, vm.state.value.viewMode)
        assertTrue(prefs.getBoolean("is_rooms_view", false))
        // Each call flips the role: GUEST first, then LOGIN again.
        vm.switchLoginRole()
        assertEquals(ClassRole.GUEST, classes.loginRole)
        vm.switchLoginRole()
        assertEquals(ClassRole.LOGIN, classes.loginRole)
        vm.currentName = "Ana"
        // A single space counts as a blank id, so the form stays invalid even with a name set.
        vm.currentId = " "
        assertFalse(vm.isFormValid())
        vm.currentId = "7"
        assertTrue(vm.isFormValid())
        vm.clearSelection()
        // After clearSelection the form is invalid again, even though it was valid just before.
        assertFalse(vm.isFormValid())
        runBlocking { vm.resolveDefaultSchool() }
        // The default school id is stored under current_school_id.
        assertEquals("s1", prefs.getString("current_school_id", null))
        // no rooms: no badge count, whatever the badges say
        await { calls.takeIf { "GET /badges" in it } }
        assertEquals(0, vm.newItems.value)
        runBlocking { classes.loadStudentRooms("w1") }
        // Once w1's room r1 is loaded, the count becomes 2 + 3 = 5, so it adds both badges even
        // though r2 was never loaded.
        assertEquals(5, await { vm.newItems.value.takeIf { it == 5 } })
    }

    @Test
    fun theLauncherShowsTheRoomsMenuAndClosesOnClose() {
        // Built but not yet set up, so the view models can be registered before the activity
        // creates its fragments.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.get()
        val dashboard = DashboardViewModel(
            GetCurrentWardsListUseCase(rooms), GetRoomsUser(rooms), auth, ClearInfoDataUseCase(prefs), classes,
            DashboardMapper(), BadgesNotifier(rooms), SetCurrentWardUseCase(prefs), GetCurrentWardUseCase(rooms, prefs),
            SavedStateHandle(), GetNotificationCenterMessagesUseCase(rooms), GetNotificationCenterAnnouncementsUseCase(rooms),
        )
        // The factory ignores the requested class and returns model, so whoever asks this store
        // for that class gets this exact instance.
        fun put(store: ViewModelStore, model: ViewModel) = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = model as T
        })[model.javaClass]
        put(activity.viewModelStore, vm)
        // Recursive callbacks (true) also reach fragments inside the nav host, so
        // RoomsMenuFragment gets dashboard before it is created.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                if (f is RoomsMenuFragment) put(f.viewModelStore, dashboard)
            }
        }, true)
        // Runs the activity through its lifecycle, so the nav host reaches its start destination.
        controller.setup()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.roomsMenuFragment, host.navController.currentDestination!!.id)
        val menu = host.childFragmentManager.primaryNavigationFragment as RoomsMenuFragment
        assertEquals("Rooms", menu.binding.tvRoomsMenuTitle.text.toString())
        vm.handleAction(MainAction.Close)
        // Close from the view model finishes the activity; await polls until isFinishing becomes
        // true.
        assertTrue(await { activity.isFinishing.takeIf { it } })
    }
}
