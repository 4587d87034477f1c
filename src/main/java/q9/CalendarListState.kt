package q9

/** The calendar list state: its entries and its subtitle. */
class CalendarListState(@JvmField val entries: List<Any>, @JvmField val subtitle: String)
