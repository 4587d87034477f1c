/*
 * Debounces search text: each change or submit cancels the pending job and starts one that calls
 * onQuery after 300 ms. Only the last text within that window is delivered.
 */
package app.ui

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(
    private val queryRef: Ref.ObjectRef<Job?>,
    private val scope: LifecycleCoroutineScope,
    private val onQuery: (String) -> Unit
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(s: String?): Boolean {
        search(s)
        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    override fun onQueryTextSubmit(s: String?): Boolean {
        search(s)
        return false
    }

    private fun search(s: String?) {
        // Null text is passed on as an empty string.
        val query = s.orEmpty()

        // The job is kept in queryRef, so listeners that share the same Ref cancel each other's
        // pending query.
        queryRef.element?.cancel()

        queryRef.element = scope.launch {
            delay(300)
            onQuery(query)
        }
    }
}
