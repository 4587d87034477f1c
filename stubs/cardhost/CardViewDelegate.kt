// Stands in for androidx.cardview.widget.CardViewDelegate (package-private there).
package cardhost

import android.graphics.drawable.Drawable
import android.view.View

interface CardViewDelegate {
    val cardBackground: Drawable
    val cardView: View
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
