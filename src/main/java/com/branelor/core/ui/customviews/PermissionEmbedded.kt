package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.branelor.core.R

/** A card asking for a permission, with accept and cancel buttons. */
class PermissionEmbedded(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Default no-ops, so a tap before any listener is set does nothing.
     */
    var onAcceptClickListener: () -> Unit = {}
    var onCancelClickListener: () -> Unit = {}
    private val message = TextView(context).apply { setText(R.string.permission_message) }

    init {
        orientation = VERTICAL
        addView(message)
        // The click lambdas read the properties when tapped, so a listener assigned later still
        // takes effect.
        addView(Button(context).apply { setText(R.string.permission_accept); setOnClickListener { onAcceptClickListener() } })
        addView(Button(context).apply { setText(R.string.permission_cancel); setOnClickListener { onCancelClickListener() } })
    }

    /** The small card, for a user who refused once, leaves the explanation out. */
    fun setSmallDialog(small: Boolean) {
        // Only the message is hidden; both buttons stay.
        message.isVisible = !small
    }
}
