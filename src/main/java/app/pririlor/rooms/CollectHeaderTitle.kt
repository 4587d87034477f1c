package app.pririlor.rooms

import com.branelor.pririlor.RoomsMenuFragment

/**
 * An empty post text falls back to the default title; loading is hidden after each emission.
 */
internal suspend fun RoomsMenuFragment.collectHeaderTitle() {
    viewModel.classes.collect { session ->
        binding.tvRoomsMenuTitle.text = session.post.text.ifEmpty {
            getString(R.string.rooms_menu_default_title)
        }
        showLoading(false)
    }
}
