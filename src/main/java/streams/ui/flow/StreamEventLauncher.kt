package streams.ui.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * Subscribes to the one-shot UI events the VM emits while STARTED and hands each one to the
 * fragment.
 */
suspend fun StreamsFragment.launchStreamEvents() {
  // Collection stops below STARTED and restarts on return, so events are handled only while the
  // fragment is visible.
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.streamsEvents.collect { event ->
      handleEvent(event)
    }
  }
}
