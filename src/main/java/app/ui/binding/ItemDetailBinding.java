/*
 * Keeps a detail screen's icon and title in step with two LiveData values from a TypeViewModel.
 * Setters and LiveData callbacks only set dirty bits under the lock and request a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose inputs changed.
 * The text and type LiveData are watched in observable slots 0 and 1 and are registered again each
 * time their branch runs, so a new view model's data replaces the old one's.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.ClickToggleListener;
import app.callback.ClickCallback;
import app.model.TypeViewModel;
import app.util.DisplayUtilsKt;

/**
 * Binds a detail screen: the icon follows the view model's type data, the title follows its text
 * data, and clicks on textAction are forwarded to the click handler.
 */
public class ItemDetailBinding extends DetailBinding implements ClickCallback.OnClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to binding slots 4 to 7 of the eight slots that the constructor asks
     * mapBindings for.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231230, 4);
        sViewsWithIds.put(2131231114, 5);
        sViewsWithIds.put(2131230836, 6);
        sViewsWithIds.put(2131230797, 7);
    }

    public final ConstraintLayout rootLayout;
    public final View.OnClickListener callback;
    // 1: text data, 2: type data, 4: view model, 8: click handler, 16: full rebind
    public long mDirtyFlags;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved, one for each LiveData. Bindings 7, 6, 1, 2, 5, 3 and
        // 4 are handed up in the order the parent constructor takes them.
        super(bindingComponent, root, 2, (FrameLayout)bindings[7], (View)bindings[6], (ImageView)bindings[1], (TextView)bindings[2], (View)bindings[5], (TextView)bindings[3], (Toolbar)bindings[4]);
        // Starting with every bit set makes any check pass until invalidateAll resets the flags.
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.textAction.setTag(null);
        this.setRootTag(root);
        // Source id 1 is the only one, and onClick ignores it, forwarding every tap to
        // clickHandler.
        this.callback = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 26 is the view model and 22 is the click handler. Any other id returns false
        // before the shared return true.
        if (26 == variableId) {
            this.setViewModel((TypeViewModel)variable);
        } else {
            if (22 != variableId) {
                return false;
            }

            this.setClickHandler((ClickToggleListener)variable);
        }

        return true;
    }

    @Override
    public void setClickHandler(ClickToggleListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // executeBindings never tests bit 8 on its own, because onClick reads clickHandler at
            // the moment of the tap.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TypeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    /**
     * Reached through onFieldChange for slot 1. Only field id 0 marks the type dirty; other ids
     * return false, and no rebind follows.
     */
    public final boolean onChangeViewModelType(MutableLiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * The slot 0 counterpart for the text LiveData; it sets bit 1 on field id 0.
     */
    public final boolean onChangeViewModelText(MutableLiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ClickToggleListener handler = this.clickHandler;
        if (handler != null) {
            handler.onClick(view);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TypeViewModel viewModel = this.viewModel;
        String type = null;
        String text;
        // Mask 23 covers text, type, view model and full rebind; 21 covers the text inputs and 22
        // the type inputs. For example, a text change leaves flags 1: 1 & 21 = 1 re-reads the
        // text, and 1 & 22 = 0 skips the type, so only the title is set.
        if ((dirtyFlags & 23L) != 0L) {
            if ((dirtyFlags & 21L) != 0L) {
                LiveData textData;
                if (viewModel != null) {
                    textData = viewModel.getText();
                } else {
                    textData = null;
                }

                // Registers before reading, so later changes to this LiveData come back through
                // onFieldChange slot 0.
                this.updateLiveDataRegistration(0, textData);
                if (textData != null) {
                    text = (String)textData.getValue();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }

            if ((dirtyFlags & 22L) != 0L) {
                LiveData typeData;
                if (viewModel != null) {
                    typeData = viewModel.getType();
                } else {
                    typeData = null;
                }

                this.updateLiveDataRegistration(1, typeData);
                if (typeData != null) {
                    type = (String)typeData.getValue();
                }
            }
        } else {
            text = null;
        }

        if ((dirtyFlags & 22L) != 0L) {
            // A null view model or a LiveData with no value passes a null type here and a null
            // text to the title below.
            DisplayUtilsKt.setIconForType(this.iconView, type);
        }

        if ((dirtyFlags & 21L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Attached only on a full rebind. Bit 16 comes from invalidateAll, which the
            // constructor calls.
            this.textAction.setOnClickListener(this.callback);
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
        // Slot 0 is the text LiveData and slot 1 is the type. Other slots return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            } else {
                return this.onChangeViewModelType((MutableLiveData)object, fieldId);
            }
        } else {
            return this.onChangeViewModelText((MutableLiveData)object, fieldId);
        }
    }
}
