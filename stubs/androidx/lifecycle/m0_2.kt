// Stands in for androidx.lifecycle.SavedStateHandleSupport; c = CreationExtras.createSavedStateHandle.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

object m0_2 {
    @JvmStatic
    fun c(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()
}
