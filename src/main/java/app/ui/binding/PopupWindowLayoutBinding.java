/*
 * Binds the popup layout with no computed values: the constructor takes four rows from a five-slot
 * bindings array, gives them ClickCallbacks numbered 1 to 4 and marks the binding pending. Every
 * click reaches one handler along with its view, so the handler tells rows apart by view, not by
 * callback id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;
import app.data.ClickToggleListener;

/**
 * The web page's popup menu: four rows (refresh, open in browser, share, copy link) that hand
 * their clicks to the click handler.
 */
public class PopupWindowLayoutBinding extends ViewDataBinding implements ClickCallback.OnClickCallback {
  /**
   * Slot i + 1 of the bindings array fills rows[i], so this length and the five slots passed to
   * mapBindings must change together.
   */
  public final TextView[] rows = new TextView[4];

  public ClickToggleListener clickHandler;

  private long mDirtyFlags = -1L;

  public PopupWindowLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private PopupWindowLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    for (int i = 0; i < rows.length; i++) {
      rows[i] = (TextView) bindings[i + 1];
      rows[i].setTag(null);
      rows[i].setOnClickListener(new ClickCallback(this, i + 1));
    }
    setRootTag(root);
    invalidateAll();
  }

  public void setClickHandler(ClickToggleListener clickHandler) {
    // Not marked dirty; onClick reads it when a row is tapped.
    this.clickHandler = clickHandler;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (22 == variableId) {
      setClickHandler((ClickToggleListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void onClick(int sourceId, View view) {
    if (clickHandler != null) {
      clickHandler.onClick(view);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single flag only records that the first bind is pending; executeBindings clears it and
      // has nothing to set.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
