/*
 * Robolectric tests for AppBridge's static and instance methods, grouped by area. The areas are
 * JSON parsing of monitoring events, file types, selection sheets, navigation, paging, lifecycle
 * dispatch, media codecs and DRM, card shadow padding, and logging, clock and version helpers.
 * Each test drives one group with Robolectric framework objects and checks the results. Three
 * helper types support them: the Screens navigator, OwnerActivity with its own LifecycleRegistry,
 * and ReleaseCountingShadow. ReleaseCountingShadow's static counter and ShadowLog keep their
 * contents across calls, so tests reset the counter before reading it.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.*
import androidx.media3.common.*
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.*
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.navigation.*
import androidx.paging.*
import com.branelor.accessccmobile.R
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.launchdarkly.sdk.android.H_2
import files.AttachmentKind
import files.FileType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaCodec
import picker.GroupedSelectionItem
import picker.SelectionItem
import java.io.File
import java.io.IOException

@Navigator.Name("screen")
class Screens : Navigator<NavDestination>() { override fun createDestination() = NavDestination(this) }

/**
 * A plain framework Activity that owns a LifecycleRegistry, so the lifecycle test can watch the
 * states that AppBridge's report fragment and event dispatch put into it.
 */
class OwnerActivity : Activity(), LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }

/**
 * Robolectric routes MediaCodec's native_release to this shadow. The counter lives in the
 * companion object, so it outlasts each codec and must be reset before counting.
 */
@Implements(MediaCodec::class)
class ReleaseCountingShadow : ShadowMediaCodec() {
    @Implementation protected fun native_release() { released++ }
    companion object { var released = 0 }
}

@RunWith(RobolectricTestRunner::class)
class AppBridgeTest {
    private val bridge = AppBridge()
    /**
     * Throws if the text does not parse to a JSON object.
     */
    private fun json(s: String) = JsonParser.parseString(s).asJsonObject
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Reads a LinearLayout's children in order as TextViews. CheckBox rows pass because CheckBox
     * extends TextView.
     */
    private fun children(v: View, id: Int) = v.findViewById<LinearLayout>(id).let { l -> List(l.childCount) { l.getChildAt(it) as TextView } }

    @Test
    fun parsesMonitoringEvents() {
        assertEquals("14", AppBridge.parseOs(json("""{"name":"A","version":"14.1","version_major":"14"}""")).versionMajor)
        assertEquals(3L, AppBridge.parseResource(json("""{"count":3}""")).count)
        val user = AppBridge.parseUser(json("""{"id":"u1","email":"a@b.c","plan":"pro"}"""))
        // name is absent, so it is null. The unknown key "plan" goes into additionalProperties,
        // while the known keys id and email do not.
        assertEquals(listOf("u1", null, "a@b.c", setOf("plan")), listOf(user.id, user.name, user.email, user.additionalProperties.keys))
        val session = AppBridge.parseViewEventSession(json("""{"id":"s","type":"synthetics","start_precondition":"prewarm","has_replay":true}"""))
        // The lowercase strings map to enum constants. is_active is absent, so isActive is null.
        assertEquals("SYNTHETICS PREWARM true null", "${session.type} ${session.startPrecondition} ${session.hasReplay} ${session.isActive}")
        assertEquals(2.5, AppBridge.parseViewport(json("""{"width":2.5,"height":4}""")).width.toDouble(), 0.0)
        val id = json("""{"id":"x"}""")
        assertEquals(List(4) { "x" }, listOf(AppBridge.parseAction(id).id, AppBridge.parseView(id).id, AppBridge.parseApplication(id).id, AppBridge.parseViewRef(id).id))
        assertEquals(listOf(null, "NPE"), AppBridge.parseError(json("""{"kind":"NPE"}""")).let { listOf(it.stack, it.kind) })
        val count = json("""{"count":5,"start":1,"duration":9}""")
        // One object feeds three parsers, and each reads only the keys it needs.
        assertEquals(listOf(5L, 5L, 9L), listOf(AppBridge.parseErrorCount(count).count, AppBridge.parseFrozenFrame(count).count, AppBridge.parseInForegroundPeriod(count).duration))
    }

    @Test
    fun missingKeyWrongTypeAndBadNumberAreJsonParseExceptions() {
        // Each bad input is wrapped in a JsonParseException with a different cause: a missing key
        // gives NullPointerException, an array where a number belongs gives IllegalStateException,
        // and a non-numeric string gives NumberFormatException.
        for ((input, cause) in listOf("{}" to NullPointerException::class, """{"count":[1,2]}""" to IllegalStateException::class,
                """{"count":"many"}""" to NumberFormatException::class)) {
            assertEquals(cause, assertThrows(JsonParseException::class.java) { AppBridge.parseResource(json(input)) }.cause!!::class)
        }
        // A type string that matches no enum constant gives a NoSuchElementException cause.
        assertEquals(NoSuchElementException::class, assertThrows(JsonParseException::class.java) {
            AppBridge.parseViewEventSession(json("""{"id":"s","type":"other"}"""))
        }.cause!!::class)
    }

    @Test
    fun fileTypesAndAttachmentKinds() {
        assertEquals(FileType.IMAGE, AppBridge.findFileType("png"))
        // IMAGE, LINK and AUDIO map to kinds of the same name, while PDF maps to FILE.
        assertEquals(listOf(AttachmentKind.IMAGE, AttachmentKind.LINK, AttachmentKind.AUDIO, AttachmentKind.FILE),
            listOf(FileType.IMAGE, FileType.LINK, FileType.AUDIO, FileType.PDF).map { AppBridge.toAttachmentKind(it) })
        assertEquals(listOf(true, false, false), listOf("pdf", "url", "xyz").map { AppBridge.isSupportedExtension(it) })
        // An unknown extension gives UNDEFINED, not an exception.
        assertEquals(FileType.UNDEFINED, AppBridge.findFileType("xyz"))
    }

    @Test
    fun selectionSheetsAndTranslationsOnboarding() {
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val items = arrayOf(SelectionItem(1, "Math"), SelectionItem(2, "Art"), SelectionItem(3, "Music"))
        var picked: SelectionItem? = null
        // Item id 2 starts selected; the last callback is left empty.
        bridge.showSingleSelection(fm, "Rooms", items, 2, { picked = it }, {})
        idle()
        // The sheet is added under the literal tag "javaClass".
        val single = (fm.findFragmentByTag("javaClass") as SelectionBottomSheetDialog<*>).requireView()
        assertEquals("Rooms", single.findViewById<TextView>(R.id.selection_title).text)
        val rows = children(single, R.id.selection_list).map { it as android.widget.CheckBox }
        // Only the row with the preselected id 2 starts checked.
        assertEquals(listOf(false, true, false), rows.map { it.isChecked })
        // In single mode a click reports the item and dismisses the sheet, as the null lookup
        // afterwards shows.
        rows[2].performClick()
        idle()
        assertSame(items[2], picked)
        assertNull(fm.findFragmentByTag("javaClass"))

        val grouped = arrayOf(GroupedSelectionItem(1, "1A", "Y1"), GroupedSelectionItem(2, "1B", "Y1"), GroupedSelectionItem(3, "2A", "Y2"))
        var saved: List<SelectionItem>? = null
        // The save callback is set before idle runs, so it is in place before the sheet's view
        // exists or any save can happen.
        bridge.showMultiSelection(fm, "Classes", grouped, arrayOf(grouped[0])).onMultipleSelection = { saved = it }
        idle()
        val multi = (fm.findFragmentByTag("javaClass") as SelectionBottomSheetDialog<*>).requireView()
        val views = children(multi, R.id.selection_list)
        // A header row is placed before each group's items: three items in two groups make five
        // rows, so index 4 is "2A".
        assertEquals(listOf("Y1", "1A", "1B", "Y2", "2A"), views.map { it.text.toString() })
        views[4].performClick()
        multi.findViewById<View>(R.id.selection_save).performClick()
        // Save returns the preselected item plus the newly clicked one, in list order.
        assertEquals(listOf(grouped[0], grouped[2]), saved)

        var saves = 0
        // After two calls only one onboarding dialog is left, and one save click fires the
        // callback once.
        repeat(2) { AppBridge.showTranslationsOnboarding(fm, { saves++ }, {}); idle() }
        val onboarding = fm.fragments.filterIsInstance<TranslationsOnboardingDialogFragment>().single()
        assertEquals(2132082990, onboarding.theme)
        onboarding.requireView().findViewById<View>(R.id.translations_save).performClick()
        assertEquals(1, saves)
    }

    @Test
    fun navigation() {
        val context = activity()
        val nav = NavController(context).apply { navigatorProvider.addNavigator(Screens()) }
        val screens = nav.navigatorProvider.getNavigator(Screens::class.java)
        // The graph holds two bare destinations and a global action to destination 2, which
        // showAttachments follows.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestinations(screens.createDestination().apply { id = 1 }, screens.createDestination().apply { id = 2 })
            setStartDestination(1)
            putAction(R.id.action_global_attachments_preview, NavAction(2))
        }
        val attachments = listOf(AttachmentUI("a.pdf", "/a"), AttachmentUI("b.png", "/b"))
        AppBridge.showAttachments(nav, attachments, 1)
        val entry = nav.currentBackStackEntry!!
        assertEquals(2, entry.destination.id)
        // The attachments are stored as a parcelable array under "attachments" in their original
        // order, next to the int "position".
        assertEquals(attachments, entry.arguments!!.getParcelableArray("attachments")!!.toList())
        assertEquals(1, entry.arguments!!.getInt("position"))

        assertEquals("screen", AppBridge.getNavigatorName(Screens::class.java))
        // A class without @Navigator.Name is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { AppBridge.getNavigatorName(String::class.java) }
        // With no declared type (null), the inferred IntType is returned as is.
        assertSame(NavType.IntType, AppBridge.validateNavType(TypedValue(), null, NavType.IntType, "integer", "integer"))
        // A declared StringType that conflicts with the inferred IntType raises
        // XmlPullParserException.
        assertThrows(org.xmlpull.v1.XmlPullParserException::class.java) {
            AppBridge.validateNavType(TypedValue(), NavType.StringType, NavType.IntType, "integer", "string")
        }
        val (a, b) = List(2) { AppBridge.createNavBackStackEntry(context, entry.destination, null, Lifecycle.State.CREATED, null) }
        assertSame(entry.destination, a.destination)
        // Each call creates an entry with its own id, even with the same arguments.
        assertNotEquals(a.id, b.id)
    }

    @Test
    fun paging() {
        // Only the prepend state marks the end of pagination.
        val states = LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(false))
        val page = AppBridge.createRefreshPage(listOf("p1"), 2, 3, states, null)
        // The page is compared by equality with a PageInsert of type REFRESH that carries the same
        // data, counts, states and null source.
        assertEquals(paging.PageInsert(LoadType.REFRESH, listOf("p1"), 2, 3, states, null), page)
        AppBridge.logMessage(Log.DEBUG, "loaded")
        // DEBUG messages go to the "Paging" tag.
        assertEquals("loaded", ShadowLog.getLogsForTag("Paging").single().msg)
        // INFO is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { AppBridge.logMessage(Log.INFO, "x") }
    }

    @Test
    fun lifecycle() {
        // The activity is only created here, so the report fragment is in place before start and
        // resume send their events.
        val controller = Robolectric.buildActivity(OwnerActivity::class.java).create()
        val activity = controller.get()
        // A second injection does not fail, and a fragment is then present under the report
        // fragment's tag.
        repeat(2) { AppBridge.injectReportFragment(activity) }
        assertNotNull(activity.fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"))
        // The start and resume calls reach the activity's own registry, which ends at RESUMED.
        controller.start().resume()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        AppBridge.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_PAUSE)
        bridge.onStart(); bridge.onResume(); bridge.onPause(); bridge.onDestroy()
        // ON_PAUSE moves the state down to STARTED. The bridge's own onStart through onDestroy
        // calls leave the activity's registry there, as this assertion shows.
        assertEquals(Lifecycle.State.STARTED, activity.lifecycle.currentState)
    }

    /**
     * Builds a raw-audio decoder configuration whose codec name is chosen per test.
     */
    private fun codecConfig(name: String) = Configuration.createForAudioDecoding(
        MediaCodecInfo.newInstance(name, "audio/raw", "audio/raw", null, false, true, false, false, false),
        MediaFormat.createAudioFormat("audio/raw", 44100, 2), Format.Builder().build(), null)

    @Test
    @Config(shadows = [ReleaseCountingShadow::class])
    fun mediaCodecsAndDrm() {
        assertEquals("test.ok", AppBridge.createCodec(codecConfig("test.ok")).name)
        val adapter = bridge.createMediaCodec(codecConfig("test.ok")) as codec.SynchronousMediaCodecAdapter
        // dequeueInputBuffer returns index 0 here, which shows createMediaCodec left the codec
        // configured and started.
        assertEquals(0, adapter.codec.dequeueInputBuffer(0)) // started
        // Registers a decoder whose configure step throws.
        ShadowMediaCodec.addDecoder("test.broken", ShadowMediaCodec.CodecConfig(64, 64, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: java.nio.ByteBuffer, output: java.nio.ByteBuffer) {}
            override fun onConfigured(format: MediaFormat?, surface: android.view.Surface?, crypto: android.media.MediaCrypto?, flags: Int) =
                throw IllegalStateException("broken")
        }))
        ReleaseCountingShadow.released = 0
        // The configure failure reaches the caller, and the codec is released exactly once on the
        // way out.
        assertThrows(IllegalStateException::class.java) { bridge.createMediaCodec(codecConfig("test.broken")) }
        assertEquals(1, ReleaseCountingShadow.released)

        val clear = Format.Builder().build()
        val protected = Format.Builder().setDrmInitData(DrmInitData(DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", byteArrayOf(1)))).build()
        // The loaded size is 0 for a format with no DRM data and 1 for one with a single Widevine
        // scheme entry.
        assertEquals(listOf(0, 1), listOf(clear, protected).map { bridge.getLoadedSize(it) })
        assertNull(bridge.createDrmSession(null, clear))
        // A protected format gets a session that is already in error, carrying the code asserted
        // below and an UnsupportedDrmException cause.
        val error = bridge.createDrmSession(null, protected)!!.error!!
        assertTrue(error.errorCode == 6001 && error.cause is UnsupportedDrmException)
        assertSame(DrmSessionManager.DrmSessionReference.EMPTY, bridge.getDrmKeyRequest(null, protected))
        // Only has to return without throwing.
        bridge.onLooperReady(Looper.getMainLooper(), PlayerId.UNSET)
    }

    @Test
    fun cardShadowPadding() {
        // Compat padding is on so the elevation turns into shadow padding on the card.
        val card = CardView(activity()).apply { useCompatPadding = true }
        val drawable = cardview.RoundRectDrawable(10f)
        var shadow = listOf<Int>()
        val delegate = object : cardhost.CardViewDelegate {
            override val cardBackground = drawable
            override val cardView = card
            override fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) { shadow = listOf(left, top, right, bottom) }
        }
        assertSame(drawable, AppBridge.getBackground(delegate))
        bridge.setCardElevation(delegate, 4f)
        // The elevation becomes the drawable's padding, and both inset flags end up true.
        assertEquals("4.0 true true", with(drawable) { "$padding $insetForPadding $insetForRadius" })
        assertEquals(listOf(7, 9, 7, 9), shadow) // 4 + 2.93 and 4 * 1.5 + 2.93, rounded up
        card.useCompatPadding = false
        bridge.updateCardPadding(delegate)
        // With compat padding off, the update sets every side of the shadow padding to zero.
        assertEquals(listOf(0, 0, 0, 0), shadow)
    }

    @Test
    fun clocksLogsVersionsAndServices() {
        val activity = activity()
        metrics.FrameTiming.frameDurationNanos = -1
        assertEquals(16666666L, AppBridge.getRefreshIntervalNanos(View(activity))) // the display's 60 Hz

        fun versions(remote: Int, local: Int) = bridge.resolveLibraryResult(activity, "m", object : support.VersionSource {
            override fun getRemoteVersion(moduleId: String, b: Boolean, context: Context) = remote
            override fun getLocalVersion(context: Context, moduleId: String) = local
        }).let { listOf(it.selection, it.remoteVersion, it.localVersion) }
        // Traced cases: remote 3 and local 2 give selection 1 and keep only the remote version.
        // Remote 0 and local 2 give selection -1 and keep only the local version. Both 0 give
        // selection 0 with both versions 0.
        assertEquals(listOf(listOf(1, 3, 0), listOf(-1, 0, 2), listOf(0, 0, 0)), listOf(versions(3, 2), versions(0, 2), versions(0, 0)))

        bridge.logDiagnostic()
        bridge.logInstallResult(1, null)
        val failure = IOException("disk")
        bridge.logInstallResult(7, failure)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        // Levels are android.util.Log constants: 3 is DEBUG and 6 is ERROR. The success is logged
        // at DEBUG; the IO failure is logged at ERROR with the exception attached.
        assertEquals(listOf(3 to "DIAGNOSTIC_PROFILE_IS_COMPRESSED", 3 to "RESULT_INSTALL_SUCCESS", 6 to "RESULT_IO_EXCEPTION"), logs.map { it.type to it.msg })
        assertSame(failure, logs[2].throwable)

        val replay = sdk.DatadogContext(mapOf("session-replay" to mapOf("v1" to mapOf("has_replay" to true), "v2" to "bad")))
        // v1's map has has_replay true. v2's value is a string, not a map, so it gives false, and
        // v3 is absent, so it also gives false.
        assertEquals(listOf(true, false, false), listOf("v1", "v2", "v3").map { AppBridge.hasReplay(replay, it) })
        val config = analyticsconfig.AndroidConfiguration(activity, "main") { "logger" }
        val storage = AppBridge.createAmplitudeTracker(analytics.Amplitude(config, "diag"), "pre")
        // The tracker storage takes its storage key and logger from the configuration, and the
        // prefix and diagnostics name from the arguments.
        assertEquals("main logger pre diag", with(storage) { "$storageKey $logger $prefix $diagnostics" })
        // The flag is static and stays set after any earlier creation, so it is cleared here
        // before checking that creation sets it.
        H_2.I.set(false)
        assertEquals("LD", (bridge.createLaunchDarklyClient("LD") as H_2).name)
        assertTrue(H_2.I.get())
        val functions = app.managers.ManagerFunctions()
        AppBridge.resetFunctions(functions)
        assertEquals(4900L, AppBridge.getDefaultLimit(functions))
        assertTrue(bridge.getElapsedRealtime() >= 0 && bridge.currentTimeMillis() > 0)
        // All four file lookups return null.
        assertEquals(List(4) { null }, listOf(bridge.getCacheFile(File("x")), bridge.getTempFile(true), bridge.getExcludedFile(emptySet<File>()), bridge.getProfileFile()))
    }
}
