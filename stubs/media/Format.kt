// Renamed Media3 class: androidx.media3.common.Format.
package media

typealias Format = androidx.media3.common.Format
