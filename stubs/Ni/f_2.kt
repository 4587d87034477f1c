// Stands in for kotlin.Pair under its R8 name: H is first, I is second.
package Ni

class f_2<out A, out B>(@JvmField val H: A, @JvmField val I: B)
