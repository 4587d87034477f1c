/*
 * Declares the school use case types; the locale and sections ones take their dependencies as
 * constructor arguments, and the config and settings ones take none.
 */
package school

import app.prefs.SharedPreferencesManager
import current.GetCurrentSchoolUseCase
import forms.GetActiveFormsV2OnMenuUseCase
import locale.GetCurrentLocaleUseCase
import ui.SectionUIDataMapper

class SchoolConfigUseCase

class SchoolSettingsUseCase

class SchoolLocaleUseCase(preferences: SharedPreferencesManager, locale: GetCurrentLocaleUseCase)

class SchoolSectionsUseCase(school: GetCurrentSchoolUseCase, forms: GetActiveFormsV2OnMenuUseCase, mapper: SectionUIDataMapper)
