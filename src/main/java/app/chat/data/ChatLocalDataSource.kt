package app.chat.data

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/** The chat settings stored on the device and the chat state cached in memory. */
class ChatLocalDataSource(val preferences: ChatPreferences, val cache: ChatCache)

class ChatPreferences(val store: PreferenceStore)

/** Writes settings into shared preferences. */
class PreferenceStore(private val preferences: SharedPreferences) {
    fun putString(key: String, value: String) {
        // apply() updates memory at once and disk later, so a read right after sees the new value.
        preferences.edit().putString(key, value).apply()
    }
}

/**
 * Each state is created without a value, so observers are not called until one is set.
 */
class ChatCache {
    val wardState = MutableLiveData<Any?>()
    val chatState = MutableLiveData<Any?>()
    val badgeState = MutableLiveData<Any?>()
}
