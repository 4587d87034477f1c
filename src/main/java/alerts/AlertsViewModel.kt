/*
 * A ViewModel that takes its SavedStateHandle as a constructor argument.
 */
package alerts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class AlertsViewModel(savedStateHandle: SavedStateHandle) : ViewModel()
