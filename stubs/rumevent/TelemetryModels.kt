// Stand-ins for the Datadog telemetry event models (com.datadog.android.telemetry.model.*),
// an outside monitoring service: plain data holders.
package rumevent

data class EventAction(val id: String)

data class EventView(val id: String)

data class EventApplication(val id: String)

data class EventError(val stack: String? = null, val kind: String? = null)

data class ViewRef(val id: String)
