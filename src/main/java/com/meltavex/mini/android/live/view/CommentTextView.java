/*
 * TextView that, while linkTouchOnly is set, claims a touch event only when
 * LocalLinkMovementMethod reports a ClickableSpan hit, so touches on plain text pass to parent
 * views. linkClicked is package-visible because that movement method writes it during
 * super.onTouchEvent.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class CommentTextView extends TextView {
    private static final String TAG = "CommentTextView";
    boolean linkClicked;
    /**
     * Starts true and the shown code never changes it, so onTouchEvent returns the link flag.
     */
    private boolean linkTouchOnly = true;

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CommentTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getText().toString();
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Reset before dispatch so a link hit from an earlier event cannot make this one look
        // claimed.
        this.linkClicked = false;
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        return this.linkTouchOnly ? this.linkClicked : onTouchEvent;
    }

    @Override
    public boolean performLongClick() {
        // A long press proceeds only after a link hit; otherwise it reports handled without
        // running long-click listeners.
        if (this.linkClicked) {
            return super.performLongClick();
        }
        return true;
    }
}
