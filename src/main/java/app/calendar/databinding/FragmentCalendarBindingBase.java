/*
 * Data-binding base for the calendar fragment: it keeps three of its views as fields and holds the
 * CalendarViewModel. Setting the model or invalidating only schedules a rebind, and the concrete
 * subclass carries out the binding.
 */
package app.calendar.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.calendar.ui.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import E7.CalendarViewModel;

/** The generated abstract binding of fragment_calendar: its bound views and its view model. */
public abstract class FragmentCalendarBindingBase extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final CalendarView calendarView;
    public final ExtendedFloatingActionButton actionButton;
    protected CalendarViewModel viewModel;

    protected FragmentCalendarBindingBase(View root, AppBarLayout appBar, CoordinatorLayout coordinator, MaterialToolbar toolbar, CalendarView calendar, ExtendedFloatingActionButton button, RecyclerView list, SwipeRefreshLayout refresh, MaterialTextView text) {
        // Passes no DataBindingComponent and reserves two local field slots for observed values,
        // as ViewDataBinding's constructor takes them.
        super(null, root, 2);
        this.coordinator = coordinator;
        calendarView = calendar;
        actionButton = button;
    }

    /**
     * Stores the model, then requests a rebind so the views pick up the new model on the next
     * frame.
     */
    public void setViewModel(CalendarViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every variable id as unknown, so a model set by id never reaches viewModel; call
        // setViewModel instead.
        return false;
    }
}
