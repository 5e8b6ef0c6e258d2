/*
 * Data binding for a layout with no variables. The constructor maps the single root view and
 * clears its tag, then schedules one pass. Dirty flags are read and written under the object's
 * lock: invalidateAll raises the single flag, and executeBindings only lowers it. setVariable and
 * onFieldChange accept nothing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_open_bt, a layout that declares no variables: it holds the root and binds
 * nothing.
 */
public class ItemOpenBtBinding extends ViewDataBinding {
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemOpenBtBinding(DataBindingComponent bindingComponent, View root) {
        // The root is the only view slot (1), and the layout has no includes or id-only views,
        // hence the two nulls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemOpenBtBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, since the layout declares no variables.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that data binding placed on the view so it is not mistaken for an unbound
        // layout later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit, so any invalidation is one full refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables: the pass only clears the pending flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
