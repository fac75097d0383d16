/*
 * Binds a profile card that has two tappable views, tvNo and tvOk, to one shared click handler.
 * The constructor maps ten slots, hands nine views to ProfileItemBinding and creates callbacks
 * with source ids 1 and 2. executeBindings attaches them when bit 0x2 is set, and onClick forwards
 * the tapped view to whatever handler is current at that moment.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;
import app.callback.ClickCallback.OnClickCallback;
import app.data.ClickToggleListener;

public class ProfileCardBinding extends ProfileItemBinding  implements OnClickCallback {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids map to slots 3 to 9; slot 0 is the root and slots 1 and 2 are the tagged tvNo and tvOk.
    sViewsWithIds.put(2131231161, 3);
    sViewsWithIds.put(2131231160, 4);
    sViewsWithIds.put(2131231107, 5);
    sViewsWithIds.put(2131231106, 6);
    sViewsWithIds.put(2131230966, 7);
    sViewsWithIds.put(2131230965, 8);
    sViewsWithIds.put(2131230964, 9);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  public final android.view.View.OnClickListener mCallback1;
  public final android.view.View.OnClickListener mCallback2;
  // set bits mark bindings that still have to be executed
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: indexes 0 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bannerView and the others come from id-only slots; tvNo and tvOk come from
    // tagged slots 1 and 2.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
    // Only the tagged views need their binding tags cleared; id-only views never carried one.
    this.tvNo.setTag(null);
    this.tvOk.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 map to the two cases in onClick.
    mCallback1 = new ClickCallback(this, 1);
    mCallback2 = new ClickCallback(this, 2);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x2 so the next pass attaches both listeners and any other pending bit is dropped.
      mDirtyFlags = 0x2L;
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
    // Only id 22 is used; any other id returns false.
    if (22 == variableId) {
      setClickHandler((ClickToggleListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x1, which executeBindings does not test; onClick reads the field on each tap, so the
   * new handler is used right away.
   */
  @Override
  public void setClickHandler(ClickToggleListener ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed local fields (count 0), so nothing is handled here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll, tvNo gets mCallback1 and tvOk gets mCallback2; after only
    // setClickHandler (0x1) neither listener is set again.
    if ((dirtyFlags & 0x2L) != 0) {
        this.tvNo.setOnClickListener(mCallback1);
        this.tvOk.setOnClickListener(mCallback2);
    }
  }
  /**
   * Case 1 comes from tvNo and case 2 from tvOk, but both forward the tapped view to the same
   * handler, so the handler has to tell them apart by the view; a null handler means the tap is
   * dropped.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        ClickToggleListener clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        ClickToggleListener clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
