/*
 * Connects three action text views to one ClickToggleListener. Each view gets its own
 * ClickCallback tagged with a source id, and every callback lands in onClick, which reads
 * clickHandler at tap time. Dirty bit 1 marks a new handler and bit 2 a full rebind, and
 * executeBindings acts only on bit 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;
import app.callback.ClickCallback;

/**
 * Binds the settings screen: About, Create code and Share each forward clicks to the same click handler.
 */
public class SettingsItemBinding extends DetailBaseBinding implements ClickCallback.OnClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Six view ids map to binding slots 4 to 9. Slots 1 to 3 are the About, Create code and
        // Share views, and slot 0 is the root.
        sViewsWithIds.put(2131231230, 4);
        sViewsWithIds.put(2131230958, 5);
        sViewsWithIds.put(2131230959, 6);
        sViewsWithIds.put(2131231077, 7);
        sViewsWithIds.put(2131231078, 8);
        sViewsWithIds.put(2131231021, 9);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener callback3;
    public final View.OnClickListener callback1;
    public final View.OnClickListener callback2;
    public long mDirtyFlags;

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved. Bindings go to the parent in its parameter order: 3
        // Share, 5 divider, 6 subtitle, 1 About, 9 spacer, 7 separator, 8 hint, 2 Create code and
        // 4 toolbar.
        super(bindingComponent, root, 0, (TextView)bindings[3], (View)bindings[5], (TextView)bindings[6], (TextView)bindings[1], (View)bindings[9], (View)bindings[7], (TextView)bindings[8], (TextView)bindings[2], (Toolbar)bindings[4]);
        this.mDirtyFlags = -1L;
        this.buttonShare.setTag(null);
        this.buttonAbout.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.buttonCreateCode.setTag(null);
        this.setRootTag(root);
        // Source ids: 3 is Share, 1 About and 2 Create code. onClick sends all three to
        // clickHandler.
        this.callback3 = new ClickCallback(this, 3);
        this.callback1 = new ClickCallback(this, 1);
        this.callback2 = new ClickCallback(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 22, the click handler, is accepted; any other id returns false.
        if (22 != variableId) {
            return false;
        } else {
            this.setClickHandler((ClickToggleListener)variable);
            return true;
        }
    }

    @Override
    public void setClickHandler(ClickToggleListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 1 alone does no view work in executeBindings. The new handler takes effect on
            // the next tap, because onClick reads the field then.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Value 2 is the full-rebind bit that executeBindings checks before it attaches the
            // three listeners.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Ids 1, 2 and 3 take the same path: each forwards the tapped view to clickHandler when
        // one is set. Any other id does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    ClickToggleListener handler = this.clickHandler;
                    if (handler != null) {
                        handler.onClick(view);
                    }
                }
            } else {
                ClickToggleListener handler = this.clickHandler;
                if (handler != null) {
                    handler.onClick(view);
                }
            }
        } else {
            ClickToggleListener handler = this.clickHandler;
            if (handler != null) {
                handler.onClick(view);
            }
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setter that runs during
            // this pass leaves its bit for the next pass. For example, flags 1 after
            // setClickHandler give 1 & 2 = 0, and nothing changes.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Listeners are attached only on the full rebind started by the constructor's
        // invalidateAll.
        if ((dirtyFlags & 2L) != 0L) {
            this.buttonShare.setOnClickListener(this.callback3);
            this.buttonAbout.setOnClickListener(this.callback1);
            this.buttonCreateCode.setOnClickListener(this.callback2);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever applies.
        return false;
    }
}
