package logging

/** A named log channel (LaunchDarkly's LDLogAdapter.Channel, as the app names it). */
interface LogChannel
