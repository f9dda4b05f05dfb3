/*
 * An EditText subclass created from XML attributes; its measuring only defers to EditText, so it
 * sizes exactly like the base widget.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FriendSearchEditText extends EditText {

    public FriendSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
