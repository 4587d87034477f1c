package com.branelor.calendar.provider.repository.remote.api.models

/** The calendar dates of a section. */
class CalendarDatesResponse(val dates: List<CalendarDate>?)

/**
 * Every field may be null, so readers must handle absent values.
 */
class CalendarDate(val date: String?, val title: String?, val type: String?)
