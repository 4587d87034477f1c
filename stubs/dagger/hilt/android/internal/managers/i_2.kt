// Stands in for Hilt's SavedStateHandleHolder, which carries the creation extras (a).
package dagger.hilt.android.internal.managers

import androidx.lifecycle.viewmodel.CreationExtras

class i_2 {
    @JvmField
    var a: CreationExtras? = null
}
