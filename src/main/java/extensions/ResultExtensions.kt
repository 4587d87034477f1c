package extensions

import result.SuccessResult

/** True when the result is a [SuccessResult]. */
fun Any?.isSuccess(): Boolean = this is SuccessResult<*>
