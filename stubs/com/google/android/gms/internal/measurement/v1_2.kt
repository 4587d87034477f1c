// Stands in for an R8 bag of merged static helpers (not a Play services class): m is Guava's
// CollectPreconditions.checkNonnegative.
package com.google.android.gms.internal.measurement

object v1_2 {
    /** Guava's CollectPreconditions.checkNonnegative. */
    @JvmStatic
    fun m(value: Int, name: String): Int = value.also { require(it >= 0) { "$name cannot be negative but was: $it" } }
}
