package classworklist

import com.branelor.classwork.ui.ClassworkListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Decompiled suspend lambda: the first load of the list. */
class ClassworkListStateCollector(private val fragment: ClassworkListFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Called directly, so the load runs in the collector's scope, not viewModelScope.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.viewModel.load()
}
