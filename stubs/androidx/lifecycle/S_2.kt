// Stands in for androidx.lifecycle.MutableLiveData under its R8 name (a k_2 whose value is set).
package androidx.lifecycle

class S_2<T> : k_2<T>() {
    public override fun setValue(value: T) = super.setValue(value)
}
