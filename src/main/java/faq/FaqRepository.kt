/*
 * A class taking a DateParser and a RemoteCall, keeping neither as a property.
 */
package faq

import dates.DateParser
import remote.RemoteCall

class FaqRepository(dates: DateParser, call: RemoteCall)
