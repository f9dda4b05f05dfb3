/*
 * Horizontal list of frame thumbnails, clipped to a rounded rectangle. init fixes each frame's
 * width from the screen: the portrait width minus 42 dp, split into num (17) slots.
 * setLastFrameWidth later overrides the width of the final item only. translate only stores an
 * offset, and setImages applies it after swapping in new paths. Setup that needs the parent is
 * posted so it runs after the view has been added.
 */
package com.meltavex.mini.android.video.edit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;

/*底栏下方的容器，显示多张缩略图*/
public class CropControlBottomListView extends HListView implements ITranslateData {

    private CropShowFrameAdapter adapter;
    private Paint paint;

    private ArrayList<String> items = new ArrayList<String>();

    /**
     * A value of 0 means the width has not been computed yet.
     */
    private int canvasWidth = 0;
    private int num = 17;
    private long frameWidth = 0;

    private int scrollOffset = 0;

    public CropControlBottomListView(Context context) {
        super(context);
        init();
    }

    public CropControlBottomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropControlBottomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (canvasWidth == 0) {
            canvasWidth = Variables.screenWidthForPortrait - dpToPx(42);
            new StringBuilder("CropControlTopView mCanvasWidth   ").append(canvasWidth);
            // Example: a 1080 px portrait width, minus 42 dp at density 3 (126 px), gives 954, and
            // 954 / 17 = 56.1, which becomes 56.
            frameWidth = (long) ((double) canvasWidth / num);
        }

        paint = new Paint();
        paint.setColor(Color.parseColor("#0f0f0f"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dpToPx(4));

        adapter = new CropShowFrameAdapter((Activity) getContext());

        if (adapter != null) {
            adapter.setWidth((int) frameWidth);
            adapter.notifyDataSetChanged();
        }
        setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Posted because during construction the view has no parent or layout params yet.
        post(new CropControlBottomListView$1(this));

    }

    /**
     * The paths are copied into items, so later changes to the caller's list do not reach the
     * adapter.
     */
    public final void setImages(ArrayList<String> itemList) {
        items.clear();
        items.addAll(itemList);
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
            adapter.setFramePaths(items);
            adapter.notifyDataSetChanged();
            // Only a positive offset stored by translate causes a scroll. Zero leaves the list
            // where it is.
            if (scrollOffset > 0) {
                smoothScrollByOffset(scrollOffset);
            }
        }
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final long getFrameWidth() {
        return frameWidth;
    }

    private RectF clipRect = new RectF();
    private Path clipPath = new Path();

    private long lastScrollTime;

    /**
     * Children are drawn through clipPath, the rounded rectangle rebuilt on every size change.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipRect.set(0, 0, w, h);
        // Corner radius is 2 dp on both axes.
        clipPath.addRoundRect(clipRect, dpToPx(2), dpToPx(2), Path.Direction.CW);
    }

    /**
     * The value is passed to the adapter as the last item's width, cut to int.
     */
    public void setLastFrameWidth(long lastThumbnailRight) {
        if (adapter != null) {
            adapter.setLastItemWidth((int) lastThumbnailRight);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void translate(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

}
