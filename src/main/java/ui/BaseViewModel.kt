package ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * A screen's view model: its state [S], changed with [updateState]; the actions [A] it handles; and
 * one-shot effects [E], each delivered once to whoever collects [effect].
 */
abstract class BaseViewModel<S, A, E> : ViewModel() {
    /**
     * createInitialState runs during construction, before a subclass's own properties are set, so
     * it must not read them.
     */
    private val _state = MutableStateFlow(createInitialState())
    val state: StateFlow<S> = _state
    /**
     * A channel, not a shared flow: effects sent with no collector wait in the buffer, and each
     * reaches one collector only.
     */
    private val effects = Channel<E>(Channel.BUFFERED)
    val effect = effects.receiveAsFlow()

    abstract fun createInitialState(): S

    abstract fun handleAction(action: A)

    fun updateState(reducer: (S) -> S) = _state.update(reducer)

    /**
     * Suspends while the buffer is full.
     */
    suspend fun emitEffect(effect: E) = effects.send(effect)
}
