/*
 * A ViewModel built from a paged list loader, a ValueHolder, the groups repository, two flag
 * sources and an event logger; none is kept as a property.
 */
package groups

import androidx.lifecycle.ViewModel
import groupsdata.GroupsRepository
import paging.PagedListLoader
import settings.FeatureFlags
import settings.RemoteConfigFlags
import tracking.EventLogger
import wrappers.ValueHolder

class GroupsViewModel(
    pagedListLoader: PagedListLoader,
    valueHolder: ValueHolder,
    groupsRepository: GroupsRepository,
    featureFlags: FeatureFlags,
    remoteConfigFlags: RemoteConfigFlags,
    eventLogger: EventLogger,
) : ViewModel()
