package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects while [owner] is at least started, again each time it restarts. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, collector: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        // On stop the collection is cancelled; on each start a fresh collect begins, so a cold
        // flow runs again.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { collector(it) } }
    }
}
