/*
 * Holds the views and two variables of a scan screen: a camera preview, a scan view, corner and
 * edge markers, bottom and right tap areas, an action button, an overlay and an icon. The
 * constructor only stores the views handed to it. A subclass provides setViewModel and
 * setClickHandler, plus the code that updates the overlay and icon and wires the clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import app.data.ClickToggleListener;
import app.model.ExpandViewModel;

import com.brilalio.qr.sensei.tools.weight.ScanView;

/**
 * 二维码扫描视图数据绑定基类
 * 管理扫描界面的UI元素和数据绑定
 */
public abstract class ScanBaseBinding extends ViewDataBinding {

    /**
     * One of five tap targets whose clicks ScanBindingImpl forwards to mClickHandler; the others
     * are bottomMiddleLayout, bottomRightLayout, rightLayout and actionButton.
     */
    public final LinearLayout bottomLeftLayout;

    public final LinearLayout bottomMiddleLayout;

    public final LinearLayout bottomRightLayout;

    public final PreviewView previewView;

    public final View topLeftCorner;

    public final ScanView scanView;

    public final LinearLayout rightLayout;

    public final Button actionButton;

    /**
     * ScanBindingImpl shows or hides this view from the view model's getExpanded value.
     */
    public final View scanOverlay;

    public final ImageView flashIcon;

    public final View topRightCorner;

    public final View statusBar;

    public final View bottomRightCorner;

    public final View leftEdgeMarker;

    public final View rightEdgeMarker;

    public final View edgeMarker;

    /**
     * Supplies the getExpanded and getChecked LiveData; while null, both read as false.
     */
    public ExpandViewModel mViewModel;

    /**
     * Read at click time rather than when bindings run; while null, clicks are dropped.
     */
    public ClickToggleListener mClickHandler;

    /**
     * Views are stored in parameter order, so callers must pass them matching this list;
     * localFieldCount is the number of LiveData slots the subclass observes.
     */
    public ScanBaseBinding(Object bindingComponent,
                            View root,
                            int localFieldCount,
                            LinearLayout bottomLeftLayout,
                            LinearLayout bottomMiddleLayout,
                            LinearLayout bottomRightLayout,
                            PreviewView previewView,
                            View topLeftCorner,
                            ScanView scanView,
                            LinearLayout rightLayout,
                            Button actionButton,
                            View scanOverlay,
                            ImageView flashIcon,
                            View topRightCorner,
                            View statusBar,
                            View bottomRightCorner,
                            View leftEdgeMarker,
                            View rightEdgeMarker,
                            View edgeMarker) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLeftLayout = bottomLeftLayout;
        this.bottomMiddleLayout = bottomMiddleLayout;
        this.bottomRightLayout = bottomRightLayout;
        this.previewView = previewView;
        this.topLeftCorner = topLeftCorner;
        this.scanView = scanView;
        this.rightLayout = rightLayout;
        this.actionButton = actionButton;
        this.scanOverlay = scanOverlay;
        this.flashIcon = flashIcon;
        this.topRightCorner = topRightCorner;
        this.statusBar = statusBar;
        this.bottomRightCorner = bottomRightCorner;
        this.leftEdgeMarker = leftEdgeMarker;
        this.rightEdgeMarker = rightEdgeMarker;
        this.edgeMarker = edgeMarker;
    }

    public abstract void setViewModel(ExpandViewModel viewModel);

    public abstract void setClickHandler(app.data.ClickToggleListener clickHandler);
}
