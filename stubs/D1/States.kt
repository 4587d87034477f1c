// Stands in for androidx.datastore.core's internal State classes under their R8 names:
// J_2 State, K UnInitialized, b_2 Data, i_2 ReadException, j_2 Final.
package D1

sealed class J_2<out T>

object K : J_2<Nothing>()

class b_2<out T>(@JvmField val a: T) : J_2<T>()

class i_2(@JvmField val a: Throwable) : J_2<Nothing>()

class j_2(@JvmField val a: Throwable) : J_2<Nothing>()
