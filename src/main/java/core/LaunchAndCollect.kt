package core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/** Collects the flow into [block] while [owner] is at least [state]. */
fun <T> Flow<T>.launchAndCollect(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, block: suspend (T) -> Unit) =
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { collect { block(it) } } }
