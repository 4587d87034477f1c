/*
 * Takes a paged item loader and a ResultMapper, keeping neither as state.
 */
package groupsdata

import mapping.ResultMapper
import paging.PagedItemLoader

class GroupsRepository(loader: PagedItemLoader, mapper: ResultMapper)
