// Stand-in for com.amplitude.core.Amplitude (outside analytics service).
package analytics

class Amplitude(val configuration: Any, val diagnostics: Any)
