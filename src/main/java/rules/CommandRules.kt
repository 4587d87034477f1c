package rules

/** Every command after the first goes out on `welcome`. */
fun Int.isAlwaysSent(): Boolean = this > 0
