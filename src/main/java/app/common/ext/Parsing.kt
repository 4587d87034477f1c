package app.common.ext

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

fun orFalse(value: Boolean?): Boolean = value ?: false

/** Parses an ISO-8601 date-time with offset; null when the text is not one. */
fun parseZonedDateTime(text: String): ZonedDateTime? =
    try {
        // Text without an offset or zone fails to parse and gives null.
        ZonedDateTime.parse(text)
    } catch (e: DateTimeParseException) {
        null
    }
