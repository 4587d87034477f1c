/*
 * A predicate for Paging's filter that keeps only forms whose status is exactly lowercase pending.
 */
package app.forms.rooms

import com.branelor.forms.ui.models.FormItemUI
import java.util.Locale

class PendingStatusFilter {
    suspend operator fun invoke(item: FormItemUI): Boolean =
        item.responseStatus == "PENDING".lowercase(Locale.ROOT)
}
