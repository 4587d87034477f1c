package roomsmenu

import app.auth.session.UserSession
import app.badge.Badge
import app.home.feed.Post
import app.home.feed.PostContent
import app.pririlor.rooms.DashboardViewModel
import app.pririlor.rooms.NotificationItemsBuilder
import kotlin.coroutines.Continuation

/** Builds the view model's section items from the combined values (the continuation argument is unused). */
class RoomsMenuCombineTransform(private val viewModel: DashboardViewModel, continuation: Continuation<*>?) :
    suspend (UserSession, List<PostContent>, Post?, List<Badge>) -> Unit {
    /**
     * Hands the four combined values on unchanged and in order; the builder does the work.
     */
    override suspend fun invoke(session: UserSession, rooms: List<PostContent>, post: Post?, badges: List<Badge>) =
        NotificationItemsBuilder(viewModel)(session, rooms, post, badges)
}
