// Renamed Media3 class: androidx.media3.exoplayer.analytics.PlayerId.
package player

typealias PlayerId = androidx.media3.exoplayer.analytics.PlayerId
