// Stands in for androidx.datastore.core's internal State classes (DataStore is not a dependency):
// the states a stored value passes through.
package androidx.datastore.core

sealed class State<out T>

object UnInitialized : State<Nothing>()

class Data<out T>(@JvmField val value: T) : State<T>()

class ReadException(@JvmField val readException: Throwable) : State<Nothing>()

class Final(@JvmField val finalException: Throwable) : State<Nothing>()
