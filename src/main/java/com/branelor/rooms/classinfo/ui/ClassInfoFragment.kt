/*
 * Wires ClassInfoViewModel's LiveData to the class info screen: the name text, the teacher list,
 * the error text and the progress bar, each observed with the view's lifecycle, then starts
 * ClassInfoLifecycleLauncher.
 */
package com.branelor.rooms.classinfo.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.di.graphViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.classinfo.ClassInfoLifecycleLauncher
import app.classinfo.ClassInfoViewModel
import app.classinfo.TeacherListAdapter
import com.branelor.rooms.R
import kotlinx.coroutines.launch

/** The class's name and teachers, or an error text when neither loads. */
class ClassInfoFragment : Fragment(R.layout.fragment_class_info) {
    val viewModel: ClassInfoViewModel by viewModels { requireActivity().graphViewModelFactory(defaultViewModelProviderFactory) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter per view, so a recreated view starts with an empty list until
        // screenStateLive redelivers its latest value.
        val adapter = TeacherListAdapter(viewModel)
        view.findViewById<RecyclerView>(R.id.rvClassInfoTeachers).adapter = adapter
        viewModel.classNameTextLive.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.tvClassInfoName).text = it }
        viewModel.screenStateLive.observe(viewLifecycleOwner, adapter::submitList)
        // Only true shows the error; false and null hide it.
        viewModel.hasErrorLive.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.tvClassInfoError).isVisible = it == true }
        viewModel.isLoadingLive.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.pbClassInfo).isVisible = it }
        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ClassInfoLifecycleLauncher(this@ClassInfoFragment).start() }
    }
}
