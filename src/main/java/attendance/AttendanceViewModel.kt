/*
 * Declares the attendance screen's view model with its dependencies. The parameters are not
 * properties, so the view model keeps none of them.
 */
package attendance

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase
import school.SchoolSectionsUseCase
import ui.SectionUIDataMapper
import user.UserRepository

class AttendanceViewModel(
    schoolSectionsUseCase: SchoolSectionsUseCase,
    sectionUIDataMapper: SectionUIDataMapper,
    sectionUIDataMapper2: SectionUIDataMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
    attendanceMapper: AttendanceMapper,
) : ViewModel()

/**
 * Has no members; AttendanceViewModel takes it as a constructor parameter.
 */
class AttendanceMapper
