/*
 * Holds the views and the two variables of a result screen that data binding fills. The
 * constructor receives each view already looked up and keeps it in a final field of the same
 * position. A subclass supplies setViewModel and setClickHandler, plus the code that copies
 * view-model values into these views and wires their clicks. The two variable fields are written
 * by those setters and read later, either when bindings run or when a click arrives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;
import app.viewmodel.home.HomeViewModel;

/**
 * 结果视图数据绑定基类
 * 管理结果展示界面的UI元素和数据绑定
 */
public abstract class ResultBaseBinding extends ViewDataBinding {

    public final FrameLayout contentLayout;

    /**
     * ResultBindingImpl attaches a click listener here (source id 1) on full invalidation, and
     * that listener forwards the click to mClickHandler.
     */
    public final ImageView nativeClose;

    public final TextView titleText;

    public final TextView yearText;

    public final TextView genreText;

    public final TextView contentText;

    public final TextView runtimeText;

    public final TextView subtitleText;

    public final TextView languageText;

    public final View statusBar;

    public final RelativeLayout infoLayout;

    /**
     * Receives the image loaded, circle-shaped, from the view model's result value, and also
     * forwards clicks (source id 2) to mClickHandler.
     */
    public final ImageView avatarImage;

    public final TextView labelText;

    public final TextView infoText;

    public final TextView extraText;

    /**
     * Read when a click happens rather than when bindings run, so a handler set later still
     * reaches views that were wired earlier; while null, clicks are dropped.
     */
    public ClickToggleListener mClickHandler;

    /**
     * Supplies the title, result, subtitle, loading and content LiveData; while null, the bound
     * text views receive null and the loading flag reads as false.
     */
    public HomeViewModel mViewModel;

    /**
     * Each view argument is stored in the field at the same position, so a subclass must pass its
     * mapped views in exactly this order; localFieldCount is the number of LiveData slots the
     * subclass registers.
     */
    public ResultBaseBinding(Object bindingComponent,
                              View view,
                              int localFieldCount,
                              FrameLayout contentLayout,
                              ImageView nativeClose,
                              TextView titleText,
                              TextView yearText,
                              TextView genreText,
                              TextView contentText,
                              TextView runtimeText,
                              TextView subtitleText,
                              TextView languageText,
                              View statusBar,
                              RelativeLayout infoLayout,
                              ImageView avatarImage,
                              TextView labelText,
                              TextView infoText,
                              TextView extraText) {
        super(bindingComponent, view, localFieldCount);
        this.contentLayout = contentLayout;
        this.nativeClose = nativeClose;
        this.titleText = titleText;
        this.yearText = yearText;
        this.genreText = genreText;
        this.contentText = contentText;
        this.runtimeText = runtimeText;
        this.subtitleText = subtitleText;
        this.languageText = languageText;
        this.statusBar = statusBar;
        this.infoLayout = infoLayout;
        this.avatarImage = avatarImage;
        this.labelText = labelText;
        this.infoText = infoText;
        this.extraText = extraText;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

    public abstract void setClickHandler(app.data.ClickToggleListener clickHandler);
}
