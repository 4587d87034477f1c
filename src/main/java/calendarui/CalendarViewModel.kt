/*
 * Declares the calendar screen's view model with its dependencies. The parameters are not
 * properties, so the view model keeps none of them and adds no behavior.
 */
package calendarui

import androidx.lifecycle.ViewModel
import clock.ClockProvider
import current.GetCurrentSchoolUseCase
import locale.StringProvider
import school.SchoolSettingsUseCase
import ui.SectionUIDataMapper

class CalendarViewModel(
    schoolSettingsUseCase: SchoolSettingsUseCase,
    calendarRepository: CalendarRepository,
    sectionUIDataMapper: SectionUIDataMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    stringProvider: StringProvider,
    clockProvider: ClockProvider,
) : ViewModel()

/**
 * Has no members; CalendarViewModel takes it as a constructor parameter.
 */
class CalendarRepository
