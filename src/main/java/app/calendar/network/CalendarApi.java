package app.calendar.network;

import Ri.e_2;

import Zj.U_2;

import bk.f_2;
import bk.s_2;
import bk.t_2;

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse;

public interface CalendarApi {
    /**
     * The path segment and the filter and year query values are filled from the parameters, and
     * the result arrives through the continuation.
     */
    @f_2("v2/s/{calendar_section_id}/calendar")
    Object getCalendarDates(@s_2("calendar_section_id") long calendarSectionId, @t_2("filter") String filter, @t_2("year") int year, e_2<? super U_2<CalendarDatesResponse>> continuation);
}
