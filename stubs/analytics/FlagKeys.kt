// Stand-in for the measurement SDK's feature-flag keys (obfuscated in the library).
package analytics

object FlagKeys {
    const val sessionResetFlag = "session_reset"
    const val backgroundFlag = "session_background"
    const val referrerFlag = "session_referrer"
}
