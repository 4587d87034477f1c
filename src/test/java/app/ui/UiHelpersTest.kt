/*
 * Covers small UI helpers under Robolectric: navigation and screen events on view models,
 * debounced and action click listeners, a debounced search listener, and flow-collection helpers.
 * idle advances the main looper's clock by a given number of milliseconds, so every timing window
 * is crossed on purpose rather than by waiting in real time. next starts collecting a flow before
 * anything is emitted and finishes after a fixed number of items, so events sent just after it are
 * not lost.
 */
package app.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.*
import androidx.navigation.ActionOnlyNavDirections
import app.navigation.*
import kotlinx.coroutines.*
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.flow.*
import kotlin.jvm.internal.Ref
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private fun idle(ms: Long) = Shadows.shadowOf(Looper.getMainLooper()).idleFor(ms, MILLISECONDS)
    /**
     * Running undispatched on Unconfined subscribes at once on the caller's thread; take(n) lets
     * await return after n items.
     */
    private fun <T> CoroutineScope.next(flow: Flow<T>, n: Int) = async(Dispatchers.Unconfined, UNDISPATCHED) { flow.take(n).toList() }

    @Test
    fun navigationAndGroupsEventsReachCollectors() = runBlocking {
        val vm = object : ObservableNavViewModel() {}
        val events = next(vm.events, 2)
        val direction = ActionOnlyNavDirections(1)
        vm.navigate(direction)
        vm.emitStartEvent()
        // navigate gives a NavigateTo with the same direction object, and emitStartEvent gives
        // NavigateBack, in that order.
        val (to, back) = events.await()
        assertSame(direction, (to.content as NavigateTo).direction)
        assertSame(NavigateBack, back.content)
        val groups = GroupsViewModel()
        val entry = next(groups.screenEvents, 1)
        logGroupsEntry(groups)
        assertEquals("Enter Groups", entry.await()[0].content)
    }

    @Test
    fun clickListeners() {
        val view = View(activity).also { activity.setContentView(it) }
        val log = mutableListOf<String>()
        val debounced = DebouncedClickListener { log.add("click") }
        debounced.onClick(view)
        // "other" never appears in the log, so a click on a second listener right after the first
        // one is also dropped.
        DebouncedClickListener { log.add("other") }.onClick(view)
        idle(499)
        debounced.onClick(view)
        // At 499 ms the second click is still inside the window; after one more ms a click goes
        // through.
        assertEquals(listOf("click"), log)
        idle(1)
        debounced.onClick(view)
        idle(500)
        val dialog = object : DialogInterface {
            override fun cancel() {}
            override fun dismiss() { log.add("dismiss") }
        }
        // The positive button runs the action first and then dismisses the dialog, as the log
        // order shows.
        DialogActionListener({ log.add("action") }, 0).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        ActionClickListener({ log.add("plain") }, 1).onClick(view)
        assertEquals(listOf("click", "click", "action", "dismiss", "plain"), log)
    }

    @Test
    fun searchQueryReachesCallbackAfter300msUnchanged() {
        val queries = mutableListOf<String>()
        val listener = SearchQueryListener(Ref.ObjectRef(), activity.lifecycleScope) { queries.add(it) }
        listener.onQueryTextChange("a")
        idle(200)
        listener.onQueryTextChange("ab")
        idle(299)
        assertEquals(emptyList<String>(), queries)
        idle(1)
        listener.onQueryTextSubmit(null)
        idle(300)
        // "a" is superseded by "ab" within 300 ms, so only "ab" arrives, and submitting null sends
        // "".
        assertEquals(listOf("ab", ""), queries)
    }

    @Test
    fun lifecycleRunnerCollectsDistinctValuesAndConditionalRunOnlyTheLatest() {
        val seen = mutableListOf<Any?>()
        activity.lifecycleScope.launch {
            lifecycleRunner(activity, Lifecycle.State.STARTED, true, flowOf("a", "a", "b")) { seen.add(it) }
        }
        runBlocking { conditionalRun(false, flowOf("x", "y")) { delay(10); seen.add(it) } }
        // lifecycleRunner skips the repeated "a", and conditionalRun keeps only "y" because it
        // replaces "x" during the 10 ms delay.
        assertEquals(listOf("a", "b", "y"), seen)
    }
}
