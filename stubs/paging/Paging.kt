// PageInsert stands in for the internal androidx.paging.PageEvent.Insert.
package paging

import androidx.paging.LoadStates
import androidx.paging.LoadType

data class PageInsert(
    val loadType: LoadType,
    val pages: List<Any>,
    val placeholdersBefore: Int,
    val placeholdersAfter: Int,
    val sourceLoadStates: LoadStates,
    val mediatorLoadStates: LoadStates?
)
