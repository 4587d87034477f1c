/*
 * A suspend handler that ignores the event it receives and sets the view model's listOpen value to
 * true.
 */
package handlers

import start.LanguageViewModel
import kotlin.coroutines.Continuation

/** Handles LanguageListRequestedEvent: opens the language list. */
class LanguageListHandler(private val vm: LanguageViewModel, completion: Continuation<*>?) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        vm.listOpen.value = true
    }
}
