/*
 * The support screen's ViewModel, given three remote calls, a date parser and an event logger.
 */
package support

import androidx.lifecycle.ViewModel
import dates.DateParser
import remote.RemoteCall
import tracking.EventLogger

class SupportViewModel(
    remoteCall: RemoteCall,
    remoteCall2: RemoteCall,
    remoteCall3: RemoteCall,
    dateParser: DateParser,
    eventLogger: EventLogger,
) : ViewModel()
