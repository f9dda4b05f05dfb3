/*
 * Moves the cursor to the character under the finger on touch-down and stores that character
 * offset in off. The event is then passed to EditText, and onTouchEvent reports every event as
 * handled.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meltavex.mini.android.utils.Methods;

public class SelectedEditText extends EditText {
    /**
     * The offset from the last touch-down. Other actions leave it unchanged.
     */
    public int off;

    public SelectedEditText(Context context) {
        super(context);
    }

    public SelectedEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Layout layout = getLayout();
        // 0 is MotionEvent.ACTION_DOWN.
        if (action == 0) {
            Methods.logInfo("demoapp", "---getScrollY==" + getScrollY() + ",event.getY()==" + event.getY());
            // scrollY is added to turn view y into layout y. For example, when scrolled by 40px, a
            // touch at y 10 looks up the line at layout y 50.
            int line = layout.getLineForVertical(getScrollY() + (int) event.getY());
            Methods.logInfo("demoapp", "--line==" + line + ",event.getX()==" + event.getX());
            this.off = layout.getOffsetForHorizontal(line, (int) event.getX());
            Methods.logInfo("demoapp", "--------off==" + this.off);
            Selection.setSelection(getEditableText(), this.off);
        }
        super.onTouchEvent(event);
        // Returns true whatever super returned.
        return true;
    }
}
