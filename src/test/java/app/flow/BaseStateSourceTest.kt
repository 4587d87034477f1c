/*
 * Checks the emission order of BaseStateSource's flow using a subclass whose hooks return tagged
 * strings. The flow first emits a LoadingState wrapping finish applied to the pending value. Next
 * comes transform applied to the load result, wrapped as CallResult Success or Failure. The
 * pending value is emitted again only when isReady is true.
 */
package app.flow

import app.session.CallResult
import app.session.LoadingState
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseStateSourceTest {
    class Source(private val ready: Boolean, private val fail: Boolean = false) : BaseStateSource() {
        var loads = 0
        override fun fetchPending() = flowOf<Any?>("cached")
        override fun isReady() = ready
        /**
         * An exception thrown by load reaches transform as a Failure carrying it, and the flow
         * goes on to its pending emission.
         */
        override suspend fun load(): Any? = if (fail) error("offline") else "net".also { loads++ }
        override fun transform(value: Any?) =
            if (value is CallResult.Success) "ok:${value.data}" else "err:${(value as CallResult.Failure).error.message}"
        override fun finish(value: Any?) = "shown:$value"
    }

    private fun states(source: BaseStateSource) =
        runBlocking { source.flow.toList() }.map { if (it is LoadingState) "loading(${it.data})" else it }

    @Test
    fun emitsLoadingThenTransformedResultThenPendingWhenReady() {
        val source = Source(ready = true)
        assertEquals(listOf("loading(shown:cached)", "ok:net", "cached"), states(source))
        states(source)
        assertEquals(2, source.loads) // every collection loads again
        assertEquals(listOf("loading(shown:cached)", "ok:net"), states(Source(ready = false)))
        assertEquals(listOf("loading(shown:cached)", "err:offline", "cached"), states(Source(true, fail = true)))
    }
}
