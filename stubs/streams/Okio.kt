// Stands in for Okio under R8's package name `streams`: each name is the real okio type.
package streams

typealias Source = okio.Source
typealias BufferedSource = okio.BufferedSource
typealias BufferedSink = okio.BufferedSink
// okio's RealBufferedSink is internal; its public face is BufferedSink.
typealias RealSink = okio.BufferedSink
typealias Buffer = okio.Buffer
typealias Timeout = okio.Timeout
