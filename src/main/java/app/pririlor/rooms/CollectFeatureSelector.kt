/*
 * Feeds successful feature-item results to updateFeatureItems; failures only print their stack
 * trace.
 */
package app.pririlor.rooms

import com.branelor.pririlor.RoomsMenuFragment

internal suspend fun RoomsMenuFragment.collectFeatureSelector() {
    viewModel.items.collect { result ->
        result.onSuccess { updateFeatureItems(this, it) }
            .onFailure(Throwable::printStackTrace)
    }
}
