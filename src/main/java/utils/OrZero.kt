/*
 * Turns a null Long into 0L and returns other values unchanged.
 */
package utils

fun Long?.orZero(): Long = this ?: 0L
