// Stands in for R8's names of kotlinx.coroutines' CoroutineDispatcher and Dispatchers.
package oj

typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
typealias DispatcherHolder = kotlinx.coroutines.Dispatchers
