/*
 * Routes one untyped argument by the kind fixed at construction: 0 casts it to PostContent and
 * reports a stream click, 1 shows the Badge count in the badge pill, 2 opens an assignment deep
 * link, and any other kind hides the notification card when given true. Each branch casts its
 * argument, so a value of the wrong type throws ClassCastException.
 */
package streams.ui.flow

import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import app.badge.Badge
import com.branelor.rooms.R
import com.branelor.rooms.streams.ui.StreamsFragment
import content.PostContent
import model.AssignmentUi
import model.SubmissionStatus

class StreamsActionHandler(
  private val fragment: StreamsFragment,
  private val kind: Int,
) : (Any?) -> Unit {

  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> with(fragment) {
        p1 as PostContent
        viewModel.onStreamClicked()
      }

      1 -> {
        val badge: Badge = p1 as Badge
        fragment.binding.badgePill.text = fragment.resources
          .getQuantityString(R.plurals.new_stream_content_text, badge.count, badge.count)

        fragment.binding.badgePill.visibility = if (badge.count <= 0) View.GONE else View.VISIBLE
      }

      2 -> {
        val assignmentUi = p1 as AssignmentUi

        // Only an assignment that is neither REVIEWED nor read-only gets the submit route; for
        // example, an editable, unreviewed assignment with id 42 gets submit?assignmentId=42, and
        // every other assignment gets the view route.
        val deepLinkUri = if (assignmentUi.submission.status != SubmissionStatus.REVIEWED && !assignmentUi.isReadOnly()) {
          Uri.parse("school-app://rooms/assignment/submit?assignmentId=" + assignmentUi.id)
        } else {
          Uri.parse("school-app://rooms/assignment/view?assignmentId=" + assignmentUi.id)
        }

        fragment.findNavController().navigate(deepLinkUri)
      }

      else -> if (p1 as Boolean) {
        fragment.binding.streamsNotificationCard.visibility = View.GONE
      }
    }
  }
}
