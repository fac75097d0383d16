/*
 * Holds the content text, clickable item layout and icon of one scan-history row. It also keeps
 * the history bean, click listener and item view model that HistoryItemBinding assigns through its
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapter.ItemClickListener;
import app.util.AppUtilsKt;
import com.brilalio.qr.sensei.bean.ScanningHistoryBean;

public abstract class HistoryItemBaseBinding extends ViewDataBinding {
  public final TextView contentText;

  public final View itemLayout;

  public final ImageView iconView;

  /**
   * Read again at click time and passed to viewHandler; null until setHistory runs.
   */
  public ScanningHistoryBean history;

  public ItemClickListener viewHandler;

  public AppUtilsKt itemViewModel;

  public HistoryItemBaseBinding(Object bindingComponent, View view, int localFieldCount,
      TextView contentText, View itemLayout, ImageView iconView) {
    super(bindingComponent, view, localFieldCount);
    this.contentText = contentText;
    this.itemLayout = itemLayout;
    this.iconView = iconView;
  }
}
