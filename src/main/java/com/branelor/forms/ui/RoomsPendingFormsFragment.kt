/*
 * Reuses the forms layout and FormsAdapter for the pending forms screen; it has its own
 * FormsViewModel, sends NavigateTo events to the NavController and feeds the forms flow to
 * CollectPendingFormsCoroutine.
 */
package com.branelor.forms.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.di.graphViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.forms.databinding.FragmentRoomsFormsBinding
import app.forms.rooms.CollectPendingFormsCoroutine
import app.forms.rooms.FormsAdapter
import app.forms.rooms.FormsViewModel
import app.navigation.NavigateTo
import com.branelor.forms.R
import extensions.collectWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The room's pending forms only; a form opens its details. */
class RoomsPendingFormsFragment : Fragment(R.layout.fragment_rooms_forms) {
    val viewModel: FormsViewModel by viewModels { requireActivity().graphViewModelFactory(defaultViewModelProviderFactory) }
    val adapter by lazy { FormsAdapter(viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentRoomsFormsBinding(view).rvForms.adapter = adapter
        // Events whose content is not NavigateTo are ignored.
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { (it.content as? NavigateTo)?.let { event -> findNavController().navigate(event.direction) } }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running collect call when a newer forms value arrives;
            // the coroutine ends with the view's lifecycle scope.
            viewModel.forms.collectLatest(CollectPendingFormsCoroutine(this@RoomsPendingFormsFragment)::collect)
        }
    }
}
