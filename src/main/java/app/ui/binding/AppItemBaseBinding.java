/*
 * Holds the views of one app row, an icon, a name label and the imageCreate view, plus the handler
 * and appInfo values that a subclass assigns and reads. The constructor only forwards the binding
 * component, root and observable-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapter.ItemClickListener;

import com.brilalio.qr.sensei.bean.InstallAppInfoBean;

public abstract class AppItemBaseBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView textName;
    public final View imageCreate;
    public ItemClickListener handler;
    public InstallAppInfoBean appInfo;

    public AppItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, View imageCreate, TextView textName) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.imageCreate = imageCreate;
        this.textName = textName;
    }
}
