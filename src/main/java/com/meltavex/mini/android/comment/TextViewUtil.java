/*
 * Maps a touch point on a TextView to the character offset under it, clamping the point inside the
 * padded text area and adding the scroll before asking the layout.
 */
package com.meltavex.mini.android.comment;

import android.text.Layout;
import android.widget.TextView;

public class TextViewUtil {

    private static int getLineForY(TextView widget, float y) {
        // y is moved into text coordinates and clamped, e.g. top padding 10 and y 5 give 0, then
        // the vertical scroll is added.
        y = Math.max(0, y - widget.getTotalPaddingTop());
        y = Math.min(widget.getHeight()-widget.getTotalPaddingBottom()-1, y);
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        return layout.getLineForVertical((int)y);
    }

    public static int getOffsetForPoint(TextView widget, float x, float y) {
        if (widget.getLayout() == null) {
            // -1 means there is no layout yet, so no offset can be found.
            return -1;
        }

        int line = getLineForY(widget, y);
        return getOffsetInLine(widget, line, x);
    }

    private static int getOffsetInLine(TextView widget, int line, float x) {
        final float relX = clampX(widget, x);
        Layout layout = widget.getLayout();
        return layout.getOffsetForHorizontal(line, relX);
    }

    private static float clampX(TextView widget, float x) {
        x = Math.max(0, x - widget.getTotalPaddingLeft());
        x = Math.min(widget.getWidth()-widget.getTotalPaddingRight()-1, x);
        x += widget.getScrollX();
        return x;
    }
}
