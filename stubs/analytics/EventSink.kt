// Stand-in for the measurement SDK's client-side event interceptor (obfuscated in the library).
package analytics

import android.os.Bundle

interface EventSink {
    fun onEvent(str: String?, bundle: Bundle?)
}
