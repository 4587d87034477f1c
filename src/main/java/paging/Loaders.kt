/*
 * Both loaders take an Int version code and a PagingSourceHolder, storing neither.
 */
package paging

class PagingSourceHolder

class PagedListLoader(versionCode: Int, holder: PagingSourceHolder)

class PagedItemLoader(versionCode: Int, holder: PagingSourceHolder)
