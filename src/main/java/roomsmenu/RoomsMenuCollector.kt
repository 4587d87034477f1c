/*
 * Handles each navigation event from the view model on the menu fragment's nav controller: a
 * NavigateTo event navigates to its direction, and NavigateBack pops the back stack.
 */
package roomsmenu

import androidx.navigation.fragment.findNavController
import app.navigation.NavigateBack
import app.navigation.NavigateTo
import app.session.UserSession
import com.branelor.pririlor.RoomsMenuFragment
import kotlin.coroutines.Continuation

/** Acts on the view model's navigation events (the continuation argument is unused). */
class RoomsMenuCollector(private val fragment: RoomsMenuFragment, continuation: Continuation<*>?) :
    suspend (UserSession) -> Unit {
    override suspend fun invoke(event: UserSession) {
        // Content that matches neither branch does nothing.
        when (val content = event.content) {
            is NavigateTo -> fragment.findNavController().navigate(content.direction)
            NavigateBack -> fragment.findNavController().popBackStack()
        }
    }
}
