/*
 * Takes a single badge snapshot and starts BadgeTotalCounter in viewModelScope without waiting for
 * it to finish.
 */
package app.pririlor.rooms

import androidx.lifecycle.viewModelScope
import app.home.feed.PostContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class DispatchFilterJob(private val viewModel: DashboardViewModel, private val rooms: List<PostContent>) {
    suspend operator fun invoke() {
        val badges = viewModel.badgesNotifier.badges.first()
        viewModel.viewModelScope.launch { BadgeTotalCounter(viewModel, badges, rooms).invoke() }
    }
}
