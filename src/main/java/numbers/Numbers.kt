/*
 * Null-safe Int helpers: null and 0 count alike, and null becomes 0.
 */
package numbers

fun Int?.isNullOrZero() = this == null || this == 0

fun Int?.orZero() = this ?: 0
