/*
 * Whenever a load state arrives, recomputes the empty-state and list visibility and the pending
 * and completed counts from the adapter's contents; the load state itself is not read.
 */
package app.forms.rooms

import android.view.View
import androidx.paging.CombinedLoadStates
import app.extensions.isGreaterThanZero
import app.extensions.isNullOrZero
import app.forms.databinding.FragmentRoomsFormsBinding
import com.branelor.forms.ui.RoomsFormsFragment
import java.util.Locale

class FormCountsUpdater(private val fragment: RoomsFormsFragment) {
    suspend fun update(loadStates: CombinedLoadStates) {
        (fragment.binding as FragmentRoomsFormsBinding).run {
            clEmptyForms.visibility =
                if (isNullOrZero(fragment.adapterForms.itemCount)) View.VISIBLE else View.GONE
            clFormsList.visibility =
                if (isGreaterThanZero(fragment.adapterForms.itemCount)) View.VISIBLE else View.GONE
            fragment.viewModel.run {
                // Counts come from snapshot(), so only pages loaded so far are counted, and only
                // an exact lowercase status matches.
                pendingCount.value =
                    fragment.adapterForms.snapshot().items.count { it.responseStatus == "PENDING".lowercase(Locale.ROOT) }
                // A plain field, so nothing is notified when it changes, unlike pendingCount.
                completedCount =
                    fragment.adapterForms.snapshot().items.count { it.responseStatus == "COMPLETED".lowercase(Locale.ROOT) }
            }
        }
    }
}
