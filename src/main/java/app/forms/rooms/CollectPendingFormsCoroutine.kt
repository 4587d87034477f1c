/*
 * Shows only pending forms: each PagingData is filtered with PendingStatusFilter, which keeps
 * items whose status is exactly lowercase pending, then given to the fragment's adapter.
 */
package app.forms.rooms

import androidx.paging.PagingData
import androidx.paging.filter
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.forms.ui.models.FormItemUI

class CollectPendingFormsCoroutine(private val fragment: RoomsPendingFormsFragment) {
    suspend fun collect(pagingData: PagingData<FormItemUI>) {
        fragment.adapter.submitData(
            pagingData.filter(
                PendingStatusFilter()::invoke
            )
        )
    }
}
