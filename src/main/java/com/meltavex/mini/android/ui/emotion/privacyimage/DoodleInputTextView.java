package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The text typed over a doodle. inputBarHeight is the height of the input bar, measured by the
 * activity the first time text mode opens. The back key closes the keyboard it was given.
 */
public class DoodleInputTextView extends EditText {
    public int inputBarHeight;
    private InputMethodManager inputMethodManager;

    public DoodleInputTextView(Context context) {
        super(context);
    }

    public DoodleInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputM(InputMethodManager inputMethodManager) {
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
