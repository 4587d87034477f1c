/*
 * Builds argument-free directions for the global message action; the private constructor leaves
 * create as the only entry point.
 */
package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.accessccmobile.R

/** Directions to the message screen. */
class MessageDirections private constructor() {
    companion object {
        fun create(): NavDirections = ActionOnlyNavDirections(R.id.action_global_message)
    }
}
