/*
 * True only when the Outcome is a Failure; any other Outcome gives false.
 */
package extensions

import results.Failure
import results.Outcome

fun Outcome<*>.isError(): Boolean = this is Failure
