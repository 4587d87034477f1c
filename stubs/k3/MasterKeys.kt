// Stands in for R8's name of androidx.security.crypto.MasterKeys; hands on to it, after putting the
// keystore stand-in in place where the platform has no "AndroidKeyStore" (Robolectric).
package k3

import android.security.keystore.KeyGenParameterSpec

object MasterKeys {
    @JvmField
    val AES256_GCM_SPEC: KeyGenParameterSpec = androidx.security.crypto.MasterKeys.AES256_GCM_SPEC

    @JvmStatic
    fun getOrCreate(spec: KeyGenParameterSpec): String {
        AndroidKeyStoreStandIn.install()
        return androidx.security.crypto.MasterKeys.getOrCreate(spec)
    }
}
