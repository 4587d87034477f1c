package app.calendar.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.calendar.ui.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import E7.k_2;

/** The generated abstract binding of fragment_calendar: its bound views and its view model. */
public abstract class a_2 extends r_2 {
    public final CoordinatorLayout b0;
    public final CalendarView d0;
    public final ExtendedFloatingActionButton e0;
    protected k_2 i0;

    protected a_2(View root, AppBarLayout appBar, CoordinatorLayout coordinator, MaterialToolbar toolbar, CalendarView calendar, ExtendedFloatingActionButton button, RecyclerView list, SwipeRefreshLayout refresh, MaterialTextView text) {
        super(null, root, 2);
        b0 = coordinator;
        d0 = calendar;
        e0 = button;
    }

    public void setViewModel(k_2 viewModel) {
        i0 = viewModel;
        q();
    }
}
