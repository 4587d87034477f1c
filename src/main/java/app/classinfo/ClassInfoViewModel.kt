/*
 * Holds the class info screen's state. The use cases and mapper it receives are exposed as
 * properties for the updater, and LiveData pairs carry the class name, loading flag, error flag
 * and teacher items to the UI. On creation it starts collecting the current class state, and each
 * emission reloads data through the updater. It also exposes a one-shot locale flow and a combined
 * teachers state.
 */
package app.classinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import classes.ClassesRepository
import content.PostContent
import currentclass.CurrentClassUseCase
import flows.TeachersStateTransform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locale.GetCurrentLocaleUseCase
import mapper.ClassInfoMapper
import model.TeacherItem
import session.UserSession
import teachers.TeachersListUseCase
import user.GetCurrentUserUseCase
import util.Extensions
import ward.GetCurrentWardUseCase

class ClassInfoViewModel(
    currentClassUseCase: CurrentClassUseCase,
    classesRepository: ClassesRepository,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getCurrentUserUseCase: GetCurrentUserUseCase,
    classInfoUseCase: ClassInfoUseCase,
    teachersListUseCase: TeachersListUseCase,
    mapper: ClassInfoMapper,
    getCurrentLocale: GetCurrentLocaleUseCase
) : NavigationViewModel() {
    val classInfo = classInfoUseCase
    val locale = getCurrentLocale
    val mapper = mapper
    val teachersList = teachersListUseCase

    /**
     * Eager sharing starts collection at once; the initial session is the first value seen, so a
     * load runs before the repository emits.
     */
    val classInfoState = currentClassUseCase.repository.currentClass.stateIn(
        viewModelScope, SharingStarted.Eagerly, UserSession(PostContent(), false)
    )

    val _classNameText = MutableLiveData("")
    val classNameTextLive: MutableLiveData<String> = _classNameText

    val _isLoading = MutableLiveData(false)
    val isLoadingLive: MutableLiveData<Boolean> = _isLoading

    /**
     * Starts as null, so observers see neither error nor success until the first load finishes.
     */
    val _hasError = MutableLiveData<Boolean?>()
    val hasErrorLive: MutableLiveData<Boolean?> = _hasError

    val _screenState = MutableLiveData<List<TeacherItem>>(emptyList())
    val screenStateLive: MutableLiveData<List<TeacherItem>> = _screenState

    /**
     * Cold flow: each collector calls getLocale again and receives one value, true for any
     * language code other than "en".
     */
    val localeFlow: Flow<Boolean> = flow {
        val currentLocale = locale.getLocale()
        emit(currentLocale.languageCode != "en")
    }

    /**
     * Emits nothing from the transform until user, ward and class id have each emitted once, so it
     * holds the empty string until then.
     */
    val teachersState = combine(
        Extensions.toFlow(getCurrentUserUseCase.currentUser()),
        getCurrentWardUseCase.currentWard,
        classesRepository.currentClassId, TeachersStateTransform(5, null)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Launched in viewModelScope so the loader's endless collection is cancelled when the view
     * model is cleared.
     */
    init {
        viewModelScope.launch { ViewModelInitLoader(this@ClassInfoViewModel).start() }
    }
}
