// androidx.paging types under the app's names. PageInsert stands in for the internal
// androidx.paging.PageEvent.Insert.
package paging

typealias LoadStates = androidx.paging.LoadStates
typealias LoadType = androidx.paging.LoadType

data class PageInsert(
    val loadType: LoadType,
    val pages: List<Any>,
    val placeholdersBefore: Int,
    val placeholdersAfter: Int,
    val sourceLoadStates: LoadStates,
    val mediatorLoadStates: LoadStates?
)
