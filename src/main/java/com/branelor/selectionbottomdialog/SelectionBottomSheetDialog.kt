/*
 * Builds a checkbox list from its arguments and reports choices through four callback properties
 * the caller sets. Selected ids live in a local insertion-ordered set, and chosen() maps them back
 * to items in list order. Single mode answers and dismisses on the first tap; multiple mode edits
 * the set and reports each change unless saving is on, in which case the save button reports once
 * and dismisses.
 */
package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import com.branelor.accessccmobile.R
import picker.GroupedSelectionItem
import picker.SelectionItem

/**
 * A sheet of choices built from its arguments: `title`, `items`, `selected_items`,
 * `single_selection`, `is_saving_active`, `min_one_selected`, `list_headers`, `is_search_active`.
 * Single selection answers at once (choosing the selected item again clears the filter); multiple
 * selection answers on save, or on each change when saving is off.
 */
class SelectionBottomSheetDialog<T : SelectionItem> : DialogFragment(R.layout.dialog_selection) {
    var onSingleSelection: (SelectionItem) -> Unit = {}
    var onMultipleSelection: (List<SelectionItem>) -> Unit = {}
    var onNoFilterSelected: () -> Unit = {}
    var onSelectionSaved: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Both arrays must be present, since a missing one makes the cast throw; duplicate ids in
        // selected_items collapse in the set.
        val items = (args.getSerializable("items") as Array<*>).map { it as SelectionItem }
        val selected = (args.getSerializable("selected_items") as Array<*>).mapTo(LinkedHashSet()) { (it as SelectionItem).id }
        val single = args.getBoolean("single_selection")
        val saving = args.getBoolean("is_saving_active")
        val minOne = args.getBoolean("min_one_selected")
        fun chosen() = items.filter { it.id in selected }

        view.findViewById<TextView>(R.id.selection_title).text = args.getString("title")
        val list = view.findViewById<LinearLayout>(R.id.selection_list)
        // rows keeps one checkbox per item at the same index, which the search filter relies on.
        val rows = items.mapIndexed { i, item ->
            if (args.getBoolean("list_headers") && item is GroupedSelectionItem &&
                (items.getOrNull(i - 1) as? GroupedSelectionItem)?.group != item.group) {
                list.addView(TextView(view.context).apply { text = item.group })
            }
            CheckBox(view.context).apply {
                text = item.name
                isChecked = item.id in selected
                // The click listener runs after the checkbox toggles, so isChecked already holds
                // the new state.
                setOnClickListener {
                    when {
                        single -> {
                            if (item.id in selected) onNoFilterSelected() else onSingleSelection(item)
                            dismiss()
                        }
                        // With min_one_selected, unchecking the only selected item checks it again
                        // and leaves the set unchanged.
                        !isChecked && minOne && selected.size == 1 -> isChecked = true
                        else -> {
                            if (isChecked) selected.add(item.id) else selected.remove(item.id)
                            if (!saving) onMultipleSelection(chosen())
                        }
                    }
                }
                list.addView(this)
            }
        }

        view.findViewById<EditText>(R.id.selection_search).apply {
            visibility = if (args.getBoolean("is_search_active")) View.VISIBLE else View.GONE
            // Matches a case-insensitive substring of the name; an empty query shows every row.
            doAfterTextChanged { query ->
                rows.forEachIndexed { i, row ->
                    row.visibility = if (items[i].name.contains(query.toString(), true)) View.VISIBLE else View.GONE
                }
            }
        }
        view.findViewById<View>(R.id.selection_save).apply {
            visibility = if (saving) View.VISIBLE else View.GONE
            setOnClickListener {
                onMultipleSelection(chosen())
                onSelectionSaved()
                dismiss()
            }
        }
    }
}
