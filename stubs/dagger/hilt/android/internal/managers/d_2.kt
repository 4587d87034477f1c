// Stands in for Hilt's ActivityRetainedComponentManager.ActivityRetainedComponentViewModel: holds the
// activity-retained component and tells its retained lifecycle when the view model is cleared.
package dagger.hilt.android.internal.managers

import androidx.lifecycle.ViewModel
import app.di.ActivityRetainedComponentImpl
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

class d_2(val component: ActivityRetainedComponentImpl, val savedStateHandleHolder: i_2) : ViewModel() {
    override fun onCleared() = (component.singletonProvider.get() as RetainedLifecycleImpl).dispatchOnCleared()
}
