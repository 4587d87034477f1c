package app.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory
import dagger.hilt.android.internal.managers.d_2

/**
 * What Hilt's generated activity and fragment bases do for a screen: its view models come from the
 * graph. The activity-retained component lives in a view model of the activity (ViewModelFactory
 * kind 1), and the activity component built on it gives the factory; [delegate] makes the others.
 */
fun ComponentActivity.graphViewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
    // ViewModelProvider hands back the instance already stored for this activity. Later calls,
    // including after a configuration change, reach the same component.
    val retained = ViewModelProvider(this, ViewModelFactory(1, this, applicationContext))[d_2::class.java].component
    // A new factory wraps delegate on each call.
    return ViewModelFactoryComponent(retained.appModule, retained).createHiltViewModelFactory().getHiltViewModelFactory(delegate)
}
