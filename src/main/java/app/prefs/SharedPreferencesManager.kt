package app.prefs

import android.content.SharedPreferences

/** The app's settings. getString keeps the platform type: a missing key with a null default gives null. */
class SharedPreferencesManager(private val preferences: SharedPreferences) {
    fun getString(key: String, default: String?) = preferences.getString(key, default)

    fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)

    /**
     * apply() writes to disk in the background; a read right after already sees the new value.
     */
    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
