/*
 * Passes each PagingData unfiltered to the forms adapter, whose submitData suspends until newer
 * data replaces it.
 */
package app.forms.rooms

import androidx.paging.PagingData
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.models.FormItemUI

class SubmitPagingDataCollector(private val fragment: RoomsFormsFragment) {
    suspend fun collect(pagingData: PagingData<FormItemUI>) {
        fragment.adapterForms.submitData(pagingData)
    }
}
