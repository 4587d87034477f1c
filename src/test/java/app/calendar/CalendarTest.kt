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
import q9.d_2
import q9.g_2
import E7.k_2 as CalendarViewModel

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @Test
    fun bindingShowsTheTitleTheSubtitleAndTheListOnlyWhenNotEmpty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = FragmentCalendarBinding(LayoutInflater.from(activity).inflate(R.layout.fragment_calendar, null))
        val viewModel = CalendarViewModel()
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = activity
        activity.setContentView(binding.root)
        (viewModel.u0 as MutableLiveData<d_2>).setValue(d_2("May 2030"))
        (viewModel.t0 as MutableLiveData<g_2>).setValue(g_2(listOf("Field trip"), "1 event"))
        idle()
        assertEquals(listOf("May 2030", "1 event"), listOf(binding.titleText.text, binding.subtitleText.text))
        assertEquals(VISIBLE, binding.e0.visibility)
        assertSame(viewModel, binding.d0.viewModel)

        (viewModel.t0 as MutableLiveData<g_2>).setValue(g_2(emptyList(), "No events"))
        idle()
        assertEquals("No events", binding.subtitleText.text)
        assertEquals(GONE, binding.e0.visibility)
    }

    @Test
    fun calendarDatesAreFetchedBySectionFilterAndYear() {
        val backend = StandInBackend.start(RuntimeEnvironment.getApplication())
        val s = singleton()
        val api = SwitchingProvider<CalendarApi>(s, viewModelComponent(s), 23, 1).get()
        val titles = { filter: String? -> runBlocking { api.getCalendarDates(1, filter, 2024).body()!!.dates!!.map { it.title } } }
        assertEquals(listOf("Last day of term"), titles("holiday"))
        assertEquals(listOf("Science fair", "Last day of term"), titles(null))
        backend.shutdown()
    }
}
