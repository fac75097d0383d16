/*
 * Binds one app row. setAppInfo and setAppHandler store a value, set a dirty bit under the lock
 * and request a rebind; executeBindings later copies the app's logo and name into iconView and
 * textName. appInfo is also watched in observable slot 0, so a change reported on it sets the same
 * bit. Taps on imageCreate reach onClick, which reads handler and appInfo only when the tap
 * arrives.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.ItemClickListener;
import app.callback.ClickCallback;
import app.util.DisplayUtilsKt;

import com.brilalio.qr.sensei.bean.InstallAppInfoBean;

public class AppItemBinding extends AppItemBaseBinding implements ClickCallback.OnClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener callback;
    // 1: app info, 2: handler, 4: full rebind
    public long mDirtyFlags;

    public AppItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for four slots: 0 is the root layout, 1 is imageCreate, 2 is the icon
        // and 3 is the name text. sViewsWithIds is null, so no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView)bindings[2], (View)bindings[1], (TextView)bindings[3]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.imageCreate.setTag(null);
        this.textName.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.callback = new ClickCallback(this, 1);
        // Replaces the starting flag value with 4, so the first executeBindings both fills the row
        // and attaches the click listener.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 22 carries the handler and 17 carries the app info. Any other id returns
        // false, so the caller knows the value was not taken.
        if (22 == variableId) {
            this.setAppHandler((ItemClickListener)variable);
            return true;
        } else if (17 != variableId) {
            return false;
        } else {
            this.setAppInfo((InstallAppInfoBean)variable);
            return true;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public final boolean onChangeAppInfo(InstallAppInfoBean appInfo, int fieldId) {
        // Only field id 0 marks the row dirty; other ids return false and trigger no rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    public void setAppInfo(InstallAppInfoBean appInfo) {
        // Moves observation in slot 0 onto the new bean before storing it, so later changes to it
        // arrive through onFieldChange.
        this.updateRegistration(0, appInfo);
        this.appInfo = appInfo;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setAppHandler(ItemClickListener handler) {
        this.handler = handler;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both values are read at tap time. With no handler the tap is dropped, and a null appInfo
        // is passed through as it is.
        ItemClickListener handler = this.handler;
        InstallAppInfoBean info = this.appInfo;
        if (handler != null) {
            handler.onItemClick(view, info);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InstallAppInfoBean info = this.appInfo;
        Drawable appLogo = null;
        // Mask 5 means app info (1) or full rebind (4). For example, flags 2 from setAppHandler
        // alone give 2 & 5 = 0, so neither view is touched. Flags 4 from invalidateAll give 4,
        // which refreshes both.
        long appInfoFlags = dirtyFlags & 5L;
        String appName;
        if (appInfoFlags != 0L && info != null) {
            appLogo = info.getAppLogo();
            appName = info.getAppName();
        } else {
            appName = null;
        }

        if (appInfoFlags != 0L) {
            DisplayUtilsKt.applyDrawable(this.iconView, appLogo);
            TextViewBindingAdapter.setText(this.textName, appName);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // The click listener goes on imageCreate, not on the root, so only that view reacts to
            // taps.
            this.imageCreate.setOnClickListener(this.callback);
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
        return localFieldId != 0 ? false : this.onChangeAppInfo((InstallAppInfoBean)object, fieldId);
    }
}
