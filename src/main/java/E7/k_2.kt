package E7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import q9.d_2
import q9.g_2

/** The calendar's view model (R8 name): u0 its header, t0 its list. */
class k_2 : ViewModel() {
    @JvmField
    val u0: LiveData<d_2> = MutableLiveData()

    @JvmField
    val t0: LiveData<g_2> = MutableLiveData()
}
