package app.forms.rooms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CollectFormsCoroutine(private val fragment: RoomsFormsFragment) {
    // The paged forms and their load states are collected side by side.
    suspend operator fun invoke() = coroutineScope {
        launch { CollectRoomsFormsPagingCoroutine(fragment).collect() }
        launch { CollectLoadStatesCoroutine(fragment).collect() }
    }
}
