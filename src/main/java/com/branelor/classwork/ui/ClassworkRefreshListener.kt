package com.branelor.classwork.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull to refresh reloads the classwork. */
class ClassworkRefreshListener(private val fragment: ClassworkListFragment) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Each pull asks the fragment's view model to refresh again.
     */
    override fun onRefresh() = fragment.viewModel.refresh()
}
