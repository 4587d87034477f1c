package start

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import locale.GetCurrentLocaleUseCase
import kotlin.coroutines.Continuation

/**
 * The language picker. Events sent with [onEvent] reach, through [eventFlow], the one handler
 * registered for their type in [eventHandlers] (SwitchingProvider registers them).
 */
class LanguageViewModel : ViewModel() {
    /**
     * Keyed by event class: one handler per type, and a later put replaces the earlier one.
     */
    val eventHandlers: MutableMap<Class<*>, Any> = mutableMapOf()
    /**
     * No replay: events sent before anyone collects are lost; the 16 extra slots take bursts while
     * collectors are busy.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    /** The locale selected in the picker. */
    val selectedLocale = MutableStateFlow<Any?>(null)

    /** The app's current locale, loaded by [LoadLocaleJob]. */
    val currentLocale = MutableStateFlow<Any?>(null)

    /** Whether the language list is open. */
    val listOpen = MutableStateFlow(false)

    fun onEvent(event: Any) {
        // tryEmit never suspends; with the buffer full it returns false, the event is dropped and
        // the result is ignored.
        eventFlow.tryEmit(event)
    }
}

class LocaleSelectedEvent(val locale: Any?)

class LanguageConfirmedEvent

class LanguageDismissedEvent

class LanguageListRequestedEvent

/** Handles LocaleSelectedEvent (kind 0: selects its locale), LanguageConfirmedEvent (1) and LanguageDismissedEvent (2), which close the list. */
class LanguageEventHandler(private val vm: LanguageViewModel, completion: Continuation<*>?, private val kind: Int) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        // Kind 0 casts the event to LocaleSelectedEvent; any other kind closes the list, so
        // confirming and dismissing act alike.
        if (kind == 0) vm.selectedLocale.value = (event as LocaleSelectedEvent).locale else vm.listOpen.value = false
    }
}

/** Hands each LocaleSelectedEvent to its handler. */
class LocaleSelectedCollector(vm: LanguageViewModel, private val handler: suspend (Any) -> Unit, completion: Continuation<*>?) : suspend (Any) -> Unit {
    /**
     * Only forwards the event; the view model and continuation are not used.
     */
    override suspend fun invoke(event: Any) = handler(event)
}

/** Hands each LanguageConfirmedEvent to its handler. */
class LanguageConfirmedCollector(vm: LanguageViewModel, private val handler: suspend (Any) -> Unit, completion: Continuation<*>?) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) = handler(event)
}

/** Hands each LanguageListRequestedEvent to its handler. */
class LanguageListCollector(vm: LanguageViewModel, private val handler: suspend (Any) -> Unit, completion: Continuation<*>?) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) = handler(event)
}

/** Hands each LanguageDismissedEvent to its handler. */
class LanguageDismissedCollector(vm: LanguageViewModel, private val handler: suspend (Any) -> Unit, completion: Continuation<*>?) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) = handler(event)
}

/** Loads the app's current locale into the view model. */
class LoadLocaleJob(private val vm: LanguageViewModel, private val useCase: GetCurrentLocaleUseCase, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces any earlier locale; selectedLocale is left unchanged.
        vm.currentLocale.value = useCase.getLocale()
    }
}
