/*
 * Tests ClassInfoViewModel's four LiveData outputs: class name, teacher list, error flag and
 * loading flag. Most tests build the view model from fixed results passed in as lambdas. One test
 * instead uses the DI graph over StandInBackend, where both calls fail, and checks the fragment's
 * error text. The name falls back to the class info's own name, then to the teachers result's
 * class name, and a failed teachers call gives an empty list. The locale flow is checked under the
 * default locale and French, and the default is restored afterwards.
 */
package app.classinfo

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.di.singleton
import app.show
import app.di.viewModelComponent
import app.waitUntil
import backend.StandInBackend
import classes.ClassesRepository
import com.branelor.rooms.R
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import content.PostContent
import currentclass.CurrentClassUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import locale.GetCurrentLocaleUseCase
import mapper.ClassInfo
import mapper.ClassInfoMapper
import mapper.Teachers
import model.TeacherItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.Result
import result.Success
import session.UserSession
import ward.GetCurrentWardUseCase
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ClassInfoViewModelTest {
    /**
     * The second teacher has an empty last name, to check that the joined name carries no trailing
     * space.
     */
    private val teachers = listOf(TeacherItem("Ann", "Lee"), TeacherItem("Bo", ""))

    private val classes = object : ClassesRepository {
        override val currentClass = flowOf(UserSession(PostContent(), false))
        override val currentClassId = flowOf<String?>("c1")
    }
    private val ward = object : GetCurrentWardUseCase {
        override val currentWard = flowOf("w1")
    }

    /**
     * The class info and teachers use cases are lambdas returning fixed results, and the user id
     * is always "u1".
     */
    private fun viewModel(classInfo: Result<ClassInfo>, teachersResult: Result<Teachers>) = ClassInfoViewModel(
        CurrentClassUseCase(classes), classes, ward, { "u1" }, { classInfo }, { teachersResult }, ClassInfoMapper(), GetCurrentLocaleUseCase(),
    )

    /**
     * Collects the four LiveData values in one list so a single assertion compares them all.
     */
    private fun ClassInfoViewModel.state() =
        listOf(classNameTextLive.value, screenStateLive.value, hasErrorLive.value, isLoadingLive.value)

    @Test
    fun showsTheDisplayNameAndTheTeachersJoinedNames() {
        val vm = viewModel(Success(ClassInfo("7B", "Science 7B")), Success(Teachers("7B", teachers)))
        // The values are read straight after construction with no idling, so the view model must
        // have set them by then.
        assertEquals(listOf("Science 7B", teachers, false, false), vm.state())

        // The adapter is fed the teacher list that the view model exposes.
        val adapter = TeacherListAdapter(vm).apply { submitList(vm.screenStateLive.value) }
        val parent = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        // Holders are created and bound by hand, without a layout pass.
        val names = (0..1).map { i ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }.binding.teacherName.text
        }
        // First and last names are joined with a space, and an empty last name leaves just the
        // first name.
        assertEquals(listOf("Ann Lee", "Bo"), names)
    }

    @Test
    fun bothCallsFailingShowTheErrorAndStopTheSpinner() {
        val backend = StandInBackend.start(RuntimeEnvironment.getApplication())
        val s = singleton()
        // Rooms are loaded and room r2 is selected in the DI repository before the view model
        // exists, so the view model starts from that selection.
        runBlocking { s.classesRepositoryProvider.get().run { loadStudentRooms("w1"); selectRoom("r2") } }
        val vm = viewModelComponent(s).o6NProvider.get() as ClassInfoViewModel
        // The requests run on other threads, so the test polls until the error flag has a value.
        waitUntil { vm.hasErrorLive.value != null }
        assertEquals(listOf(true, false), listOf(vm.hasErrorLive.value, vm.isLoadingLive.value))
        // show hands this same view model to the fragment, so its error view reflects the state
        // checked above.
        val error = show(ClassInfoFragment(), vm).requireView().findViewById<TextView>(R.id.tvClassInfoError)
        // isShown is true only if the view and all its ancestors are visible and attached.
        assertEquals(listOf(true, "Something went wrong"), listOf(error.isShown, error.text.toString()))
        backend.shutdown()
    }

    @Test
    fun partialFailuresFallBackAndTheLocaleFlagsNonEnglish() {
        val info = Success(ClassInfo("7B", ""))
        val list = Success(Teachers("Class 7B", teachers))
        // A blank display name falls back to the class info's name, "7B".
        assertEquals(listOf("7B", teachers, false, false), viewModel(info, list).state())
        // If the class info call fails, the name falls back to the teachers result's class name.
        assertEquals(listOf("Class 7B", teachers, false, false), viewModel(Failure, list).state())
        // If the teachers call fails, the list is empty and neither the error flag nor the loading
        // flag is set.
        assertEquals(listOf("7B", emptyList<TeacherItem>(), false, false), viewModel(info, Failure).state())

        val vm = viewModel(info, list)
        val default = Locale.getDefault()
        // Locale.setDefault changes the whole JVM, so the original locale is restored in finally
        // to keep it from affecting other tests.
        try {
            // The flow gives false under the test's default locale and true once the default is
            // French.
            assertEquals(false, runBlocking { vm.localeFlow.first() })
            Locale.setDefault(Locale.FRENCH)
            assertEquals(true, runBlocking { vm.localeFlow.first() })
        } finally {
            Locale.setDefault(default)
        }
    }
}
