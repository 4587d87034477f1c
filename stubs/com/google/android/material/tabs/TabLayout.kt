// Stands in for Material Components' TabLayout (Material is not a dependency): each child view is
// a tab.
package com.google.android.material.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class TabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)
    }

    inner class Tab(val position: Int) {
        /**
         * Selecting the current tab again fires onTabSelected here, where TabLayout fires
         * onTabReselected.
         */
        fun select() = listeners.forEach { it.onTabSelected(this) }
    }

    private val listeners = mutableListOf<OnTabSelectedListener>()

    fun getTabAt(index: Int): Tab? = if (index in 0 until childCount) Tab(index) else null

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners += listener
    }

    override fun onViewAdded(child: View) = child.setOnClickListener { getTabAt(indexOfChild(it))?.select() }
}
