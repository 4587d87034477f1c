/*
 * Shows StreamsFragment with a StreamsViewModel over an in-test repository holding one stream, and
 * checks the notification card, the badge pill, list load states, subscribe results and row
 * actions. The repository counts subscribe and markSeen calls and returns whatever result
 * currently holds, so a test can switch between success and failure partway through. badges is a
 * MutableStateFlow the tests set to make the pill appear. renderState is called directly with
 * CombinedLoadStates built by states, which vary only the refresh state, so each visibility assert
 * checks a single load state.
 */
package streams.ui.flow

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.ListSource
import app.badge.Badge
import app.badge.BadgeType
import app.deepLinks
import app.idle
import app.show
import app.waitUntil
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.StreamsRepository
import com.branelor.rooms.streams.ui.StreamsViewModel
import content.PostContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import model.AssignmentUi
import model.StreamUi
import model.SubmissionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import resource.Resource

@RunWith(RobolectricTestRunner::class)
class StreamsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("streams", 0)
    private val stream = StreamUi("s1", StreamUi.Type.ANNOUNCEMENTS, "News", PostContent())
    private val badges = MutableStateFlow<Badge?>(null)
    private var result: Resource<StreamUi> = Resource.Success(stream)
    private var subscribed = 0
    private var seen = 0
    /**
     * subscribe returns result as it is at call time, so reassigning result changes what the next
     * subscribe reports.
     */
    private val repository = object : StreamsRepository {
        override fun streams() = ListSource(listOf(stream))
        override suspend fun subscribe() = result.also { subscribed++ }
        override suspend fun markSeen() { seen++ }
    }

    private fun showStreams() =
        show(StreamsFragment(), StreamsViewModel(repository, prefs, { true }, true, badges)).also { f -> waitUntil { f.adapter.itemCount == 1 } }

    private fun states(refresh: LoadState) = LoadState.NotLoading(false).let {
        // Append and prepend stay NotLoading(false) in both the combined and source states, so
        // only refresh varies.
        CombinedLoadStates(refresh, it, it, LoadStates(refresh, it, it))
    }

    @Test
    fun permissionCardAsksThenSubscribesAndCancelStoresTheDismissal() {
        // Turning notifications off is what makes the permission card visible; its first child
        // stays hidden.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val fragment = showStreams()
        val card = fragment.binding.streamsNotificationCard
        assertEquals(listOf(VISIBLE, GONE), listOf(card.visibility, card.getChildAt(0).visibility))

        card.getChildAt(1).performClick()
        assertEquals(POST_NOTIFICATIONS, shadowOf(fragment.requireActivity()).lastRequestedPermission.requestedPermissions.single())
        // Without the permission, the second child asks for POST_NOTIFICATIONS and does not
        // subscribe.
        assertEquals(0, subscribed)

        var changedRow = -1
        // Records the start of the last changed item range, so the subscribe below can be shown to
        // refresh row 0.
        fragment.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int) { changedRow = start }
        })
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        card.getChildAt(1).performClick()
        idle()
        assertEquals(1, subscribed)
        // The toast names the stream's type, ANNOUNCEMENTS.
        assertEquals("Notifications turned on for ANNOUNCEMENTS", ShadowToast.getTextOfLatestToast())
        assertEquals(0, changedRow)
        assertEquals(GONE, fragment.binding.errorView.visibility)

        card.getChildAt(2).performClick()
        idle()
        assertEquals(GONE, card.visibility)
        // The third child hides the card and stores the dismissal in the streams preferences.
        assertTrue(prefs.getBoolean("stream_notifications_dismissed", false))
    }

    @Test
    fun listStatesBadgePillEventsAndRowActions() {
        val fragment = showStreams()
        val binding = fragment.binding
        val views = listOf(binding.rvStreamsList, binding.txtEmptyResults, binding.wlpProgressList, binding.badgePill)
        // Order: list, empty text, progress, badge pill; at first only the list shows.
        assertEquals(listOf(VISIBLE, GONE, GONE, GONE), views.map { it.visibility })

        badges.value = Badge(3, "r1", BadgeType.entries.first())
        idle()
        // A badge with count 3 sets the pill text to "3 new posts".
        assertEquals("3 new posts", binding.badgePill.text)
        assertEquals(VISIBLE, binding.badgePill.visibility)
        runBlocking { fragment.renderState(states(LoadState.Loading)) }
        assertEquals(listOf(GONE, GONE, VISIBLE, VISIBLE), views.map { it.visibility })
        runBlocking { fragment.renderState(states(LoadState.Error(Exception()))) }
        // An error refresh hides all four views, the badge pill included.
        assertEquals(listOf(GONE, GONE, GONE, GONE), views.map { it.visibility })

        result = Resource.Failure("No network")
        fragment.viewModel.onSubscribeButtonClicked()
        idle()
        // A failed subscribe toasts the failure's message.
        assertEquals("No network", ShadowToast.getTextOfLatestToast())

        binding.rvStreamsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Tapping the row calls markSeen once.
        assertEquals(1, seen)
        val links = deepLinks(fragment)
        listOf(SubmissionStatus.PENDING to false, SubmissionStatus.REVIEWED to false, SubmissionStatus.PENDING to true)
            .forEachIndexed { i, (status, readOnly) ->
                StreamsActionHandler(fragment, 2)(AssignmentUi("a$i", AssignmentUi.Submission(status), readOnly))
            }
        // A pending, editable assignment opens submit; a reviewed one or a read-only one opens
        // view.
        assertEquals(listOf("submit?assignmentId=a0", "view?assignmentId=a1", "view?assignmentId=a2"),
            links.map { it.toString().substringAfter("school-app://rooms/assignment/") })
        binding.streamsNotificationCard.visibility = VISIBLE
        StreamsActionHandler(fragment, 3)(true)
        // Handler mode 3 with true hides the notification card that was just made visible.
        assertEquals(GONE, binding.streamsNotificationCard.visibility)

        fragment.adapter.submitData(fragment.lifecycle, PagingData.empty())
        waitUntil { fragment.adapter.itemCount == 0 }
        runBlocking { fragment.renderState(states(LoadState.NotLoading(true))) }
        // With no items and refresh NotLoading(endOfPaginationReached = true), the list hides and
        // the empty text shows.
        assertEquals(listOf(GONE, VISIBLE), views.take(2).map { it.visibility })
    }
}
