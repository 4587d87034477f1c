package com.branelor.forms.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.di.graphViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.forms.databinding.FragmentRoomsFormsBinding
import app.forms.rooms.FormsAdapter
import app.forms.rooms.FormsViewModel
import app.forms.rooms.StartedLifecycleCollector
import com.branelor.forms.R
import kotlinx.coroutines.launch

/** The room's forms with their pending and completed counts. */
class RoomsFormsFragment : Fragment(R.layout.fragment_rooms_forms) {
    val viewModel: FormsViewModel by viewModels { requireActivity().graphViewModelFactory(defaultViewModelProviderFactory) }
    val adapterForms by lazy { FormsAdapter(viewModel) }
    lateinit var binding: ViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentRoomsFormsBinding(view).apply { rvForms.adapter = adapterForms }
        viewLifecycleOwner.lifecycleScope.launch { StartedLifecycleCollector(this@RoomsFormsFragment).collect() }
    }
}
