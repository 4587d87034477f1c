package com.branelor.pririlor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.graphViewModelFactory

/** The fragment's base (Hilt's generated one): its view models come from the graph, and it hands Fragment's callbacks to the names its subclass overrides. */
abstract class Hilt_RoomsMenuFragment : Fragment() {
    /**
     * An override must call super.M, or super.onCreate never runs and Fragment throws.
     */
    open fun M(bundle: Bundle?) = super.onCreate(bundle)

    abstract fun N(inflater: LayoutInflater, group: ViewGroup?): View

    open fun Z(view: View) = Unit

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().graphViewModelFactory(super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) = M(savedInstanceState)

    /**
     * savedInstanceState is dropped; N only sees the inflater and container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        N(inflater, container)

    /**
     * The saved state is dropped here too; Z only receives the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = Z(view)
}
