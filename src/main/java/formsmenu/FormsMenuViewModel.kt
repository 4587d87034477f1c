/*
 * A ViewModel whose constructor takes the user repository and five school, user and form use
 * cases; none is stored, so it holds no state.
 */
package formsmenu

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase
import forms.FormQueryUseCase
import forms.GetFormsUseCase
import school.SchoolSectionsUseCase
import user.GetUserProfileUseCase
import user.UserRepository

class FormsMenuViewModel(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    userRepository: UserRepository,
    formQueryUseCase: FormQueryUseCase,
    getFormsUseCase: GetFormsUseCase,
    schoolSectionsUseCase: SchoolSectionsUseCase,
    getUserProfileUseCase: GetUserProfileUseCase,
) : ViewModel()
