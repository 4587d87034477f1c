package app

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.main.sections.MainViewModel
import backend.StandInBackend
import com.branelor.accessccmobile.R
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The app's start (README): MainActivity, with its view models from the app's graph, on the
 * stand-in backend; the rooms menu, picking a ward and a room, then each screen of the app's
 * navigation in turn. What each shows goes to target/screens/<screen>.txt and .png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private val out = File("target/screens").apply { mkdirs() }

    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view showing [text], as a user would (its nearest clickable ancestor). */
    private fun tap(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> {
            var target: View = view
            while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
            target.performClick()
        }
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    private fun show(activity: MainActivity, name: String): String {
        idle()
        val decor = activity.window.decorView
        val text = texts(decor).joinToString("\n")
        File(out, "$name.txt").writeText(text)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return text
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInBackend.start(app)
        // Notifications off until the user turns them on, so the streams screen asks.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.viewModel is MainViewModel)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.graph
        assertTrue(show(activity, "rooms_menu").contains("Grade 5 - Maths"))
        assertTrue(tap(activity.window.decorView, "Rui Lima"))
        assertTrue(show(activity, "rooms_menu_other_ward").contains("Grade 2 - Science"))
        tap(activity.window.decorView, "Lia Lima")
        idle()
        tap(activity.window.decorView, "Grade 5 - Maths")
        idle()
        // Each screen, reached through the app's navigation, shows the selected room's data.
        val expected = mapOf(
            "classworkListFragment" to "Times tables quiz", "classInfoFragment" to "Marta Reis",
            "streamsFragment" to "Fractions homework", "roomsFormsFragment" to "Lunch survey", "roomsPendingFormsFragment" to "Trip consent",
        )
        graph.filter { it.id != graph.startDestinationId }.forEach { screen ->
            val name = activity.resources.getResourceEntryName(screen.id)
            navController.navigate(screen.id)
            val text = show(activity, name)
            assertTrue(name, text.contains(expected.getValue(name)))
            if (name == "roomsPendingFormsFragment") assertFalse(text.contains("Lunch survey"))
            if (name == "streamsFragment") {
                // Subscribing, dismissing the card and reading a post change what the screen shows.
                assertTrue(text.contains("2 new posts") && tap(activity.window.decorView, "Turn on"))
                idle()
                assertEquals("Notifications turned on for ANNOUNCEMENTS", ShadowToast.getTextOfLatestToast())
                assertTrue(tap(activity.window.decorView, "Not now") && tap(activity.window.decorView, "Bring a calculator tomorrow"))
                assertFalse(show(activity, "streamsFragment_dismissed").contains("Turn on"))
                navController.popBackStack(graph.startDestinationId, false)
                navController.navigate(screen.id)
                val seen = show(activity, "streamsFragment_seen")
                assertFalse(seen.contains("new posts") || seen.contains("Turn on"))
            }
            navController.popBackStack(graph.startDestinationId, false)
        }
        backend.shutdown()
    }
}
