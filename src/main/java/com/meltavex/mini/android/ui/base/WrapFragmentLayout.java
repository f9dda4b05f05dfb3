/*
 * Stacks a content view under an optional title bar and handles the gestures around them.
 * dispatchTouchEvent first hands every event to the activity's mode switcher. When titleBarFollow
 * is set, it tracks vertical drags that switch titleBarState and start a Scroller animation. When
 * flip paging is on, it detects a rightward swipe that makes the activity go back. titleBarState,
 * scrollAtTop and titleBarHeight are shared by setState, animateToState, computeScroll, onMeasure
 * and onLayout, which together decide how far the content reaches below the bottom edge and how
 * far the whole layout is scrolled. setContent must be called before the first measure.
 */
package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.utils.Methods;

/**
 * 用于承载activity的主要内容以及titlebar，以及处理titlebar的各种逻辑
 *
 */
public class WrapFragmentLayout extends ViewGroup {

    public interface TitleBarListener {
        public void onShow();

        public void onHide();

    }

    /**
     * IDLE is the initial state, and setState only ever moves to COLLAPSED or EXPANDED, so IDLE is
     * never re-entered.
     */
    interface TitleBarState {
        public static final int IDLE = 0;
        public static final int EXPANDED = 1;
        public static final int COLLAPSED = 2;
    }

    private static final String TAG = "WrapFragmentLayout";

    private static final int ANIMATION_DURATION = 500;

    private TitleBar titleBar;
    private View contentView;
    private TitleBarListener titleBarListener;

    /**
     * 是否需要翻页
     */
    private boolean flipPageEnabled = false;

    // 在intercept时忽略此次事件，不翻页
    private boolean flipBlocked = false;
    private float downX, downY;
    /**
     * Minimum rightward travel, 80 dp, for a release to count as a back swipe.
     */
    private static final int MIN_FLING_DISTANCE = Methods.dipToPx(80);

    private Scroller mScroller = null;

    private int titleBarState = TitleBarState.IDLE;
    private boolean scrollAtTop = false;
    private int titleBarHeight = 0;
    private boolean titleBarFollow = false;

    private float lastRawY = 0;
    private float lastRawX = 0;

    /**
     * Threshold for dragging up; dragging down needs three times this distance.
     */
    private int touchSlop = Methods.dipToPx(20);

    public WrapFragmentLayout(Context context) {
        super(context);
        init(context);
    }

    public WrapFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WrapFragmentLayout(Context context, AttributeSet attrs, int theme) {
        super(context, attrs, theme);
        init(context);
    }

    /**
     * The content view is added before the title bar, so the bar draws above it. Adding a view
     * that already has a parent throws, so call this once.
     */
    public final void setContent(TitleBar titleBar, View contentView) {
        this.titleBar = titleBar;
        this.contentView = contentView;
        addView(this.contentView);

        if (this.titleBar != null) {
            addView(this.titleBar);
        }
    }

    /**
     * GONE drops the bar out of measure and layout, which gives the content the full height.
     */
    public final void setTitleBarVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            requestLayout();
        }
    }

    public final void setTitleBarListener(boolean follow, TitleBarListener listener) {
        this.titleBarFollow = follow;
        this.titleBarListener = listener;
    }

    public final void collapse() {
        setState(true);
    }

    public void setFlipPage(boolean active) {
        this.flipPageEnabled = active;
    }

    /**
     * Walks up the ancestors to the nearest WrapFragmentLayout, so a nested child can veto the
     * back swipe for the current gesture; returns false if no such ancestor exists.
     */
    public static boolean setFlipBlockedForParent(ViewParent parent, boolean blocked) {
        while (parent != null) {
            if (parent instanceof WrapFragmentLayout) {
                ((WrapFragmentLayout) parent).setFlipBlocked(blocked);
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    private void setFlipBlocked(boolean blocked) {
        this.flipBlocked = blocked;
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
    }

    /**
     * Adds titleBarHeight when the state is EXPANDED, or COLLAPSED while the scroll is not yet at
     * the top; with a 100px bar, an offset of 10 becomes 110.
     */
    private int adjustOffset(int offset) {
        switch (titleBarState) {
            case TitleBarState.COLLAPSED:
                if (!scrollAtTop) {
                    offset += titleBarHeight;
                }
                break;
            case TitleBarState.EXPANDED:
                offset += titleBarHeight;
                break;
        }
        return offset;
    }

    private int getCurrentOffset() {
        switch (titleBarState) {
            case TitleBarState.COLLAPSED:
                // The missing break is intentional: COLLAPSED with the scroll not yet at the top
                // falls through and returns titleBarHeight, the same as EXPANDED.
                if (scrollAtTop) {
                    return 0;
                }
            case TitleBarState.EXPANDED:
                return titleBarHeight;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture flowing
        // here, so the move and flip handlers still see MOVE and UP events.
        return true;
    }

    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		/** 先把事件交给Activity处理 */
		if (getContext() instanceof BaseActivity) {
			((BaseActivity) getContext()).getModeSwitcher().handleMultiTouch(ev);
		}

		/** 处理滑动时title的显示与隐藏 */
		if (titleBarFollow) {
			handleMoveEvent(ev);
		}

		/** 处理翻页的事件 */
		if (flipPageEnabled && handleFlipTouch(ev)) {
			// Only a recognised swipe on ACTION_UP gets here, and the children then never receive
			// that UP.
			return true;
		}
		
		return super.dispatchTouchEvent(ev);
	}
    
    private void handleMoveEvent(MotionEvent ev) {
		int action = ev.getAction();
		float eventX = ev.getRawX();
		float eventY = ev.getRawY();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastRawX = eventX;
			// The origin is set only on DOWN, so each MOVE measures dy from where the gesture
			// started, not from the previous event.
			lastRawY = eventY;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = eventX - lastRawX;
			float dy = eventY - lastRawY;
			
            // Mostly vertical drags only. With touchSlop at 40px, dy 130 and dx 20 is downward and
            // above 120, so the state becomes COLLAPSED.
            if (Math.abs(dy) > Math.abs(dx)) {
                // 向下拖拽
                if (dy > 0 && dy > 3 * touchSlop) {
                    setState(true);
                }
                // 向上拖拽
                else if (dy < 0 && -dy > touchSlop) {
                    setState(false);
                }
            }
			break;
		}
    }
    
    private boolean handleFlipTouch(MotionEvent ev) {
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts unblocked; a child can block it through setFlipBlockedForParent
			// before the finger lifts.
			flipBlocked = false;
            downX = x;
            downY = y;
			break;
		case MotionEvent.ACTION_UP:
			float dx, dy;
            dx = x - downX;
            dy = y - downY;
			// The swipe has to go right and be flat. With MIN_FLING_DISTANCE at 160px, dx 200 and
			// dy 40 passes because 40 < 50.
			if (dx > MIN_FLING_DISTANCE
                    && Math.abs(dy) < Math.abs(dx) / 4) {
                if (!flipBlocked) {
                	 final Context context = getContext();
         			if (context instanceof BaseActivity) {
         				 ((BaseActivity) context).getMainHandler().post(new Runnable() {
         					public void run() {
         						((BaseActivity) context).goBack();
         					}
         				});
         			}
         			// The UP is consumed even when the context is not a BaseActivity and nothing
         			// is posted.
         			return true;
                }
        	}
			break;
		}
		
		return false;
    }
    
    private void setState(boolean expand) {
        if (titleBar != null) {
            // Checking the current state keeps repeated MOVE events from restarting the animation
            // on every frame.
            if (expand && titleBarState != TitleBarState.COLLAPSED) {
                titleBarState = TitleBarState.COLLAPSED;
                animateToState();
                requestLayout();
                if (titleBarListener != null) {
                }
            } else if (!expand && titleBarState != TitleBarState.EXPANDED) {
                titleBarState = TitleBarState.EXPANDED;
                animateToState();
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int contentMeasuredHeight = heightSpecSize;
        // The content height starts as the full height minus the bar's measured height, and the
        // bar's height is stored for the offset logic.
        if (titleBar != null && titleBar.getVisibility() != GONE) {
            contentMeasuredHeight = heightSpecSize;
            titleBar.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSpecSize,
                    MeasureSpec.AT_MOST));
            contentMeasuredHeight -= titleBar.getMeasuredHeight();

            titleBarHeight = titleBar.getMeasuredHeight();
            // The bar's height is added back while EXPANDED, or while COLLAPSED before the scroll
            // reaches the top, so the content extends below the bottom edge. With an 800px height
            // and a 100px bar, the content is 700 or 800.
            if (titleBarFollow) {
                switch (titleBarState) {
                    case TitleBarState.COLLAPSED:
                        if (!scrollAtTop) {
                            contentMeasuredHeight += titleBarHeight;
                        }
                        break;
                    case TitleBarState.EXPANDED:
                        contentMeasuredHeight += titleBarHeight;
                        break;
                }
            }
        }

        if (contentView != null) {
            contentView.measure(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentMeasuredHeight,
                    MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 左上角为原点，向右为x轴正方向，向下为y轴正方向
        int width = r - l;
        int height = b - t;

        int distanceY = height;
        if (titleBar != null && titleBar.getVisibility() != GONE) {
            distanceY -= titleBar.getMeasuredHeight();
        }

        if (contentView != null) {
            int shiftY = titleBarFollow ? getCurrentOffset() : 0;
            int contentHeight = distanceY;
            if (contentView != null) {
                // The top sits just under the title bar, and the bottom reaches shiftY past the
                // bottom edge; with height 800, a 100px bar and EXPANDED, this gives 100 to 900.
                contentView.layout(0, height - contentHeight, width, height + shiftY);
            }
        }

        if (titleBar != null && titleBar.getVisibility() != GONE) {
            // The bar is always placed at the top; animation moves it only through the layout's
            // own scroll.
            titleBar.layout(0, 0, width, titleBar.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's Y to this layout's scroll. postInvalidate schedules
        // the next frame until the scroller finishes.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            if (titleBarState == TitleBarState.COLLAPSED) {
                // A COLLAPSED animation that reaches Y 0 sets scrollAtTop, which makes the offset
                // logic drop the extra bar height.
                if (mScroller.getCurrY() == 0) {
                    scrollAtTop = true;
                }
            }
            postInvalidate();
        }
    }

    private void animateToState() {
        if (mScroller != null) {
            switch (titleBarState) {
                case TitleBarState.COLLAPSED:
                    // COLLAPSED scrolls from titleBarHeight down to 0, and EXPANDED scrolls from 0
                    // up to titleBarHeight, each over 500 ms.
                    mScroller.startScroll(0, titleBarHeight, 0, -titleBarHeight, ANIMATION_DURATION);
                    break;
                case TitleBarState.EXPANDED:
                    mScroller.startScroll(0, 0, 0, titleBarHeight, ANIMATION_DURATION);
                    // Cleared at the start of the animation, so the offset logic counts the extra
                    // height right away.
                    scrollAtTop = false;
                    break;
            }
            invalidate();
        }
    }
}
