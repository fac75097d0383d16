package app.callback;

/** A view click listener that hands the click on to its binding with the id of the view's callback. */
public final class ClickCallback implements android.view.View.OnClickListener {
    final OnClickCallback mListener;
    final int mSourceId;

    /**
     * sourceId is the number the owning binding receives back in its onClick.
     */
    public ClickCallback(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The id lets one binding serve several views with a single listener type.
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface OnClickCallback {
        void onClick(int sourceId, android.view.View callbackArg_0);
    }
}
