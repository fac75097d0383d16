/*
 * Binds a toolbar layout whose only dynamic part is two buttons, shareBtn and saveBtn. Each button
 * gets a ClickCallback that forwards to the handler in mClickHandler. No value is observed, so
 * nothing changes the views after the listeners are set. setClickHandler only flags a rebind, and
 * the listeners are attached when invalidateAll's bit 0x2 reaches executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;

public class ToolbarBindingImpl extends ToolbarBinding  implements ClickCallback.OnClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 6 are found by id. mapBindings is asked for 7 slots, 0 to 6, with slot 0 the
        // root, slot 1 shareBtn and slot 2 saveBtn.
        sViewsWithIds.put(app.R.id.group_header, 3);
        sViewsWithIds.put(app.R.id.image_view, 4);
        sViewsWithIds.put(app.R.id.view_second, 5);
        sViewsWithIds.put(app.R.id.view_first, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickCallback1;
    public final android.view.View.OnClickListener clickCallback2;

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange, which has no observed fields and always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the two buttons have their tags cleared; the id-mapped views in slots
        // 3 to 6 get no setTag call.
        this.saveBtn.setTag(null);
        this.shareBtn.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback1 = new ClickCallback(this, 1);
        this.clickCallback2 = new ClickCallback(this, 2);
        // Replaces the all-ones initial flags with 0x2, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted. Other ids return false and change nothing.
        if (22 == variableId) {
            setClickHandler((app.data.ClickToggleListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(app.data.ClickToggleListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings. The handler is read only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing drops a pending 0x1 from setClickHandler, which
            // executeBindings ignores anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Copying the field into a local keeps the null check and the call on the same handler
        // even if setClickHandler runs meanwhile.
        app.data.ClickToggleListener clickHandler = this.mClickHandler;
        // Both ids run the same code, so the handler must tell the buttons apart by the view
        // passed in. An unknown id or a null handler does nothing.
        switch (callbackId) {
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a change that arrives during this
            // pass set bits for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // saveBtn uses callback 2 and shareBtn uses callback 1.
            // Both reach the same handler.
            this.saveBtn.setOnClickListener(this.clickCallback2);
            this.shareBtn.setOnClickListener(this.clickCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setClickHandler, which leads to no
            // view update.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
