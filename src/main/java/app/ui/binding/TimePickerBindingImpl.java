/*
 * Binds a layout holding a button and a time picker. Its only binding attaches one ClickCallback
 * to the button, which forwards clicks to the handler in mClickHandler. setClickHandler records
 * the handler and flags a rebind, and invalidateAll sets the one bit that executeBindings acts on.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;

public class TimePickerBindingImpl extends TimePickerBinding  implements ClickCallback.OnClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The time picker is found by id into slot 2. mapBindings is asked for 3 slots, 0 to 2,
        // with the root in slot 0 and the button in slot 1.
        sViewsWithIds.put(app.R.id.time_picker, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickCallback1;

    public TimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TimePicker) bindings[2]
            );
        // Only the button and the root have their tags cleared; the time picker, found by id, gets
        // no setTag call.
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 22 is accepted. Any other id returns false and changes nothing.
        if (22 == variableId) {
            setClickHandler((app.data.ClickToggleListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns 0x2, the only bit that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setClickHandler(app.data.ClickToggleListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, since the handler is read at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // There is a single callback, so the id is not checked: any callbackId reaches the
        // handler, and a null handler makes the click a no-op.
        app.data.ClickToggleListener clickHandler = this.mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only when invalidateAll's bit is present, which the constructor
        // ensures for the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.clickCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setClickHandler, which
            // executeBindings ignores.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
