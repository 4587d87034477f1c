// Stands in for the frame-duration cache of androidx.metrics.performance.JankStatsBaseImpl
// (internal there). Negative: not computed yet.
package metrics

object FrameTiming {
    @JvmStatic
    var frameDurationNanos: Long = -1
}
