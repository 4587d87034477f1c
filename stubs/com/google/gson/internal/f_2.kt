// Stands in for Hilt's DefaultViewModelFactories.InternalFactoryFactory (moved by R8): a = the factory
// HiltViewModelFactory makes, the graph's for the view-model keys, the delegate's for other classes.
package com.google.gson.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ViewModelFactory

class f_2(private val keys: Map<Class<*>, *>, private val builder: Any) {
    fun a(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        private val hilt = ViewModelFactory(0, keys, builder)

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            if (keys.containsKey(modelClass)) hilt.create(modelClass, extras) else delegate.create(modelClass, extras)
    }
}
