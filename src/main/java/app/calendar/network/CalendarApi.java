/*
 * Declares one Retrofit GET for a calendar section's dates, filtered by a filter string and a
 * year, called as a Kotlin suspending function that yields the full HTTP Response.
 */
package app.calendar.network;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse;

public interface CalendarApi {
    @GET("v2/s/{calendar_section_id}/calendar")
    Object getCalendarDates(@Path("calendar_section_id") long calendarSectionId, @Query("filter") String filter, @Query("year") int year, Continuation<? super Response<CalendarDatesResponse>> continuation);
}
