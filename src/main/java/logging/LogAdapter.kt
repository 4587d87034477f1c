package logging

/** Makes log channels by name (LaunchDarkly's LDLogAdapter.newChannel, as the app names it). */
interface LogAdapter {
    /**
     * Called with a channel name; returns the LogChannel for that name.
     */
    fun createLaunchDarklyClient(name: String): LogChannel
}
