package K3

import androidx.lifecycle.SavedStateHandle
import builders.ComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * The ViewModel component's builder (Hilt's ViewModelCBuilder): the singleton component (H) and the
 * activity-retained component (I) it was made for; the factory adds the handle and lifecycle.
 */
class h_2 : ComponentBuilder {
    @JvmField
    var H: Any? = null

    @JvmField
    var I: Any? = null

    var savedStateHandle: SavedStateHandle? = null
    var viewModelC: RetainedLifecycleImpl? = null

    val appComponent get() = H
    val activityRetainedComponent get() = I
}
