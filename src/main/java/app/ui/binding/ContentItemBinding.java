/*
 * Binds the five-card layout so that a tap on any card reaches the current click handler. The
 * constructor maps the view tree into 21 slots, hands them to BaseLayoutBinding, and creates five
 * ClickCallback objects with source ids 1 to 5. executeBindings attaches those callbacks to the
 * cards whenever dirty bit 0x2 is set. onClick then reads clickHandler at tap time, so a handler
 * set after binding still takes effect. mDirtyFlags is shared between the setters and
 * executeBindings and is only touched under the object lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;
import app.callback.ClickCallback.OnClickCallback;
import app.data.ClickToggleListener;

public class ContentItemBinding extends BaseLayoutBinding  implements OnClickCallback {
  /**
   * No included layouts, so mapBindings looks only at tagged views and the ids in sViewsWithIds.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding slots 6 to 20. Slot 0 is the root and slots 1 to 5 are the tagged
   * cards, so these ids cover the views that have no binding tag.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(2131231230, 6);
    sViewsWithIds.put(2131230881, 7);
    sViewsWithIds.put(2131230869, 8);
    sViewsWithIds.put(2131230868, 9);
    sViewsWithIds.put(2131231146, 10);
    sViewsWithIds.put(2131231244, 11);
    sViewsWithIds.put(2131231243, 12);
    sViewsWithIds.put(2131231268, 13);
    sViewsWithIds.put(2131231269, 14);
    sViewsWithIds.put(2131231219, 15);
    sViewsWithIds.put(2131231220, 16);
    sViewsWithIds.put(2131231277, 17);
    sViewsWithIds.put(2131231278, 18);
    sViewsWithIds.put(2131230816, 19);
    sViewsWithIds.put(2131230819, 20);
  }
  /**
   * Root view from slot 0; its binding tag is cleared in the constructor.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Each listener is fixed for the life of the binding; executeBindings pairs appCard with 5,
   * clipboardCard with 1, textCard with 3, websiteCard with 2 and wifiCard with 4.
   */
  public final android.view.View.OnClickListener mCallback4;
  public final android.view.View.OnClickListener mCallback2;
  public final android.view.View.OnClickListener mCallback5;
  public final android.view.View.OnClickListener mCallback3;
  public final android.view.View.OnClickListener mCallback1;
  // set bits mark bindings that still have to be executed
  public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The 21 matches the highest slot used (20) plus one; a smaller count would leave slots out of
   * the array.
   */
  public ContentItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  /**
   * The slot numbers in these casts must agree with sViewsWithIds and the tagged slots; for
   * example slot 6 is cast to Toolbar and slot 5 is stored as appCard.
   */
  public ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
    // Clears the binding tags that mapBindings used to find the tagged views, so the tags no
    // longer stand in for view state.
    this.appCard.setTag(null);
    this.clipboardCard.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textCard.setTag(null);
    this.websiteCard.setTag(null);
    this.wifiCard.setTag(null);
    // Sets this binding as the root view's tag so the binding can later be looked up from the
    // root.
    setRootTag(root);
    // Source ids 1 to 5 must match the cases in onClick; the callback objects are created
    // once so re-binding reattaches the same listeners.
    mCallback4 = new ClickCallback(this, 4);
    mCallback2 = new ClickCallback(this, 2);
    mCallback5 = new ClickCallback(this, 5);
    mCallback3 = new ClickCallback(this, 3);
    mCallback1 = new ClickCallback(this, 1);
    // Replaces the all-ones initial value with 0x2 so the first executeBindings pass attaches the
    // card listeners.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Assigns rather than ORs, so any other pending bit is dropped and only the listener pass
    // remains.
    synchronized(this) {
      // Bit 0x2 is the "set listeners" pass; bit 0x1 (handler) is never tested in executeBindings
      // because onClick reads the handler field at click time.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * True while any bit is set, including 0x1 after setClickHandler, even though executeBindings
   * does nothing for that bit alone.
   */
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
    // Only variable id 22 belongs to this layout; any other id returns false so the caller knows
    // the variable was not used.
    if (22 == variableId) {
      setClickHandler((ClickToggleListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before the lock is taken; because onClick reads the field on each tap,
   * the new handler works at once, before the requested rebind runs.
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

  /**
   * There are no observed local fields (count 0), so no field change ever needs a rebind.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Flags are copied and cleared in one locked step; a bit set by another thread during this pass
   * stays in mDirtyFlags for the next pass instead of being lost.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll, dirtyFlags is 0x2 and all five listeners are attached; after
    // only setClickHandler it is 0x1 and nothing is attached again.
    if ((dirtyFlags & 0x2L) != 0) {
        this.appCard.setOnClickListener(mCallback5);
        this.clipboardCard.setOnClickListener(mCallback1);
        this.textCard.setOnClickListener(mCallback3);
        this.websiteCard.setOnClickListener(mCallback2);
        this.wifiCard.setOnClickListener(mCallback4);
    }
  }
  /**
   * Each ClickCallback was created with the source id that picks its case here, and all five cases
   * do the same thing: forward the tapped view to the current handler. For example, a tap on
   * websiteCard goes through mCallback2 to case 2.
   */
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // Copied into a local so the null check and the call both use the same reference even if
        // setClickHandler runs at the same moment.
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
      case 3: {
        ClickToggleListener clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        ClickToggleListener clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = false;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onClick(callbackArg_0);
        }
        break;
      }
      case 5: {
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
