/*
 * Hides the soft keyboard on each touch of the view it is attached to, using the given EditText's
 * window token. It returns false so the touch still reaches the view's own handling, and does
 * nothing when the EditText is null.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class FriendOnTouchListener implements View.OnTouchListener {
    private EditText editText;
    private Context mContext;
    private MotionEvent lastEvent;

    public FriendOnTouchListener(EditText mEditText, Context mContext) {
        this.editText = mEditText;
        this.mContext = mContext;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        if (editText != null) {
            IBinder binder = editText.getWindowToken();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
