/*
 * Holds the main screen's state and turns repository and use-case flows into StateFlow, LiveData
 * and SharedFlow values that the screen observes. Actions come in through handleAction, which
 * changes the auth repository's dialog state or launches use cases and effects in viewModelScope.
 * The init block restores the saved view mode and keeps the rooms-view and loading flags in step
 * with subscriptions and the current section. getFilteredItems groups subscriptions under school
 * headers. updateSubscriptions applies the difference between a chosen and a current group list,
 * and registers the notification device again when a group is not found.
 */
package app.main.sections

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import badges.BadgesNotifier
import app.bridge.AppBridge
import app.classes.data.ClassesRepository
import com.branelor.accessccmobile.R
import common.ErrorState
import common.LoadingState
import common.ScreenState
import common.SharedPreferencesManager
import common.SuccessState
import current.GetCurrentSchoolUseCase
import groups.CreateNotificationDeviceUseCase
import groups.GroupSubscriptionUseCase
import groups.SubscriptionError
import groups.SubscriptionErrorReason
import items.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapping.SectionsMapper
import notifications.GetNotificationGroupsUseCase
import profile.GetSubscriptions
import profile.SetPreferredLanguage
import results.Result
import roles.ClassRole
import schools.GetCurrentSectionUseCase
import schools.GetDefaultSchoolId
import schools.GetSchoolsUseCase
import schools.InitOrganizationUseCase
import schools.SetCurrentSchool
import schools.SetCurrentSection
import settings.SettingsMapper
import ui.BaseViewModel
import wards.SetCurrentWardUseCase

class MainViewModel(
    private val authRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val settingsMapper: SettingsMapper,
    badgesNotifier: BadgesNotifier,
    private val initOrganizationUseCase: InitOrganizationUseCase,
    private val getSchoolsUseCase: GetSchoolsUseCase,
    private val getSubscriptions: GetSubscriptions,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    private val sectionsMapper: SectionsMapper,
    private val pushNotificationMapper: AppBridge,
    private val setCurrentWardUseCase: SetCurrentWardUseCase,
    private val setPreferredLanguage: SetPreferredLanguage,
    private val setCurrentSchool: SetCurrentSchool,
    private val getDefaultSchoolId: GetDefaultSchoolId,
    private val setCurrentSection: SetCurrentSection,
) : BaseViewModel<MainState, MainAction, MainEffect>() {

    /**
     * Set by the screen and cleared by clearSelection; isFormValid needs both this and currentId
     * to hold non-blank text.
     */
    var currentName: String
    var currentId: String
    var elapsedTime = 0L
    /**
     * Passed as hadSeenIntro whenever Dismiss or Select records the selected option.
     */
    var hasSeenIntro = false
    var savedBundle: Bundle? = null

    /**
     * Starts in List view with an empty views list until init restores the stored view mode; this
     * state's bottom-sheet flag is separate from the isBottomSheetScaffoldSheetVisible flow, which
     * starts true.
     */
    override fun createInitialState() = MainState(
        isLoadingProfile = false,
        isLoadingNotificationDevice = false,
        areSchoolsRegistrar = false,
        isRefreshing = false,
        viewMode = MainViewMode.List,
        isBottomSheetScaffoldSheetVisible = false,
        views = emptyList()
    )

    override fun handleAction(action: MainAction) {
        when (action) {
            // Dismiss and Select both hide the dialog and record the option; only Select also
            // emits an effect.
            MainAction.Dismiss -> {
                authRepository.isDialogVisible.value = false
                authRepository.setSelectedOption(hadSeenIntro = hasSeenIntro)
            }
            // Refresh runs organization setup again and Retry reloads subscriptions, each in its
            // own coroutine.
            MainAction.Refresh -> viewModelScope.launch { initOrganizationUseCase() }
            MainAction.Logout -> Unit
            MainAction.Close -> viewModelScope.launch { emitEffect(MainEffect.Close) }
            is MainAction.Select -> {
                // The effect is emitted on the IO dispatcher in a separate coroutine, so the two
                // lines below may run before the effect reaches the collector.
                viewModelScope.launch(Dispatchers.IO) { emitEffect(MainEffect.Select(action.value)) }
                authRepository.isDialogVisible.value = false
                authRepository.setSelectedOption(hadSeenIntro = hasSeenIntro)
            }
            MainAction.Retry -> viewModelScope.launch { getSubscriptions() }
        }
    }

    /**
     * Collected eagerly, so it holds the latest value even with no observer; it reads as not
     * loading and false until the repository emits.
     */
    val grantedPermissions: StateFlow<ScreenState> = authRepository.grantedPermissions.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ScreenState(LoadingState(false), false)
    )
    val currentUser = authRepository.currentUser.asLiveData().distinctUntilChanged()
    private val _categoryId = MutableStateFlow<Long?>(null)
    val categoryId = _categoryId.asStateFlow()
    /**
     * Null until the use case's first section has passed through the mapper.
     */
    val currentSection = getCurrentSectionUseCase()
        .map { section -> sectionsMapper.map(section) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Each emission from the repository is regrouped by getFilteredItems; null means no grouping
     * has finished yet, while an empty list can also mean the school lookup failed.
     */
    val subscriptions = classesRepository.subscriptions
        .map { items -> getFilteredItems(items) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * True while the repository's subscription list is non-empty, null before its first emission;
     * the public property is the same mutable object.
     */
    private val _hasRoomsView = MutableLiveData<Boolean?>()
    val hasRoomsView: MutableLiveData<Boolean?> = _hasRoomsView

    private val namesAndIds = MutableSharedFlow<Unit>()
    val wardSubscriptions: MutableSharedFlow<Unit> = namesAndIds
    private val _settingsEvents = MutableSharedFlow<Boolean>()
    /**
     * Consecutive equal values are dropped and nothing is replayed, so a subscriber sees only
     * values sent after it starts collecting.
     */
    val settings: SharedFlow<Boolean> = _settingsEvents
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    private val _isLoading = MutableStateFlow(true)
    /**
     * True until the current section flow gives a non-null section, and true again if it later
     * gives null.
     */
    val isLoading = _isLoading.asLiveData().distinctUntilChanged()
    val isRefreshing = MutableLiveData<Boolean>()
    private val _isBottomSheetScaffoldSheetVisible = MutableStateFlow(true)
    /**
     * Exposed as mutable so the screen can hide the sheet; showBottomSheet only sets it back to
     * true.
     */
    val isBottomSheetScaffoldSheetVisible: MutableStateFlow<Boolean> = _isBottomSheetScaffoldSheetVisible

    /**
     * Initializers and init blocks run in source order, so the properties declared below this
     * block are not yet built while it runs.
     */
    init {
        currentName = ""
        currentId = ""
        // Restores the stored view (List when none is stored), so a saved choice survives.
        setRoomsView(sharedPreferencesManager.getBoolean("is_rooms_view", false))
        // Each language the repository emits is passed to setPreferredLanguage for as long as
        // viewModelScope lives.
        authRepository.preferredLanguage
            .map { language -> setPreferredLanguage(language) }
            .launchIn(viewModelScope)
        if ("".isNullOrEmpty()) {
            authRepository.selectedOption = "onesignal"
        }
        // Runs for the lifetime of viewModelScope, apart from the subscriptions StateFlow above.
        classesRepository.subscriptions
            .map { items -> items.isNotEmpty() }
            .onEach { hasItems -> _hasRoomsView.value = hasItems }
            .launchIn(viewModelScope)
        getCurrentSectionUseCase()
            .map { section -> section != null }
            .onEach { hasSection -> _isLoading.value = !hasSection }
            .launchIn(viewModelScope)
    }

    private val _selectedOption = MutableStateFlow<String?>(null)
    val selectedOption: MutableStateFlow<String?> = _selectedOption

    /**
     * Null advisory values are skipped, so nothing is emitted until the notifier first gives a
     * list.
     */
    val hasAdvisories = badgesNotifier.advisories
        .filterNotNull()
        .map { advisories -> advisories.isNotEmpty() }
        .asLiveData()
        .distinctUntilChanged()
    /**
     * Recomputed when either flow emits: an empty group list gives 0 whatever the unread count,
     * while 3 unread with one group gives 3.
     */
    val newItems: StateFlow<Int> = combine(classesRepository.groups, badgesNotifier.unreadCount) { groups, unreadCount ->
        if (groups.isEmpty()) 0 else unreadCount
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Resets everything a selection sets, so isFormValid returns false afterwards.
     */
    fun clearSelection() {
        currentName = ""
        currentId = ""
        savedBundle = null
        _selectedOption.value = null
    }

    /**
     * true selects Rooms and false List; the value is written under the same key that init reads,
     * so the next start restores it.
     */
    fun setRoomsView(value: Boolean) {
        updateState { it.copy(viewMode = if (value) MainViewMode.Rooms else MainViewMode.List) }
        sharedPreferencesManager.put("is_rooms_view", value)
    }

    fun showBottomSheet() {
        _isBottomSheetScaffoldSheetVisible.value = true
    }

    /**
     * Keeps the schools' order: with schools S1, S2 and items a (S2), b (S1), c (S3), the result
     * is a header for S1, b, a header for S2, a; c is dropped because no school matches, and a
     * school with no items gets no header.
     */
    suspend fun getFilteredItems(rawItems: List<Group>): List<Group> {
        val systemIsolatedSchoolsAndWards = mutableListOf<Group>()
        val schoolsResult = getSchoolsUseCase()
        // Any non-success from the school lookup yields an empty list rather than the raw items.
        if (schoolsResult !is Result.Success) {
            return systemIsolatedSchoolsAndWards
        }
        // Each school with items gets a header entry followed by its items.
        schoolsResult.value.forEach { school ->
            val schoolSectionsOnly = rawItems.filter { it.schoolId == school.id }
            if (schoolSectionsOnly.isNotEmpty()) {
                systemIsolatedSchoolsAndWards.add(Group(school.name, school.id))
                systemIsolatedSchoolsAndWards.addAll(schoolSectionsOnly)
            }
        }
        return systemIsolatedSchoolsAndWards
    }

    fun onRefresh() {
        // Sends the same Select effect type as MainAction.Select, without touching the dialog
        // state.
        viewModelScope.launch { emitEffect(MainEffect.Select("")) }
    }

    /**
     * Toggles the role: LOGIN switches to GUEST, any other role falls back to LOGIN.
     */
    fun switchLoginRole() {
        val current = classesRepository.loginRole
        val next = if (current == ClassRole.LOGIN) ClassRole.GUEST else null
        classesRepository.switchRole(next ?: ClassRole.LOGIN)
    }

    suspend fun updateSubscriptions(
        selected: List<Group>,
        current: List<Group>,
        isInitial: Boolean
    ): Any {
        // With isInitial every current group is unsubscribed and nothing is subscribed. Otherwise,
        // for selected [A, B] and current [B, C], A is subscribed and C unsubscribed; membership
        // uses Group equality.
        val toSubscribe = if (isInitial) emptyList() else selected.filter { it !in current }
        val toUnsubscribe = if (isInitial) current else current.filter { it !in selected }
        var hasFailed = false

        // After the first NOT_FOUND error the remaining items in both loops are skipped; other
        // errors do not stop the loops.
        toSubscribe.forEach { item ->
            if (hasFailed) return@forEach
            // The second argument is false for the subscribe list and true for the unsubscribe
            // list.
            val result = groupSubscriptionUseCase(item.id, false)
            if (result is SubscriptionError && result.reason == SubscriptionErrorReason.NOT_FOUND) {
                hasFailed = true
            }
        }

        toUnsubscribe.forEach { item ->
            if (hasFailed) return@forEach
            val result = groupSubscriptionUseCase(item.id, true)
            if (result is SubscriptionError && result.reason == SubscriptionErrorReason.NOT_FOUND) {
                hasFailed = true
            }
        }

        // Only the unsubscribe list is tried again, and there any SubscriptionError, not just
        // NOT_FOUND, ends with the error state.
        if (hasFailed) {
            // Register the notification device again, then retry the second list.
            if (createNotificationDeviceUseCase() !is Result.Success) {
                return ErrorState(messageResId = R.string.subscriptions_error)
            }
            toUnsubscribe.forEach { item ->
                if (groupSubscriptionUseCase(item.id, true) is SubscriptionError) {
                    return ErrorState(messageResId = R.string.subscriptions_error)
                }
            }
        }

        // Success carries the unsubscribed message when any group was unsubscribed, otherwise 0.
        return SuccessState((if (toUnsubscribe.isNotEmpty()) R.string.subscriptions_unsubscribed else null) ?: 0)
    }

    fun isFormValid(): Boolean {
        return currentName.isNotBlank() && currentId.isNotBlank()
    }

    suspend fun resolveDefaultSchool() {
        // Suspends until the default id flow emits once and uses only that first value.
        val defaultId = getDefaultSchoolId().first()
        setCurrentSchool(defaultId)
    }
}
