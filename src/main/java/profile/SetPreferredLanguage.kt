package profile

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** Shows the app in the user's preferred language (a BCP 47 tag). */
class SetPreferredLanguage {
    suspend operator fun invoke(language: String) {
        // Applies to the whole app and may recreate running activities. Several comma-separated
        // tags set several locales, in order of preference.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }
}
