package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import E7.CalendarViewModel

/** The calendar's month view; it is given the calendar's view model. */
class CalendarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Stays null until the owner assigns it, so readers must check.
     */
    var viewModel: CalendarViewModel? = null
}
