// Stand-in for com.amplitude.android.Configuration (outside analytics service).
package analyticsconfig

import analytics.Amplitude
import android.content.Context

/**
 * Amplitude's Configuration takes an API key first; this takes none.
 */
class AndroidConfiguration(val context: Context, val instanceName: String, val loggerProvider: LoggerProvider) {
    fun interface LoggerProvider {
        fun getLogger(amplitude: Amplitude): Any
    }
}
