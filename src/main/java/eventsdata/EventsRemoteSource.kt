/*
 * A class taking an EventsApi and a ResultMapper, storing neither.
 */
package eventsdata

import eventsapi.EventsApi
import mapping.ResultMapper

class EventsRemoteSource(api: EventsApi, mapper: ResultMapper)
