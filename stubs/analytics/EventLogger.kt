// Stand-in for the measurement SDK's event logger (obfuscated in the library): it records each call,
// the event or property name first.
package analytics

import android.os.Bundle

class EventLogger {
    @JvmField val calls = mutableListOf<List<Any?>>()

    fun logEvent(origin: String, name: String, params: Bundle?, b1: Boolean, b2: Boolean, timestamp: Long) {
        calls += listOf(name, origin, params, b1, b2, timestamp)
    }

    fun setUserProperty(timestamp: Long, value: Long, origin: String, name: String) {
        calls += listOf(name, origin, value, timestamp)
    }

    fun logTimedEvent(timestamp: Long, params: Bundle, origin: String, name: String) {
        calls += listOf(name, origin, params, timestamp)
    }
}
