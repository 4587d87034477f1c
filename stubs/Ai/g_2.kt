// Stands in for Hilt's RetainedLifecycleImpl (dagger.hilt.android.internal.lifecycle).
package Ai

class g_2 {
    private val listeners = mutableListOf<() -> Unit>()

    fun addOnClearedListener(listener: () -> Unit) { listeners.add(listener) }

    fun dispatchOnCleared() = listeners.forEach { it() }
}
