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
 * stand-in backend; the rooms menu, picking a ward and a room, then each of its sections' screens
 * by taps, back to the menu between them, and the screens their items open. What each shows goes
 * to target/screens/<screen>.txt and .png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    /**
     * Relative to the test's working directory; an existing folder is kept as it is.
     */
    private val out = File("target/screens").apply { mkdirs() }

    /**
     * Steps the main looper in 20 ms slices and sleeps between them, so work on other threads can
     * finish and post back within ms of wall-clock time.
     */
    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and their children give no text, so the saved text matches what is on
        // screen.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view showing [text], as a user would (its nearest clickable ancestor). */
    private fun tap(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> {
            var target: View = view
            // Walks up to the nearest ancestor with a click listener; with none, the topmost view
            // is clicked.
            while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
            target.performClick()
        }
        // any stops at the first match, so only one view with that text is tapped.
        view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    private fun show(activity: MainActivity, name: String): String {
        idle()
        val decor = activity.window.decorView
        val text = texts(decor).joinToString("\n")
        File(out, "$name.txt").writeText(text)
        // The decor view must be laid out first; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value 100 has no effect.
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return text
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInBackend.start(app)
        // Notifications off until the user turns them on, so the streams screen asks.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The permission is granted while notifications stay disabled, so the test reaches the
        // prompt through the app's own check.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.viewModel is MainViewModel)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val menu = navController.graph.startDestinationId
        val decor = activity.window.decorView
        // Each back press waits 300 ms, then requires the expected destination.
        fun back(to: Int) { activity.onBackPressedDispatcher.onBackPressed(); idle(300); assertEquals(to, navController.currentDestination?.id) }
        /** Taps [section] on the menu; its screen shows [data] of the selected room. */
        fun open(section: String, name: String, data: String): String {
            assertTrue(section, tap(decor, section))
            return show(activity, name).also { assertTrue(name, it.contains(data)) }
        }
        // The first ward's room must be listed before any tap.
        assertTrue(show(activity, "rooms_menu").contains("Grade 5 - Maths"))
        assertTrue(tap(decor, "Rui Lima"))
        assertTrue(show(activity, "rooms_menu_other_ward").contains("Grade 2 - Science"))
        tap(decor, "Lia Lima")
        idle()
        tap(decor, "Grade 5 - Maths")
        // Picking a room closes nothing: the menu stays, now with the room's sections.
        assertTrue(show(activity, "rooms_menu_room").contains("Class info"))
        assertEquals(menu, navController.currentDestination?.id)
        // Notifications only select their section: the app has no screen for them.
        assertTrue(tap(decor, "Notifications"))
        // Both the text and the unchanged destination are required.
        assertTrue(show(activity, "rooms_menu_notifications").startsWith("Notifications") && navController.currentDestination?.id == menu)
        open("Classwork", "classworkListFragment", "Times tables quiz")
        // Items, forms and assignment posts open their stand-in screens with what they were opened with.
        assertEquals("Assignment view: c1", open("Times tables quiz", "assignment_view", "c1"))
        back(R.id.classworkListFragment)
        back(menu)
        open("Class info", "classInfoFragment", "Marta Reis")
        back(menu)
        // The section labels carry counts, so changing the backend's data changes the text tapped
        // here.
        assertTrue(open("Forms (1)", "roomsFormsFragment", "Lunch survey").contains("Pending forms: 1"))
        val pending = open("Pending forms: 1", "roomsPendingFormsFragment", "Trip consent")
        // Completed forms must not appear among the pending ones.
        assertFalse(pending.contains("Lunch survey"))
        assertEquals("Trip consent: pending", open("Trip consent", "roomsPendingFormDetailsFragment", "Trip consent"))
        back(R.id.roomsPendingFormsFragment)
        back(R.id.roomsFormsFragment)
        assertEquals("Lunch survey: completed", open("Lunch survey", "roomsFormDetailsFragment", "Lunch survey"))
        back(R.id.roomsFormsFragment)
        back(menu)
        // Subscribing, dismissing the card and reading a post change what the streams screen shows.
        assertTrue(open("Streams (2)", "streamsFragment", "Fractions homework").contains("2 new posts") && tap(decor, "Turn on"))
        idle()
        // The toast names the channel that was subscribed.
        assertEquals("Notifications turned on for ANNOUNCEMENTS", ShadowToast.getTextOfLatestToast())
        assertTrue(tap(decor, "Not now") && tap(decor, "Bring a calculator tomorrow"))
        assertFalse(show(activity, "streamsFragment_dismissed").contains("Turn on"))
        back(menu)
        val seen = open("Streams (2)", "streamsFragment_seen", "Fractions homework")
        // After reading, both the new-post count and the prompt are gone.
        assertFalse(seen.contains("new posts") || seen.contains("Turn on"))
        assertEquals("Assignment submit: s2", open("Fractions homework", "assignment_submit", "s2"))
        back(R.id.streamsFragment)
        back(menu)
        // Another ward's room and section open with their own data.
        assertTrue(tap(decor, "Rui Lima") && tap(decor, "Switch room"))
        idle()
        tap(decor, "Grade 2 - Science")
        idle()
        assertFalse(open("Classwork (3)", "classworkListFragment_other_room", "Plant diary").contains("Times tables quiz"))
        back(menu)
        // A back press on the start destination finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        backend.shutdown()
    }
}
