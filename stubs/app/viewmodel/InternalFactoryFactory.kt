// Stands in for Hilt's DefaultViewModelFactories.InternalFactoryFactory: getHiltViewModelFactory
// gives the graph's factory for the view-model keys, the delegate for other classes.
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InternalFactoryFactory(private val keys: Map<Class<*>, *>, private val builder: Any) {
    fun getHiltViewModelFactory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        private val hilt = ViewModelFactory(0, keys, builder)

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            if (keys.containsKey(modelClass)) hilt.create(modelClass, extras) else delegate.create(modelClass, extras)
    }
}
