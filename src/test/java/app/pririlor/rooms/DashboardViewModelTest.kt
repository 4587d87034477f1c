/*
 * Tests DashboardViewModel with real use cases, wired to a RoomsApi served by MockWebServer and to
 * the rooms_info SharedPreferences. The tests cover the user and wards streams, the unread flag,
 * room selection with ward syncing, section items and badge filtering, sign-out, and
 * RoomsMenuFragment. The dispatcher answers by encoded path alone, ignoring method and query, and
 * returns 500 for any path missing from bodies. Tests remove entries from bodies to force
 * failures. Work objects such as WardSelectionLoader, FilterPostsCollector, DispatchFilterJob and
 * LogoutFlow are invoked inside viewModelScope, and await idles the main looper until their
 * results show.
 */
package app.pririlor.rooms

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.auth.actions.AuthApi
import app.auth.actions.AuthRepository
import app.badge.Badge
import app.badge.BadgeType
import app.badge.notifier.BadgesNotifier
import app.classes.data.ClassesRepository
import app.clearinfo.domain.ClearInfoDataUseCase
import app.home.feed.Post
import app.home.feed.PostContent
import app.home.feed.Section
import app.notificationcenter.domain.GetNotificationCenterAnnouncementsUseCase
import app.notificationcenter.domain.GetNotificationCenterMessagesUseCase
import app.pririlor.data.RoomsApi
import app.pririlor.mapper.DashboardMapper
import app.pririlor.rooms.model.NotificationItem
import app.pririlor.rooms.model.RoomItem
import app.rooms.domain.GetRoomsUser
import app.rooms.domain.User
import app.wards.domain.GetCurrentWardUseCase
import app.wards.domain.GetCurrentWardsListUseCase
import app.wards.domain.SetCurrentWardUseCase
import app.wards.domain.Ward
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {
    /**
     * Keys are paths without query strings. The r9 badge matches no room of either ward, so only
     * the r1 badge can survive filtering.
     */
    private val bodies = mutableMapOf(
        "/user" to """{"id":"u1","name":"Ana"}""",
        "/wards" to """[{"id":"w1","name":"Lia"},{"id":"w2","name":"Rui"}]""",
        "/wards/w1/rooms" to """[{"roomId":"r1","name":"Math"},{"roomId":"r2","name":"Art"}]""",
        "/rooms/r1/posts" to """[{"section":"STREAMS","text":"Streams"},{"section":"NOTIFICATIONS_CENTER","text":"News"}]""",
        "/badges" to """[{"count":2,"roomId":"r1","type":"STREAMS"},{"count":3,"roomId":"r9","type":"FORMS"}]""",
        "/notification_center/messages" to "[]",
        "/notification_center/announcements" to """[{"id":1}]""",
    )
    /**
     * Holds full paths, query included; filled from server threads, hence the thread-safe list.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path!!
                // Matching on encodedPath lets the plain /notification_center/messages entry
                // answer the request that carries an unread filter.
                return bodies[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
            }
        }
    }
    /**
     * The auth repository and the ward and clear-info use cases all share this one preferences
     * file, so the ward id a test writes here is the one the view model reads.
     */
    private val info = RuntimeEnvironment.getApplication().getSharedPreferences("rooms_info", 0)
    private val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
        .build().create(RoomsApi::class.java)
    private val repository = ClassesRepository(api)
    private val vm = DashboardViewModel(
        GetCurrentWardsListUseCase(api), GetRoomsUser(api),
        AuthRepository(Retrofit.Builder().baseUrl(server.url("/")).build().create(AuthApi::class.java), info), ClearInfoDataUseCase(info), repository,
        DashboardMapper(), BadgesNotifier(api), SetCurrentWardUseCase(info), GetCurrentWardUseCase(api, info),
        SavedStateHandle(mapOf("destination" to 7)), GetNotificationCenterMessagesUseCase(api),
        GetNotificationCenterAnnouncementsUseCase(api),
    )
    /**
     * These match the two entries served at /rooms/r1/posts.
     */
    private val streams = Post(Section.STREAMS, "Streams")
    private val news = Post(Section.NOTIFICATIONS_CENTER, "News")

    @After
    fun tearDown() = server.shutdown()

    private fun <T : Any> await(value: () -> T?): T {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms before it fails with timed
        // out.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    /**
     * Sets the ward, runs the loader for room r1, and blocks until section items exist, so callers
     * assert on a finished selection.
     */
    private fun selectRoom(wardId: String) {
        vm.selectedWardId.value = wardId
        vm.viewModelScope.launch { WardSelectionLoader(vm, RoomItem("r1"))() }
        await { vm.sectionItems.value.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun readsUserWardsRoomIdDestinationAndUnreadFlag() {
        var user: User? = null
        var wards: Pair<List<Ward>, String>? = null
        // first() takes a single emission inside viewModelScope; results are read later through
        // await.
        vm.viewModelScope.launch { user = vm.roomsUser.first() }
        vm.viewModelScope.launch { wards = vm.wards.first() }
        // The room id is empty before any selection.
        assertEquals("", vm.roomId.value)
        assertEquals(7, vm.destination)
        // Set before the waits below; the wards pair must report w2 as the selected ward.
        vm.selectedWardId.value = "w2"
        assertEquals(User("u1", "Ana"), await { user })
        assertEquals(listOf(Ward("w1", "Lia"), Ward("w2", "Rui")) to "w2", await { wards })
        assertTrue(await { vm.hasUnreadNotifications.value.takeIf { it } })
        // The unread check requests messages with the unread filter.
        assertTrue(paths.contains("/notification_center/messages?filter=ACTIVITY_FILTER_UNREAD"))
    }

    @Test
    fun selectingARoomSyncsTheWardThenBuildsItemsAndBadges() {
        // The stored ward w2 differs from the w1 selected below, so the selection has to write w1
        // back.
        info.edit().putString("current_ward_id", "w2").commit()
        var navigated = false
        // navigated flips when the first navigation event arrives.
        vm.viewModelScope.launch { vm.navigationEvents.first(); navigated = true }
        selectRoom("w1")
        assertTrue(await { navigated.takeIf { it } })
        assertEquals("w1", info.getString("current_ward_id", null))
        assertEquals("r1", vm.roomId.value)
        // Streams carries r1's badge count of 2 and is the selected post; News has 0 and is not
        // selected.
        assertEquals(listOf(NotificationItem(streams, 2, true), NotificationItem(news, 0, false)), vm.sectionItems.value)
        val badge = Badge(2, "r1", BadgeType.STREAMS)
        // Only the r1 badge is kept; r9 matches no loaded room.
        assertEquals(listOf(badge), vm.filteredBadges.value)
        // totalCount is 1 although the one kept badge has a count of 2, so it does not add up
        // badge counts here.
        assertEquals(1, await { vm.totalCount.value.takeIf { it == 1 } })
        assertTrue(await { vm.hasBadges.value.takeIf { it } })
        assertFalse(vm.isNotificationsCenter.value)

        // Selecting News moves the selected flag to it and switches on isNotificationsCenter; the
        // counts stay as they were.
        repository.selectPost(news)
        assertTrue(await { vm.isNotificationsCenter.value.takeIf { it } })
        assertEquals(listOf(NotificationItem(streams, 2, false), NotificationItem(news, 0, true)), vm.sectionItems.value)

        // the filter and the badge total only count the rooms they are given
        vm.viewModelScope.launch { FilterPostsCollector(vm, listOf(PostContent("r2", "Art")))() }
        assertEquals(emptyList<Badge>(), await { vm.filteredBadges.value.takeIf { it.isEmpty() } })
        vm.viewModelScope.launch { DispatchFilterJob(vm, listOf(PostContent("r2", "Art")))() }
        // The same room list through DispatchFilterJob turns hasBadges off.
        assertFalse(await { vm.hasBadges.value.takeIf { !it } })
    }

    @Test
    fun theWardIsKeptWhenUnchangedOrUnreadable() {
        info.edit().putString("current_ward_id", "w1").commit()
        selectRoom("w1")
        // The stored and selected wards are both w1, so no rooms request for w1 is sent.
        assertFalse(paths.any { it.startsWith("/wards/w1/rooms") })
        bodies.remove("/wards")
        // Without a /wards entry the server answers 500, so the switch to w2 cannot be confirmed,
        // and the stored w1 and room r1 stay.
        selectRoom("w2")
        assertEquals("w1", info.getString("current_ward_id", null))
        assertEquals("r1", vm.roomId.value)
    }

    @Test
    fun signOutEndsTheSessionThenClearsDataAndInfo() {
        info.edit().putString("current_ward_id", "w2").commit()
        selectRoom("w1")
        vm.viewModelScope.launch { LogoutFlow(vm)() }
        // Waits until roomId is empty before checking what else was cleared.
        assertEquals("", await { vm.roomId.value.takeIf { it.isEmpty() } })
        // The repository's rooms and posts are emptied, and current_ward_id is removed from info.
        assertEquals(emptyList<PostContent>(), repository.rooms.value)
        assertEquals(emptyList<Post>(), repository.getPosts())
        assertFalse(info.contains("current_ward_id"))
    }

    @Test
    fun roomsMenuShowsWardsRoomsAndTheDropdownThenSignsOut() {
        // A plain FragmentActivity, already set up before the fragment is added.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        // Non-recursive (false): each fragment added directly to the activity gets vm in its store
        // before it is created.
        fragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
                })[DashboardViewModel::class.java]
            }
        }, false)
        val fragment = RoomsMenuFragment()
        // commitNow adds the fragment synchronously, so binding is ready at once.
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding
        // Both adapters fill asynchronously, so their counts are awaited; rvRoomsMenu is read
        // directly after that.
        assertEquals(2, await { binding.rvRoomsMenuList.adapter!!.itemCount.takeIf { it == 2 } })
        assertEquals(2, await { binding.rvRoomsMenuClassSelector.adapter!!.itemCount.takeIf { it == 2 } })
        assertEquals(2, binding.rvRoomsMenu.adapter!!.itemCount)
        assertEquals("Rooms", binding.tvRoomsMenuTitle.text.toString())
        // Loading has finished and the list is not empty, so the progress bar and the
        // empty-classes text are both hidden.
        assertFalse(binding.pbRoomsMenu.isShown)
        assertFalse(binding.tvRoomsMenuEmptyClasses.isShown)

        // The dropdown opens the class selector; clicking the selected class text closes it again.
        binding.ctvRoomsMenuDropdown.performClick()
        assertEquals("My rooms", binding.tvRoomsMenuSelectedClass.text.toString())
        assertTrue(binding.rvRoomsMenuClassSelector.isShown)
        binding.tvRoomsMenuSelectedClass.performClick()
        assertFalse(binding.rvRoomsMenuClassSelector.isShown)

        binding.btnRoomsMenuAction.performClick()
        // The action button leads to the activity finishing; await polls until isFinishing becomes
        // true.
        assertTrue(await { activity.isFinishing.takeIf { it } })
    }
}
