// Stand-in for a measurement SDK flag supplier (obfuscated in the library); the flag reads false.
package com.google.android.gms.internal.measurement

class q3_2(@JvmField val H: Flag) {
    class Flag {
        fun b(): Boolean = false
    }

    companion object {
        @JvmField val I = q3_2(Flag())
    }
}
