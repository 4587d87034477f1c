/*
 * Reloads class info on every class state emission, cancelling any unfinished reload when a newer
 * one arrives.
 */
package app.classinfo

import kotlinx.coroutines.flow.collectLatest

class ViewModelInitLoader(private val viewModel: ClassInfoViewModel) {
    suspend fun start() {
        viewModel.classInfoState.collectLatest { ClassInfoStateUpdater(viewModel).update() }
    }
}
