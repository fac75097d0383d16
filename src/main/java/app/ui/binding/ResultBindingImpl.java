/*
 * Binds a result layout to a HomeViewModel. The constructor maps the layout's views into a 20-slot
 * array, stores them, creates two click callbacks and invalidates everything. Setters and LiveData
 * change callbacks OR bits into mDirtyFlags and request a rebind: 1 title, 2 result, 4 subtitle, 8
 * loading, 16 content, 32 new view model, 64 new click handler, 128 everything. executeBindings
 * takes and clears those bits under the lock, re-reads and re-registers only the LiveData whose
 * bits are set, and pushes the values into text, visibility and image views. Clicks on both
 * clickable views end in the same mClickHandler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickCallback;
import app.data.ClickToggleListener;
import app.util2.ImageLoadKt;
import app.imageload.LoadConfig;
import app.viewmodel.home.HomeViewModel;

// 结果视图数据绑定实现类, 处理结果展示界面的UI更新和数据绑定逻辑
public class ResultBindingImpl extends ResultBaseBinding implements ClickCallback.OnClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to their slots in the array built by mapBindings; the entries here
     * cover slots 10 to 19.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 标记整个绑定实例需重绑定
    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    static {
        sViewsWithIds.put(2131231187, 10);
        sViewsWithIds.put(2131231230, 11);
        sViewsWithIds.put(2131231254, 12);
        sViewsWithIds.put(2131231253, 13);
        sViewsWithIds.put(2131231252, 14);
        sViewsWithIds.put(2131230886, 15);
        sViewsWithIds.put(2131230885, 16);
        sViewsWithIds.put(2131231095, 17);
        sViewsWithIds.put(2131231004, 18);
        sViewsWithIds.put(2131230797, 19);
    }
    // 构造方法
    public ResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns 20 entries, one per view slot, which the other
        // constructor casts to concrete view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots (0 to 4) that executeBindings registers; the casts
        // follow the base constructor's parameter order, so bindings[1] becomes nativeClose and
        // bindings[2] becomes avatarImage.
        super(bindingComponent, root, 5,
                (FrameLayout) bindings[19], (ImageView) bindings[1], (TextView) bindings[7],
                (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[9],
                (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[17],
                (View) bindings[10], (RelativeLayout) bindings[11], (ImageView) bindings[2], (TextView) bindings[14],
                (TextView) bindings[13], (TextView) bindings[12]);
        // Clears the binding tags on the views that mapBindings found by tag.
        nativeClose.setTag(null);
        titleText.setTag(null);
        contentText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        firstText = (TextView) bindings[3];
        firstText.setTag(null);
        secondText = (TextView) bindings[4];
        secondText.setTag(null);
        thirdText = (TextView) bindings[5];
        thirdText.setTag(null);
        fourthText = (TextView) bindings[6];
        fourthText.setTag(null);
        subtitleText.setTag(null);
        avatarImage.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // onClick switches on the same numbers passed here; executeBindings gives the first
        // listener to nativeClose and the second to avatarImage.
        firstClickListener = new ClickCallback(this, 1);
        secondClickListener = new ClickCallback(this, 2);
        // Sets bit 128, so the first executeBindings reads every LiveData and wires both click
        // listeners.
        invalidateAll();
    }
    // 绑定变量设置
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Routes the two variable ids this layout declares to their setters; any other id returns
        // false to report that the variable was not accepted.
        if (26 == variableId) {
            setViewModel((HomeViewModel) value);
        } else if (22 == variableId) {
            setClickHandler((ClickToggleListener) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickHandler(ClickToggleListener clickHandler) {
        // Bit 64 appears in no mask in executeBindings, so this rebind changes no view; onClick
        // reads the field directly when a click arrives.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every LiveData mask, so the next pass fetches and re-registers all five
            // LiveData from the new view model.
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 128 alone passes every check in
            // executeBindings.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Called when a registered LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration, and a true result makes the framework request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((MutableLiveData<String>)object, fieldId);
            case 1:
                return onChangeResult((MutableLiveData<String>)object, fieldId);
            case 2:
                return onChangeSubtitle((MutableLiveData<String>)object, fieldId);
            case 3:
                return onChangeLoading((MutableLiveData<Boolean>)object, fieldId);
            case 4:
                return onChangeContent((MutableLiveData<String>)object, fieldId);
            default:
                return false;
        }
    }

    // 各LiveData变更处理方法
    public final boolean onChangeTitle(MutableLiveData<String> titleLiveData, int fieldId) {
        // Sets bit 1 only for fieldId 0; any other id marks nothing and returns false. The four
        // handlers below follow the same pattern with bits 2, 4, 8 and 16.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeResult(MutableLiveData<String> resultLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(MutableLiveData<String> subtitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(MutableLiveData<Boolean> loadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContent(MutableLiveData<String> contentLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    // 点击回调处理
    @Override
    public final void onClick(int sourceId, View v) {
        // Both source ids forward the clicked view to the same handler, so the handler tells the
        // close and avatar views apart by v.
        ClickToggleListener listener = null;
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
        }
    }
    // 执行绑定操作主方法
    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and triggers its own rebind, instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        MutableLiveData<String> titleLiveData = null;
        MutableLiveData<Boolean> loadingLiveData = null;
        String viewModelContentValue = null;
        String viewModelSubtitle = null;
        String viewModelResult = null;
        MutableLiveData<String> contentLiveData = null;
        MutableLiveData<String> resultLiveData = null;
        boolean viewModelLoading = false;
        MutableLiveData<String> subtitleLiveData = null;
        int rightVisibility = 0;
        int leftVisibility = 0;
        HomeViewModel viewModel = mViewModel;
        //  live data binder
        if ((0xbfL & dirtyFlags) != 0) {
            // 0xa1 is 128 | 32 | 1: full invalidation, a new view model, or a title change. For
            // example, a title update alone leaves dirtyFlags at 1, so only this block and the
            // title setText run.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitle();
                }
                // Registering slot 0, even with null, replaces the observed LiveData, so later
                // changes return through onFieldChange case 0 and the previous LiveData is no
                // longer watched.
                updateLiveDataRegistration(0, titleLiveData);
                viewModelTitle = titleLiveData != null ? titleLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    resultLiveData = viewModel.getResult();
                }
                updateLiveDataRegistration(1, resultLiveData);
                viewModelResult = resultLiveData != null ? resultLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    subtitleLiveData = viewModel.getSubtitle();
                }
                updateLiveDataRegistration(2, subtitleLiveData);
                // Slot 2 holds getSubtitle, and its value becomes the subtitle text.
                viewModelSubtitle = subtitleLiveData != null ? subtitleLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    loadingLiveData = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, loadingLiveData);
                // safeUnbox turns a missing value into false, so with no view model or no loading
                // value, the first and second text views are shown.
                viewModelLoading = safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                if((dirtyFlags & 0xa8L) != 0) {
                    if(viewModelLoading) {
                        dirtyFlags |= 0x200L | 0x800L;
                    } else {
                        dirtyFlags |= 0x100L | 0x400L;
                    }
                }
                // Loading true gives rightVisibility VISIBLE and leftVisibility GONE, and false
                // gives the reverse, so the two pairs of text views are never shown together.
                rightVisibility = viewModelLoading ? View.VISIBLE : View.GONE;
                leftVisibility = viewModelLoading ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (viewModel != null) {
                    contentLiveData = viewModel.getContent();
                }
                updateLiveDataRegistration(4, contentLiveData);
                viewModelContentValue = contentLiveData != null ? contentLiveData.getValue() : null;
            }
        }
        // Listeners are attached only on full invalidation, because they never change after
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {
            nativeClose.setOnClickListener(firstClickListener);
            avatarImage.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            TextViewBindingAdapter.setText(contentText, viewModelContentValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            firstText.setVisibility(leftVisibility);
            secondText.setVisibility(leftVisibility);
            thirdText.setVisibility(rightVisibility);
            fourthText.setVisibility(rightVisibility);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Loads the result string into avatarImage with circle shape; every other option is
            // passed as null.
            ImageLoadKt.loadImage(avatarImage, viewModelResult, null, null, LoadConfig.ShapeType.CIRCLE, null, null, null, null);
        }
    }


}
