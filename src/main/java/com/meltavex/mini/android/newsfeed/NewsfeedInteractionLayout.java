/*
 * A LinearLayout that, on construction, sets up a fill Paint coloured from a color resource and
 * reads a padding size in pixels; dispatchDraw adds nothing beyond the superclass.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meltavex.mini.android.utils.Methods;

/**
 * 新鲜事 赞、评论条
 */

public class NewsfeedInteractionLayout extends LinearLayout {

    private int gapSize;
    private int padding;

    private boolean showDivider = false;

    private Paint paint = new Paint();

    public NewsfeedInteractionLayout(Context context) {
        this(context, null);
    }

    public NewsfeedInteractionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(context.getResources().getColor(
                2131100101));

        Methods.pxToDpCeilInt(10);

        // getDimensionPixelSize rounds the dimension to whole pixels, giving at least one pixel
        // for a non-zero size.
        padding = context.getResources().getDimensionPixelSize(
                2131165527);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

}
