/*
 * One object stands in for many unrelated callback interfaces. The integer mode and the object
 * kept in target decide what each call does. Constructors pair a mode with a target, such as a
 * CountDownLatch for mode 13 or a MaterialButtonToggleGroup for mode 19. Each callback casts
 * target to the type it expects, so a mismatched pair fails with ClassCastException, and only the
 * inset callbacks and runTask branch on mode. The latch callbacks release a thread blocked in
 * runTask, while the session methods share state through a SessionTracker target, with runTask and
 * updateSession handing off to startSession.
 */
package app.handler

import accessibility.ViewCommand
import analytics.EventLogger
import analytics.EventSink
import analytics.FlagKeys
import analytics.LoggingComponent
import analytics.ServiceConfig
import analytics.ServiceHolder
import analytics.SessionTracker
import client.ClientCallbacks
import client.ClientFailureListener
import common.ConnectionStatus
import connection.ConnectedListener
import connection.ConnectionFailedListener
import core.CoreHandle
import corecompat.InsetsListener
import corecompat.WindowInsetsWrapper
import encoding.FileEncoder
import events.MeasurementEventListener
import graphics.InsetValues
import loaders.CachingLoader
import sdk.CoreListener
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import ui.PaddingInsetsListener
import ui.ToggleGroupCallback
import util.ViewUtil
import widget.InsetsPadding

import android.app.ActivityManager
import android.graphics.Rect
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.menu.MenuBuilder
import androidx.collection.ArrayMap

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigationrail.NavigationRailView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch

/**
 * Shared callback implementation; [mode] selects the behaviour and [target] holds
 * the object that the selected behaviour works on.
 */
class MultiTypeHandler(
    @JvmField var mode: Int,
    @JvmField var target: Any?,
) : FileEncoder,
    LoaderFactory,
    ConnectedListener,
    ConnectionFailedListener,
    EventSink,
    SuccessListener,
    FailureListener,
    CancelListener,
    InsetsListener,
    ViewCommand,
    PaddingInsetsListener,
    CoreListener,
    ToggleGroupCallback,
    MenuBuilder.Callback {

    // Modes 3 and 22 start without a target; every other mode gets a fresh cache.
    constructor(mode: Int) : this(mode, if (mode != 3 && mode != 22) ModelCache<GlideUrl, GlideUrl>(0) else null)

    /**
     * Mode 2 keeps the CoreHandle as its target.
     */
    constructor(sdkCore: CoreHandle) : this(2, sdkCore)

    /**
     * Mode 13 pairs with a latch of count one, so the first of onSuccess, onFailure or onComplete
     * releases any thread waiting in runTask.
     */
    constructor() : this(13, CountDownLatch(1))

    constructor(
        button: MaterialButtonToggleGroup
    ) : this(19, button)
    /**
     * Mode 9 keeps the ServiceConfig as target and checks it is not null during construction.
     */
    constructor(isReady: ServiceConfig) : this(9,isReady) {
        Objects.requireNonNull(isReady)
    }

    /**
     * Forwards with a null Bundle, so the ClientCallbacks target never receives extras through
     * this path.
     */
    override fun onConnected2() {
        (target as ClientCallbacks).onConnected(null)
    }



    override fun onConnectionSuspended(i: Int) {
        (target as ClientCallbacks).onConnectionSuspended(i)

    }

    override fun onConnectionFailed(b: ConnectionStatus) {
        (target as ClientFailureListener).onConnectionFailed(b)

    }

    /**
     * Dismisses only when behavior.w(view) returns true; the view is shifted by its full width at
     * once rather than animated, then hidden by setting alpha to zero.
     */
    override fun swipeDismissView(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.w(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val swipeDirection = behavior.L
            // Direction 0 under RTL or direction 1 under LTR slides left; a 300-pixel LTR view
            // moves by +300 with direction 0 and by -300 with direction 1.
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            // The listener is optional, so the dismissal still returns true when none is set.
            val listener = behavior.I
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * All three task outcomes count down the same latch, so a waiter learns only that the task
     * finished, not how it ended.
     */
    override fun onSuccess(p0: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e1: Exception?) {
        (target as CountDownLatch).countDown()
     }

    override fun onComplete() {
        (target as CountDownLatch).countDown()
     }

    override fun onEvent(str: String?, bundle: Bundle?) {
        // Only an empty or null event name is accepted; an accepted call is logged as an "_err"
        // event with origin "auto", stamped with the current wall-clock time.
        if (!TextUtils.isEmpty(str)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        (target as EventLogger).logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Copies the whole stream into file1 through a 65536-byte array borrowed from the ArrayPool in
     * target; the finally block always returns that array to the pool, on success and on failure
     * alike.
     */
    override fun encodeUrlToUri(obj:Any,file1:File,options: Options):Boolean {
        val data = obj as InputStream
        val direct_buffer = (target as ArrayPool)
            .get(65536, ByteArray::class.java)
            as ByteArray
        // os stays null if opening the file throws, which lets the finally block skip closing it.
        var os: OutputStream? = null
        return try {
            os = FileOutputStream(file1)
            var len: Int
            // read returns -1 only at end of stream, and each write uses just the len bytes read,
            // so a final short read of 100 bytes writes 100 bytes, not 65536.
            while (data.read(direct_buffer).also { len = it } != -1) {
                os.write(direct_buffer, 0, len)
            }
            // Closing inside the try reports a failed close as false; the second close in finally
            // swallows its own error. The input stream is left open for the caller.
            os.close()
            true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            false
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // no-op
                }
            }
            (target as ArrayPool).put(direct_buffer)
        }
    }

    /**
     * Both branches add insets onto the padding held in initial, write it back with
     * setPaddingRelative and return the insets unconsumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsWrapper, initial: InsetsPadding): WindowInsetsWrapper {
           when (mode) {
               17->{
                   val bottom = initial.bottom
                   // Mode 17 adds the bottom inset and maps physical left and right onto start and
                   // end; in RTL with left 10, right 20 and start 5, start becomes 25 and end
                   // grows by 10.
                   initial.bottom = insets.insetBottom() + bottom
                   val isRtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
                   val left = insets.insetLeft()
                   val right = insets.insetRight()
                   initial.start = initial.start + if (isRtl) right else left
                   initial.end = initial.end + if (isRtl) left else right
                   v.setPaddingRelative(initial.start,initial.top,initial.end,initial.bottom)
                   return insets
               }
               else->{
                   // Other modes take the values returned by insetsOf(7) and apply them according
                   // to the NavigationRailView target.
                   val systemInsets = insets.impl.insetsOf(7)
                   // Each of the three nullable flags falls back to the view's fitsSystemWindows
                   // when null, so an unset flag follows that view setting.
                   val spacersInTheTopAppliedSystemInsets: Boolean = (target as NavigationRailView).O
                       ?: (target as NavigationRailView).fitsSystemWindows
                   if (spacersInTheTopAppliedSystemInsets) {
                       initial.top =initial.top+  systemInsets.top
                   }
                   val spacersInTheBottomAppliedSystemInsets: Boolean = (target as NavigationRailView).P
                       ?: (target as NavigationRailView).fitsSystemWindows
                   if (spacersInTheBottomAppliedSystemInsets) {
                       initial.bottom =initial.bottom + systemInsets.bottom
                   }
                   val spacersInTheEndsAppliedSystemInsets: Boolean = (target as NavigationRailView).Q
                       ?: (target as NavigationRailView).fitsSystemWindows
                   // Only start padding receives a horizontal inset here, right in RTL and left
                   // otherwise; end padding keeps its value.
                   if (spacersInTheEndsAppliedSystemInsets) {
                       initial.start =initial.start +  (if (ViewUtil.isLayoutRtl(v)) systemInsets.right else systemInsets.left)
                   }
                   v.setPaddingRelative(initial.start,
                       initial.top, initial.end, initial.bottom)



                   return insets

               }
           }

    }

    override fun onWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val impl = insets.impl
        when (mode) {
            14 -> {
                val layout = target as AppBarLayout
                // Insets are stored only while the layout fits system windows, otherwise null;
                // comparing with the stored value skips a relayout when nothing changed.
                val applied = if (layout.fitsSystemWindows) insets else null
                if (layout.N != applied) {
                    layout.N = applied
                    // Drawing stays enabled only when f0 is set and the top inset is positive.
                    layout.setWillNotDraw(!(layout.f0 != null && layout.topInset > 0))
                    layout.requestLayout()
                }
                // Mode 14 leaves the insets unconsumed so they still reach other views, whereas
                // mode 15 consumes the system insets.
                return insets
            }
            15 -> {
                val layout = target as CollapsingToolbarLayout
                val applied = if (layout.fitsSystemWindows) insets else null
                if (layout.k0 != applied) {
                    layout.k0 = applied
                    layout.requestLayout()
                }
                return impl.consumeSystemInsets()
            }
            18 -> {
                val dialog = target as SheetDialog
                val previousCallback = dialog.edgeToEdgeCallback
                // The previous callback is removed before one is built from the latest insets, so
                // the sheet behaviour holds no stale callback; the contains check keeps the new
                // one from being added twice.
                if (previousCallback != null) {
                    dialog.sheetBehavior.E0.remove(previousCallback)
                }
                dialog.edgeToEdgeCallback = EdgeToEdgeCallback(dialog.sheet, insets)
                dialog.edgeToEdgeCallback.attachWindow(dialog.window)
                val callback = dialog.edgeToEdgeCallback
                val callbacks = dialog.sheetBehavior.E0
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                return insets
            }
            else -> {
                val layout = target as ScrimInsetsFrameLayout
                // The rectangle is created on the first insets pass and reused afterwards,
                // overwritten with the current four insets each time.
                if (layout.I == null) {
                    layout.I = Rect()
                }
                layout.I.set(insets.insetLeft(), insets.insetTop(), insets.insetRight(), insets.insetBottom())
                layout.e(insets)
                // Drawing is skipped when the system insets equal InsetValues.EMPTY or H is null;
                // the redraw is requested for the next animation frame.
                layout.setWillNotDraw(impl.systemWindowInsets() == InsetValues.EMPTY || layout.H == null)
                layout.postInvalidateOnAnimation()
                return impl.consumeSystemInsets()
            }
        }
    }

    fun registerEventListener(listener: MeasurementEventListener) {
        val client = target as f0_2
        // The duplicate check and the add share one lock on client.e, so two threads registering
        // the same listener cannot both add it; a duplicate returns early with a warning and
        // creates no wrapper.
        val wrapper: c0_2 = synchronized(client.e) {
            for (i in 0 until client.e.size) {
                if (listener == (client.e[i] as Pair<*, *>).first) {
                    Log.w(client.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = c0_2(listener)
            client.e.add(Pair(listener, created))
            created
        }
        // With client.h present, registration is first tried directly; the listed exception types
        // are logged and fall through to the retry below, while any other exception propagates.
        if (client.h != null) {
            try {
                client.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                if (e is RemoteException || e is BadParcelableException || e is IllegalArgumentException ||
                    e is IllegalStateException || e is NetworkOnMainThreadException ||
                    e is NullPointerException || e is SecurityException || e is UnsupportedOperationException
                ) {
                    Log.w(
                        client.a,
                        "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                    )
                } else {
                    throw e
                }
            }
        }
        // Reached when client.h is null or the direct attempt failed, passing the wrapper to
        // client.b inside a T_2 built with 1.
        client.b(T_2(client, wrapper, 1))
    }

    fun queryStringMap(): Any {
        val source = target as i1_2
        // A null cursor and a zero-row result both return the immutable empty map, so callers
        // cannot add to the result in those cases.
        val cursor = source.a.query(source.b, i1_2.i, null, null, null)
            ?: return Collections.emptyMap<Any?, Any?>()
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap<Any?, Any?>()
            }
            // Up to 256 rows go into an ArrayMap; larger results use a HashMap sized to the row
            // count with load factor 1.0, so it does not resize while filling.
            val map: MutableMap<String?, String?> =
                if (count <= 256) ArrayMap<String?, String?>(count) else HashMap<String?, String?>(count, 1.0f)
            // Column 0 is the key and column 1 the value; when two rows share a key, the later row
            // wins.
            while (cursor.moveToNext()) {
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            // Once a cursor exists it is closed on every path, including when reading a row
            // throws.
            cursor.close()
        }
    }

    /**
     * Level 1 selects error, 2 warning, 4 debug and 5 verbose; 3 and any other value fall back to
     * info.
     */
    fun logMessage(level: Int, message: String?, args: List<Any?>, monitored: Boolean, client: Boolean) {
        val logger = ((target as LoggingComponent).service as ServiceHolder).logger
        ServiceHolder.checkLogger(logger)
        val writer = when (level - 1) {
            0 -> logger.error
            // For warning and verbose, monitored takes priority, then client chooses between the
            // service and client writers; level 2 with monitored false and client true uses
            // warningClient.
            1 -> if (monitored) logger.warningMonitored else if (!client) logger.warningService else logger.warningClient
            3 -> logger.debug
            4 -> if (monitored) logger.verboseMonitored else if (!client) logger.verboseService else logger.verboseClient
            else -> logger.info
        }
        // Only one to three args are forwarded; with none or more than three, the message is
        // written alone and the args are dropped.
        when (args.size) {
            1 -> writer.logArg(args[0], message)
            2 -> writer.logArgs(args[0], message, args[1])
            3 -> writer.logThreeArgs(message, args[0], args[1], args[2])
            else -> writer.log(message)
        }
    }

    fun runTask() {
        when (mode) {
            // Mode 12 checks session expiry on the worker thread; every other mode blocks the
            // caller until the latch reaches zero.
            12 -> {
                val tracker = target as SessionTracker
                tracker.checkOnWorkerThread()
                val holder = tracker.service as ServiceHolder
                val state = holder.sessionState
                ServiceHolder.checkState(state)
                if (state.isSessionExpired(System.currentTimeMillis())) {
                    // The flag is set even when the app is not in the foreground, so a later
                    // updateSession call still starts the session.
                    state.startNewSession.set(true)
                    val info = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(info)
                    // An importance of 100 is ActivityManager's IMPORTANCE_FOREGROUND, so only a
                    // foreground process starts a session here, marked as not from background.
                    if (info.importance == 100) {
                        val logger = holder.logger
                        ServiceHolder.checkLogger(logger)
                        logger.debug.log("Detected application was in foreground")
                        startSession(false, System.currentTimeMillis())
                    }
                }
            }
            else -> (target as CountDownLatch).await()
        }
    }

    override fun createProvider(registry: LoaderRegistry): DataLoader {
        // Each call makes a new loader over the same shared cache; target must be non-null, which
        // the single-argument constructor gives for modes other than 3 and 22.
        return CachingLoader(target as ModelCache<GlideUrl, GlideUrl>)
    }

    /**
     * Returning false leaves the item unhandled, and the mode-change callback below does nothing.
     */
    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean = false

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * Unlike runTask, this path also requires an initialized tracker and checks expiry against the
     * caller's timestamp instead of the clock.
     */
    fun updateSession(fromBackground: Boolean, timestamp: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        val holder = tracker.service as ServiceHolder
        val state = holder.sessionState
        ServiceHolder.checkState(state)
        if (state.isSessionExpired(timestamp)) {
            state.startNewSession.set(true)
            t4_2.c()
            if (holder.config.isFlagEnabled(null, FlagKeys.sessionResetFlag)) {
                holder.stateTracker().resetSession()
            }
        }
        // Activity time is recorded whether or not the session expired, and startSession runs
        // whenever the flag is set, including a flag left by an earlier runTask.
        state.lastActivityTime.set(timestamp)
        if (state.startNewSession.get()) {
            startSession(fromBackground, timestamp)
        }
    }

    fun startSession(fromBackground: Boolean, timestamp: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val holder = tracker.service as ServiceHolder
        // With the service disabled, nothing is recorded and the start-new-session flag stays set,
        // so a later call can retry.
        if (!holder.isEnabled()) {
            return
        }
        val state = holder.sessionState
        ServiceHolder.checkState(state)
        state.lastActivityTime.set(timestamp)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = holder.logger
        ServiceHolder.checkLogger(logger)
        logger.debug.logArg(elapsedRealtime, "Session started, time")
        // The session id is the timestamp in whole seconds; 5250 ms gives id 5.
        val sessionId = timestamp / 1000L
        val eventLogger = holder.eventLogger
        ServiceHolder.checkEventLogger(eventLogger)
        eventLogger.setUserProperty(timestamp, sessionId, "auto", "_sid")
        state.sessionId.set(sessionId)
        // Clearing the flag here stops updateSession from starting another session on its next
        // call.
        state.startNewSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        // "_aib" is set to 1 only when the background flag is enabled and the caller reported a
        // background start.
        if (holder.config.isFlagEnabled(null, FlagKeys.backgroundFlag) && fromBackground) {
            bundle.putLong("_aib", 1L)
        }
        eventLogger.logTimedEvent(timestamp, bundle, "auto", "_s")
        q3_2.I.H.b()
        // The "_ssr" event carrying the referrer is logged only when the referrer flag is on and
        // the stored referrer is non-empty.
        if (holder.config.isFlagEnabled(null, FlagKeys.referrerFlag)) {
            val referrer = state.referrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val bundle1 = Bundle()
                bundle1.putString("_ffr", referrer)
                eventLogger.logTimedEvent(timestamp, bundle1, "auto", "_ssr")
            }
        }
    }
}
