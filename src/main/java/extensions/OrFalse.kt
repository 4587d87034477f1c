/*
 * Turns a nullable Boolean into a plain one, with null read as false.
 */
package extensions

fun Boolean?.orFalse(): Boolean = this ?: false
