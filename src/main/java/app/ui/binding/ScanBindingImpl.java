/*
 * Binds a scan layout to an ExpandViewModel. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind: 1 getExpanded changed, 2 getChecked changed, 4 new view model,
 * 8 new click handler, 16 everything. executeBindings reads and clears those bits, refetches the
 * affected LiveData, and updates the scanOverlay visibility and the iconView drawable. Five click
 * callbacks with source ids 1 to 5 are attached on full invalidation, and every one of them ends
 * in mClickHandler.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickCallback;
import app.data.ClickToggleListener;
import app.model.ExpandViewModel;

import com.brilalio.qr.sensei.tools.weight.ScanView;

/**
 * 二维码扫描视图数据绑定实现类
 * 处理扫描界面的UI更新和数据绑定逻辑
 */
public class ScanBindingImpl extends ScanBaseBinding implements ClickCallback.OnClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to their slots in the array built by mapBindings; the entries here
     * cover slots 8 to 17 of the 18.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 标记整个绑定实例需重绑定
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;
    public final View.OnClickListener rightClickListener;
    public final View.OnClickListener bottomRightClickListener;
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener bottomMiddleClickListener;
    public final View.OnClickListener bottomLeftClickListener;

    static {
        sViewsWithIds.put(2131231187, 8);
        sViewsWithIds.put(2131231162, 9);
        sViewsWithIds.put(2131231099, 10);
        sViewsWithIds.put(2131231126, 11);
        sViewsWithIds.put(2131231257, 12);
        sViewsWithIds.put(2131231258, 13);
        sViewsWithIds.put(2131231259, 14);
        sViewsWithIds.put(2131231260, 15);
        sViewsWithIds.put(2131231127, 16);
        sViewsWithIds.put(2131231157, 17);
    }

    // 初始化ScanBindingImpl; 整理绑定参数索引
    public ScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    // 构造函数：初始化数据绑定组件
    public ScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots the binding observes; the casts follow the base
        // constructor's order, so bindings[17] becomes flashIcon and bindings[8] statusBar, while
        // bindings[4] is kept separately as iconView.
        super(bindingComponent, root, 2,
                (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[2],
                (PreviewView) bindings[10], (View) bindings[16], (ScanView) bindings[11],
                (LinearLayout) bindings[5], (Button) bindings[6], (View) bindings[7],
                (ImageView) bindings[17], (View) bindings[9], (View) bindings[8],
                (View) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15]);
        bottomLeftLayout.setTag(null);
        bottomMiddleLayout.setTag(null);
        bottomRightLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView) bindings[4];
        iconView.setTag(null);
        rightLayout.setTag(null);
        actionButton.setTag(null);
        scanOverlay.setTag(null);
        setRootTag(root);
        // ClickCallback
        rightClickListener = new ClickCallback(this, 4);
        // The numbers are the source ids onClick switches on; executeBindings pairs 1 with
        // bottomLeftLayout, 2 with bottomRightLayout, 3 with bottomMiddleLayout, 4 with
        // rightLayout and 5 with actionButton.
        bottomRightClickListener = new ClickCallback(this, 2);
        closeClickListener = new ClickCallback(this, 5);
        bottomMiddleClickListener = new ClickCallback(this, 3);
        bottomLeftClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Routes the two variable ids this layout declares to their setters; any other id returns
        // false.
        if (26 == variableId) {
            setViewModel((ExpandViewModel) value);
        } else if (22 == variableId) {
            setClickHandler((ClickToggleListener) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickHandler(ClickToggleListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Bit 8 is in no mask in executeBindings, so this rebind changes no view; onClick
            // reads the field directly when a click arrives.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ExpandViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in both 0x15 and 0x16, so the next pass refetches both LiveData from the
            // new view model.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    // 标记所有绑定字段为脏数据；强制UI重新绑定
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 passes every check below, so it alone redoes both LiveData reads, the
            // drawable, the visibility and the click wiring.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    // 检查是否有待绑定的字段变更
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
           return mDirtyFlags != 0;
        }
    }

    // 响应LiveData字段变更通知
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the getExpanded slot and 1 the getChecked slot, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeIsScanning((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFlashState((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeIsScanning(MutableLiveData<Boolean> isScanningLiveData, int fieldId) {
        // Marks bit 1 only for fieldId 0; onChangeFlashState does the same with bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFlashState(MutableLiveData<Boolean> flashStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View v) {
        // All five source ids forward the clicked view to the same handler, so the handler must
        // tell the tap targets apart by v.
        ClickToggleListener listener;
        switch (sourceId) {
            case 1: {
                listener = mClickHandler;
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 2: {
                listener = mClickHandler;
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 3: {
                listener = mClickHandler;
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 4: {
                listener = mClickHandler;
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 5: {
                listener = mClickHandler;
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
        }
    }
    // 执行数据绑定逻辑；更新UI显示状态
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ExpandViewModel viewModel = mViewModel;

        boolean viewModelIsScanning = false;
        MutableLiveData<Boolean> isScanningLiveData = null;
        boolean viewModelFlashState = false;
        Drawable flashIconDrawable = null;
        MutableLiveData<Boolean> flashStateLiveData = null;
        int scanOverlayVisibility = 0;

        // 0x17 is 16 | 4 | 2 | 1, so no LiveData is read when only the click-handler bit 8 is set.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 is 16 | 4 | 1. For example, if getExpanded changes, only bit 1 is set, so this
            // block runs, the 0x16 block is skipped, and only scanOverlay is updated.
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    isScanningLiveData = viewModel.getExpanded();
                }
                // Registering slot 0 swaps the observed LiveData, so later changes arrive through
                // onFieldChange case 0.
                updateLiveDataRegistration(0, isScanningLiveData);

                viewModelIsScanning = safeUnbox(isScanningLiveData != null ? isScanningLiveData.getValue() : null);
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelIsScanning) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // The visibility stays 0, which is View.VISIBLE, when the value is true; a null or
                // false value hides the overlay.
                if (!viewModelIsScanning) {
                    scanOverlayVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    flashStateLiveData = viewModel.getChecked();
                }
                updateLiveDataRegistration(1, flashStateLiveData);

                viewModelFlashState = safeUnbox(flashStateLiveData != null ? flashStateLiveData.getValue() : null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelFlashState) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // Picks one of two drawable resources by the getChecked value, resolved through
                // iconView's context.
                flashIconDrawable = viewModelFlashState
                        ? AppCompatResources.getDrawable(iconView.getContext(), 2131165415)
                        : AppCompatResources.getDrawable(iconView.getContext(), 2131165414);
            }
        }
        // ClickCallback
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on full invalidation, because they never change after
            // construction.
            bottomLeftLayout.setOnClickListener(bottomLeftClickListener);
            bottomMiddleLayout.setOnClickListener(bottomMiddleClickListener);
            bottomRightLayout.setOnClickListener(bottomRightClickListener);
            rightLayout.setOnClickListener(rightClickListener);
            actionButton.setOnClickListener(closeClickListener);
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // The drawable goes to iconView, not to the flashIcon field.
            ImageViewBindingAdapter.setImageDrawable(iconView, flashIconDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            scanOverlay.setVisibility(scanOverlayVisibility);
        }
    }
}
