/*
 * A ViewModel whose constructor takes media and section mappers, two school use cases and
 * coroutine dispatchers; none is stored, so the class holds no state.
 */
package drafts

import androidx.lifecycle.ViewModel
import common.CoroutineDispatchers
import media.MediaMapper
import school.SchoolConfigUseCase
import school.SchoolSettingsUseCase
import ui.SectionUIDataMapper

class DraftEditorViewModel(
    mediaMapper: MediaMapper,
    schoolConfigUseCase: SchoolConfigUseCase,
    schoolSettingsUseCase: SchoolSettingsUseCase,
    sectionUIDataMapper: SectionUIDataMapper,
    coroutineDispatchers: CoroutineDispatchers,
) : ViewModel()
