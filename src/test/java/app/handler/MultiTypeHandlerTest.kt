/*
 * Tests MultiTypeHandler, whose behaviour is picked by the int mode and target object given to its
 * constructor, across the roles it fills. These roles are: copying a stream to a file through a
 * pooled buffer, applying window insets to views, swipe dismissal, releasing a thread waiting in
 * runTask, forwarding events, registering measurement listeners, reading a content provider,
 * leveled logging, session tracking, connection callbacks, a caching Glide loader and menu
 * callbacks. Each test builds handlers directly with the target it needs.
 */
package app.handler

import analytics.EventLogger
import analytics.FlagKeys
import analytics.LoggingComponent
import analytics.ServiceHolder
import analytics.SessionTracker
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.collection.ArrayMap
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import client.ClientCallbacks
import client.ClientFailureListener
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigationrail.NavigationRailView
import common.ConnectionStatus
import corecompat.WindowInsetsWrapper
import events.MeasurementEventListener
import loaders.CachingLoader
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sheet.SheetDialog
import widget.InsetsPadding
import java.io.ByteArrayInputStream
import kotlin.concurrent.thread

/**
 * Returns the rows a=1, b=2, a=3 for any query, shaped to the requested projection, and ignores
 * every write, so the query test sees a duplicate key.
 */
class RowsProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p).apply { addRow(arrayOf("a", "1")); addRow(arrayOf("b", "2")); addRow(arrayOf("a", "3")) }
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MultiTypeHandlerTest {
    @get:Rule val tmp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * System window insets of 10 left, 20 top, 30 right and 40 bottom, which the pad cases add to
     * the padding of 1, 2, 3, 4 passed in.
     */
    private fun insets() = WindowInsetsWrapper(WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build())
    /**
     * Reports padding as start, top, end and bottom, so the right-to-left cases show which inset
     * lands on which side.
     */
    private fun pad(view: View, mode: Int, target: Any?): List<Int> {
        MultiTypeHandler(mode, target).onApplyWindowInsets(view, insets(), InsetsPadding(1, 2, 3, 4))
        return listOf(view.paddingStart, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }

    @Test
    fun encodeCopiesThroughPooledBufferAndReturnsIt() {
        val pool = LruArrayPool()
        // The pool holds one 65,536-byte array, smaller than the 150,000-byte input, so the copy
        // has to fill the same buffer three times.
        val buffer = ByteArray(65536).also { pool.put(it) }
        val handler = MultiTypeHandler(0, pool)
        val data = ByteArray(150_000) { (it * 7).toByte() }
        val file = tmp.newFile()
        assertTrue(handler.encodeUrlToUri(ByteArrayInputStream(data), file, Options()))
        assertTrue(data.contentEquals(file.readBytes()))
        // The same array comes back from the pool after a successful copy, and again after a
        // failed one, where the target is a directory and encode returns false.
        assertSame(buffer, pool.get(65536, ByteArray::class.java).also { pool.put(it) })
        assertFalse(handler.encodeUrlToUri(ByteArrayInputStream(data), tmp.newFolder(), Options()))
        assertSame(buffer, pool.get(65536, ByteArray::class.java))
    }

    @Test
    fun windowInsets() {
        // Mode 17 on a plain view adds left to start, right to end and bottom to bottom but leaves
        // top at 2: 1 + 10 = 11, 3 + 30 = 33, 4 + 40 = 44.
        assertEquals(listOf(11, 2, 33, 44), pad(View(context), 17, null))
        val rail = NavigationRailView(context).apply { fitsSystemWindows = true; P = false }
        // Mode 16 on the rail adds left and top, 1 + 10 = 11 and 2 + 20 = 22, and leaves end and
        // bottom at 3 and 4.
        assertEquals(listOf(11, 22, 3, 4), pad(rail, 16, rail))

        val appBar = AppBarLayout(context).apply { fitsSystemWindows = true; f0 = ColorDrawable() }
        val given = insets()
        // Mode 14 returns the given insets object unchanged and leaves the app bar drawing.
        assertSame(given, MultiTypeHandler(14, appBar).onWindowInsets(appBar, given))
        assertFalse(appBar.willNotDraw())

        val toolbar = CollapsingToolbarLayout(context).apply { fitsSystemWindows = true }
        // Mode 15 consumes the top inset for the collapsing toolbar layout.
        assertEquals(0, MultiTypeHandler(15, toolbar).onWindowInsets(toolbar, given).insetTop())
        assertSame(given, toolbar.k0)

        val dialog = SheetDialog(context).apply { sheet = View(context) }
        // Applying insets twice still leaves a single edge-to-edge callback, and that callback is
        // bound to the dialog's window.
        MultiTypeHandler(18, dialog).onWindowInsets(dialog.sheet, insets())
        MultiTypeHandler(18, dialog).onWindowInsets(dialog.sheet, given)
        assertEquals(listOf(dialog.edgeToEdgeCallback), dialog.sheetBehavior.E0)
        assertSame(dialog.window, dialog.edgeToEdgeCallback.window)

        val scrim = ScrimInsetsFrameLayout(context)
        // Mode 11 consumes the bottom inset and leaves the scrim layout not drawing.
        assertEquals(0, MultiTypeHandler(11, scrim).onWindowInsets(scrim, given).insetBottom())
        assertEquals(Rect(10, 20, 30, 40), scrim.I)
        assertTrue(scrim.willNotDraw())
    }

    @Test
    fun rightToLeftInsets() {
        val bar = object : View(context) { override fun getLayoutDirection() = LAYOUT_DIRECTION_RTL }
        // In right-to-left layout the right inset goes to the start and the left to the end: 1 +
        // 30 = 31 at the start and 3 + 10 = 13 at the end.
        assertEquals(listOf(31, 2, 13, 44), pad(bar, 17, null))
        val rail = object : NavigationRailView(context) { override fun getLayoutDirection() = LAYOUT_DIRECTION_RTL }
        rail.Q = true
        // The right-to-left rail takes the right inset at its start, 1 + 30 = 31, and here its top
        // is left at 2.
        assertEquals(listOf(31, 2, 3, 4), pad(rail, 16, rail))
    }

    @Test
    fun swipeDismiss() {
        // The view is 50 pixels wide, so dismissal moves it fully off to the left, to -50, fades
        // it to alpha 0 and then notifies the listener.
        val view = View(context).apply { layout(0, 0, 50, 10) }
        val dismissed = mutableListOf<View>()
        val behavior = SwipeDismissBehavior<View>().apply { L = 1; I = SwipeDismissBehavior.OnDismissListener { dismissed += it } }
        assertTrue(MultiTypeHandler(0, behavior).swipeDismissView(view))
        assertEquals(-50, view.left)
        assertEquals(0f, view.alpha)
        assertEquals(listOf(view), dismissed)
    }

    @Test
    fun successFailureAndCancelEachReleaseRunTask() {
        // Success, failure and completion must each unblock a thread waiting in runTask; a thread
        // still waiting after 5 seconds fails the test.
        val releases = listOf<(MultiTypeHandler) -> Unit>({ it.onSuccess("ok") }, { it.onFailure(Exception()) }, { it.onComplete() })
        for (release in releases) {
            val handler = MultiTypeHandler()
            val waiter = thread { handler.runTask() }
            release(handler)
            waiter.join(5000)
            assertFalse(waiter.isAlive)
        }
    }

    @Test
    fun eventSinkLogsOnlyEmptyName() {
        val logger = EventLogger()
        val bundle = Bundle()
        // An empty event name is logged as an _err event with origin auto and the original bundle;
        // _s with a null bundle throws IllegalStateException and logs nothing.
        MultiTypeHandler(5, logger).onEvent("", bundle)
        assertThrows(IllegalStateException::class.java) { MultiTypeHandler(5, logger).onEvent("_s", null) }
        assertEquals(listOf("_err", "auto", bundle), logger.calls.single().take(3))
    }

    @Test
    fun measurement() {
        val client = f0_2()
        val registered = mutableListOf<Any>()
        val (first, second) = List(2) { object : MeasurementEventListener {} }
        client.h = f0_2.Service { registered += it.listener }
        MultiTypeHandler(0, client).registerEventListener(first)
        client.h = f0_2.Service { throw RemoteException() } // retried through the client
        MultiTypeHandler(0, client).registerEventListener(second)
        // Only the first listener reached the service; the second sits in the client's single
        // task.
        assertEquals(listOf<Any>(first), registered)
        assertSame(second, client.tasks.single().listener.listener)

        Robolectric.setupContentProvider(RowsProvider::class.java, "handler.test")
        // For a duplicate key the last row wins, so a maps to 3, and the result is an ArrayMap.
        val map = MultiTypeHandler(0, i1_2(context.contentResolver, Uri.parse("content://handler.test"))).queryStringMap()
        assertTrue(map is ArrayMap<*, *>)
        assertEquals(mapOf("a" to "3", "b" to "2"), map)

        val service = ServiceHolder()
        val log = MultiTypeHandler(0, LoggingComponent(service))
        // Levels 1, 2, 5 and 3 produce error, warning, verbose and info lines. The last flag picks
        // warningClient over warningService, and the fourth flag picks the Monitored verbose line.
        // The info line prints its argument list as empty.
        log.logMessage(1, "e", emptyList(), false, false)
        log.logMessage(2, "w", listOf(1), false, false)
        log.logMessage(2, "w", listOf(1, 2), false, true)
        log.logMessage(5, "v", listOf(1, 2, 3), true, false)
        log.logMessage(3, "i", listOf(1, 2, 3, 4), false, false)
        val lines = "error: e [], warningService: w [1], warningClient: w [1, 2], verboseMonitored: v [1, 2, 3], info: i []"
        assertEquals(lines, service.logger.lines.joinToString())

        val session = MultiTypeHandler(12, SessionTracker(service))
        session.runTask() // expired (no activity yet) in the foreground: a session starts
        session.updateSession(false, service.sessionState.lastActivityTime.get() + 1000)
        // Starting a session logs _sid before _s.
        assertEquals(listOf("_sid", "_s"), service.eventLogger.calls.map { it[0] })
    }

    @Test
    fun listenerRegisteredTwice() {
        val client = f0_2()
        val listener = object : MeasurementEventListener {}
        repeat(2) { MultiTypeHandler(0, client).registerEventListener(listener) }
        // Registering the same listener twice adds it only once, leaving a single task.
        assertEquals(listOf(1, 1), listOf(client.e.size, client.tasks.size))
    }

    @Test
    fun expiredSessionWithAndWithoutFlags() {
        for (flags in listOf(emptyList(), listOf(FlagKeys.sessionResetFlag, FlagKeys.backgroundFlag, FlagKeys.referrerFlag))) {
            val service = ServiceHolder()
            service.config.enabledFlags += flags
            service.sessionState.referrer.set("ref")
            // The millisecond timestamp becomes a session id in whole seconds, so
            // 1,700,000,123,456 gives 1,700,000,123. With all three flags the session is reset
            // once, the _s bundle carries _aib, and a third event, _ssr, carries the stored
            // referrer as _ffr.
            MultiTypeHandler(12, SessionTracker(service)).updateSession(true, 1_700_000_123_456)
            val calls = service.eventLogger.calls
            assertEquals(if (flags.isEmpty()) listOf("_sid", "_s") else listOf("_sid", "_s", "_ssr"), calls.map { it[0] })
            assertEquals(1_700_000_123L, service.sessionState.sessionId.get())
            assertEquals(flags.size / 3, service.sessionResets)
            assertEquals(flags.isNotEmpty(), (calls[1][2] as Bundle).containsKey("_aib"))
            if (flags.isNotEmpty()) assertEquals("ref", (calls[2][2] as Bundle).getString("_ffr"))
        }
    }

    @Test
    fun connectionLoaderAndMenu() {
        val seen = mutableListOf<Any?>()
        val callbacks = object : ClientCallbacks, ClientFailureListener {
            override fun onConnected(bundle: Bundle?) { seen += bundle }
            override fun onConnectionSuspended(cause: Int) { seen += cause }
            override fun onConnectionFailed(result: ConnectionStatus) { seen += result }
        }
        val status = ConnectionStatus()
        // onConnected2 passes a null bundle to the callbacks, while the suspension cause and the
        // failure status pass through unchanged.
        MultiTypeHandler(0, callbacks).run { onConnected2(); onConnectionSuspended(3); onConnectionFailed(status) }
        assertEquals(listOf(null, 3, status), seen)

        val cache = ModelCache<GlideUrl, GlideUrl>(10)
        // The loader built over the cache stores each URL it builds load data for, so a later
        // lookup returns the same GlideUrl.
        val loader = MultiTypeHandler(0, cache).createProvider(LoaderRegistry())
        val url = GlideUrl("http://example.invalid/a.png")
        (loader as CachingLoader).buildLoadData(url, 1, 1, Options()) // puts url into the cache
        assertSame(url, cache.get(url, 0, 0))

        val menu = MenuBuilder(context)
        // With no target, selecting a menu item is reported as not handled, and a mode change
        // completes without throwing.
        assertFalse(MultiTypeHandler(0, null).onMenuItemSelected(menu, menu.add("x")))
        MultiTypeHandler(0, null).onMenuModeChange(menu)
    }
}
