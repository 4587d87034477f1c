/*
 * Shows the room's forms list and a pending-count label: the adapter shares the fragment's
 * FormsViewModel, the label fills from pendingCountState and opens the pending forms screen, and
 * view-model navigation events drive the NavController.
 */
package com.branelor.forms.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.di.graphViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.forms.databinding.FragmentRoomsFormsBinding
import app.forms.rooms.FormsAdapter
import app.forms.rooms.FormsViewModel
import app.forms.rooms.StartedLifecycleCollector
import app.navigation.NavigateTo
import com.branelor.forms.R
import extensions.collectWithLifecycle
import kotlinx.coroutines.launch

/** The room's forms with their pending and completed counts; the pending count opens the pending forms, a form its details. */
class RoomsFormsFragment : Fragment(R.layout.fragment_rooms_forms) {
    /**
     * Scoped to this fragment, with the activity's graph factory wrapping the default one.
     */
    val viewModel: FormsViewModel by viewModels { requireActivity().graphViewModelFactory(defaultViewModelProviderFactory) }
    /**
     * Lazy, so it is built on first use in onViewCreated and kept across view recreations for the
     * fragment's lifetime.
     */
    val adapterForms by lazy { FormsAdapter(viewModel) }
    lateinit var binding: ViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentRoomsFormsBinding(view).apply { rvForms.adapter = adapterForms }
        view.findViewById<TextView>(R.id.tvFormsPending).let { pending ->
            viewModel.pendingCountState.observe(viewLifecycleOwner) { pending.text = getString(R.string.forms_pending, it); pending.isVisible = true }
            pending.setOnClickListener { findNavController().navigate(R.id.roomsPendingFormsFragment) }
        }
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { (it.content as? NavigateTo)?.let { event -> findNavController().navigate(event.direction) } }
        viewLifecycleOwner.lifecycleScope.launch { StartedLifecycleCollector(this@RoomsFormsFragment).collect() }
    }
}
