/*
 * Int helpers: a strict positivity test, and null mapped to zero.
 */
package app.core.extensions

fun Int.isGreaterThanZero(): Boolean = this > 0

fun Int?.orZero(): Int = this ?: 0
