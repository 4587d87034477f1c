// Stand-in for the measurement SDK's OnEventListener (no members are used).
package events

interface MeasurementEventListener
