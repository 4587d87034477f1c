/*
 * A ViewModel taking a school menu use case and the current school, storing neither.
 */
package menu

import androidx.lifecycle.ViewModel
import current.GetCurrentSchoolUseCase

class MenuViewModel(schoolMenuUseCase: SchoolMenuUseCase, getCurrentSchoolUseCase: GetCurrentSchoolUseCase) : ViewModel()

class SchoolMenuUseCase
