// Stands in for a library lifecycle listener interface (unidentified) with the members used.
package hooks

interface LifecycleHooks {
    fun onStart()
    fun onResume()
    fun onPause()
}
