/*
 * Runs CollectFormsCoroutine for the fragment each time it reaches STARTED and cancels it when it
 * drops below, until the fragment is destroyed.
 */
package app.forms.rooms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsFormsFragment

class StartedLifecycleCollector(private val fragment: RoomsFormsFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectFormsCoroutine(fragment)()
        }
    }
}
