package app.main.sections

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

class MainActivityCollector(private val activity: MainActivity) {
    suspend fun create() {
        // collectLatest cancels an unfinished handleEffect when a newer effect arrives.
        activity.viewModel.effect.collectLatest { effect ->
            activity.handleEffect(effect)
        }
    }
}
