/*
 * On each call, wraps the JVM default locale's language code in a LocaleModel.
 */
package locale

import java.util.Locale

class GetCurrentLocaleUseCase {
    suspend fun getLocale() = LocaleModel(Locale.getDefault().language)
}

class LocaleModel(val languageCode: String)
