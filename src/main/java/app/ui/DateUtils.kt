/*
 * Turns server date-time strings into day, date and time labels. Each public call parses the
 * string, then formats it with its own pattern.
 */
package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats the server's ISO-8601 date-times; text that can't be read formats as "Unknown". */
object DateUtils {
    /**
     * Output uses the device locale, while parsing uses Locale.US so that digits and separators
     * are read the same everywhere.
     */
    private fun format(date: String, pattern: String): String =
        parse(date)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: "Unknown"

    /**
     * A new formatter is made on each call because SimpleDateFormat keeps mutable state. A failed
     * parse returns null instead of throwing, and text after a full match is ignored.
     */
    private fun parse(date: String): Date? =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date, java.text.ParsePosition(0))

    fun formatDay(date: String) = format(date, "EEEE")

    fun formatDate(date: String, withYear: Boolean) = format(date, if (withYear) "MMM d, yyyy" else "MMM d")

    fun formatTime(date: String) = format(date, "h:mm a")
}
