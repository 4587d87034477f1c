/*
 * Binds item_teacher, whose root is itself a TextView: teacherName is that root, and inflate casts
 * what the inflater returns to TextView, throwing if it is anything else.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.branelor.rooms.R
import model.TeacherItem

/** Binding of item_teacher, with its teacher variable. */
class ItemTeacherBinding(private val root: TextView) : ViewBinding {
    var teacher: TeacherItem? = null
    val teacherName: TextView = root

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemTeacherBinding(inflater.inflate(R.layout.item_teacher, parent, attach) as TextView)
    }
}
