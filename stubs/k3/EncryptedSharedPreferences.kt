// Stands in for R8's names of androidx.security.crypto's EncryptedSharedPreferences and its schemes.
package k3

typealias EncryptedSharedPreferences = androidx.security.crypto.EncryptedSharedPreferences
typealias PrefKeyEncryptionScheme = androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
typealias PrefValueEncryptionScheme = androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
