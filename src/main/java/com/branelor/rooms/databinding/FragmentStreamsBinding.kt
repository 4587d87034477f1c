/*
 * Looks up the streams screen's views by id once, from the view handed in, and returns that same
 * view as the binding root.
 */
package com.branelor.rooms.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.rooms.R

/** View binding of fragment_streams. */
class FragmentStreamsBinding(private val root: View) : ViewBinding {
    val streamsNotificationCard: PermissionEmbedded = root.findViewById(R.id.streamsNotificationCard)
    val errorView: View = root.findViewById(R.id.errorView)
    val badgePill: TextView = root.findViewById(R.id.badgePill)
    val rvStreamsList: RecyclerView = root.findViewById(R.id.rvStreamsList)
    val txtEmptyResults: TextView = root.findViewById(R.id.txtEmptyResults)
    val wlpProgressList: View = root.findViewById(R.id.wlpProgressList)

    /**
     * StreamsFragment builds this from the view it is given in onViewCreated.
     */
    override fun getRoot() = root
}
