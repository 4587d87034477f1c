// Stand-in for the measurement SDK's main service object (obfuscated in the library): it records
// what it is given (log lines, session state, flag reads, session resets, events).
package analytics

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Each writer only appends to its lines list and nothing reaches logcat, which is where the
 * measurement SDK's own logger writes its messages.
 */
class ServiceHolder {
    @JvmField val logger = Logger()
    @JvmField val sessionState = SessionState()
    @JvmField val config = Config()
    @JvmField val eventLogger = EventLogger()
    @JvmField var enabled = true
    @JvmField var sessionResets = 0

    fun isEnabled(): Boolean = enabled

    fun stateTracker() = StateTracker()

    inner class StateTracker {
        fun resetSession() {
            sessionResets++
        }
    }

    class Config {
        @JvmField val enabledFlags = mutableSetOf<String>()

        fun isFlagEnabled(app: String?, flag: String): Boolean = flag in enabledFlags
    }

    class SessionState {
        @JvmField val startNewSession = AtomicBoolean()
        @JvmField val lastActivityTime = AtomicLong()
        @JvmField val sessionId = AtomicLong()
        @JvmField val referrer = AtomicReference<String?>()
        @JvmField var timeoutMillis = 1_800_000L

        fun isSessionExpired(now: Long): Boolean = now - lastActivityTime.get() > timeoutMillis
    }

    /** Every writer adds "name: message [args]" to [lines]. */
    class Logger {
        @JvmField val lines = mutableListOf<String>()
        @JvmField val error = Writer("error")
        @JvmField val warningMonitored = Writer("warningMonitored")
        @JvmField val warningService = Writer("warningService")
        @JvmField val warningClient = Writer("warningClient")
        @JvmField val debug = Writer("debug")
        @JvmField val verboseMonitored = Writer("verboseMonitored")
        @JvmField val verboseService = Writer("verboseService")
        @JvmField val verboseClient = Writer("verboseClient")
        @JvmField val info = Writer("info")

        inner class Writer(private val name: String) {
            fun log(message: String?) = record(message)
            fun logArg(arg: Any?, message: String?) = record(message, arg)
            fun logArgs(arg1: Any?, message: String?, arg2: Any?) = record(message, arg1, arg2)
            fun logThreeArgs(message: String?, arg1: Any?, arg2: Any?, arg3: Any?) = record(message, arg1, arg2, arg3)

            private fun record(message: String?, vararg args: Any?) {
                lines += "$name: $message ${args.toList()}"
            }
        }
    }

    companion object {
        @JvmStatic fun checkLogger(logger: Logger?) = checkNotNull(logger) { "Component not created" }

        @JvmStatic fun checkState(state: SessionState?) = checkNotNull(state) { "Component not created" }

        @JvmStatic fun checkEventLogger(eventLogger: EventLogger?) = checkNotNull(eventLogger) { "Component not created" }
    }
}
