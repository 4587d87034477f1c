package com.branelor.calendar.provider.repository.remote.api.models

/** The calendar dates of a section. */
class CalendarDatesResponse
