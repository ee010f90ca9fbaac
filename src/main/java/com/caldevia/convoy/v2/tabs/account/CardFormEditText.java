/*
 * An edit field that reports the back key to a listener before the keyboard handles it. The
 * listener is optional, is set after construction, and receives this field as its argument.
 */
package com.caldevia.convoy.v2.tabs.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that tells its listener when the back key is pressed while the keyboard is up.
 */
public class CardFormEditText extends AppCompatEditText {

    public interface OnBackKeyListener {
        void onBackKey(EditText v);
    }

    private OnBackKeyListener mOnBackKeyListener;

    public CardFormEditText(Context context) {
        super(context);
    }

    public CardFormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardFormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackKeyListener(OnBackKeyListener listener) {
        mOnBackKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release counts, so one press calls the listener once rather than twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mOnBackKeyListener != null) {
            mOnBackKeyListener.onBackKey(this);
        }
        // The event still continues, so the keyboard closes as usual after the listener runs.
        return super.onKeyPreIme(keyCode, event);
    }
}
