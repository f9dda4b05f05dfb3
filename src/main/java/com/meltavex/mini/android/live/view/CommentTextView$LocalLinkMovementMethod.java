/*
 * Routes touches on a TextView's spannable text to ClickableSpans. A press on a span selects it, a
 * release on a span fires its onClick, and a CommentTextView widget is then flagged as having hit
 * a link. Every other touch, or a press or release that misses all spans, falls through to plain
 * Touch scrolling. One shared instance is created lazily by getInstance.
 */
package com.meltavex.mini.android.live.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class CommentTextView$LocalLinkMovementMethod extends LinkMovementMethod {
    private static CommentTextView$LocalLinkMovementMethod instance;

    public static CommentTextView$LocalLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new CommentTextView$LocalLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and cancels skip span lookup and
        // return whatever Touch reports.
        if (action != 1 && action != 0) {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        // Converts view coordinates to layout coordinates by removing padding and adding scroll;
        // e.g. touch x 50, left padding 10, scrollX 30 gives 70.
        int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
        int y = ((int) event.getY()) - widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        // Start and end are the same offset, so this returns only spans covering the character
        // under the finger.
        ClickableSpan[] link = buffer.getSpans(layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x), layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x), ClickableSpan.class);
        if (link.length != 0) {
            if (action == 1) {
                // When spans overlap, only the first one returned is used.
                link[0].onClick(widget);
            } else if (action == 0) {
                Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
            }
            // CommentTextView reads this flag right after super.onTouchEvent returns, to decide
            // whether it claims the event.
            if (widget instanceof CommentTextView) {
                ((CommentTextView) widget).linkClicked = true;
            }
            return true;
        }
        // A miss clears any selection an earlier press left, and reports false even if Touch
        // scrolled.
        Selection.removeSelection(buffer);
        Touch.onTouchEvent(widget, buffer, event);
        return false;
    }
}
