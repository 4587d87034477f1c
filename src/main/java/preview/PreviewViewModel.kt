/*
 * A ViewModel taking an empty PreviewSectionsUseCase, which it does not store.
 */
package preview

import androidx.lifecycle.ViewModel

class PreviewViewModel(previewSectionsUseCase: PreviewSectionsUseCase) : ViewModel()

class PreviewSectionsUseCase
