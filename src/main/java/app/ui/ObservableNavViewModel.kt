/*
 * Adds data-binding Observable callback registration to NavigationViewModel, keeping the callbacks
 * in one registry per instance.
 */
package app.ui

import androidx.databinding.Observable

/**
 * Base [NavigationViewModel] that also conforms to [Observable].
 */
abstract class ObservableNavViewModel : NavigationViewModel(), Observable {

    /**
     * The registry is built from REGISTRY_FACTORY on the first add or remove.
     */
    private val registry by lazy {
        REGISTRY_FACTORY()
    }

    override fun addOnPropertyChangedCallback(
        callback: Observable.OnPropertyChangedCallback
    ) {
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(
        callback: Observable.OnPropertyChangedCallback
    ) {
        registry.remove(callback)
    }
}
