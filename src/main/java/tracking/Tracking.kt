package tracking

/**
 * No members; EventLogger receives an instance when built.
 */
class AnalyticsTracker

/** Logs events to the analytics tracker; [kind] is the R8 merge tag. */
class EventLogger(tracker: AnalyticsTracker, kind: Int = 0)
