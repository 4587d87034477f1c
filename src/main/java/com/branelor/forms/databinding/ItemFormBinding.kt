/*
 * Holds the item_form row's views, looked up once by id from the root when the binding is built.
 */
package com.branelor.forms.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.forms.R

/** Binding of item_form (the data binding compiler's output, written by hand). */
class ItemFormBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    val clItemForm: View = root.findViewById(R.id.clItemForm)
    val tvItemFormName: TextView = root.findViewById(R.id.tvItemFormName)
    val tvItemFormStatus: TextView = root.findViewById(R.id.tvItemFormStatus)
    val tvItemFormCloseDate: TextView = root.findViewById(R.id.tvItemFormCloseDate)
    val ivItemFormArrow: ImageView = root.findViewById(R.id.ivItemFormArrow)

    /**
     * The layout declares no variables or observed fields, so there is nothing to execute or
     * invalidate, and setVariable answers false for every id.
     */
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
