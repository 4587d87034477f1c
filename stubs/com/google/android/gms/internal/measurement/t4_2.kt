// Stand-in for a measurement SDK flag read (obfuscated in the library); the flag reads false.
package com.google.android.gms.internal.measurement

object t4_2 {
    @JvmStatic fun c(): Boolean = false
}
