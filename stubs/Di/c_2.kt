// Stands in for dagger.internal.Provider (Dagger's provider interface under its R8 name).
package Di

fun interface c_2<T> : dagger.internal.Provider<T>
