// Stand-in for the phenotype configuration content loader (obfuscated in the library): its
// resolver, its URI and its key/value projection.
package com.google.android.gms.internal.measurement

import android.content.ContentResolver
import android.net.Uri

class i1_2(@JvmField val a: ContentResolver, @JvmField val b: Uri) {
    companion object {
        @JvmField val i = arrayOf("key", "value")
    }
}
