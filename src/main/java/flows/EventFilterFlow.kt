/*
 * Drops nulls from a flow, then keeps only the instances of the class TYPES[kind - 9].
 */
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import start.LanguageConfirmedEvent
import start.LanguageDismissedEvent
import start.LanguageListRequestedEvent
import start.LocaleSelectedEvent

/** The events of [upstream] of one type, picked by [kind] (9 to 12): filterIsInstance. */
class EventFilterFlow(upstream: Flow<*>, kind: Int) : Flow<Any> by upstream.filterNotNull().filter(TYPES[kind - 9]::isInstance)

/**
 * Kind 9 selects LocaleSelectedEvent, up to 12 for LanguageDismissedEvent; any other kind throws
 * IndexOutOfBoundsException at construction.
 */
private val TYPES = listOf(LocaleSelectedEvent::class.java, LanguageConfirmedEvent::class.java, LanguageListRequestedEvent::class.java, LanguageDismissedEvent::class.java)
