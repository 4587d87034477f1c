/*
 * Binds paged forms to item_form rows, showing the name, an unseen marker, a pending arrow and a
 * coloured close-date range. The row and the arrow both open the form's detail screen through the
 * view model. Rows are recycled, so each bind sets visibility and text afresh instead of relying
 * on earlier values.
 */
package app.forms.rooms

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import app.common.ItemDiffCallback
import app.ui.DateUtils
import com.branelor.forms.R
import com.branelor.forms.ui.models.FormItemUI
import java.util.Locale

class FormsAdapter(val viewModel: FormsViewModel) : PagingDataAdapter<FormItemUI, FormViewHolder>(diffCallback) {
    override fun onBindViewHolder(viewHolder: FormViewHolder, position: Int) {
        // getItem returns null for a placeholder, and then the row keeps whatever it showed
        // before.
        getItem(position)?.let { vm ->
            val color = viewHolder.itemView.context.getColor(R.color.darker_grey)
            // One listener is shared by the row and the arrow, and both pass this form to the
            // detail action.
            val onFormClick = View.OnClickListener {
                viewHolder.formsAdapter.viewModel.navigate(ActionRoomsFormsFragmentToRoomsFormDetailsFragment(vm))
            }
            viewHolder.binding.run {
                tvItemFormName.text = vm.attributes.name
                tvItemFormStatus.visibility = if (vm.seenAt.isEmpty()) View.VISIBLE else View.GONE
                ivItemFormArrow.visibility =
                    if (vm.responseStatus == "PENDING".lowercase(Locale.ROOT)) View.VISIBLE else View.GONE
                // Cleared first, so a recycled row shows no date when this form has none to show.
                tvItemFormCloseDate.text = ""
                vm.attributes.closeDate?.let { closeDateString ->
                    // The close date is only shown when it can be read
                    if (DateUtils.formatDay(closeDateString) != "Unknown") {
                        // Date and time are formatted separately and fill the two placeholders of
                        // one string resource.
                        val formOpenOrClosed =
                            viewHolder.itemView.run {
                                context.getString(
                                    R.string.string_placeholder_thru_string_placeholder,
                                    DateUtils.formatDate(closeDateString, false),
                                    DateUtils.formatTime(closeDateString),
                                )
                            }
                        tvItemFormCloseDate.run {
                            text = formOpenOrClosed
                            // Pending forms get the emergency colour for text and icon tint alike;
                            // any other status uses darker_grey.
                            setTextColor(if (vm.responseStatus == "PENDING".lowercase(Locale.ROOT)) context.getColor(R.color.emergency) else color)
                            compoundDrawableTintList =
                                ColorStateList.valueOf(if (vm.responseStatus == "PENDING".lowercase(Locale.ROOT)) context.getColor(R.color.emergency) else color)
                        }
                    }
                }
                clItemForm.setOnClickListener(onFormClick)
                ivItemFormArrow.setOnClickListener(onFormClick)
                // Applies the bindings now instead of on the next frame, so the row is fully set
                // before it is measured.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder =
        FormViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_form, parent, false))

    companion object {
        // Shared by every adapter instance; it decides which rows changed when new paging data is
        // submitted.
        val diffCallback = ItemDiffCallback(16)
    }
}
