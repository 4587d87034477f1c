// Stand in for Hilt's view-model internals: HiltViewModelFactory.ViewModelFactoriesEntryPoint,
// HiltViewModelFactory.CREATION_CALLBACK_KEY, and RetainedLifecycleImpl (Ai.g_2).
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

interface ViewModelMapEntryPoint

object ViewModelFactoryKeys {
    @JvmField
    val CREATION_CALLBACK = object : CreationExtras.Key<(Any) -> ViewModel> {}
}

typealias ViewModelLifecycle = Ai.g_2
