/*
 * List view that adds two behaviours to ScrollOverListView: a pinned date header overlay and
 * horizontal flip detection. setPinnedHeader supplies the overlay ViewGroup, and onMeasure
 * measures it into the header size fields. updatePinnedHeader receives the first visible position
 * and the child count, picks a state, and lays out the overlay's icon and text parts.
 * dispatchTouchEvent watches each gesture and reports a mostly sideways drag once per gesture
 * through the OnFlipListener. setAdapter needs an adapter that also implements the pinned header
 * interface.
 */
package com.meltavex.mini.android.lookaround;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.view.ScrollOverListView;

public class LookAroudScrollListView extends ScrollOverListView {

	private ImageView pinnedHeaderIcon;
	private TextView pinnedHeaderText;
    private LinearLayout pinnedHeaderRow;

	private boolean pinnedVisible;
    private int scrollOffset;
    private int lastScrollY;

    private View headerView;
    private View footerView;

	private LookAroudScrollListView$PinnedHeaderAdapter pinnedAdapter;
	private ListAdapter adapter;

	private LookAroudScrollListView$OnFlipListener flipListener;

    private float touchDownX = 0;
    private float touchDownY = 0;

    private boolean isFlipping = false;
    private int flipDirection = 0;

    private int touchSlop;
    private boolean sizeMeasured = false;

	private boolean pinnedHeaderEnabled = true;
    private int pinnedState = LookAroudScrollListView$PinnedHeaderAdapter.STATE_GONE;

    private int headerWidth;
    private int headerHeight;
    private int headerTextHeight;
    /**
     * Set by onMeasure. headerOffsetY is the height of the icon band above the text, headerHeight
     * - headerTextHeight.
     */
    private int headerOffsetY;
    private int headerFlag;

    private ViewGroup pinnedHeader;
    private String TAG;

    /**
	 * 本次手势已判定为纵向滑动，不再检测横向翻页
	 */
	private boolean horizontalDisabled = false;

	private boolean flipEnabled = true;

    public LookAroudScrollListView(android.content.Context context) {
        super(context);
    }

	public LookAroudScrollListView(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public LookAroudScrollListView(android.content.Context context, AttributeSet attrs, int defStyle) {
        super( context, attrs, defStyle);
    }

	@Override
	public void addHeaderView(View v) {
		super.addHeaderView(v);
		// Only the most recently added header view is kept.
		headerView = v;

		headerView.findViewById(R.id.look_around_listview_headerview);

	}

	/**
	 * Needs setPinnedHeader, setAdapter and a completed measure pass first. first is used as the
	 * adapter position of child 0, and count as the number of visible children.
	 */
	public final void updatePinnedHeader(int first, int count) {
		if (pinnedHeader == null) {
			return;
		}

		View firstView = null;
		for (int i = 0; i < count; i++) {
			firstView = getChildAt(i);
			// Looks for the first child with view id 6 whose top lies below the icon band. If none
			// matches, firstView is left as the last child examined, not null.
			if (firstView != null && firstView.getId() == 6
					&& firstView.getTop() > getTop() + headerOffsetY) {
				break;
			}
		}

		if (firstView == null) {
			return;
		}

		int state;
        // Gone when the list is empty or scrolled above the last list header view.
        if (getCount() == 0 || first < getHeaderViewsCount() - 1) {
            state = LookAroudScrollListView$PinnedHeaderAdapter.STATE_GONE;
        }
        else {
			// 判断是否需要显示PinnedHead
            int nextSectionBottom = firstView.getTop();
            firstView.getHeight();
            
			// 第一个item - 判断是否显示 sticky header
            if (first == getHeaderViewsCount() - 1){
            	
            	// At the last header view, the overlay shows only once that header has scrolled
            	// above the top and its bottom lies inside the icon band.
            	View childView = getChildAt(0);

				state = (childView != null && childView.getBottom() <= headerOffsetY && childView.getTop() < 0) ? LookAroudScrollListView$PinnedHeaderAdapter.STATE_VISIBLE
                    : LookAroudScrollListView$PinnedHeaderAdapter.STATE_GONE;

			} else if (nextSectionBottom <= headerHeight) { // Next section
                // header is
                // displaying
                // now so we
                // push
                // header up
				state = (nextSectionBottom <= headerHeight && nextSectionBottom > headerOffsetY) ? LookAroudScrollListView$PinnedHeaderAdapter.STATE_PUSHED_UP
                    : LookAroudScrollListView$PinnedHeaderAdapter.STATE_VISIBLE;
            }
            else { // Next section header is below so we continue pinning ours
                // Reached when the next separator's top is below headerHeight. In the branch
                // above, a top between headerOffsetY (exclusive) and headerHeight gives PUSHED_UP,
                // and a top at or above headerOffsetY gives VISIBLE.
                state = LookAroudScrollListView$PinnedHeaderAdapter.STATE_VISIBLE;
            }
        }
        
		// 单元格数量为0
        if (adapter.getCount() == 0) {
        	state = LookAroudScrollListView$PinnedHeaderAdapter.STATE_GONE;
        }
        pinnedState = state;

		// 找出与pinnedHeaderText底部重叠的可见item
		int sectionIndex;
		// sectionIndex reaches count when no child spans that edge. first + sectionIndex is the
		// adapter position of the matching child.
		for (sectionIndex = 0; sectionIndex < count; sectionIndex++) {
			View childView = getChildAt(sectionIndex);
			if (childView != null
					&& childView.getTop() <= pinnedHeaderText.getBottom()
					&& childView.getBottom() >= pinnedHeaderText
							.getBottom()) {
				break;
			}
		}

		switch (state) {
		case LookAroudScrollListView$PinnedHeaderAdapter.STATE_GONE:
			pinnedHeader.setVisibility(View.GONE);
			break;
		case LookAroudScrollListView$PinnedHeaderAdapter.STATE_VISIBLE: // 显示状态
			pinnedHeader.setVisibility(View.VISIBLE);

			if (pinnedHeaderEnabled) {
				pinnedAdapter.configurePinnedHeader(pinnedHeaderText,
						first + sectionIndex, getHeaderViewsCount());
			}

			// Full-size layout: the icon fills the top headerOffsetY pixels and the text sits in
			// the headerTextHeight pixels below it.
			pinnedHeaderIcon.layout(0, 0, headerWidth, headerOffsetY);
			pinnedHeaderText.layout(0, headerOffsetY, headerWidth,
					headerTextHeight + headerOffsetY);

			pinnedHeader.requestLayout();

            break;

		case LookAroudScrollListView$PinnedHeaderAdapter.STATE_PUSHED_UP: // 被顶起

			pinnedHeader.setVisibility(View.VISIBLE);
			if (pinnedHeaderEnabled) {
				// In this state the header is labelled from one position earlier than in the
				// VISIBLE case.
				pinnedAdapter.configurePinnedHeader(pinnedHeaderText,
						first + sectionIndex - 1, getHeaderViewsCount());
			}

			// Example: headerHeight 80, headerOffsetY 50 and a next-section top of 65 give an
			// offset of 15. The icon is laid out from 0 to 35 and the text from 35 to 65, so the
			// text's bottom meets the incoming section.
			int headerIconOffset = headerHeight
					- firstView.getTop();

			pinnedHeaderIcon.layout(0, 0, headerWidth, headerOffsetY
					- headerIconOffset);

			pinnedHeaderText.layout(0, (headerOffsetY - headerIconOffset),
					headerWidth, (headerHeight - headerIconOffset));

			pinnedHeader.requestLayout();

            break;
        }
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// With flipping turned off, every event goes straight to the list.
		if (!flipEnabled) {
			return super.dispatchTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
            break;
		case MotionEvent.ACTION_MOVE:

			// 若已发生有效移动
			if (isFlipping && flipDirection != 0) {
				// After a flip is detected, the rest of the gesture's moves are consumed, so the
				// list does not scroll.
				return true;
			}

			float moveX = event.getX();
			float moveY = event.getY();

			// 移动
			float slideX = moveX - touchDownX;
			float slideY = moveY - touchDownY;

			// The threshold is 10dp on either axis. Below it, the move is consumed without
			// reaching the list.
			if (Math.abs(slideX) > DisplayUtil.dipToPx(10)
					|| Math.abs(slideY) > DisplayUtil.dipToPx(10)) {

				// A flip needs horizontal travel greater than twice the vertical: 30px across and
				// 14px down passes (28 < 30). The first move that fails this locks the gesture to
				// vertical through horizontalDisabled.
				if (!horizontalDisabled && Math.abs(slideY) * 2 < Math.abs(slideX)) {
					isFlipping = true;

					if (slideX < 0) {
						// 向左滑动
						flipDirection = 2;
					}
					else {
						// 向右滑动
						flipDirection = 1;
					}

					if (flipListener != null) {
						flipListener.onFlip(flipDirection);
					}
				} else {
					isFlipping = false;
					horizontalDisabled = true;
				}
            } else {
				// 未有效移动
                return true;
            }
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchDownX = 0;
			touchDownY = 0;

			// Reset here so the next gesture can be detected as a flip again.
			horizontalDisabled = false;

			if (isFlipping) {
				isFlipping = false;
				flipDirection = 0;

				// 已触发翻页，本次事件以取消形式向下分发
				MotionEvent cancelEvent = MotionEvent.obtain(event);
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
				// The list receives a cancelled gesture instead of an up, so it does not treat the
				// swipe as an item click. The copy is recycled after use.
				super.dispatchTouchEvent(cancelEvent);
				cancelEvent.recycle();
				return true;
            }
            isFlipping = false;
            flipDirection = 0;
            break;

        }

		return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures the overlay until all four sizes come out positive. After that, the values are
		// not recomputed.
		if (!sizeMeasured && pinnedHeader != null) {

			// 计算pinnedHeader尺寸
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);

			headerWidth = pinnedHeader.getMeasuredWidth();
			headerHeight = pinnedHeader.getMeasuredHeight();
			headerTextHeight = pinnedHeaderText.getMeasuredHeight();
			headerOffsetY = headerHeight - headerTextHeight;

			if (headerWidth > 0 && headerHeight > 0 && headerTextHeight > 0
					&& headerOffsetY > 0) {
				sizeMeasured = true;
			}
		}
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        this.adapter = adapter;
		// The cast throws ClassCastException for an adapter that does not implement the pinned
		// header interface. The adapter kept here is the one passed in, so adapter.getCount counts
		// only its own items.
		this.pinnedAdapter = (LookAroudScrollListView$PinnedHeaderAdapter) adapter;

    }

	public void setOnFlipListener(LookAroudScrollListView$OnFlipListener onFlipListener) {
		flipListener = onFlipListener;
	}

	/**
	 * The ViewGroup must contain a TextView look_around_listitem_week and an ImageView binded_set.
	 * requestLayout leads to the onMeasure pass that sizes the overlay.
	 */
	public void setPinnedHeader(ViewGroup v) {
		pinnedHeader = v;
		pinnedHeaderText = (TextView) pinnedHeader
				.findViewById(R.id.look_around_listitem_week);
		pinnedHeader.findViewById(R.id.look_aroud_pinned_latest_head_title);
		pinnedHeaderIcon = (ImageView) pinnedHeader
				.findViewById(R.id.binded_set);

		this.requestLayout();

	}
}
