// Stands in for a clock interface (Play services' Clock) under the app's member names.
package clock

interface TimeSource {
    fun getElapsedRealtime(): Long
    fun currentTimeMillis(): Long
}
