package app.clearinfo.domain

import android.content.SharedPreferences

/** Clears the cached rooms info (the current ward). */
class ClearInfoDataUseCase(private val info: SharedPreferences) {
    suspend operator fun invoke() {
        // Clears every key in these preferences, not just the ward.
        info.edit().clear().apply()
    }
}
