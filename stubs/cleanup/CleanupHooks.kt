// Stands in for a library teardown listener interface (unidentified).
package cleanup

interface CleanupHooks {
    fun onDestroy()
}
