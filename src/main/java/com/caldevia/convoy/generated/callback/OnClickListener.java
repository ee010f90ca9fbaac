/*
 * Forwards a view click to a shared Listener together with the sourceId fixed at construction, so
 * one Listener can serve several views and tell them apart.
 */
package com.caldevia.convoy.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View sourceView) {
        mListener._internalCallbackOnClick(mSourceId, sourceView);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }

}
