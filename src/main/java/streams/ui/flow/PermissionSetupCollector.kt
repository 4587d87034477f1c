package streams.ui.flow

import android.Manifest
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.rooms.R
import com.branelor.rooms.streams.ui.StreamsFragment
import extensions.areNotificationsAllowed
import extensions.show
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.StreamUi
import resource.Resource

/**
 * Wires the notification-permission banner that sits above the streams list. Sets up the
 * accept/cancel handlers, then subscribes to state changes to show/hide the banner and a
 * snackbar for subscription results.
 */
suspend fun StreamsFragment.setupPermissions() {
  // When the feature is off, no card handlers are set, but the result and dismissal collectors
  // still start below.
  if (viewModel.isPushNotificationFeatureEnabled()) {
    val notificationCard: PermissionEmbedded = binding.streamsNotificationCard
    val notificationManager = NotificationManagerCompat.from(requireActivity())

    // The card is shown only while notifications are not allowed; the rationale variant is chosen
    // only for a visible card.
    notificationCard.visibility =
      if (notificationManager.areNotificationsAllowed()) View.GONE else View.VISIBLE

    if (notificationCard.isVisible) {
      notificationCard.setSmallDialog(
        viewModel.permissionHelper.shouldShowRequestPermissionRationale(
          Manifest.permission.POST_NOTIFICATIONS
        )
      )
    }

    // The subscribe call runs only through requirePermission, so accepting first routes through
    // the permission check.
    notificationCard.onAcceptClickListener = {
      requirePermission {
        viewModel.onSubscribeButtonClicked()
      }
    }

    // Hiding the card locally gives immediate feedback; the dismissal is also persisted through
    // the VM in a coroutine.
    notificationCard.onCancelClickListener = {
      notificationCard.visibility = View.GONE

      lifecycleScope.launch {
        viewModel.onChangeStreamNotificationsDismiss(true)
      }
    }
  }

  // This suspends until the lifecycle is destroyed, so nothing placed after it in setupPermissions
  // would run while the fragment is alive.
  showErrorToastOnSubscribeFailed()
}

/**
 * While STARTED, collects stream change results: on success shows a snackbar and refreshes the
 * matching row, and toggles the loading view. Afterwards collects the banner-dismissed flag to
 * show or hide the notification card.
 */
suspend fun StreamsFragment.showErrorToastOnSubscribeFailed() {
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    // collectLatest cancels handling of an older result when a newer one arrives.
    viewModel.streamChangeResult.collectLatest { state: Resource<StreamUi> ->

      when (state) {
        is Resource.Success -> {
          binding.errorView.visibility = View.GONE
          val title = state.data.type.name
          binding.root.show(
            resources.getString(R.string.notifications_turned_on_error_text)
              .format(title)
          )

          val streamList = adapter.items
          // Rows are matched by id, not position, because the paged list may have shifted since
          // the change was requested.
          val indexOfStreamFailed = streamList.indexOfFirst {
            (it as StreamUi?)?.id == state.data.id
          }

          if (indexOfStreamFailed >= 0) {
            val streamUiItem = adapter.getItemAt(indexOfStreamFailed) as StreamUi?
            if (streamUiItem != null && streamUiItem.id == state.data.id) {
              adapter.notifyItemChanged(indexOfStreamFailed)
            }
          }
        }
        else -> {}
      }

      // Any state other than Success or Failure shows the error view; both Success and Failure
      // hide it.
      if (state !is Resource.Failure && state !is Resource.Success) {
        binding.errorView.visibility = View.VISIBLE
      }

      if (state is Resource.Failure) {
        binding.errorView.visibility = View.GONE
      }
    }

    // Runs only once the collection above has completed.
    viewModel.notificationsBtnErrorVisibility.collectLatest { isDismissed ->
      val notificationCard = binding.streamsNotificationCard
      // Granted notifications always hide the card, regardless of the dismissed flag or the
      // feature setting.
      if (NotificationManagerCompat.from(requireActivity()).areNotificationsAllowed()) {
        notificationCard.visibility = View.GONE
        return@collectLatest
      }
      notificationCard.visibility = if (viewModel.isPushNotificationFeatureEnabled()) {
        if (isDismissed) View.GONE else View.VISIBLE
      } else {
        View.GONE
      }
    }
  }
}
