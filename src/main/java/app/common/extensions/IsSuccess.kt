/*
 * True only for a SuccessResult; null and ErrorResult give false.
 */
package app.common.extensions

import app.common.result.SuccessResult

fun isSuccess(result: Any?): Boolean = result is SuccessResult
