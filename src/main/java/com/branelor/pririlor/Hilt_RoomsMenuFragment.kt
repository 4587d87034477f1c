package com.branelor.pririlor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** The fragment's base (Hilt's generated one): hands Fragment's callbacks to the names its subclass overrides. */
abstract class Hilt_RoomsMenuFragment : Fragment() {
    open fun M(bundle: Bundle?) = super.onCreate(bundle)

    abstract fun N(inflater: LayoutInflater, group: ViewGroup?): View

    open fun Z(view: View) = Unit

    override fun onCreate(savedInstanceState: Bundle?) = M(savedInstanceState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        N(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = Z(view)
}
