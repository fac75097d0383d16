/*
 * Binds a timer screen to a view model holding four LiveData values (interval, auto-start, count,
 * active), to an item-data object and to a click handler. Setters and change callbacks OR bits
 * into mDirtyFlags under the instance lock. executeBindings takes and clears those bits, re-reads
 * only the values whose masks match, and applies them to a progress bar, an icon drawable and the
 * visibility of several views. Bits 0x1 to 0x8 stand for the LiveData, 0x10 and 0x80 for item
 * data, 0x20 for the view model, 0x40 for the handler and 0x100 for invalidateAll. Five views get
 * ClickCallback listeners that all forward to the handler current at click time.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;

public class TimerBindingImpl extends HomeBaseBinding  implements ClickCallback.OnClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are found by id into slots 10 to 15. mapBindings is asked for 16 slots, 0 to 15.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(app.R.id.group_start, 10);
        sViewsWithIds.put(app.R.id.button_close, 11);
        sViewsWithIds.put(app.R.id.text_title, 12);
        sViewsWithIds.put(app.R.id.text_subtitle, 13);
        sViewsWithIds.put(app.R.id.progressbar, 14);
        sViewsWithIds.put(app.R.id.button_skip, 15);
    }
    // views
    public final android.widget.ImageView icon;
    /**
     * icon and rootLayout are declared here rather than in the base class, so the constructor
     * assigns them from slots 7 and 0.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickCallback4;
    public final android.view.View.OnClickListener clickCallback2;
    public final android.view.View.OnClickListener clickCallback5;
    public final android.view.View.OnClickListener clickCallback3;
    public final android.view.View.OnClickListener clickCallback1;

    public TimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public TimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five observed fields that onFieldChange dispatches, local ids 0 to 4.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.layoutActions.setTag(null);
        this.buttonPrimary.setTag(null);
        this.textLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[7];
        this.icon.setTag(null);
        this.progressBar.setTag(null);
        this.textHint.setTag(null);
        this.buttonSecondary.setTag(null);
        this.textFooter.setTag(null);
        this.layoutFooter.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback4 = new ClickCallback(this, 4);
        this.clickCallback2 = new ClickCallback(this, 2);
        this.clickCallback5 = new ClickCallback(this, 5);
        this.clickCallback3 = new ClickCallback(this, 3);
        this.clickCallback1 = new ClickCallback(this, 1);
        // Replaces the all-ones initial flags with 0x100, so the first pass reads everything and
        // attaches the five listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 26, 22 and 1 select the view model, the click handler and the item data. Any other
        // id returns false. A value of the wrong type throws ClassCastException at the cast.
        if (26 == variableId) {
            setViewModel((app.model.TimerViewModel) variable);
        }
        else if (22 == variableId) {
            setClickHandler((app.data.ClickToggleListener) variable);
        }
        else if (1 == variableId) {
            setItemData((app.util.AppSettings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(app.util.AppSettings ItemData) {
        // Item data is also observed as local field 4, so changes inside it reach
        // onItemDataChanged.
        updateRegistration(4, ItemData);
        // A null ItemData is allowed. executeBindings then treats isFirstGoApp as false and shows
        // both views tied to it.
        this.itemData = ItemData;
        synchronized(this) {
            // 0x10 is the item-data bit. executeBindings reaches it through mask 0x190 only.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(app.data.ClickToggleListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x40 is in no mask tested by executeBindings. onClick reads the handler field at click time, so no
            // view needs updating.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.model.TimerViewModel ViewModel) {
        // Bit 0x20 is in masks 0x121, 0x122, 0x124 and 0x128 but not 0x190, so a new view model
        // re-reads all four LiveData values and leaves the item-data views alone.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, leaving only 0x100. That bit is in every read mask of
            // executeBindings and is the only bit that attaches the listeners.
            mDirtyFlags = 0x100L;
        }
        // Because 0x100 is in every read mask, dropping other pending bits here loses nothing.
        requestRebind();
    }

    /**
     * Handles the item-data object (local field 4). Field 0 marks the whole
     * object with 0x10, and field 13 sets 0x80, which executeBindings reaches only through mask 0x190. Any other
     * field is ignored.
     */
    public final boolean onItemDataChanged(app.util.AppSettings ItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the auto-start LiveData registered in executeBindings. Bit 0x2 leads only to the icon
     * update.
     */
    public final boolean onAutoStartChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> autoStartChanged, int fieldId) {
        // Only fieldId 0, the change of the LiveData as a whole, counts; any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, the active LiveData. Bit 0x8 reaches mask 0x128, which sets the visibility of
     * buttonPrimary and textLabel.
     */
    public final boolean onActiveChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> activeChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2, the count LiveData. Bit 0x4 reaches mask 0x124, which only sets the progress
     * bar's progress.
     */
    public final boolean onCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> countChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 0, the interval LiveData. Bit 0x1 reaches mask 0x121, which only sets the
     * progress bar's maximum.
     */
    public final boolean onIntervalChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> intervalChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the updateLiveDataRegistration ids in executeBindings, and slot 4
        // comes from setItemData. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onIntervalChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onAutoStartChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onActiveChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onItemDataChanged((app.util.AppSettings) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Copying the field into a local keeps the null check and the call on the same handler
        // even if setClickHandler runs meanwhile.
        app.data.ClickToggleListener clickHandler = this.clickHandler;
        // Ids map to views in executeBindings: 1 buttonPrimary, 2 buttonSecondary, 3
        // layoutActions, 4 textHint, 5 textFooter. Every case runs the same code, so the handler
        // must tell the views apart by the one it receives. A null handler makes the click a
        // no-op.
        switch (callbackId) {
            case 4: {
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
            case 5: {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock lets a change that arrives during this
            // pass set bits for the next pass.
            mDirtyFlags = 0;
        }
        final app.model.TimerViewModel viewModel = this.viewModel;
        // Both inputs are read once, so concurrent setters cannot change them partway through the
        // pass.
        final app.util.AppSettings itemData = this.itemData;

        int viewModelCountLiveDataGetValueJavaLangIntegerNull = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        boolean viewModelActiveLiveDataGetValue = false;
        int viewModelActiveLiveDataGetValueJavaLangBooleanNullViewViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelActive = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAutoStart = null;
        boolean viewModelAutoStartLiveDataGetValue = false;
        int viewModelAutoStartLiveDataGetValueJavaLangBooleanNullIntPtr2131165300IntPtr2131165299Viewicon3 = 0;
        int viewModelIntervalLiveDataGetValueJavaLangIntegerNull = 0;
        int itemDataIsFirstGoAppViewGONEViewVISIBLE = 0;
        int itemDataIsFirstGoAppViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelInterval = null;

        // 0x12f unites the four LiveData masks, so a change only to item data (0x10 or 0x80) skips
        // every LiveData read.
        if ((dirtyFlags & 0x12fL) != 0) {



            if ((dirtyFlags & 0x121L) != 0) {

                    // read viewModel != null ? viewModel.getInterval() : null
                    viewModelInterval = ((viewModel) != (null)) ? (viewModel.getInterval()) : (null);
                    // Registering under local id 0 routes later interval changes to
                    // onIntervalChanged. With no view model, null is passed.
                    updateLiveDataRegistration(0, viewModelInterval);


                    // read viewModel.interval.getValue()
                    viewModelIntervalLiveDataGetValueJavaLangIntegerNull = ViewDataBinding.safeUnbox(viewModelInterval != null ? viewModelInterval.getValue() : null);
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    // read viewModel != null ? viewModel.getAutoStart() : null
                    viewModelAutoStart = ((viewModel) != (null)) ? (viewModel.getAutoStart()) : (null);
                    // Local id 1 ties the auto-start LiveData to onAutoStartChanged.
                    updateLiveDataRegistration(1, viewModelAutoStart);


                    // read viewModel.autoStart.getValue()
                    viewModelAutoStartLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelAutoStart != null ? viewModelAutoStart.getValue() : null);
                if((dirtyFlags & 0x122L) != 0) {
                    if(viewModelAutoStartLiveDataGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.autoStart.getValue() ? 2131165300 : 2131165299
                    viewModelAutoStartLiveDataGetValueJavaLangBooleanNullIntPtr2131165300IntPtr2131165299Viewicon3 = viewModelAutoStartLiveDataGetValue ? 2131165300 : 2131165299;
            }
            if ((dirtyFlags & 0x124L) != 0) {

                    // read viewModel != null ? viewModel.getCount() : null
                    viewModelCount = ((viewModel) != (null)) ? (viewModel.getCount()) : (null);
                    // Local id 2 ties the count LiveData to onCountChanged; a null value also
                    // becomes 0.
                    updateLiveDataRegistration(2, viewModelCount);


                    // read viewModel.count.getValue()
                    viewModelCountLiveDataGetValueJavaLangIntegerNull = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null);
            }
            if ((dirtyFlags & 0x128L) != 0) {

                    // read viewModel != null ? viewModel.getActive() : null
                    viewModelActive = ((viewModel) != (null)) ? (viewModel.getActive()) : (null);
                    // Local id 3 ties the active LiveData to onActiveChanged.
                    updateLiveDataRegistration(3, viewModelActive);


                    // read viewModel.active.getValue()
                    viewModelActiveLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelActive != null ? viewModelActive.getValue() : null);
                if((dirtyFlags & 0x128L) != 0) {
                    if(viewModelActiveLiveDataGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.active.getValue() ? View.VISIBLE : View.GONE
                    viewModelActiveLiveDataGetValueJavaLangBooleanNullViewViewGONEViewVISIBLE = viewModelActiveLiveDataGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // 0x190 covers invalidateAll, item-data field 13 and the whole item-data object; the view
        // model bit 0x20 is not in it.
        if ((dirtyFlags & 0x190L) != 0) {

                // read itemData != null
                boolean itemDataJavaLangObjectNullItemDataIsFirstGoApp = false;
                // read itemData.isFirstGoApp()
                boolean itemDataIsFirstGoApp = false;
                // read itemData != null
                itemDataJavaLangObjectNullItemDataIsFirstGoApp = (itemData) != (null);
                // read itemData != null ? itemData.isFirstGoApp() : false
                itemDataIsFirstGoApp = ((itemDataJavaLangObjectNullItemDataIsFirstGoApp)?(itemData.isFirstGoApp()):false);
            if((dirtyFlags & 0x190L) != 0) {
                if(itemDataIsFirstGoApp) {
                        dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }


                // read itemData.isFirstGoApp ? View.GONE : View.VISIBLE
                itemDataIsFirstGoAppViewGONEViewVISIBLE = itemDataIsFirstGoApp ? View.GONE : View.VISIBLE;


                // read itemData.isFirstGoApp ? View.INVISIBLE : View.VISIBLE
                itemDataIsFirstGoAppViewINVISIBLEViewVISIBLE = itemDataIsFirstGoApp ? View.INVISIBLE : View.VISIBLE;
        }
        // Only invalidateAll sets 0x100, so the five listeners are attached on the first pass and
        // after any later invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            this.layoutActions.setOnClickListener(this.clickCallback3);
            this.buttonPrimary.setOnClickListener(this.clickCallback1);
            this.textHint.setOnClickListener(this.clickCallback4);
            this.buttonSecondary.setOnClickListener(this.clickCallback2);
            this.textFooter.setOnClickListener(this.clickCallback5);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            this.buttonPrimary.setVisibility(viewModelActiveLiveDataGetValueJavaLangBooleanNullViewViewGONEViewVISIBLE);
            this.textLabel.setVisibility(viewModelActiveLiveDataGetValueJavaLangBooleanNullViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // AppCompatResources.getDrawable loads the id chosen above with the icon's own
            // context, and the binding adapter puts the drawable on the icon.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), viewModelAutoStartLiveDataGetValueJavaLangBooleanNullIntPtr2131165300IntPtr2131165299Viewicon3));
        }
        // setMax runs before setProgress below, so when both change in one pass the progress is
        // limited by the new maximum rather than the old one. Example: interval 60 and count 45
        // give a bar that is 45 of 60 full.
        if ((dirtyFlags & 0x121L) != 0) {
            this.progressBar.setMax(viewModelIntervalLiveDataGetValueJavaLangIntegerNull);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.progressBar.setProgress(viewModelCountLiveDataGetValueJavaLangIntegerNull);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.buttonSecondary.setVisibility(itemDataIsFirstGoAppViewINVISIBLEViewVISIBLE);
            this.layoutFooter.setVisibility(itemDataIsFirstGoAppViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x40 from setClickHandler, which no view
            // update uses.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
