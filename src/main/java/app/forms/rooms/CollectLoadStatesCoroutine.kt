/*
 * Hands each load state of the forms adapter to FormCountsUpdater; collectLatest cancels an
 * unfinished update once a newer state arrives.
 */
package app.forms.rooms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.flow.collectLatest

class CollectLoadStatesCoroutine(private val fragment: RoomsFormsFragment) {
    suspend fun collect() {
        fragment.adapterForms.loadStateFlow.collectLatest(
            FormCountsUpdater(fragment)::update,
        )
    }
}
