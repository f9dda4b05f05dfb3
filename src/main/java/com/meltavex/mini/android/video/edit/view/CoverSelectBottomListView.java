/*
 * Shows a horizontal strip of frame thumbnails, sized so that twenty frames span the portrait
 * screen width minus 40 dp. After the first layout pass it sets a 2 dp top margin and installs a
 * scroll listener that reports to its parent, which must implement ITranslateData. translate only
 * records the latest offset. setCoverPaths hands the new paths to the adapter and, when that
 * recorded offset is positive, scrolls by it.
 */
package com.meltavex.mini.android.video.edit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;

public class CoverSelectBottomListView extends HListView implements ITranslateData {
    /**
     * Owned copy of the paths given to the adapter; setCoverPaths refills it instead of keeping
     * the caller's list.
     */
    private ArrayList<String> coverPaths = new ArrayList();
    private int canvasWidth = 0;
    private int num = 20;
    private long frameWidth = 0;
    private CropShowFrameAdapter adapter;
    private int scrollOffset = 0;
    private long pendingTimestamp;

    public CoverSelectBottomListView(Context context) {
        super(context);
        init();
    }

    public CoverSelectBottomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverSelectBottomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (canvasWidth == 0) {
            canvasWidth = Variables.screenWidthForPortrait - Methods.dpToPx(40);
            // Example: if the width works out to 960 px, each of the 20 frames is 48 px; the cast
            // truncates any fraction toward zero.
            frameWidth = (long)((double)canvasWidth/num);
        }

        // The cast requires the view to be created with an Activity context.
        adapter = new CropShowFrameAdapter((Activity) getContext());
        if (adapter != null) {
            adapter.setWidth((int) frameWidth);
            adapter.notifyDataSetChanged();
        }
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Deferred until after attachment so getLayoutParams and getParent return the real
        // container; the params cast needs a FrameLayout parent.
        post(new Runnable() {
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                params.topMargin = Methods.dpToPx(2);
                CoverSelectBottomListView.this.requestLayout();

                HListViewScrollListener scrollListener = new HListViewScrollListener();
                scrollListener.setTranslateData((ITranslateData)getParent());
                CoverSelectBottomListView.this.setOnScrollListener(scrollListener);
            }
        });
    }

    public final void setCoverPaths(ArrayList<String> coverPaths) {
        this.coverPaths.clear();
        this.coverPaths.addAll(coverPaths);
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
            adapter.setFramePaths(this.coverPaths);
            adapter.notifyDataSetChanged();
            // Replays the offset stored by translate once the new frames are bound.
            if (scrollOffset > 0) {
                smoothScrollByOffset(scrollOffset);
            }
        }
    }

    public final long getFrameWidth() {
        return frameWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Narrows the width to int for the adapter's last item, while the other items keep frameWidth.
     */
    public void setLastFrameWidth(long lastFrameWidth) {
        if (adapter != null) {
            adapter.setLastItemWidth((int) lastFrameWidth);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void translate(int offset) {
        // Only stored here; it takes effect the next time setCoverPaths rebinds the frames.
        scrollOffset = offset;
    }
}
