/*
 * Shows ClassworkListFragment with a ClassworkListViewModel whose loader records each requested
 * tab and can be made to fail. It checks tab switching, a failed swipe refresh that brings up the
 * action button, a retry through that button, and the deep link opened by tapping a row. Every
 * load passes through the loader, so the loads list shows which actions started a fetch.
 */
package com.branelor.classwork.ui

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.deepLinks
import app.idle
import app.show
import app.waitUntil
import classworklist.ClassworkItem
import classworklist.ClassworkListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassworkListFragmentTest {
    private val loads = mutableListOf<Int>()
    private var offline = false
    /**
     * The loader logs the tab before check throws IllegalStateException while offline, so failed
     * loads are counted too; otherwise it returns one item, e.g. tab 1 gives "Essay 1" with id
     * "a1".
     */
    private val viewModel = ClassworkListViewModel { tab ->
        loads += tab
        check(!offline)
        listOf(ClassworkItem("a$tab", "Essay $tab"))
    }

    @Test
    fun listTabsRefreshRetryAndItems() {
        // Set before show, so the very first load is for tab 1.
        viewModel.selectedTabPosition = 1
        val fragment = show(ClassworkListFragment(), viewModel)
        val binding = fragment.binding
        assertSame(viewModel, binding.viewModel)
        fun firstRow() = binding.rvClasswork.findViewHolderForAdapterPosition(0)?.itemView as TextView?
        waitUntil { firstRow()?.text == "Essay 1" }
        assertEquals(listOf(1), loads)
        assertEquals(listOf(false, GONE), listOf(binding.srlClasswork.isRefreshing, binding.btnClassworkAction.visibility))

        binding.tlClasswork.getChildAt(0).performClick()
        waitUntil { firstRow()?.text == "Essay 0" }
        assertEquals(0, viewModel.selectedTabPosition)

        offline = true
        // The refresh listener is private in SwipeRefreshLayout, so reflection calls it as a swipe
        // would.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(binding.srlClasswork) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertEquals(VISIBLE, binding.btnClassworkAction.visibility)
        offline = false
        binding.btnClassworkAction.performClick()
        idle()
        assertEquals(GONE, binding.btnClassworkAction.visibility)
        // Loads in order: initial tab 1, the click on tab 0, the failed refresh, then the retry.
        assertEquals(listOf(1, 0, 0, 0), loads)

        val links = deepLinks(fragment)
        firstRow()!!.performClick()
        idle()
        // Tapping the tab 0 row opens the view link carrying that item's id "a0".
        assertEquals("school-app://rooms/assignment/view?assignmentId=a0", links.single().toString())
    }
}
