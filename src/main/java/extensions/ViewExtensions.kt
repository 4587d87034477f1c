/*
 * Two helpers: one reports whether notifications are enabled, and the other shows a long toast
 * using the view's context.
 */
package extensions

import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat

fun NotificationManagerCompat.areNotificationsAllowed() = areNotificationsEnabled()

/** Shows [message] briefly over the screen. */
fun View.show(message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()
