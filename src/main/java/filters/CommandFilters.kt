package filters

/** The first command: sent on open when the URL carries `query`, else on `welcome`. */
fun Int.isPlainCommand(): Boolean = this == 0
