// Stands in for androidx.lifecycle.MutableLiveData under its R8 name; i is setValue.
package androidx.lifecycle

class X_2<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun i(value: T) = setValue(value)
}
