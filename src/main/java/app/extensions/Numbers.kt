/*
 * Null-tolerant Int checks: null counts as zero and as not greater than zero.
 */
package app.extensions

fun isNullOrZero(value: Int?): Boolean = value == null || value == 0

fun isGreaterThanZero(value: Int?): Boolean = value != null && value > 0
