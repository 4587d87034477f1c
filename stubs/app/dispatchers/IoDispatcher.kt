// Stands in for the IO dispatcher type of kotlinx.coroutines (kotlinx.coroutines.CoroutineDispatcher).
package app.dispatchers

typealias IoDispatcher = kotlinx.coroutines.CoroutineDispatcher
