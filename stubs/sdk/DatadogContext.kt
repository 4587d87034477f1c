// Stand-in for com.datadog.android.api.context.DatadogContext (outside monitoring service).
package sdk

class DatadogContext(val featuresContext: Map<String, Map<String, Any?>>)
