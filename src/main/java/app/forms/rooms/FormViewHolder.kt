/*
 * Holds one form row, keeping its adapter and item binding; the row's view is the binding's root.
 */
package app.forms.rooms

import androidx.recyclerview.widget.RecyclerView
import com.branelor.forms.databinding.ItemFormBinding

class FormViewHolder(val formsAdapter: FormsAdapter, val binding: ItemFormBinding) : RecyclerView.ViewHolder(binding.root)
