// Stand-in for LaunchDarkly's LDTimberLogging.ChannelImpl (R8 name H_2), an outside flag service:
// a log channel named by its tag; I tells whether the debug tree is planted.
package com.launchdarkly.sdk.android

import java.util.concurrent.atomic.AtomicBoolean

class H_2(val name: String) : logging.LogChannel {
    companion object {
        @JvmField
        val I = AtomicBoolean(false)
    }
}
