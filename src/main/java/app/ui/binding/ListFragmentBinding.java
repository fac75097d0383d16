/*
 * Binds a list screen's root, RecyclerView, SwipeRefreshLayout and toolbar from four mapped slots,
 * and accepts one variable, the InstalledAppsViewModel under id 26. Nothing is observed and no
 * view is updated from the view model. setViewModel only stores it, and executeBindings merely
 * clears the dirty flags that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.InstalledAppsViewModel;

public class ListFragmentBinding extends ListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three view ids map to slots 1 to 3, which the constructor passes up as the toolbar, the
        // swipe layout and the RecyclerView. Slot 0 is the root.
        sViewsWithIds.put(2131231230, 1);
        sViewsWithIds.put(2131231194, 2);
        sViewsWithIds.put(2131230817, 3);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public ListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (RecyclerView)bindings[3], (SwipeRefreshLayout)bindings[2], (Toolbar)bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (26 == variableId) {
            this.setViewModel((InstalledAppsViewModel)variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(InstalledAppsViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so this call by itself leaves
        // hasPendingBindings unchanged.
        this.viewModel = viewModel;
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
