// Stands in for the submit module's assignment view and submit screens, which are not part of this
// code: it only shows which one the deep link asked for and the assignment id it carried.
package com.branelor.submit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

class AssignmentLinkFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val link = requireArguments().getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data
        return TextView(requireContext()).apply { text = "Assignment ${link?.lastPathSegment}: ${requireArguments().getString("assignmentId")}" }
    }
}
