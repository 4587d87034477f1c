package androidx.fragment.app

import androidx.lifecycle.Observer

/** kotlinc's SAM adapter (under an R8 name): a function as a LiveData observer. */
class o_2(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
