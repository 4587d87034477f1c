// Stands in for data binding's ViewDataBinding under its R8 name; each member hands on to the real
// one: m mapBindings, u setRootTag, q requestRebind, w updateLiveDataRegistration, f
// executeBindings, i hasPendingBindings, o onFieldChange (its arguments in another order).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

public abstract class r_2 extends ViewDataBinding {
    protected r_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected static Object[] m(View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    protected final void u(View view) {
        setRootTag(view);
    }

    protected final void q() {
        requestRebind();
    }

    protected final boolean w(int localFieldId, androidx.lifecycle.LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    public abstract void f();

    public abstract boolean i();

    public abstract boolean o(int localFieldId, int fieldId, Object value);

    @Override
    protected final void executeBindings() {
        f();
    }

    @Override
    public final boolean hasPendingBindings() {
        return i();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return o(localFieldId, fieldId, object);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
