package app.pririlor.rooms

import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuFragment

/**
 * A missing or empty post text falls back to the default title; loading is hidden after each emission.
 */
internal suspend fun RoomsMenuFragment.collectHeaderTitle() {
    viewModel.classesRepository.selectedPost.collect { post ->
        binding.tvRoomsMenuTitle.text = post?.text.orEmpty().ifEmpty {
            getString(R.string.rooms_menu_default_title)
        }
        showLoading(false)
    }
}
