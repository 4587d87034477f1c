/*
 * Holds the rooms-forms fragment's views, looked up once by id when the binding is built, so an id
 * absent from the layout fails at construction.
 */
package app.forms.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.branelor.forms.R

/** View binding of fragment_rooms_forms. */
class FragmentRoomsFormsBinding(private val root: View) : ViewBinding {
    val clEmptyForms: View = root.findViewById(R.id.clEmptyForms)
    val clFormsList: View = root.findViewById(R.id.clFormsList)
    val rvForms: RecyclerView = root.findViewById(R.id.rvForms)

    override fun getRoot() = root
}
