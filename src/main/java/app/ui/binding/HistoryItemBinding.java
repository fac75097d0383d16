/*
 * Binds one scan-history row: the content text, an icon chosen from that content, and a date from
 * the scan time. setHistory observes the bean as local field 0, so a whole-bean change sets bit
 * 0x1, and executeBindings re-reads both values when 0x1 or 0x8 is set. A tap on itemLayout
 * reaches onClick, which hands the current bean to viewHandler.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.ItemClickListener;
import app.callback.ClickCallback;
import app.callback.ClickCallback.OnClickCallback;
import app.util.AppUtilsKt;
import com.brilalio.qr.sensei.bean.ScanningHistoryBean;

public class HistoryItemBinding extends HistoryItemBaseBinding  implements OnClickCallback {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because every view is tagged: root in slot 0 and the four row views in slots 1 to 4.
    sViewsWithIds = null;
  }

  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  public final android.widget.TextView timeText;
  public final android.view.View.OnClickListener mCallback1;
  // set bits mark bindings that still have to be executed
  public long mDirtyFlags = 0xffffffffffffffffL;

  public HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus four tagged views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public HistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 leaves room for the observed history bean; slot 3 is contentText, 1
    // itemLayout and 2 iconView.
    super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
    this.contentText.setTag(null);
    this.itemLayout.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // timeText exists only in this class, so it is taken from slot 4 here rather than through the
    // base constructor.
    this.timeText = (android.widget.TextView) bindings[4];
    this.timeText.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-invalidate bit; it refreshes the texts and icon (mask 0x9) and attaches
      // the click listener.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 17 is the history bean, 22 the click listener and 10 the item view model; any other id
    // returns false.
    if (17 == variableId) {
      setHistory((ScanningHistoryBean) variable);
    }
    else if (22 == variableId) {
      setViewHandler((ItemClickListener) variable);
    }
    else if (10== variableId) {
      setItemViewModel((AppUtilsKt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The registration has to come before the pass, so that later changes on this bean call
   * onChangeHistory.
   */
  public void setHistory(ScanningHistoryBean History) {
    updateRegistration(0, History);
    this.history = History;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  /**
   * Sets bit 0x2, which lies outside both masks in executeBindings, so it only makes
   * hasPendingBindings true; the new listener is used because onClick reads the field on each tap.
   */
  public void setViewHandler(ItemClickListener ViewHandler) {
    this.viewHandler = ViewHandler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  /**
   * Only stores the value; no bit is set and nothing is redrawn.
   */
  public void setItemViewModel(AppUtilsKt ItemViewModel) {
    this.itemViewModel = ItemViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHistory((ScanningHistoryBean) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0, the id that data binding uses for all properties, marks the row dirty; a
   * change reported for one specific property returns false and redraws nothing.
   */
  public final boolean onChangeHistory(ScanningHistoryBean History, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Stays 0 when history is null, so setDateText then receives 0 and setText and
    // setIconForContent receive null.
    long historyScanTimeMillis = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String historyScanContent = null;
    ScanningHistoryBean history = this.history;
    // 0x9 is 0x1 (new or changed bean) or 0x8 (full invalidate).
    if ((dirtyFlags & 0x9L) != 0) {
        if (history != null) {
          // read history.scanTimeMillis
          historyScanTimeMillis = history.getScanTimeMillis();
          // read history.scanContent
          historyScanContent = history.getScanContent();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.contentText, historyScanContent);
        app.util.DisplayUtilsKt.setIconForContent(this.iconView, historyScanContent);
        app.util.DisplayUtilsKt.setDateText(this.timeText, historyScanTimeMillis);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // The click target is itemLayout, attached only on a full invalidate.
        this.itemLayout.setOnClickListener(mCallback1);
    }
  }
  // the only callback of this layout, so the source id is not checked
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Both fields are read at tap time, so the bean passed is whichever was set most recently, and
    // it may be null.
    ScanningHistoryBean history = this.history;
    boolean viewHandlerJavaLangObjectNull = false;
    ItemClickListener viewHandler = this.viewHandler;

    viewHandlerJavaLangObjectNull = (viewHandler) != (null);
    if (viewHandlerJavaLangObjectNull) {
      viewHandler.onItemClick(callbackArg_0, history);
    }
  }
}
