package app.common.util

/** An id from a number or a numeric string; 0 when missing or not a number. */
fun parseId(value: Any?): Long =
    when (value) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull() ?: 0L
        else -> 0L
    }
