/*
 * Adapts one FlowCollector so that each emitted value is checked, unwrapped or converted before it
 * reaches the wrapped delegate. The integer mode chosen at construction fixes which rule applies
 * for the whole life of the instance. Most modes are type filters that forward a value unchanged
 * only when it belongs to one class. Others cast the value and forward a field taken from it, or
 * replace it entirely. Casts are not guarded, so a value of the wrong shape for the mode throws
 * from emit instead of being skipped. Values that fail a filter are dropped silently, so
 * downstream sees fewer items than upstream.
 */
package flow.dispatch

import a3.a0_2
import a3.b0_2
import a3.n1_2

import actions.ViewAction

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized

import events.CloseEvent
import events.OpenEvent
import events.RefreshEvent
import events.SelectEvent

import kotlinx.coroutines.flow.FlowCollector

import navigation.MessageDirections

import pages.OpenFileEvent
import pages.OpenLinkEvent
import pages.OpenPageEvent

import profile.Profile

import response.BodyResponse

import result.DataHolder
import result.LoadingResult
import result.SuccessResult

import section.Section
import section.SectionSummary
import section.SectionType

import util.IdUtils

/**
 * Passes values on to [delegate], filtered or mapped in the way selected by [mode].
 */
class SuspendDispatch(
    private val delegate: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Because mode never changes, one instance always runs the same branch, and several numbers
     * share a branch; for example, modes 3 and 4 behave identically.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A value that is not a State fails the cast with ClassCastException before any branch
            // runs.
            0 -> {
                // Unwraps a stored state: errors are rethrown, data is forwarded.
                when (val state = value as State<*>) {
                    is Final -> throw state.finalException
                    is ReadException -> throw state.readException
                    is Data -> delegate.emit(state.value)
                    is UnInitialized -> {
                        // UnInitialized is a state that should never reach this collector, so it fails loudly
                        // with IllegalStateException instead of emitting anything.
                        val error = "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        throw IllegalStateException(error.toString())
                    }
                }
            }

            1 -> {
                // Rebuilds the paging data on top of the shared upstream flow.
                val cached = value as b0_2<*>
                // If the cached object does not hold the expected types, these casts throw and
                // nothing is emitted.
                val source = cached.b.f as rj.h_2
                val upstream = rj.t_2(
                    rj.v_2(a0_2(cached, null), source),
                    a3.v_2(cached, null, 1)
                )
                val parent = cached.a
                delegate.emit(n1_2(upstream, parent.b, parent.c, M0.b_2(6, cached)))
            }

            2 -> {
                // Only the second component is forwarded, so Pair(x, null) is dropped while
                // Pair(x, 5) emits 5.
                val second = (value as Pair<*, *>).second
                if (second != null) {
                    delegate.emit(second)
                }
            }

            3, 4 -> {
                if (value is SuccessResult<*>) {
                    delegate.emit(value)
                }
            }

            5, 6, 7, 8, 13 -> {
                // null is not a LoadingResult, so null values also pass through this filter.
                if (value !is LoadingResult) {
                    delegate.emit(value)
                }
            }

            9 -> {
                // Type filters like this one drop null as well as every other class.
                if (value is OpenEvent) {
                    delegate.emit(value)
                }
            }

            10 -> {
                if (value is CloseEvent) {
                    delegate.emit(value)
                }
            }

            11 -> {
                if (value is RefreshEvent) {
                    delegate.emit(value)
                }
            }

            12 -> {
                if (value is SelectEvent) {
                    delegate.emit(value)
                }
            }

            14, 17 -> {
                // A profile with an empty id is dropped, while a DataHolder whose data is not a
                // Profile throws instead.
                if (((value as DataHolder<*>).data as Profile).id.length > 0) {
                    delegate.emit(value)
                }
            }

            15 -> {
                // Any incoming message leads to the same destination.
                delegate.emit(MessageDirections.create())
            }

            16 -> {
                delegate.emit(((value as DataHolder<*>).data as Profile).name)
            }

            18 -> {
                if (value is ViewAction) {
                    delegate.emit(value)
                }
            }

            19 -> {
                // Values of another type and responses with a null body both emit nothing.
                val body = if (value is BodyResponse) value.body else null
                if (body != null) {
                    delegate.emit(body)
                }
            }

            20, 25 -> {
                delegate.emit((value as SectionSummary).id)
            }

            21, 22 -> {
                delegate.emit((value as Section).id)
            }

            23 -> {
                // Any Number is converted to Long first, so Int 7 and Long 7 get the same check,
                // and a Double 7.9 is checked as 7.
                delegate.emit(IdUtils.isValidId((value as Number).toLong()))
            }

            24 -> {
                // Every section type except UNKNOWN passes unchanged.
                if ((value as Section).type != SectionType.UNKNOWN) {
                    delegate.emit(value)
                }
            }

            26 -> {
                if ((value as Section).type == SectionType.PAGES) {
                    delegate.emit(value)
                }
            }

            27 -> {
                if (value is OpenPageEvent) {
                    delegate.emit(value)
                }
            }

            28 -> {
                if (value is OpenLinkEvent) {
                    delegate.emit(value)
                }
            }

            else -> {
                // Any mode not listed above, including negative numbers and numbers above 28,
                // reaches this branch and forwards only OpenFileEvent values.
                if (value is OpenFileEvent) {
                    delegate.emit(value)
                }
            }
        }
    }
}
