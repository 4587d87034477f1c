/*
 * Binding for item_card, whose root view must be a TextView or the cast throws.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.pririlor.R

/** View binding of item_card.xml. */
class ItemCardBinding(val root: TextView) {
    companion object {
        /**
         * Inflates detached, so the parent only supplies layout params, then adds the root itself;
         * a null parent skips the adding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemCardBinding(inflater.inflate(R.layout.item_card, parent, false) as TextView)
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
