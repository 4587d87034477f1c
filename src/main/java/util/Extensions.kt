/*
 * Static helpers: one checks for result.Failure, the other wraps a value in a one-element flow.
 */
package util

import kotlinx.coroutines.flow.flowOf
import result.Failure

object Extensions {
    @JvmStatic
    fun isFailure(result: Any?) = result is Failure

    @JvmStatic
    fun <T> toFlow(value: T) = flowOf(value)
}
