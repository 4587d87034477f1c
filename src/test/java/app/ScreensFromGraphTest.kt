package app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.di.m_2
import backend.StandInBackend
import com.branelor.accessccmobile.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreensFromGraphTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachRoomScreenGetsItsViewModelFromTheGraphAndShowsTheBackendsData() {
        val app = RuntimeEnvironment.getApplication() as BlackHatApplication
        val backend = StandInBackend.start(app)
        try {
            // The user picks the ward's room r1 in the rooms menu.
            (app.generatedComponent() as m_2).classesRepositoryProvider.get().let {
                runBlocking { it.loadStudentRooms("w1"); it.selectRoom("r1") }
            }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val screens = linkedMapOf(
                R.id.roomsFormsFragment to listOf("Trip consent", "Lunch survey"),
                R.id.roomsPendingFormsFragment to listOf("Trip consent"),
                R.id.classInfoFragment to listOf("Maths with Ms Reis", "Marta Reis", "João Pinto"),
                R.id.streamsFragment to listOf("Bring a calculator tomorrow", "Fractions homework"),
                R.id.classworkListFragment to listOf("Times tables quiz"),
            )
            screens.forEach { (id, expected) ->
                host.navController.navigate(id)
                idle()
                val screen = host.childFragmentManager.primaryNavigationFragment!!
                assertEquals(screen.javaClass.name, (host.navController.currentDestination as FragmentNavigator.Destination).className)
                waitUntil { texts(screen.requireView()).containsAll(expected) }
                if (id == R.id.roomsPendingFormsFragment) assertFalse("Lunch survey" in texts(screen.requireView()))
            }
        } finally {
            backend.shutdown()
        }
    }
}
