package classworklist

import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.branelor.classwork.ui.ClassworkListFragment
import kotlin.coroutines.Continuation

/** Decompiled suspend lambda: opens the classwork item with the given id. */
class ClassworkEventsCollector(private val fragment: ClassworkListFragment, completion: Continuation<*>?) : suspend (String) -> Unit {
    /**
     * navigate(Uri) throws IllegalArgumentException when no destination in the graph matches the
     * link.
     */
    override suspend fun invoke(id: String) =
        fragment.findNavController().navigate(Uri.parse("school-app://rooms/assignment/view?assignmentId=$id"))
}
