// Stand-in for a measurement SDK client task (R8-merged in the library): it records what it is given.
package com.google.android.gms.internal.measurement

class T_2(@JvmField val client: f0_2, @JvmField val listener: c0_2, @JvmField val kind: Int)
