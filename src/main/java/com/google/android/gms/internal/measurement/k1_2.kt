package com.google.android.gms.internal.measurement

import mapper.ClassInfo
import result.Result

/** The current class's info use case (an app class under an R8 name); n loads it. */
fun interface k1_2 {
    suspend fun n(): Result<ClassInfo>
}
