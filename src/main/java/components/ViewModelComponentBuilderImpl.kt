package components

import androidx.lifecycle.SavedStateHandle
import builders.ComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * The ViewModel component's builder (Hilt's ViewModelCBuilder): the singleton component and the
 * activity-retained component it was made for; the factory adds the handle and lifecycle.
 */
class ViewModelComponentBuilderImpl : ComponentBuilder {
    @JvmField
    var appComponent: Any? = null

    @JvmField
    var activityRetainedComponent: Any? = null

    var savedStateHandle: SavedStateHandle? = null
    var viewModelC: RetainedLifecycleImpl? = null
}
