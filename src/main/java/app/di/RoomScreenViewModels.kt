/*
 * Builds the selected room's section view models from the singleton component's providers. Forms,
 * class info, streams and classwork share one RoomScreensRepository, created lazily on the auth
 * Retrofit and the shared ClassesRepository. The current ward is a cold flow, so each collection
 * calls GetCurrentWardUseCase again. The streams badge is the first STREAMS badge whose room
 * matches the session's room at the moment the badge list arrives.
 */
package app.di

import app.badge.BadgeType
import app.classinfo.ClassInfoViewModel
import app.core.result.Outcome
import app.forms.rooms.FormsViewModel
import app.pririlor.data.RoomScreensApi
import app.pririlor.data.RoomScreensRepository
import app.wards.domain.GetCurrentWardUseCase
import classworklist.ClassworkListViewModel
import com.branelor.rooms.streams.ui.PermissionHelper
import com.branelor.rooms.streams.ui.StreamsViewModel
import currentclass.CurrentClassUseCase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import mapper.ClassInfoMapper
import user.GetCurrentUserUseCase

/** Builds the selected room's section screens' view models from the singleton component. */
class RoomScreenViewModels(private val s: SingletonImpl) {
    private val classes get() = s.classesRepositoryProvider.get()
    private val repository by lazy { RoomScreensRepository(s.apiRetrofitProvider.get().create(RoomScreensApi::class.java), classes) }
    /**
     * Emits the ward only for Outcome.Success; any other outcome completes the flow empty, and the
     * screens then see no ward.
     */
    private val currentWard = flow { (GetCurrentWardUseCase(s.roomsApiProvider.get(), s.roomsInfoProvider.get())() as? Outcome.Success)?.let { emit(it.data) } }

    fun forms() = FormsViewModel({ currentWard.map { app.ward.Ward(it.id, it.name) } }, repository)

    /**
     * The user id is read as userIdState's value each time the use case is invoked, and it is
     * empty while signed out.
     */
    fun classInfo() = ClassInfoViewModel(
        CurrentClassUseCase(classes), classes,
        object : ward.GetCurrentWardUseCase { override val currentWard = this@RoomScreenViewModels.currentWard.map { it.id } },
        GetCurrentUserUseCase { s.authRepositoryProvider.get().userIdState.value },
        repository, repository, ClassInfoMapper(), s.getCurrentLocaleUseCase()
    )

    /** No activity here to ask for a rationale: the card starts in its plain form. */
    fun streams() = StreamsViewModel(
        repository, s.roomsInfoProvider.get(), PermissionHelper { false }, true,
        s.badgesNotifierProvider.get().badges.map { list -> list.firstOrNull { it.roomId == classes.sessionState.value.content.roomId && it.type == BadgeType.STREAMS } }
    )

    fun classworkList() = ClassworkListViewModel(repository)
}
