/*
 * Shows a classwork list by wiring a fragment-scoped ClassworkListViewModel, which is also exposed
 * as baseViewModel, to the views of FragmentClassworkListBinding. setupAdapter creates the adapter
 * and bindViewModel hands the view model to the layout binding. setupViews then attaches the
 * adapter, the click, refresh and tab listeners, and the observers for items, events and status.
 */
package com.branelor.classwork.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import callbacks.FragmentCallback
import classworkbinding.FragmentClassworkListBinding
import classworklist.ClassworkAdapter
import classworklist.ClassworkEventsCollector
import classworklist.ClassworkListCallback
import classworklist.ClassworkListStateCollector
import classworklist.ClassworkListViewModel
import classworklist.ClassworkTabListener
import com.branelor.classwork.R
import core.BaseViewModel
import core.launchAndCollect
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import listeners.SharedClickListener
import observers.CallbackObserver

@AndroidEntryPoint
class ClassworkListFragment :
    Hilt_ClassworkListFragment<FragmentClassworkListBinding>() {

    override val layoutId: Int = R.layout.fragment_classwork_list
    val viewModel: ClassworkListViewModel by viewModels()
    override val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * Assigned only in setupAdapter and read in setupViews, so setupViews running first would make
     * this lateinit access throw.
     */
    private lateinit var adapter: ClassworkAdapter

    override fun setupAdapter() {
        adapter = ClassworkAdapter(viewModel, FragmentCallback(13, this))
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun setupViews() {
        binding.rvClasswork.adapter = adapter

        // Launched in the view lifecycle scope, so collection stops when the view is destroyed
        // instead of lasting as long as the fragment.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ClassworkListStateCollector(this, null)
        )

        binding.btnClassworkAction.setOnClickListener(SharedClickListener(14, this))

        val swipeRefresh = binding.srlClasswork
        swipeRefresh.setOnRefreshListener(ClassworkRefreshListener(this))

        // Restores the stored tab before the listener below is added, so this selection does not
        // reach ClassworkTabListener; an out-of-range position gives null and is skipped.
        binding.tlClasswork.getTabAt(viewModel.selectedTabPosition)?.select()

        binding.tlClasswork.addOnTabSelectedListener(ClassworkTabListener(0, this))

        viewModel.items.observe(viewLifecycleOwner, CallbackObserver(14, ClassworkListCallback(this, 0)))

        viewModel.events.launchAndCollect(viewLifecycleOwner, block = ClassworkEventsCollector(this, null))

        viewModel.status.observe(viewLifecycleOwner, Observer(ClassworkListCallback(this, 1)))

    }
}
