/*
 * Two Robolectric tests for the calendar screen. The first binds FragmentCalendarBinding to a
 * CalendarViewModel, pushes header and list states into its LiveData, and checks the texts and the
 * action button's visibility after each change. The second starts StandInBackend, gets CalendarApi
 * from the DI SwitchingProvider, and checks the date titles returned with and without a section
 * filter.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.calendar.databinding.FragmentCalendarBinding
import app.calendar.network.CalendarApi
import app.di.SwitchingProvider
import app.di.singleton
import app.di.viewModelComponent
import backend.StandInBackend
import app.idle
import com.branelor.accessccmobile.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import E7.CalendarViewModel
import q9.CalendarHeaderState
import q9.CalendarListState

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @Test
    fun bindingShowsTheTitleTheSubtitleAndTheListOnlyWhenNotEmpty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The binding is built straight from the inflated layout, not through DataBindingUtil.
        val binding = FragmentCalendarBinding(LayoutInflater.from(activity).inflate(R.layout.fragment_calendar, null))
        val viewModel = CalendarViewModel()
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, the binding would not observe the LiveData, and the later
        // setValue calls would not reach the views.
        binding.lifecycleOwner = activity
        activity.setContentView(binding.root)
        (viewModel.header as MutableLiveData<CalendarHeaderState>).setValue(CalendarHeaderState("May 2030"))
        (viewModel.list as MutableLiveData<CalendarListState>).setValue(CalendarListState(listOf("Field trip"), "1 event"))
        // Binding updates from LiveData are posted, so the looper must run before the views show
        // the new values.
        idle()
        assertEquals(listOf("May 2030", "1 event"), listOf(binding.titleText.text, binding.subtitleText.text))
        assertEquals(VISIBLE, binding.actionButton.visibility)
        // The binding passes the same view model on to the calendar view.
        assertSame(viewModel, binding.calendarView.viewModel)

        (viewModel.list as MutableLiveData<CalendarListState>).setValue(CalendarListState(emptyList(), "No events"))
        // An empty list updates the subtitle and hides the action button as GONE, not INVISIBLE.
        idle()
        assertEquals("No events", binding.subtitleText.text)
        assertEquals(GONE, binding.actionButton.visibility)
    }

    @Test
    fun calendarDatesAreFetchedBySectionFilterAndYear() {
        val backend = StandInBackend.start(RuntimeEnvironment.getApplication())
        val s = singleton()
        // The API comes from the singleton component through a view model component built on top
        // of it.
        val api = SwitchingProvider<CalendarApi>(s, viewModelComponent(s), 23, 1).get()
        // Requests section 1 for 2024 with the given filter. The !! operators make the test fail
        // if the body or its dates are missing.
        val titles = { filter: String? -> runBlocking { api.getCalendarDates(1, filter, 2024).body()!!.dates!!.map { it.title } } }
        assertEquals(listOf("Last day of term"), titles("holiday"))
        // The "holiday" filter returns only the holiday. No filter returns every date, in the
        // order the backend sends them.
        assertEquals(listOf("Science fair", "Last day of term"), titles(null))
        backend.shutdown()
    }
}
