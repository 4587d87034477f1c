/*
 * Two state classes: one carrying any data, one for failure.
 */
package app.common.state

class SuccessState(val data: Any?)

class FailureState
