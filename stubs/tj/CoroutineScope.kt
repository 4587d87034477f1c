// Stands in for R8's name of kotlinx.coroutines.CoroutineScope.
package tj

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
