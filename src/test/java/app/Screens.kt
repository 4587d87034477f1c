/*
 * Helpers for the Robolectric tests: they host a fragment with a given view model, drain the main
 * looper, poll a condition, record deep-link navigations and page a fixed list. show registers a
 * fragment lifecycle callback before adding the fragment, so the view model is already in the
 * fragment's store when the fragment creates itself. deepLinks needs the fragment's view, so call
 * it only after show has returned.
 */
package app

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shows [fragment] in an activity, with [viewModel] as the view model it asks for. */
fun <F : Fragment> show(fragment: F, viewModel: ViewModel): F {
    // setup() takes the activity to resumed, so the commitNow below creates the fragment and its
    // view right away.
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // Whatever class is asked for, the factory returns the one instance it was given.
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
    }
    // With recursive set to false, only fragments added directly to this manager get the view
    // model, not their child fragments.
    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            // Asking for the view model here stores it in the fragment's ViewModelStore under the
            // default key for its class. A later lookup of that class on the fragment then finds
            // this instance instead of building a new one.
            ViewModelProvider(f, factory)[viewModel.javaClass]
        }
    }, false)
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    // Runs the main-looper work that was posted while the fragment started, such as LiveData or
    // coroutine dispatches.
    idle()
    return fragment
}

/**
 * Runs every task already due on Robolectric's paused main looper without moving its clock, so
 * delayed posts stay queued.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Records the deep links the fragment navigates to. */
fun deepLinks(fragment: Fragment): List<Uri> {
    // The returned list stays live and keeps filling as navigate(Uri) calls arrive after this
    // returns.
    val uris = mutableListOf<Uri>()
    // Any findNavController lookup from this view or its children gets this controller. Only the
    // Uri overload is overridden, so other navigate calls go to the real NavController.
    Navigation.setViewNavController(fragment.requireView(), object : NavController(fragment.requireContext()) {
        override fun navigate(deepLink: Uri) {
            uris += deepLink
        }
    })
    return uris
}

fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!condition()) {
        // The check throws IllegalStateException("timed out") once five seconds of wall-clock time
        // pass with the condition still false. Between checks the loop drains the looper and
        // sleeps 10 ms so other threads can move on.
        check(System.currentTimeMillis() < end) { "timed out" }
        idle()
        Thread.sleep(10)
    }
}

/** Pages [items] by offset, recording each load's size in [sizes]. */
class ListSource<T : Any>(private val items: List<T>, private val sizes: MutableList<Int> = mutableListOf()) : PagingSource<Int, T>() {
    /**
     * With a null refresh key, a refresh loads from offset 0, because load treats a null key as 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // Records the requested load size, not the number of items returned.
        sizes += params.loadSize
        val from = params.key ?: 0
        val page = items.drop(from).take(params.loadSize)
        // No previous key, so nothing is ever prepended. The next key is the offset after this
        // page, or null at the end. With 5 items and loadSize 3, the first load returns 3 items
        // and next key 3. The second returns 2 items, and 5 is not below 5, so the key is null. An
        // empty list ends at once.
        return LoadResult.Page(page, null, (from + page.size).takeIf { it < items.size })
    }
}
