// R8 bag; h = dagger.internal.Preconditions.checkNotNullFromProvides.
package Bd

object e0_2 {
    @JvmStatic
    fun <T> h(value: T): T = dagger.internal.Preconditions.checkNotNullFromProvides(value)
}
