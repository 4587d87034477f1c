// Stands in for dagger.internal.DoubleCheck; a = DoubleCheck.provider.
package Di

object a_2 {
    @JvmStatic
    fun <T> a(provider: c_2<T>): c_2<T> = dagger.internal.DoubleCheck.provider(provider).let { c_2 { it.get() } }
}
