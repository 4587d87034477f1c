package E7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import q9.CalendarHeaderState
import q9.CalendarListState

/** The calendar's view model: its header and its list. */
class CalendarViewModel : ViewModel() {
    /**
     * JvmField exposes the field directly, so the Java data binding reads it without a getter.
     */
    @JvmField
    val header: LiveData<CalendarHeaderState> = MutableLiveData()

    @JvmField
    val list: LiveData<CalendarListState> = MutableLiveData()
}
