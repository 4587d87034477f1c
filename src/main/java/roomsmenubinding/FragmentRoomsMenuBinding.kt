/*
 * Looks up the rooms menu layout's views once, when the binding is built around an inflated root.
 * Each view is exposed as a typed property, so the fragment reads it without calling findViewById
 * again.
 */
package roomsmenubinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.pririlor.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding of fragment_rooms_menu.xml. */
class FragmentRoomsMenuBinding(val root: View) {
    /**
     * Each lookup runs in the constructor, so a missing id fails with a null-check exception, and
     * a view of another class fails with a cast exception, while the binding is being built.
     */
    val tvRoomsMenuTitle: TextView = root.findViewById(R.id.tv_rooms_menu_title)
    val pbRoomsMenu: View = root.findViewById(R.id.pb_rooms_menu)
    val tvRoomsMenuToggle: TextView = root.findViewById(R.id.tv_rooms_menu_toggle)
    val clSelectClassWrapper: View = root.findViewById(R.id.cl_select_class_wrapper)
    val tvRoomsMenuSelectedClass: TextView = root.findViewById(R.id.tv_rooms_menu_selected_class)
    /**
     * This is a CheckedTextView, so its checked flag holds the dropdown's open state, which
     * RoomsMenuClickListener reads and negates.
     */
    val ctvRoomsMenuDropdown: CheckedTextView = root.findViewById(R.id.ctv_rooms_menu_dropdown)
    val vRoomsMenuSelectClassDropdownBadge: View = root.findViewById(R.id.v_rooms_menu_select_class_dropdown_badge)
    val vDivider3: View = root.findViewById(R.id.v_divider3)
    val rvRoomsMenuClassSelector: RecyclerView = root.findViewById(R.id.rv_rooms_menu_class_selector)
    val rvRoomsMenuList: RecyclerView = root.findViewById(R.id.rv_rooms_menu_list)
    val tvRoomsMenuEmptyClasses: TextView = root.findViewById(R.id.tv_rooms_menu_empty_classes)
    val tvFeatureTitle: TextView = root.findViewById(R.id.tv_feature_title)
    val rvRoomsMenuClassFeatureSelector: RecyclerView = root.findViewById(R.id.rv_rooms_menu_class_feature_selector)
    val rvRoomsMenu: RecyclerView = root.findViewById(R.id.rv_rooms_menu)
    val fabRoomsMenu: FloatingActionButton = root.findViewById(R.id.fab_rooms_menu)
    val btnRoomsMenuAction: Button = root.findViewById(R.id.btn_rooms_menu_action)

    companion object {
        // Inflates with attachToRoot false, so the parent only supplies layout params, then adds
        // the root itself when attachToParent is set; with a null parent, nothing is added.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentRoomsMenuBinding(inflater.inflate(R.layout.fragment_rooms_menu, parent, false))
                .also { if (attachToParent) parent?.addView(it.root) }
    }
}
