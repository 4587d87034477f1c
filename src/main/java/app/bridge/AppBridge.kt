/*
 * Gathers many unrelated adapters in one class. Its companion holds static helpers that turn Gson
 * JsonObjects into RUM view and event models, and helpers for file types, card shadows,
 * navigation, paging, selection sheets and codecs. The instance methods implement the listed
 * interfaces for media codecs, DRM sessions, clocks, profile-installer logging, version selection
 * and file lookups. Two helpers fill process-wide caches on first use:
 * FrameTiming.frameDurationNanos and NavigatorProvider.annotationNames. Some calls depend on
 * order: setCardElevation stores values on the card background before updateCardPadding reads
 * them, and createMediaCodec creates, configures and then starts a codec, releasing it if any step
 * fails.
 */
package app.bridge

import rumview.ErrorCount
import rumview.FrozenFrame
import rumview.InForegroundPeriod
import rumview.Os
import rumview.Resource
import rumview.StartPrecondition
import rumview.Usr
import rumview.ViewEventSession
import rumview.ViewEventSessionType
import rumview.Viewport

import androidx.media3.common.Format

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.Navigator
import navigation.NavigatorProvider

import rumevent.EventAction
import rumevent.EventApplication
import rumevent.EventError
import rumevent.EventView
import rumevent.ViewRef

import metrics.FrameTiming

import androidx.paging.LoadStates
import androidx.paging.LoadType
import paging.PageInsert

import android.app.Activity
import android.content.Context
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.View

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.drm.UnsupportedDrmException

import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
import androidx.media3.exoplayer.drm.ErrorStateDrmSession
import drm.DrmSessionManager

import codec.CodecConfiguration
import codec.MediaCodecAdapter
import codec.MediaCodecAdapterFactory
import codec.SynchronousMediaCodecAdapter

import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import java.util.UUID

import clock.TimeSource

import org.xmlpull.v1.XmlPullParserException

import androidx.media3.exoplayer.analytics.PlayerId

import profile.InstallerCallback
import hooks.LifecycleHooks
import cleanup.CleanupHooks
import androidx.media3.common.util.TraceUtil
import support.VersionPolicy
import support.VersionSource
import logging.LogAdapter
import logging.LogChannel
import storage.FileOrchestrator
import dynamite.VersionSelection
import files.AttachmentKind
import files.FileType
import cardview.RoundRectDrawable
import cardview.ShadowPadding
import cardhost.CardViewDelegate
import analytics.Amplitude
import analyticsconfig.AndroidConfiguration
import persistence.AndroidStorage
import app.managers.ManagerFunctions
import sdk.DatadogContext
import picker.GroupedSelectionItem
import picker.SelectionItem
import onboarding.MoreLanguagesClickHandler
import onboarding.SaveClickHandler
import common.BooleanExt

import kotlin.math.ceil

/**
 * One object serves all nine interfaces, so each override below is what that interface gets when
 * this bridge is plugged in. Most of the file-returning overrides simply return null.
 */
class AppBridge : MediaCodecAdapterFactory, TimeSource, InstallerCallback, LifecycleHooks, VersionPolicy, LogAdapter,
    DrmSessionManager, FileOrchestrator, CleanupHooks {

    companion object {
        /**
         * All three keys are required. A missing key makes get return null, so the asString call
         * on it throws NullPointerException, which is rethrown as JsonParseException naming Os.
         */
        @JvmStatic
        fun parseOs(jsonObject: JsonObject): Os {
            try {
                return Os(
                    name = jsonObject.get("name").asString,
                    version = jsonObject.get("version").asString,
                    versionMajor = jsonObject.get("version_major").asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Os", e)
            }
        }

        /**
         * count is required and read as a long, so a string value such as "12" parses to 12, while
         * "abc" fails with NumberFormatException and is rethrown as JsonParseException.
         */
        @JvmStatic
        fun parseResource(jsonObject: JsonObject): Resource {
            try {
                return Resource(
                    count = jsonObject.get("count").asLong
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Resource", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Resource", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Resource", e)
            }
        }

        /**
         * id, name and email are optional through ?., so a missing key gives null instead of an
         * error. Every other entry goes into additionalProperties unless its key is in
         * Usr.RESERVED_PROPERTIES. Values are stored as the raw Gson elements in input order. For
         * example, if RESERVED_PROPERTIES holds id, {"id":"u1","plan":"pro"} yields id "u1" and
         * additionalProperties {plan: "pro"}.
         */
        @JvmStatic
        fun parseUser(jsonObject: JsonObject): Usr {
            try {
                return Usr(
                    id = jsonObject.get("id")?.asString,
                    name = jsonObject.get("name")?.asString,
                    email = jsonObject.get("email")?.asString,
                    additionalProperties = LinkedHashMap<String, Any?>().apply {
                        jsonObject.entrySet().forEach {
                            if (it.key !in Usr.RESERVED_PROPERTIES) {
                                this[it.key] = it.value
                            }
                        }
                    }
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            }
        }

        /**
         * type must match one ViewEventSessionType jsonValue exactly. first throws
         * NoSuchElementException when nothing matches, which is why this parser alone also catches
         * that exception. start_precondition may be absent, but if present with an unknown value
         * it fails the same way. The three booleans stay null when their keys are missing.
         */
        @JvmStatic
        fun parseViewEventSession(jsonObject: JsonObject): ViewEventSession {
            try {
                return ViewEventSession(
                    id = jsonObject.get("id").asString,
                    type = jsonObject.get("type").asString.let { value ->
                        ViewEventSessionType.values().first { it.jsonValue == value }
                    },
                    hasReplay = jsonObject.get("has_replay")?.asBoolean,
                    startPrecondition = jsonObject.get("start_precondition")?.asString?.let { value ->
                        StartPrecondition.values().first { it.jsonValue == value }
                    },
                    isActive = jsonObject.get("is_active")?.asBoolean,
                    sampledForReplay = jsonObject.get("sampled_for_replay")?.asBoolean
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ViewEventSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ViewEventSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ViewEventSession", e)
            } catch (e: NoSuchElementException) {
                throw JsonParseException("Unable to parse json into type ViewEventSession", e)
            }
        }

        /**
         * width and height are required and kept as Number with no rounding or unit conversion, so
         * 1080 and 1080.5 both pass through unchanged.
         */
        @JvmStatic
        fun parseViewport(jsonObject: JsonObject): Viewport {
            try {
                return Viewport(
                    width = jsonObject.get("width").asNumber,
                    height = jsonObject.get("height").asNumber
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            }
        }

        /**
         * Reads the one required id; a missing id or a non-string value ends in
         * JsonParseException.
         */
        @JvmStatic
        fun parseAction(jsonObject: JsonObject): EventAction {
            try {
                return EventAction(
                    id = jsonObject.get("id").asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Action", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Action", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Action", e)
            }
        }

        /**
         * Same single required id as parseAction, producing an EventView.
         */
        @JvmStatic
        fun parseView(jsonObject: JsonObject): EventView {
            try {
                return EventView(
                    id = jsonObject.get("id").asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type View", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type View", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type View", e)
            }
        }

        /**
         * Same single required id, producing the application reference of an event.
         */
        @JvmStatic
        fun parseApplication(jsonObject: JsonObject): EventApplication {
            try {
                return EventApplication(
                    id = jsonObject.get("id").asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Application", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Application", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Application", e)
            }
        }

        /**
         * Both fields are optional, so an empty object yields an EventError with stack and kind
         * both null.
         */
        @JvmStatic
        fun parseError(jsonObject: JsonObject): EventError {
            try {
                return EventError(
                    stack = jsonObject.get("stack")?.asString,
                    kind = jsonObject.get("kind")?.asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            }
        }

        /**
         * Reads one required id, like parseView, but builds a ViewRef.
         */
        @JvmStatic
        fun parseViewRef(jsonObject: JsonObject): ViewRef {
            try {
                return ViewRef(
                    id = jsonObject.get("id").asString
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type View", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type View", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type View", e)
            }
        }

        /**
         * Any ordinal other than the three listed falls back to FILE, including UNDEFINED.
         */
        @JvmStatic
        fun toAttachmentKind(fileType: FileType): AttachmentKind {
            // Maps by the file type's position in its enum.
            return when (fileType.ordinal) {
                // Inserting, removing or reordering FileType entries shifts these ordinals and
                // silently changes which kind each type maps to.
                5 -> AttachmentKind.IMAGE
                7 -> AttachmentKind.LINK
                8 -> AttachmentKind.AUDIO
                else -> AttachmentKind.FILE
            }
        }

        /**
         * The card background must be a RoundRectDrawable; any other drawable makes this cast
         * throw ClassCastException.
         */
        @JvmStatic
        fun getBackground(delegate: CardViewDelegate): RoundRectDrawable {
            return delegate.cardBackground as RoundRectDrawable
        }

        /**
         * Computes the frame duration once and caches it in FrameTiming.frameDurationNanos; a
         * negative value means "not computed yet". After the first call the view argument is
         * ignored. For example, a 60 Hz display gives 1000 / 60 * 1,000,000, roughly 16.7 million
         * ns, and 120 Hz gives about half that.
         */
        @JvmStatic
        fun getRefreshIntervalNanos(view: View?): Long {
            if (FrameTiming.frameDurationNanos < 0) {
                // Only an Activity context exposes a window. A null view or any other context
                // skips the display query and falls back to 60 Hz.
                val window = if (view?.context is Activity) {
                    (view.context as Activity).window
                } else {
                    null
                }
                val displayRefreshRate = if (window != null) {
                    window.windowManager.defaultDisplay.refreshRate
                } else {
                    60f
                }
                // Rates below 30 or above 200 are treated as implausible and replaced by 60, so a
                // reported 0 Hz never leads to a division by zero.
                val hz = if (displayRefreshRate < 30f || displayRefreshRate > 200f) {
                    60f
                } else {
                    displayRefreshRate
                }
                FrameTiming.frameDurationNanos = (1000 / hz * 1000000).toLong()
            }

            return FrameTiming.frameDurationNanos
        }

        /**
         * Scans FileType entries in declaration order and returns the first whose extensions
         * contain the string by exact equality. If two entries share an extension, the earlier one
         * wins. With no match the result is UNDEFINED.
         */
        @JvmStatic
        fun findFileType(fileType: String): FileType {
            return FileType.entries.firstOrNull { fileType in it.extensions } ?: FileType.UNDEFINED
        }

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            var name = NavigatorProvider.annotationNames[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(Navigator.Name::class.java)
                name = annotation?.value
                require(name != null && name.isNotEmpty()) {
                    "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
                }
                NavigatorProvider.annotationNames[navigatorClass] = name
            }
            return name
        }

        /**
         * The Amplitude configuration must be an AndroidConfiguration, or the cast throws. The
         * storage takes its context, instance name, a logger obtained for this Amplitude instance,
         * the given prefix and the diagnostics object.
         */
        @JvmStatic
        fun createAmplitudeTracker(
            amplitude: Amplitude,
            prefix: String?
        ): AndroidStorage {
            val amplitudeSettings = amplitude.configuration as AndroidConfiguration
            return AndroidStorage(
                amplitudeSettings.context,
                amplitudeSettings.instanceName,
                amplitudeSettings.loggerProvider.getLogger(amplitude),
                prefix,
                amplitude.diagnostics
            )
        }

        /**
         * On API 29 and above the library hook runs first. The tagged ReportFragment is then added
         * through the framework fragment manager on every API level, but only if no fragment with
         * that tag exists yet.
         */
        @JvmStatic
        fun injectReportFragment(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 29) {
                ReportFragment.injectIfNeededIn(activity)
            }
            val fragmentManager = activity.fragmentManager
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                // Runs the commit immediately, so a later call in the same frame finds the
                // fragment by its tag and does not add a second one.
                fragmentManager.executePendingTransactions()
            }
        }

        /**
         * Returns true only if the extension belongs to some FileType and findFileType resolves it
         * to neither LINK nor UNDEFINED. Because findFileType returns the first owning entry, an
         * extension listed under LINK before any other type counts as unsupported even if a later
         * type also lists it. An unknown extension returns false.
         */
        @JvmStatic
        fun isSupportedExtension(extension: String): Boolean {
            FileType.entries.forEach { fileType ->
                val allowedExtensions = fileType.extensions
                    .filter {
                        val type = findFileType(it)
                        type != FileType.LINK && type != FileType.UNDEFINED
                    }
                if (extension in allowedExtensions) {
                    return true
                }
            }

            return false
        }

        /**
         * Only Log.VERBOSE and Log.DEBUG are accepted, and both log under the tag "Paging". Any
         * other level throws IllegalArgumentException instead of logging.
         */
        @JvmStatic
        fun logMessage(level: Int, message: String) {
            when (level) {
                Log.VERBOSE -> Log.v("Paging", message, null)
                Log.DEBUG -> Log.d("Paging", message, null)
                else -> throw IllegalArgumentException("debug level $level is requested but Paging only supports "
                        + "default logging for level 2 (DEBUG) or level 3 (VERBOSE)")
            }
        }

        /**
         * Returns the same constant for every ManagerFunctions argument.
         */
        @JvmStatic
        fun getDefaultLimit(managerFunctions: ManagerFunctions): Long {
            return 4900
        }

        @JvmStatic
        fun resetFunctions(managerFunctions: ManagerFunctions) {
        }

        /**
         * Walks featuresContext["session-replay"], then the entry for viewId, then its
         * "has_replay" value. A missing level, a non-map entry or a non-Boolean value all give
         * false. For example, {"session-replay": {"v1": {"has_replay": true}}} gives true for "v1"
         * and false for "v2".
         */
        @JvmStatic
        fun hasReplay(datadogContext: DatadogContext, viewId: String): Boolean {
            return datadogContext.featuresContext["session-replay"]
                ?.get(viewId)
                ?.let { it as? Map<*, *> }
                ?.get("has_replay") as? Boolean ?: false
        }

        /**
         * Callbacks are set as properties on the dialog instance, while title, item arrays and
         * flags travel in the arguments Bundle under fixed keys. The dialog is shown right away
         * through the given manager, and that same shown instance is returned. Omitted callbacks
         * default to empty lambdas.
         */
        @JvmStatic
        fun createSelectionSheet(
            appBridge: AppBridge,
            manager: FragmentManager,
            title: String,
            items: Array<out SelectionItem>,
            selectedItems: Array<out SelectionItem>,
            minOneSelected: Boolean = false,
            singleSelection: Boolean = false,
            isSearchActive: Boolean = false,
            isSavingActive: Boolean = false,
            listHeaders: Boolean = false,
            onSingleSelection: (SelectionItem) -> Unit = {},
            onMultipleSelection: (List<SelectionItem>) -> Unit = {},
            onNoFilterSelected: () -> Unit = {}
        ): SelectionBottomSheetDialog<SelectionItem> {

            val selectionBottomSheetDialog = SelectionBottomSheetDialog<SelectionItem>().apply {
                this.onSingleSelection = onSingleSelection
                this.onMultipleSelection = onMultipleSelection
                this.onNoFilterSelected = onNoFilterSelected
                // The save callback is always a no-op here, even when isSavingActive is true.
                this.onSelectionSaved = {}
            }

            val bundle = Bundle().apply {
                putString("title", title)
                putSerializable("items", items)
                putSerializable("selected_items", selectedItems)
                putBoolean("single_selection", singleSelection)
                putBoolean("is_saving_active", isSavingActive)
                putBoolean("min_one_selected", minOneSelected)
                putBoolean("list_headers", listHeaders)
                putBoolean("is_search_active", isSearchActive)

            }
            selectionBottomSheetDialog.arguments = bundle
            selectionBottomSheetDialog.show(manager, "javaClass")
            return selectionBottomSheetDialog
        }

        @JvmStatic
        fun showTranslationsOnboarding(
            fragmentManager: FragmentManager,
            onSaveClick: SaveClickHandler,
            onMoreLanguagesClick: MoreLanguagesClickHandler
        ) {
            // The class's simple name serves as the fragment tag, so a repeated call looks up a
            // dialog shown earlier under the same tag.
            val tag = AppBridge::class.java.simpleName
            // A new dialog is shown only when none has this tag, or when the existing one fails
            // the isAdded check; orTrue makes null (no dialog) count as true.
            val dialog = fragmentManager.findFragmentByTag(tag)
            if (BooleanExt.orTrue(
                    dialog?.let { !it.isAdded }
                )
            ) {
                TranslationsOnboardingDialogFragment().apply {
                    // No window frame is drawn and isCancelable is false, so back presses and
                    // outside taps do not dismiss the dialog; it closes only through its own
                    // controls.
                    setStyle(DialogFragment.STYLE_NO_FRAME, com.branelor.accessccmobile.R.style.TranslationsOnboardingDialog)
                    isCancelable = false

                    this.onSaveClick = onSaveClick
                    this.onMoreLanguagesClick = onMoreLanguagesClick

                }.show(fragmentManager, tag)
            }
        }

        /**
         * Packs the attachments as a Parcelable array together with the start position. It then
         * navigates through the global preview action with no NavOptions and no navigator extras.
         */
        @JvmStatic
        fun showAttachments(controller: NavController, attachments: List<AttachmentUI>, position: Int) {
            val bundle = Bundle().apply {
                putParcelableArray("attachments", attachments.toTypedArray())
                putInt("position", position)
            }

            controller.navigate(
                com.branelor.accessccmobile.R.id.action_global_attachments_preview,
                bundle,
                null,
                null,
            )
        }

        /**
         * Builds a page insert of type REFRESH from the given pages, placeholder counts and load
         * states; mediatorLoadStates may be null.
         */
        @JvmStatic
        fun createRefreshPage(
            pages: List<Any>,
            placeholdersBefore: Int,
            placeholdersAfter: Int,
            sourceLoadStates: LoadStates,
            mediatorLoadStates: LoadStates?
        ): PageInsert {
            return PageInsert(
                LoadType.REFRESH,
                pages,
                placeholdersBefore,
                placeholdersAfter,
                sourceLoadStates,
                mediatorLoadStates
            )
        }

        /**
         * A type that is already inferred must be the very same NavType instance as the expected
         * one, since the check uses !==. Otherwise parsing fails with XmlPullParserException,
         * reporting both types and the raw value.data. When navType is null the expected type is
         * returned; for example, a null navType with an expected int type returns the int type.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun validateNavType(
            value: TypedValue,
            navType: NavType<*>?,
            expectedNavType: NavType<*>,
            argType: String?,
            foundType: String): NavType<*> {

            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
            }
            return navType ?: expectedNavType
        }

        /**
         * Each call creates a fresh random UUID string as the entry id, so two entries for the
         * same destination and arguments never share an id. The trailing null passes no saved
         * state.
         */
        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(
                context,
                destination,
                arguments,
                hostLifecycleState,
                viewModelStoreProvider,
                id,
                null)
        }

        /**
         * Creates the codec by the exact name in the configuration's codec info, inside a trace
         * section labelled with that name. It is not configured or started here; createMediaCodec
         * does that.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val codecInfo = configuration.codecInfo
            val codecName = codecInfo.name
            TraceUtil.beginSection("createCodec:$codecName")
            val mediaCodec = MediaCodec.createByCodecName(codecName)
            TraceUtil.endSection()
            return mediaCodec
        }

        /**
         * Dispatches only when the activity is a LifecycleOwner backed by a LifecycleRegistry. Any
         * other activity or lifecycle is skipped silently.
         */
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        /**
         * Reads one required count as a long; a missing or non-numeric value ends in
         * JsonParseException.
         */
        @JvmStatic
        fun parseErrorCount(jsonObject: JsonObject): ErrorCount {
            try {
                return ErrorCount(
                    count = jsonObject.get("count").asLong
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Error", e)
            }
        }

        /**
         * Same required long count, producing a FrozenFrame.
         */
        @JvmStatic
        fun parseFrozenFrame(jsonObject: JsonObject): FrozenFrame {
            try {
                return FrozenFrame(
                    count = jsonObject.get("count").asLong
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type FrozenFrame", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type FrozenFrame", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type FrozenFrame", e)
            }
        }

        /**
         * start and duration are both required longs. If either is missing or not numeric, the
         * whole period fails to parse.
         */
        @JvmStatic
        fun parseInForegroundPeriod(jsonObject: JsonObject): InForegroundPeriod {
            try {
                return InForegroundPeriod(
                    start = jsonObject.get("start").asLong,
                    duration = jsonObject.get("duration").asLong
                )
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type InForegroundPeriod", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type InForegroundPeriod", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type InForegroundPeriod", e)
            }
        }
    }

    /**
     * The remote version is queried first. A nonzero result sets selection to 1, and the local
     * version is then never read. Only when the remote result is 0 is the local version fetched; a
     * nonzero local result sets selection to -1. When both are 0, selection stays as the
     * constructor set it. For example, remote 0 and local 3 give localVersion 3 and selection -1.
     */
    override fun resolveLibraryResult(
        context: Context,
        moduleId: String,
        versions: VersionSource
    ): VersionSelection {
        val librariesResult = VersionSelection(1)
        val result = versions.getRemoteVersion(moduleId, true, context)
        librariesResult.remoteVersion = result
        if (result != 0) {
            librariesResult.selection = 1
        } else {
            val result2 = versions.getLocalVersion(context, moduleId)
            librariesResult.localVersion = result2
            if (result2 != 0) {
                librariesResult.selection = -1
            }
        }

        return librariesResult
    }

    /**
     * Preselects at most one item, the first whose id equals selectedId; if none matches, the
     * sheet opens with nothing selected. It then opens the shared sheet in single-selection mode
     * with the given callbacks.
     */
    fun showSingleSelection(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<SelectionItem>,
        selectedId: Long,
        onSingleSelection: (SelectionItem) -> Unit,
        onNoFilterSelected: () -> Unit
    ) {
        val selectedItems = arrayListOf<SelectionItem>().apply {
            items.firstOrNull { it.id == selectedId }?.let { add(it) }
        }

        createSelectionSheet(
            appBridge = this,
            manager = fragmentManager,
            title = title,
            items = items,
            selectedItems = selectedItems.toTypedArray(),
            singleSelection = true,
            onSingleSelection = onSingleSelection,
            onNoFilterSelected = onNoFilterSelected
        )
    }

    /**
     * Opens a multi-select sheet with saving and list headers enabled. No callbacks are passed, so
     * all of them stay empty lambdas. Grouped items are accepted because the sheet takes covariant
     * SelectionItem arrays.
     */
    fun showMultiSelection(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<GroupedSelectionItem>,
        selectedItems: Array<GroupedSelectionItem>
    ): SelectionBottomSheetDialog<SelectionItem> = createSelectionSheet(
        this, fragmentManager, title, items, selectedItems, singleSelection = false, isSavingActive = true,
        listHeaders = true)

    /**
     * The background is updated only when elevation, compat padding or corner-overlap prevention
     * changed, which skips a needless bounds update and redraw. Padding is recomputed on every
     * call. It must come after the write because updateCardPadding reads background.padding.
     */
    fun setCardElevation(delegate: CardViewDelegate, maxElevation: Float) {
        val background = getBackground(delegate)
        val useCompatPadding = (delegate.cardView as CardView).useCompatPadding
        val preventCornerOverlap = (delegate.cardView as CardView).preventCornerOverlap
        if (maxElevation != background.padding || background.insetForPadding != useCompatPadding
            || background.insetForRadius != preventCornerOverlap) {
            background.padding = maxElevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        updateCardPadding(delegate)
    }

    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}

    /**
     * Without compat padding the shadow padding is zero on all sides. Otherwise horizontal and
     * vertical padding come from the background's padding, used here as maximum radius, and its
     * corner radius. Each is rounded up to whole pixels so the integer padding is never smaller
     * than the computed value; for example, 3.2 becomes 4. Left and right get the horizontal
     * value, top and bottom the vertical one.
     */
    fun updateCardPadding(delegate: CardViewDelegate) {
        if (!(delegate.cardView as CardView).useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val background = getBackground(delegate)
        val maxRadius = background.padding
        val cornerRadius = background.radius
        val addPadding = ceil(
            ShadowPadding.calculateHorizontalPadding(
                maxRadius,
                cornerRadius,
                (delegate.cardView as CardView).preventCornerOverlap
            ).toDouble()
        ).toInt()
        val minPadding = ceil(
            ShadowPadding.calculateVerticalPadding(
                maxRadius,
                cornerRadius,
                (delegate.cardView as CardView).preventCornerOverlap
            ).toDouble()
        ).toInt()
        delegate.setShadowPadding(addPadding, minPadding, addPadding, minPadding)
    }

    /**
     * Elapsed time since boot, including deep sleep. It is monotonic, so wall-clock changes do not
     * affect intervals measured with it.
     */
    override fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Returns 1 for a format carrying DRM init data and 0 otherwise.
     */
    override fun getLoadedSize(format: Format): Int {
        return if (format.drmInitData != null) 1 else 0
    }

    override fun getCacheFile(file: File): File? {
        return null
    }

    override fun getTempFile(forceNewFile: Boolean): File? {
        return null
    }

    /**
     * Wall-clock time, which can jump when the user or network changes the clock, unlike
     * getElapsedRealtime.
     */
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * A format without DRM init data needs no session, so null is returned. Any protected format
     * gets a session that is already in the error state, wrapping an unsupported-scheme exception
     * with error code 6001, so playback of such content fails through that session.
     */
    override fun createDrmSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format
    ): DrmSession? {
        if (format.drmInitData == null) {
            return null
        }
        return ErrorStateDrmSession(DrmSessionException(UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001))
    }

    override fun onLooperReady(looper: Looper, playerId: PlayerId) {
    }

    override fun onDestroy() {
    }

    /**
     * Writes one fixed debug line under the ProfileInstaller tag.
     */
    override fun logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Steps run in order: create, configure with flags 0 (not an encoder), start, then wrap in a
     * synchronous adapter. Each step has its own trace section.
     */
    @Throws(IOException::class)
    override fun createMediaCodec(configuration: CodecConfiguration): MediaCodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            TraceUtil.beginSection("configureCodec")
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            TraceUtil.endSection()
            TraceUtil.beginSection("startCodec")
            codec.start()
            TraceUtil.endSection()
            return SynchronousMediaCodecAdapter(codec)

        } catch (e: Exception) {
            // If configure or start throws, the already created codec is released before
            // rethrowing, so it does not keep holding codec resources. If creation itself failed,
            // codec is still null and nothing is released.
            codec?.release()
            throw e
        }
    }

    override fun getExcludedFile(excludeFiles: Set<*>): File? {
        return null
    }

    /**
     * Always returns the empty reference, whatever the format.
     */
    override fun getDrmKeyRequest(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format
    ): DrmSessionReference {
        return DrmSessionReference.EMPTY
    }

    /**
     * Codes 1 to 8, 10 and 11 map to their constant names; any other code, including 9, logs an
     * empty message.
     */
    override fun logInstallResult(code: Int, data: Any?) {
        val result = when(code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data attached. For these codes, data must be
        // a Throwable or null, or the cast throws ClassCastException.
        if (code == 6
            || code == 7
            || code == 8
        ) {
            Log.e("ProfileInstaller", result, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", result)
        }
    }

    override fun getProfileFile(): File? {
        return null
    }

    /**
     * Creates the channel from the name and makes the getAndSet(true) call on H_2.I, ignoring its
     * return value, before returning the channel.
     */
    override fun createLaunchDarklyClient(name: String): LogChannel {
        val channel = com.launchdarkly.sdk.android.H_2(name)
        com.launchdarkly.sdk.android.H_2.I.getAndSet(true)
        return channel
    }
}
