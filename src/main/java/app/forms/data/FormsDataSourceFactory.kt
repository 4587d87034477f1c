package app.forms.data

import androidx.paging.PagingSource
import com.branelor.forms.ui.models.FormItemUI

/** Provides a fresh paging source of the current ward's forms for each load. */
fun interface FormsDataSourceFactory {
    /**
     * Must return a new PagingSource on each call, because Paging cannot reuse an invalidated
     * source.
     */
    fun get(): PagingSource<Int, FormItemUI>
}
