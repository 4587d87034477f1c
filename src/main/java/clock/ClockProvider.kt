package clock

/** The clock view models read the time from. */
class ClockProvider
