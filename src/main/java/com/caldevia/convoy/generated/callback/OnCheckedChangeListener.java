/*
 * Forwards a CompoundButton's checked change to a shared Listener, tagged with the sourceId given
 * at construction. One Listener can therefore tell apart the events of several buttons by that id.
 */
package com.caldevia.convoy.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton sourceView, boolean callbackArg_0) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, sourceView, callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
