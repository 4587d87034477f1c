package app.classes.data

import app.auth.session.UserSession
import app.home.feed.Post
import app.home.feed.PostContent
import app.pririlor.data.RoomsApi
import items.Group
import roles.ClassRole
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/** The current ward's rooms, the selected room (the session) with its sections, and the selected section. */
class ClassesRepository(private val api: RoomsApi) : classes.ClassesRepository {
    /**
     * This is the one no-room session. clear() puts back this same instance, so an already-cleared
     * state emits nothing new.
     */
    private val noRoom = UserSession(PostContent("", ""))
    private val _sessionState = MutableStateFlow(noRoom)
    val sessionState = _sessionState.asStateFlow()
    private val _rooms = MutableStateFlow<List<PostContent>>(emptyList())
    val rooms = _rooms.asStateFlow()
    private val _selectedPost = MutableStateFlow<Post?>(null)
    val selectedPost = _selectedPost.asStateFlow()
    val selectedSection get() = _selectedPost.value?.section
    private var posts = emptyList<Post>()

    /** The selected room, as the class screens read it; no id while none is selected. */
    override val currentClass = sessionState.map { session.UserSession(it.content, false) }
    /**
     * An empty room id maps to null, which is the no-room case.
     */
    override val currentClassId = sessionState.map { it.content.roomId.ifEmpty { null } }

    /** The notification groups the user subscribes to (GetSubscriptions loads them). */
    val subscriptions = MutableStateFlow<List<Group>>(emptyList())

    /** The current ward's rooms. */
    val groups = rooms

    var loginRole = ClassRole.LOGIN
        private set

    fun switchRole(role: ClassRole) {
        loginRole = role
    }

    fun getPosts(): List<Post> = posts

    suspend fun loadStudentRooms(wardId: String) {
        _rooms.value = api.getRooms(wardId)
    }

    /** Loads the room's sections, then makes it the session's room with no section selected. */
    suspend fun selectRoom(roomId: String) {
        // The sections load before the session changes, so observers of the new room find its
        // posts ready. If the call throws, the old room stays.
        posts = api.getPosts(roomId)
        _selectedPost.value = null
        // An id that is not among the loaded rooms still becomes the session, as a PostContent
        // with only that id.
        _sessionState.value = UserSession(_rooms.value.firstOrNull { it.roomId == roomId } ?: PostContent(roomId, ""))
    }

    fun selectPost(post: Post) {
        _selectedPost.value = post
    }

    /**
     * posts is a plain field, so reading it gives no notice of this reset.
     */
    suspend fun clear() {
        posts = emptyList()
        _rooms.value = emptyList()
        _selectedPost.value = null
        _sessionState.value = noRoom
    }
}
