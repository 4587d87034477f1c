// Stands in for the form details screen, which is not part of this code: it only shows the form it
// was opened with (its name and response status).
package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branelor.forms.ui.models.FormItemUI

class RoomsFormDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val form = requireArguments().getSerializable("form") as FormItemUI
        return TextView(requireContext()).apply { text = "${form.attributes.name}: ${form.responseStatus}" }
    }
}
