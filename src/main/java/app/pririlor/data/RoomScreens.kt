/*
 * Connects a room's section screens to the rooms backend. RoomScreensRepository implements the
 * five repository and use-case interfaces the screens depend on, and it reads the current room id
 * from ClassesRepository's session state on every call, so each request targets the room selected
 * at that moment. Forms and streams are paged through OffsetSource, which turns offset/limit calls
 * into PagingSource pages; stream rows are mapped to StreamUi. subscribe, getClassInfo and
 * getTeachers turn failures into result types, while markSeen and getClasswork let exceptions
 * reach the caller.
 */
package app.pririlor.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.classes.data.ClassesRepository
import app.classinfo.ClassInfoUseCase
import app.forms.data.FormsDataSourceFactory
import classworklist.ClassworkItem
import classworklist.ClassworkRepository
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.rooms.streams.ui.StreamsRepository
import content.PostContent
import mapper.ClassInfo
import mapper.Teachers
import model.AssignmentUi
import model.StreamUi
import model.SubmissionStatus
import resource.Resource
import result.Failure
import result.Result
import result.Success
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import teachers.TeachersListUseCase

/** A room's section screens on the rooms backend: forms, streams, classwork, class info and teachers. */
interface RoomScreensApi {
    @GET("rooms/{roomId}/forms")
    suspend fun getForms(@Path("roomId") roomId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): List<FormItemUI>

    @GET("rooms/{roomId}/streams")
    suspend fun getStreams(@Path("roomId") roomId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): List<Stream>

    @PUT("rooms/{roomId}/streams/subscription")
    suspend fun subscribe(@Path("roomId") roomId: String): Stream

    @PUT("rooms/{roomId}/streams/seen")
    suspend fun markSeen(@Path("roomId") roomId: String): retrofit2.Response<Unit>

    @GET("rooms/{roomId}/classwork")
    suspend fun getClasswork(@Path("roomId") roomId: String, @Query("tab") tab: Int): List<ClassworkItem>

    @GET("rooms/{roomId}/info")
    suspend fun getClassInfo(@Path("roomId") roomId: String): ClassInfo

    @GET("rooms/{roomId}/teachers")
    suspend fun getTeachers(@Path("roomId") roomId: String): Teachers
}

/** A stream row as the backend sends it; an assignment carries its submission status. */
class Stream(val id: String, val type: StreamUi.Type, val title: String, val status: SubmissionStatus?, val readOnly: Boolean) {
    /**
     * Only an assignment gets an AssignmentUi, with a missing status counted as PENDING; every
     * other type gets an empty PostContent.
     */
    fun ui() = StreamUi(id, type, title, if (type == StreamUi.Type.ASSIGNMENTS) AssignmentUi(id, AssignmentUi.Submission(status ?: SubmissionStatus.PENDING), readOnly) else PostContent())
}

/** The selected room's sections, loaded from the backend. */
class RoomScreensRepository(private val api: RoomScreensApi, private val classes: ClassesRepository) :
    FormsDataSourceFactory, StreamsRepository, ClassworkRepository, ClassInfoUseCase, TeachersListUseCase {
    /**
     * This is a getter, not a stored value, so it is read again at each request and switching
     * rooms needs no new repository.
     */
    private val roomId get() = classes.sessionState.value.content.roomId

    /**
     * Each call builds a new source, because a PagingSource can't be reused after it is
     * invalidated.
     */
    override fun get(): PagingSource<Int, FormItemUI> = OffsetSource { offset, limit -> api.getForms(roomId, offset, limit) }

    override fun streams(): PagingSource<Int, StreamUi> = OffsetSource { offset, limit -> api.getStreams(roomId, offset, limit).map(Stream::ui) }

    /**
     * A failure becomes Resource.Failure carrying the exception's message, or empty text when the
     * exception has none.
     */
    override suspend fun subscribe(): Resource<StreamUi> =
        runCatching { api.subscribe(roomId).ui() }.fold({ Resource.Success(it) }, { Resource.Failure(it.message.orEmpty()) })

    /**
     * The Response is ignored, so an HTTP error status passes silently, while a network failure
     * throws to the caller.
     */
    override suspend fun markSeen() {
        api.markSeen(roomId)
    }

    /**
     * Exceptions propagate, so a caller such as ClassworkListViewModel.load must catch them.
     */
    override suspend fun getClasswork(tab: Int) = api.getClasswork(roomId, tab)

    override suspend fun getClassInfo() = result { api.getClassInfo(roomId) }

    override suspend fun getTeachers() = result { api.getTeachers(roomId) }

    /**
     * Any Exception maps to the single Failure value and its cause is dropped; Errors still
     * propagate.
     */
    private inline fun <T> result(load: () -> T): Result<T> = try {
        Success(load())
    } catch (e: Exception) {
        Failure
    }
}

/** Pages a list by offset; the last page is the one shorter than asked for. */
class OffsetSource<T : Any>(private val load: suspend (offset: Int, limit: Int) -> List<T>) : PagingSource<Int, T>() {
    /**
     * A null key makes a refresh start again from offset 0 rather than near the last visible
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        // The first load has no key, so it starts at offset 0.
        val offset = params.key ?: 0
        val page = load(offset, params.loadSize)
        // There is no previous key, so pages are only appended. Example: with loadSize 20, a call
        // at offset 40 that returns 20 rows gives the next key 60, while one that returns 7 rows,
        // or none, ends the list.
        LoadResult.Page(page, null, if (page.size < params.loadSize) null else offset + page.size)
    } catch (e: Exception) {
        // Any exception becomes an error page instead of crashing the pager.
        LoadResult.Error(e)
    }
}
