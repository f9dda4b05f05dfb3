/*
 * A ScrollView that takes vertical drags away from its children while its scroll offset is still
 * inside the header area, and reports every scroll change to a listener. onScrollChanged keeps the
 * atTop flag current from the offset and the header height. onInterceptTouchEvent reads that flag
 * on each move past the touch slop. It also cancels the automatic scroll a ScrollView makes to
 * bring a focused child rect on screen.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ProfileUserScrollView extends ScrollView {
    private int mTouchSlop;
    private int lastTouchY;
    private int initialTouchY;
    /**
     * True until the first scroll change recomputes it, so a freshly shown view intercepts drags
     * from the start.
     */
    private boolean atTop = true;
    private OnProfileUserScrollChangedListener scrollChangedListener;

    // 默认的headView的高度
    private int defaultHeadViewHeight = 900;

    private int getDefaultHeadViewHeight() {
        return this.defaultHeadViewHeight;
    }

    public ProfileUserScrollView(Context context) {
        this(context, null);
    }

    public ProfileUserScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileUserScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returning 0 stops ScrollView from scrolling by itself when a child asks for a rect or a
     * focused view to be brought on screen.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getRawX();
            // Raw screen Y at touch down; each move is measured from this point, not from the
            // previous move.
            lastTouchY = (int) ev.getRawY();

        } else if (action == MotionEvent.ACTION_MOVE) {
            int y = (int) ev.getRawY();
            // Example with a slop of 16: down at 400 and a move to 420 give 20 > 16, so while
            // atTop is set the drag is intercepted and the children receive a cancel.
            if (Math.abs(y - lastTouchY) > mTouchSlop) {
                return atTop ? true : super.onInterceptTouchEvent(ev);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // With the default 900, offset 850 keeps atTop true and offset 900 clears it.
        atTop = t < getDefaultHeadViewHeight();

        if (scrollChangedListener != null) {
            // Called with no arguments on every offset change, including scrolls made from code.
            scrollChangedListener.onUserScrolled();
        }

    }

    public void setDefaultHeadViewheight(int defaultHeadViewHeight) {
        this.defaultHeadViewHeight = defaultHeadViewHeight;
    }

    public void setOnScrollChangedListener(OnProfileUserScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }
}
