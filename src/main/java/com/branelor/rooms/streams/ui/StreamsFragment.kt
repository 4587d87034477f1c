/*
 * Shows the paged streams and connects the fragment to StreamsViewModel: onViewCreated builds the
 * binding, sets the adapter and starts six coroutines in the view's lifecycle scope, for
 * permissions, events, the list, load states, the badge and the notification button flag. Row taps
 * and badge or flag values go to StreamsActionHandler with a numeric argument, and
 * requirePermission gates work on the notification permission.
 */
package com.branelor.rooms.streams.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.di.graphViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.branelor.rooms.R
import com.branelor.rooms.databinding.FragmentStreamsBinding
import extensions.show
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import model.AssignmentUi
import streams.ui.flow.StreamsActionHandler
import streams.ui.flow.launchStreamEvents
import streams.ui.flow.launchStreamsList
import streams.ui.flow.renderState
import streams.ui.flow.setupPermissions

/** The room's streams with the notification permission card and the new-content pill. */
class StreamsFragment : Fragment(R.layout.fragment_streams) {
    val viewModel: StreamsViewModel by viewModels { requireActivity().graphViewModelFactory(defaultViewModelProviderFactory) }
    lateinit var binding: FragmentStreamsBinding
    /**
     * Built with the fragment, before any view exists; a tap passes 2 for AssignmentUi content and
     * 0 for any other content.
     */
    val adapter = StreamsAdapter { StreamsActionHandler(this, if (it is AssignmentUi) 2 else 0)(it) }
    private var onPermissionGranted = {}
    /**
     * Registered during construction, as the activity result API requires before the fragment is
     * created; the result runs the stored block only when the permission is granted.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) onPermissionGranted() }

    /** Runs [block] once notifications may be posted, asking for the permission first. */
    fun requirePermission(block: () -> Unit) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            block()
        } else {
            // Only the latest block is kept, so a second call before the result arrives replaces
            // the first.
            onPermissionGranted = block
            permissionRequest.launch(permission)
        }
    }

    /**
     * Needs binding, so it is usable only after onViewCreated.
     */
    fun handleEvent(message: String) = binding.root.show(message)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentStreamsBinding(view)
        binding.rvStreamsList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.run {
            launch { setupPermissions() }
            launch { launchStreamEvents() }
            launch { launchStreamsList() }
            launch { adapter.loadStateFlow.collect { renderState(it) } }
            // filterNotNull skips the initial null that badgeUpdate starts with.
            launch { viewModel.badgeUpdate.filterNotNull().collect { StreamsActionHandler(this@StreamsFragment, 1)(it) } }
            launch { viewModel.notificationsBtnErrorVisibility.collect { StreamsActionHandler(this@StreamsFragment, 3)(it) } }
        }
    }
}
