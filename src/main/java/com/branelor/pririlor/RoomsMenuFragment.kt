/*
 * Builds the rooms menu screen around a fragment-scoped RoomsMenuViewModel. M combines the
 * repository's session, rooms and selected-post flows with the badge flow into a state held in
 * lifecycleScope, and it creates roomsAdapter. N inflates the binding. Z attaches the four
 * adapters to their recycler views, sets the click listeners and starts two collectors tied to the
 * view lifecycle. The public methods then switch titles and visibilities, and they may be called
 * only once N has set binding.
 */
package com.branelor.pririlor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectWithLifecycle
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import roomsmenu.RoomsMenuAdapter
import roomsmenu.RoomsMenuAdapterFactory
import roomsmenu.RoomsMenuClickListener
import roomsmenu.RoomsMenuCollector
import roomsmenu.RoomsMenuCombineTransform
import roomsmenu.RoomsMenuItemCallback
import roomsmenu.RoomsMenuListAdapter
import roomsmenu.RoomsMenuSelectorAdapter
import roomsmenu.RoomsMenuStateCollector
import roomsmenu.RoomsMenuViewModel
import roomsmenubinding.FragmentRoomsMenuBinding

@AndroidEntryPoint
class RoomsMenuFragment : Hilt_RoomsMenuFragment() {
    internal val viewModel: RoomsMenuViewModel by viewModels()

    /**
     * Set in N, so every view access below throws until N has run.
     */
    internal lateinit var binding: FragmentRoomsMenuBinding
    /**
     * Three adapters come from one factory, told apart by its number; each is built on first
     * access and then reused for the fragment's life.
     */
    internal val classSelectorAdapter by lazy(
        RoomsMenuAdapterFactory(
            this, 2
        )
    )
    internal val roomsDropdownAdapter by lazy(RoomsMenuAdapterFactory(this, 0))
    internal val featureSelectorAdapter by lazy(RoomsMenuAdapterFactory(this, 3))
    /**
     * Null until M runs; Z hands whatever it holds at that point to rvRoomsMenu.
     */
    internal var roomsAdapter: RoomsMenuAdapter? = null

    override fun M(bundle: Bundle?) {
        super.M(bundle)
        val model = viewModel
        val store = model.classesRepository
        // The combined state is started eagerly in the fragment's scope, so it ends with this
        // fragment and a recreated one does not pile another collector on the view model.
        combine(
            store.sessionState, store.rooms, store.selectedPost, model.badgesNotifier.badges,
            RoomsMenuCombineTransform(model, null)
        ).stateIn(lifecycleScope, SharingStarted.Eagerly, null)
        roomsAdapter = RoomsMenuAdapter(RoomsMenuItemCallback(this, 1))
    }

    override fun N(
        inflater: LayoutInflater, group: ViewGroup?
    ): View {
        // attachToParent is false, so the root is returned here rather than added to group.
        binding = FragmentRoomsMenuBinding.inflate(inflater, group, false)


        return binding.root
    }

    override fun Z(view: View) {

        binding.tvRoomsMenuSelectedClass.text = viewModel.session.value.content.name

        // These casts expect the factory to have built these adapter types; any other type throws
        // ClassCastException here.
        binding.rvRoomsMenuList.adapter = classSelectorAdapter as RoomsMenuListAdapter
        binding.rvRoomsMenuClassSelector.adapter = roomsDropdownAdapter as RoomsMenuSelectorAdapter
        binding.rvRoomsMenu.adapter = roomsAdapter
        binding.rvRoomsMenuClassFeatureSelector.adapter = featureSelectorAdapter

        binding.tvRoomsMenuToggle.setOnClickListener(RoomsMenuClickListener(this, 0))

        viewModel.events.collectWithLifecycle(viewLifecycleOwner, RoomsMenuCollector(this, null))

        viewLifecycleOwner.lifecycleScope.launch(
            block = RoomsMenuStateCollector(this@RoomsMenuFragment, null)
        )

        // One listener instance serves both the title and the arrow, so a tap on either runs the
        // same action.
        val dropdownClickListener = RoomsMenuClickListener(this, 1)
        binding.tvRoomsMenuSelectedClass.setOnClickListener(dropdownClickListener)
        binding.ctvRoomsMenuDropdown.setOnClickListener(dropdownClickListener)

        binding.fabRoomsMenu.setOnClickListener(RoomsMenuClickListener(this, 2))
        binding.btnRoomsMenuAction.setOnClickListener(RoomsMenuClickListener(this, 3))

    }


    /**
     * For true, the title reads my_rooms, the arrow is checked, the divider and class selector
     * show and the badge hides. For false, the class name comes back (or my_rooms when the name is
     * empty), the badge shows, and the divider and selector hide.
     */
    fun updateDropdownState(isExpanded: Boolean) {
        binding.tvRoomsMenuSelectedClass.text =
            if (isExpanded) getString(R.string.my_rooms) else viewModel.session.value.content.name.ifEmpty {
                getString(
                    R.string.my_rooms
                )
            }
        binding.ctvRoomsMenuDropdown.isChecked = isExpanded
        binding.vDivider3.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.rvRoomsMenuClassSelector.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.vRoomsMenuSelectClassDropdownBadge.visibility = if (!isExpanded) View.VISIBLE else View.GONE
    }

    fun showLoading(isLoading: Boolean) {
        binding.pbRoomsMenu.isVisible = isLoading
    }

    /** With no rooms there is no room to open again. */
    fun updateFeatureVisibility(isEmpty: Boolean) {
        binding.fabRoomsMenu.isVisible = !isEmpty
    }

    /** The only UI event follows a sign-out: the screen closes. */
    fun handleUiEvent(event: Unit) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        requireActivity().finish()
    }


}
