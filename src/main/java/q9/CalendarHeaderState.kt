package q9

/** The calendar header state: its title. */
class CalendarHeaderState(@JvmField val title: String)
