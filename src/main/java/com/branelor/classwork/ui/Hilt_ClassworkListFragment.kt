/*
 * Base for fragments that inflate a data-binding layout: onCreateView inflates layoutId into
 * binding, and onViewCreated then calls the subclass's three setup steps in a fixed order.
 */
package com.branelor.classwork.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.graphViewModelFactory
import core.BaseViewModel

/** The base Hilt generates (no Hilt processor here): view models come from the graph; inflates the binding, then runs the setup steps. */
abstract class Hilt_ClassworkListFragment<B : ViewDataBinding> : Fragment() {
    abstract val layoutId: Int
    abstract val baseViewModel: BaseViewModel
    lateinit var binding: B

    /**
     * Wraps the default factory with the activity's graph factory, so view models a subclass gets
     * through viewModels() come from the graph.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().graphViewModelFactory(super.defaultViewModelProviderFactory)

    abstract fun setupAdapter()
    abstract fun bindViewModel()
    abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Ties layout expressions to the view's lifecycle, so LiveData bound in the layout updates
        // only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupAdapter runs first, so the adapter exists before bindViewModel and setupViews run.
        setupAdapter()
        bindViewModel()
        setupViews()
    }
}
