// Stand-in for a measurement SDK component (obfuscated in the library) that reaches its service.
package analytics

class LoggingComponent(@JvmField val service: Any)
