/*
 * A ViewModel taking a school locale use case, the current-school use case and the user
 * repository, keeping none of them.
 */
package mapping

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase
import school.SchoolLocaleUseCase
import user.UserRepository

class ReportsViewModel(
    schoolLocaleUseCase: SchoolLocaleUseCase,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
) : ViewModel()
