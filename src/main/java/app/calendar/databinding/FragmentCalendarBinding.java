/*
 * Binds a calendar fragment layout to a CalendarViewModel. The constructor collects the layout's
 * views, marks the binding dirty and requests a rebind. executeBindings then writes the header
 * title, the list subtitle, the action-button visibility and the view model into those views. Two
 * LiveData values from the view model are observed as local fields 0 and 1, and their changes
 * arrive in onFieldChange, which sets one dirty bit each. Every read and write of dirtyFlags
 * happens inside a lock on the binding itself.
 */
package app.calendar.databinding;

import E7.CalendarViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.calendar.ui.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import q9.CalendarHeaderState;
import q9.CalendarListState;
import tf.BindingAdapters;

public final class FragmentCalendarBinding extends FragmentCalendarBindingBase {
    /**
     * Maps view ids to slots 5 through 11 of the array that mapBindings fills, so those views can
     * be found by id; it is filled once in the static block at the end of the class.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Dirty bits: 1 is the header LiveData and 2 is the list LiveData, while 4 and 8 are part of
     * every mask in executeBindings. The constructor replaces the initial -1 with 8.
     */
    public long dirtyFlags = -1L;
    public final TextView subtitleText;
    public final TextView titleText;

    public FragmentCalendarBinding(View view) {
        this(view, mapBindings(null, view, 12, null, viewIdToIndex));
    }

    private FragmentCalendarBinding(View view, Object[] objArr) {
        super(view, (AppBarLayout) objArr[5], (CoordinatorLayout) objArr[0], (MaterialToolbar) objArr[7], (CalendarView) objArr[3], (ExtendedFloatingActionButton) objArr[4], (RecyclerView) objArr[11], (SwipeRefreshLayout) objArr[8], (MaterialTextView) objArr[10]);
        // The views taken from tagged layout slots have their tags reset to null once they are
        // stored in fields.
        coordinator.setTag(null);
        calendarView.setTag(null);
        actionButton.setTag(null);
        this.subtitleText = (TextView) objArr[1];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) objArr[2];
        this.titleText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Setting only bit 8 is enough for the first pass, because 8 is in the 0xd, 0xe and
            // 0xc masks, so executeBindings fills every view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        // Reading and zeroing the flags in one locked step means a change that arrives while views
        // are being set adds a fresh bit for a later pass and is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CalendarViewModel viewModel = this.viewModel;
        boolean listVisible = false;
        List list = null;
        String subtitle = null;
        String title;
        // 0xf covers all four bits; when none is set, title stays null and no view is touched
        // below.
        if ((0xfL & flags) != 0L) {
            // Header data observed as field 0.
            if ((flags & 0xdL) != 0L) {
                LiveData headerData;
                if (viewModel != null) {
                    headerData = viewModel.header;
                } else {
                    headerData = null;
                }
                // This registers headerData as observed field 0, so its changes come back through
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, headerData);
                CalendarHeaderState header;
                if (headerData != null) {
                    header = (CalendarHeaderState) headerData.getValue();
                } else {
                    header = null;
                }
                if (header != null) {
                    title = header.title;
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // List data observed as field 1.
            if ((flags & 0xeL) != 0L) {
                LiveData listData;
                if (viewModel != null) {
                    listData = viewModel.list;
                } else {
                    listData = null;
                }
                updateLiveDataRegistration(1, listData);
                CalendarListState listState;
                if (listData != null) {
                    listState = (CalendarListState) listData.getValue();
                } else {
                    listState = null;
                }
                if (listState != null) {
                    list = listState.entries;
                    subtitle = listState.subtitle;
                } else {
                    subtitle = null;
                }
                // Example: an empty list gives isEmpty true, flipped to false, so the action
                // button is hidden. A non-empty list, or a null list or state, leaves false,
                // flipped to true, so the button is shown.
                if (list != null) {
                    listVisible = list.isEmpty();
                }
                listVisible ^= true;
            }
        } else {
            title = null;
        }
        if ((0xcL & flags) != 0L) {
            calendarView.setViewModel(viewModel);
        }
        if ((0xeL & flags) != 0L) {
            BindingAdapters.setVisible(actionButton, listVisible);
            this.subtitleText.setText(subtitle);
        }
        if ((flags & 0xdL) != 0L) {
            this.titleText.setText(title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set counts as pending, including the initial 8 before the first pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Local field 1 is the list LiveData and sets bit 2; local field 0 is the header LiveData
        // and sets bit 1 through onFlagChanged. Returning true asks the binding to rebind, and any
        // other ids return false and change nothing.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData listData = (MutableLiveData) value;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        MutableLiveData headerData = (MutableLiveData) value;
        return onFlagChanged(fieldId);
    }

    public final boolean onFlagChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    static {
        viewIdToIndex.put(2131361942, 5);
        viewIdToIndex.put(2131361953, 6);
        viewIdToIndex.put(2131361952, 7);
        viewIdToIndex.put(2131363047, 8);
        viewIdToIndex.put(2131362144, 9);
        viewIdToIndex.put(2131363466, 10);
        viewIdToIndex.put(2131362933, 11);
    }
}
