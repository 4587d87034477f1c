// Stands in for androidx.lifecycle.LiveData under its R8 name; d is getValue.
package androidx.lifecycle

open class k_2<T> : LiveData<T>() {
    fun d(): T? = value
}
