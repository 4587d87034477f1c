// Kotlin's Function1, the type of Hilt's view-model creation callback.
package functions

typealias Callback = (Any) -> Any
