/*
 * Checks SuspendDispatch, which receives each emitted value together with an integer mode and
 * passes the value, something derived from it, or nothing on to the wrapped FlowCollector. Each
 * mode is checked by emitting a few values and comparing what comes out downstream. Some modes
 * unwrap DataStore states and rethrow their errors, some rebuild paging data, and others filter
 * results, pairs, events and sections or map them to other values.
 */
package flow.dispatch

import a3.*
import actions.ViewAction
import androidx.navigation.NavDirections
import com.branelor.accessccmobile.R
import events.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pages.*
import profile.Profile
import response.BodyResponse
import result.*
import section.*

@RunWith(RobolectricTestRunner::class)
class SuspendDispatchTest {
    // Emits the values one by one through a SuspendDispatch in the given mode and returns
    // everything that reached the collector, in order.
    private fun run(mode: Int, vararg values: Any?) = mutableListOf<Any?>().also { out ->
        runBlocking { SuspendDispatch(FlowCollector { out.add(it) }, mode).run { values.forEach { emit(it) } } }
    }

    @Test
    fun unwrapsDataStoreStatesAndRebuildsPagingData() = runBlocking {
        assertEquals(listOf("data"), run(0, androidx.datastore.core.Data("data")))
        val error = IllegalArgumentException()
        // The exception is rethrown as the same instance, not wrapped, for both Final and
        // ReadException.
        assertSame(error, assertThrows(error.javaClass) { run(0, androidx.datastore.core.Final(error)) })
        assertSame(error, assertThrows(error.javaClass) { run(0, androidx.datastore.core.ReadException(error)) })
        assertThrows(IllegalStateException::class.java) { run(0, androidx.datastore.core.UnInitialized) }

        val parent = n1_2(flowOf(), "ui", "hints") { null }
        val paging = run(1, b0_2<Any>(parent, CachedPageEventFlow(flowOf("p1", "p2"))))[0] as n1_2
        assertEquals(listOf("p1", "p2"), paging.a.toList())
        // The rebuilt n1_2 replays the cached events, keeps b and c from its parent, and its d()
        // gives "p2", the last event.
        assertEquals(listOf("ui", "hints", "p2"), listOf(paging.b, paging.c, paging.d()))
    }

    @Test
    fun filtersResultsPairsAndProfiles() {
        // A pair with a null second value is dropped, and only the second value of the other pair
        // is emitted.
        assertEquals(listOf("b"), run(2, Pair("a", null), Pair("a", "b")))
        val ok = SuccessResult(Profile("7", "Ana"))
        assertEquals(listOf(ok), run(3, LoadingResult, ok, "other"))
        // In mode 13, null passes and LoadingResult is dropped, while in mode 3 only the success
        // passes.
        assertEquals(listOf(null, ok), run(13, LoadingResult, null, ok))
        // A profile with an empty id is dropped.
        assertEquals(listOf(ok), run(14, SuccessResult(Profile("", "Nobody")), ok))
        assertEquals(listOf("Ana"), run(16, ok))
        // Non-BodyResponse values and a null body are dropped; "body" is unwrapped.
        assertEquals(listOf("body"), run(19, BodyResponse(null), "other", BodyResponse("body")))
    }

    @Test
    fun passesOnlyTheEventKindOfItsMode() {
        val all = arrayOf(OpenEvent, CloseEvent, RefreshEvent, SelectEvent, object : ViewAction {}, OpenPageEvent, OpenLinkEvent, OpenFileEvent)
        // Each listed mode must pass exactly one element of all, the one at the same index, e.g.
        // mode 99 passes only OpenFileEvent.
        listOf(9, 10, 11, 12, 18, 27, 28, 99).forEachIndexed { i, mode -> assertEquals(listOf(all[i]), run(mode, *all)) }
        assertEquals(R.id.action_global_message, (run(15, "message")[0] as NavDirections).actionId)
    }

    @Test
    fun mapsAndFiltersSections() {
        val pages = Section(5, SectionType.PAGES)
        val unknown = Section(6, SectionType.UNKNOWN)
        assertEquals(listOf(3L, 5L), run(20, SectionSummary(3)) + run(21, pages))
        // In mode 23, 5L maps to true and 0 to false.
        assertEquals(listOf(true, false), run(23, 5L, 0))
        assertEquals(listOf(pages), run(24, unknown, pages))
        // Modes 24 and 26 both drop the UNKNOWN section and keep the PAGES one.
        assertEquals(listOf(pages), run(26, unknown, pages))
    }
}
