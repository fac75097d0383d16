/*
 * Binds an edit screen's views to a view model that exposes three Boolean LiveData values, and to
 * a click handler. Setters and LiveData callbacks only OR bits into mDirtyFlags under the instance
 * lock and request a rebind. executeBindings later takes and clears those bits, re-reads just the
 * LiveData whose masks match, and sets the visibility of the view group tied to each value. Three
 * buttons get ClickCallback listeners that route back through onClick to whatever handler is
 * current at click time. invalidateAll must run after the listeners are created, since the bit it
 * sets is what attaches them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;

public class EditBindingImpl extends EditBaseBinding  implements ClickCallback.OnClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the group_header id to slot 17, so mapBindings finds that view by id; slot 17 holds the
     * Toolbar handed to the base constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(app.R.id.group_header, 17);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickCallback1;
    public final android.view.View.OnClickListener clickCallback2;
    public final android.view.View.OnClickListener clickCallback3;

    public EditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 18 slots, one more than the highest index used (17), and
        // the second constructor casts it slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public EditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observed toggle fields that onFieldChange dispatches.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.EditText) bindings[15]
            );
        // Each bound view taken from the array has its tag cleared; the Toolbar in slot 17, found
        // by id, gets no setTag call.
        this.viewHeader.setTag(null);
        this.buttonSave.setTag(null);
        this.inputTextEt.setTag(null);
        this.viewDivider.setTag(null);
        this.inputWebTextEt.setTag(null);
        this.imageIcon.setTag(null);
        this.buttonWifi.setTag(null);
        // rootLayout is declared only in this class, so it is assigned here from slot 0 rather
        // than through the base constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewSpacer.setTag(null);
        this.viewFooter.setTag(null);
        this.buttonCancel.setTag(null);
        this.viewBorder.setTag(null);
        this.imageAvatar.setTag(null);
        this.viewOverlay.setTag(null);
        this.wifiInputNameEt.setTag(null);
        this.viewExtra.setTag(null);
        this.wifiInputPassEt.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback1 = new ClickCallback(this, 1);
        this.clickCallback2 = new ClickCallback(this, 2);
        this.clickCallback3 = new ClickCallback(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with 0x20, so the first
        // executeBindings reads all three LiveData values and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 26 and 22 select the view model and the click handler. Any other id leaves state
        // untouched and returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (26 == variableId) {
            setViewModel((app.model.SwitchViewModel) variable);
        }
        else if (22 == variableId) {
            setClickHandler((app.data.ClickToggleListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(app.data.ClickToggleListener ClickHandler) {
        // onClick reads this field directly, so the new handler takes effect on the next click
        // even before any rebind runs.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x10 is in no mask of executeBindings, since the handler is read only when a click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        // requestRebind asks for executeBindings to run later rather than running it here.
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.model.SwitchViewModel ViewModel) {
        this.editViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is shared by masks 0x29, 0x2a and 0x2c, so a new view model re-reads and
            // re-registers all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns only 0x20. That bit is in every mask of executeBindings and is the only bit that
            // attaches listeners.
            mDirtyFlags = 0x20L;
        }
        // Dropping earlier pending bits loses nothing, since 0x20 already forces every block of
        // executeBindings.
        requestRebind();
    }

    /**
     * Local field 0 is the visible LiveData registered in executeBindings. Bit 0x1 falls under mask 0x29.
     */
    public final boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> visibleChanged, int fieldId) {
        // Only fieldId 0, the change of the LiveData as a whole, marks bit 0x1. Any other field id
        // returns false without touching mDirtyFlags.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the enabled LiveData. Bit 0x2 falls under mask 0x2a.
     */
    public final boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> enabledChanged, int fieldId) {
        // Same fieldId 0 check. Bit 0x2 selects only the enabled block, so the other two view
        // groups are not reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 is the selected LiveData. Bit 0x4 falls under mask 0x2c.
     */
    public final boolean onSelectedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> selectedChanged, int fieldId) {
        // Bit 0x4 reaches only mask 0x2c, the seven views tied to selected.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // visible, 1 enabled, 2 selected. An id outside 0 to 2 falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSelectedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Copying the field into a local means the null check and the call use the same handler
        // even if setClickHandler runs meanwhile.
        app.data.ClickToggleListener clickHandler = this.clickHandler;
        // All three ids run the same code, so the handler receives only the clicked view and must
        // tell the buttons apart by it. A null handler turns the click into a no-op, and an
        // unknown id does nothing.
        switch (callbackId) {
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
            case 3: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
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
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and resetting them under one lock means a change arriving while
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so a concurrent setViewModel cannot swap it between the
        // three reads below.
        final app.model.SwitchViewModel editViewModel = this.editViewModel;

        boolean editViewModelVisibleGetValue = false;
        boolean editViewModelEnabledGetValue = false;
        boolean editViewModelSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> editViewModelVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> editViewModelEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> editViewModelSelected = null;
        int editViewModelVisibleGetValueViewGONEViewVISIBLE = 0;
        int editViewModelEnabledGetValueViewGONEViewVISIBLE = 0;
        int editViewModelSelectedGetValueViewGONEViewVISIBLE = 0;

        // 0x2f is the union of the three read masks. If only 0x10 from setClickHandler is set, no
        // LiveData is read.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    // read editViewModel != null ? editViewModel.getVisible() : null
                    editViewModelVisible = ((editViewModel) != (null)) ? (editViewModel.getVisible()) : (null);
                    // Registering under local id 0 is what routes later changes of this LiveData
                    // to onVisibleChanged. With no view model, null is passed here.
                    updateLiveDataRegistration(0, editViewModelVisible);


                    // read editViewModel.visible.getValue()
                    editViewModelVisibleGetValue = ViewDataBinding.safeUnbox(editViewModelVisible != null ? editViewModelVisible.getValue() : null);
                if((dirtyFlags & 0x29L) != 0) {
                    if(editViewModelVisibleGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read editViewModel.visible.getValue() ? View.GONE : View.VISIBLE
                    editViewModelVisibleGetValueViewGONEViewVISIBLE = editViewModelVisibleGetValue ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read editViewModel != null ? editViewModel.getEnabled() : null
                    editViewModelEnabled = ((editViewModel) != (null)) ? (editViewModel.getEnabled()) : (null);
                    // Local id 1 ties this LiveData to onEnabledChanged.
                    updateLiveDataRegistration(1, editViewModelEnabled);


                    // read editViewModel.enabled.getValue()
                    editViewModelEnabledGetValue = ViewDataBinding.safeUnbox(editViewModelEnabled != null ? editViewModelEnabled.getValue() : null);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(editViewModelEnabledGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read editViewModel.enabled.getValue() ? View.GONE : View.VISIBLE
                    editViewModelEnabledGetValueViewGONEViewVISIBLE = editViewModelEnabledGetValue ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read editViewModel != null ? editViewModel.getSelected() : null
                    editViewModelSelected = ((editViewModel) != (null)) ? (editViewModel.getSelected()) : (null);
                    // Local id 2 ties this LiveData to onSelectedChanged.
                    updateLiveDataRegistration(2, editViewModelSelected);


                    // read editViewModel.selected.getValue()
                    editViewModelSelectedGetValue = ViewDataBinding.safeUnbox(editViewModelSelected != null ? editViewModelSelected.getValue() : null);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(editViewModelSelectedGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read editViewModel.selected.getValue() ? View.GONE : View.VISIBLE
                    editViewModelSelectedGetValueViewGONEViewVISIBLE = editViewModelSelectedGetValue ? View.GONE : View.VISIBLE;
            }
        }
        // Example: with only 0x1 set, 0x1 & 0x29 is nonzero, so these four views update. The 0x2a
        // and 0x2c blocks below are skipped because their bits are clear.
        if ((dirtyFlags & 0x29L) != 0) {
            // buttonSave's visibility follows the visible LiveData, while its listener is set
            // separately on rebuild.
            this.viewHeader.setVisibility(editViewModelVisibleGetValueViewGONEViewVISIBLE);
            this.buttonSave.setVisibility(editViewModelVisibleGetValueViewGONEViewVISIBLE);
            this.inputTextEt.setVisibility(editViewModelVisibleGetValueViewGONEViewVISIBLE);
            this.viewSpacer.setVisibility(editViewModelVisibleGetValueViewGONEViewVISIBLE);
        }
        // Only invalidateAll sets 0x20, so listeners are attached on the first pass and after any
        // later invalidateAll, not on each value change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.buttonSave.setOnClickListener(this.clickCallback2);
            this.buttonWifi.setOnClickListener(this.clickCallback3);
            this.buttonCancel.setOnClickListener(this.clickCallback1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.viewDivider.setVisibility(editViewModelEnabledGetValueViewGONEViewVISIBLE);
            this.inputWebTextEt.setVisibility(editViewModelEnabledGetValueViewGONEViewVISIBLE);
            this.imageIcon.setVisibility(editViewModelEnabledGetValueViewGONEViewVISIBLE);
            this.viewFooter.setVisibility(editViewModelEnabledGetValueViewGONEViewVISIBLE);
            this.buttonCancel.setVisibility(editViewModelEnabledGetValueViewGONEViewVISIBLE);
        }
        // buttonWifi and the two wifi inputs follow selected with the rest of this group: true
        // hides them all, false shows them.
        if ((dirtyFlags & 0x2cL) != 0) {
            this.buttonWifi.setVisibility(editViewModelSelectedGetValueViewGONEViewVISIBLE);
            this.viewBorder.setVisibility(editViewModelSelectedGetValueViewGONEViewVISIBLE);
            this.imageAvatar.setVisibility(editViewModelSelectedGetValueViewGONEViewVISIBLE);
            this.viewOverlay.setVisibility(editViewModelSelectedGetValueViewGONEViewVISIBLE);
            this.wifiInputNameEt.setVisibility(editViewModelSelectedGetValueViewGONEViewVISIBLE);
            this.viewExtra.setVisibility(editViewModelSelectedGetValueViewGONEViewVISIBLE);
            this.wifiInputPassEt.setVisibility(editViewModelSelectedGetValueViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x10 from setClickHandler, which
            // executeBindings applies to no view.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
