/*
 * Wires the about layout by hand: the constructor takes five views, hooks one row's click and
 * marks everything dirty; executeBindings then reads the view model's keyword LiveData, observes
 * it as local field 0 and writes its value into the version text. Dirty bit 1 means the LiveData
 * changed; bit 2 means a new view model arrived.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.callback.ClickCallback;
import app.data.ClickToggleListener;
import app.model.KeywordViewModel;
import com.brilalio.qr.sensei.R;

/**
 * The about screen: the version text follows the view model's keyword, and the privacy-policy
 * row hands its click to the click handler.
 */
public class AboutActivityBinding extends ViewDataBinding implements ClickCallback.OnClickCallback {
  /**
   * Maps each listed view id to its slot in the bindings array; a change here must match the casts
   * in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.text_version, 3);
    sViewsWithIds.put(R.id.text_fcm_status, 4);
  }

  public final Toolbar toolbar;

  public final TextView textVersion;

  public final TextView textFcmStatus;

  public KeywordViewModel viewModel;

  public ClickToggleListener clickHandler;

  private long mDirtyFlags = -1L;

  public AboutActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AboutActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the keyword LiveData that executeBindings registers under id 0.
    super(bindingComponent, root, 1);
    toolbar = (Toolbar) bindings[2];
    textVersion = (TextView) bindings[3];
    textFcmStatus = (TextView) bindings[4];
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[1]).setOnClickListener(new ClickCallback(this, 1));
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(KeywordViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  public void setClickHandler(ClickToggleListener clickHandler) {
    // Not marked dirty, because onClick reads this field only when the row is tapped.
    this.clickHandler = clickHandler;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (26 == variableId) {
      setViewModel((KeywordViewModel) variable);
    } else if (22 == variableId) {
      setClickHandler((ClickToggleListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void onClick(int sourceId, View view) {
    // sourceId is ignored because only one callback, id 1, exists; with no handler set, a click
    // does nothing.
    if (clickHandler != null) {
      clickHandler.onClick(view);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 3L;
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
    // Field 0 is the keyword LiveData; a change to it sets bit 1, and returning true asks for a
    // rebind.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the values are read, so a change arriving during the bind marks
      // the binding dirty again instead of being lost.
      mDirtyFlags = 0L;
    }
    LiveData<String> keyword = viewModel != null ? viewModel.getKeyword() : null;
    // Moves the observer to the current view model's LiveData; a null view model or keyword leaves
    // field 0 unobserved and the text null.
    updateLiveDataRegistration(0, keyword);
    TextViewBindingAdapter.setText(textVersion, keyword != null ? keyword.getValue() : null);
  }
}
