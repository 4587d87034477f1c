/*
 * Describes the navigation from the rooms forms list to a form's detail screen, carrying the
 * tapped form as its one argument.
 */
package app.forms.rooms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.forms.R
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

data class ActionRoomsFormsFragmentToRoomsFormDetailsFragment(
    val form: FormItemUI
) : NavDirections {
    /**
     * Rebuilt on every read; Parcelable is checked first, so a type implementing both is stored as
     * Parcelable, and a type implementing neither throws here.
     */
    override val arguments: Bundle
        get() = Bundle().apply {

            if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException("${FormItemUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    override val actionId: Int = R.id.actionRoomsFormsFragmentToRoomsFormDetailsFragment
}
