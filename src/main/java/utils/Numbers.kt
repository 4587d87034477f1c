/*
 * Extension telling whether an Int differs from zero, negatives included.
 */
package utils

fun Int.isNotZero() = this != 0
