/*
 * LogWriter takes a MeasurementClient without storing it; neither class has members.
 */
package logging

class MeasurementClient

class LogWriter(client: MeasurementClient)
