/*
 * Creates a new PropertyChangeRegistry on each call; ObservableNavViewModel uses it for its
 * callback registry.
 */
package app.ui

import androidx.databinding.PropertyChangeRegistry

internal val REGISTRY_FACTORY: () -> PropertyChangeRegistry = {
    PropertyChangeRegistry()
}
