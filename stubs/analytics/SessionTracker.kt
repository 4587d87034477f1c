// Stand-in for the measurement SDK's session manager (obfuscated in the library); its thread and
// state checks do nothing here.
package analytics

class SessionTracker(@JvmField val service: Any) {
    fun checkOnWorkerThread() {}

    fun checkInitialized() {}
}
