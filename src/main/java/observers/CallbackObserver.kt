package observers

import androidx.lifecycle.Observer

/** R8-merged observer; kind 14 hands each value to [callback]. */
class CallbackObserver(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    /**
     * Every value, null included, goes to callback whatever kind holds.
     */
    override fun onChanged(value: Any?) = callback(value)
}
