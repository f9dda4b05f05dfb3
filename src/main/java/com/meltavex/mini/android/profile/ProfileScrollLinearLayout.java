/*
 * Custom LinearLayout that turns vertical drags into collapsing or expanding a header and into
 * stretching a content area. The header moves by giving mTopView a negative top padding, and the
 * content area stretches by growing mContentView's height. onInterceptTouchEvent claims a move
 * from its direction, the touch slop, the content view's window Y and the fragment's
 * isCurrentPageAtTop. onTouchEvent then applies the drag directly. On release it either animates
 * the stretched height back or flings the header fully open or closed, posting ResizeData
 * runnables for both. mTopView, mContentView and the fragment must be set before touches arrive,
 * because every event reads them.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class ProfileScrollLinearLayout extends LinearLayout {
	public View mTopView;
	public View mContentView;
	private View mBottomView;
	private View mUnusedView;
	private ProfileFragment mFragment;
	private boolean mEnabled = true;
	private boolean mScrollEnabled = true;
	/**
	 * Content height above which the first stretch of a gesture raises the resizing flag.
	 */
	private int mMinContentHeight = Methods.spToPx(70);
	private boolean mPendingCollapse = false;
	/**
	 * Upper bound for the content height while it is being pulled down.
	 */
	private int mMaxHeight = Methods.dpToPx(183);
	private int mOffsetY = 0;
	private int mCurrentPaddingTop = 0;
	/**
	 * Most negative top padding, meaning the header is fully collapsed; it is computed in
	 * onMeasure.
	 */
	private int mMinPaddingTop;
	private int mBaseHeight = Methods.dpToPx(44);
	/**
	 * Window Y that the content view must be below before the header collapse applies.
	 */
	private int mScrollThreshold = mBaseHeight + Variables.statusBarHeight;
	private int[] mLocationInWindow = new int[2];
	private int mWindowY;
	private int mMinTopOffset = Methods.dpToPx(-49);
	private int[] mTempLocation = new int[2];
	/**
	 * Nonzero once a vertical move beyond the touch slop has been claimed; it is cleared on down,
	 * up and cancel.
	 */
	private int mDragState = 0;
	private int mTouchSlop = 0;
	private float mLastMotionY = 0;
	private float mLastMotionX = 0;
	private VelocityTracker mVelocityTracker = null;
	/**
	 * Fling speed in pixels per second needed to trigger the open or collapse animation.
	 */
	private static int minFlingVelocity = Methods.dpToPx(100);
	public int mTargetHeight;
	private boolean mFirstResize = true;
	private boolean mResizing = false;
	private boolean mActionUpPending = false;
	private boolean mActionUp = false;
	private static final int DIRECTION_UP = 0;
	private static final int DIRECTION_DOWN = 1;
	private int mSavedOffset;
	ProfileScrollLinearLayout$OperateTextListener mOperateListener;

	private void handleActionUp() {
		// Records that an up is pending, and clears the resizing flag only if an up has already
		// been seen.
		mActionUpPending = true;
		if (mActionUp)
			mResizing = false;
	}

	private void setResizeFlag() {
		if (!mResizing)
			mResizing = true;
	}

	/**
	 * Starts a fling animation: direction 0 opens the header to padding 0, and direction 1
	 * collapses it to mMinPaddingTop. A type-1 progress runnable runs alongside the padding one,
	 * going from the current open fraction to 1 or 0.
	 */
	private void animateResize(int direction) {
		mCurrentPaddingTop = mTopView.getPaddingTop();
		int progressEnd = 0;
		// Open fraction: with mMinPaddingTop -100 and current padding -40, f = 1 - 0.4 = 0.6.
		float f = 1.0F - (float) mCurrentPaddingTop / mMinPaddingTop;
		if (direction == 0)
			progressEnd = 1;
		int end;
		if (direction == 1)
			end = mMinPaddingTop;
		else
			end = 0;
		mTopView.post(new ProfileScrollLinearLayout$ResizeData(this, mCurrentPaddingTop,
				end, 300, 0));
		mTopView.post(new ProfileScrollLinearLayout$ResizeData(this, f, progressEnd, 300, 1));
	}

	public ProfileScrollLinearLayout(Context context) {
		super(context);
		// Density-scaled slop that separates taps from drags.
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public ProfileScrollLinearLayout(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		int action = motionEvent.getAction();
		mContentView.getLocationInWindow(mLocationInWindow);
		mWindowY = mLocationInWindow[1];
		if ((mEnabled) && (mScrollEnabled)) {
			mCurrentPaddingTop = mTopView.getPaddingTop();
			// Once a drag is claimed, every later move is intercepted without checking again.
			if (action == 2 && mDragState != 0) {
				return true;
			} else {
				float y = motionEvent.getY();
				float x = motionEvent.getX();
				switch (action) {
				case 2: {
					mCurrentPaddingTop = mTopView.getPaddingTop();
					int deltaY = (int) (mLastMotionY - y);
					int deltaX = (int) Math.abs(mLastMotionX - x);
					// Mostly horizontal moves are left to the children, and the last position is
					// updated so the next delta starts from here.
					if (deltaX > 0 && deltaX > Math.abs(deltaY)) {
						mLastMotionX = x;
						mLastMotionY = y;
						return super.onInterceptTouchEvent(motionEvent);
					}
					if (Math.abs(deltaY) <= mTouchSlop) {
						return super.onInterceptTouchEvent(motionEvent);
					}
					if (Math.abs(deltaY) > mTouchSlop) {
						mDragState = 1;
					}
					// The move is kept in three cases: an upward drag while the header is not
					// expanded and the content is below the threshold; a downward drag on a partly
					// collapsed header with the page at its top; or a downward drag at padding 0
					// with the page at its top, which stretches the content.
					if (deltaY > 0 && mWindowY > mScrollThreshold && mCurrentPaddingTop <= 0
							|| deltaY < 0 && mCurrentPaddingTop < 0 && mWindowY >= mScrollThreshold
									&& mFragment.isCurrentPageAtTop()
							|| deltaY < 0 && mCurrentPaddingTop == 0 && mFragment.isCurrentPageAtTop()) {
						break;
					}
				}
				// fall through: the move is not taken over
				case 0:
					// A down, or a move that was not taken over, records the position and then
					// falls into the reset. This means a down always clears any earlier drag
					// state.
					mLastMotionY = y;
					mLastMotionX = x;
				case 1:
				case 3:
					mDragState = 0;
					break;
				default:
					break;
				}
				return mDragState != 0;
			}
		} else
			return super.onInterceptTouchEvent(motionEvent);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int headerHeight = ((View) null).getMeasuredHeight() + 0;
		mMinPaddingTop = mBaseHeight - ((View) null).getMeasuredHeight() + ((View) null).getPaddingTop()
				+ headerHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		mContentView.getLocationInWindow(this.mLocationInWindow);
		this.mWindowY = this.mLocationInWindow[1];
		if (this.mEnabled && this.mScrollEnabled) {
			this.mCurrentPaddingTop = mTopView.getPaddingTop();
			if (this.mVelocityTracker == null) {
				// The velocity tracker is obtained lazily and recycled on up.
				this.mVelocityTracker = VelocityTracker.obtain();
			}
			this.mVelocityTracker.addMovement(motionEvent);
			float y = motionEvent.getY();
			float x = motionEvent.getX();
			switch (motionEvent.getAction()) {
			case 0:
				this.mLastMotionY = y;
				this.mLastMotionX = x;
				break;
			case 2:
				// deltaY is the previous Y minus the current Y, so a positive value means the
				// finger moved up.
				int deltaY = (int) (this.mLastMotionY - y);
				this.mCurrentPaddingTop = mTopView.getPaddingTop();
				this.mLastMotionY = y;
				if (this.mOperateListener != null) {
					mContentView.getLocationInWindow(this.mTempLocation);
				}
				if (deltaY > 0) {
					// 上滑
					if (this.mCurrentPaddingTop <= 0 && this.mWindowY > this.mScrollThreshold) {
						// Example: padding -20 with the finger moving up 30 px gives -50, raised
						// to mMinPaddingTop if it goes below it.
						int padding = this.mCurrentPaddingTop - deltaY;
						if (padding <= this.mMinPaddingTop) {
							padding = this.mMinPaddingTop;
						}
						mTopView.setPadding(0, padding, 0, 0);
						return true;
					} else {
						return super.onTouchEvent(motionEvent);
					}
				} else if (deltaY < 0) {
					// 下滑
					if (this.mCurrentPaddingTop < 0 && this.mWindowY >= this.mScrollThreshold) {
						// Example: padding -50 with deltaY -30 gives -20. Padding is capped at 0,
						// so the header never gets positive padding.
						int padding = this.mCurrentPaddingTop - deltaY;
						if (padding >= 0) {
							padding = 0;
						}
						mTopView.setPadding(0, padding, 0, 0);
						return true;
					} else if (this.mCurrentPaddingTop >= 0 && this.mFragment.isCurrentPageAtTop()) {
						int pullDistance = -deltaY;
						int height = mContentView.getMeasuredHeight();
						// The first stretch past the minimum height raises the resizing flag once
						// per gesture; mFirstResize is restored on release.
						if (height + 0 > this.mMinContentHeight && this.mFirstResize) {
							this.mFirstResize = false;
							if (!this.mResizing) {
								this.mResizing = true;
							}
						}
						// Height grows by the pull distance, capped at mMaxHeight. At the cap, the
						// move reaches the break and is consumed unchanged.
						if (height < this.mMaxHeight) {
							int newHeight = height + pullDistance;
							if (newHeight >= this.mMaxHeight) {
								newHeight = this.mMaxHeight;
							}
							mContentView.setLayoutParams(new LinearLayout.LayoutParams(mContentView.getWidth(), newHeight));
							postInvalidate();
							// Tells the up handler that the height must be animated back.
							this.mPendingCollapse = true;
							return true;
						}
					} else {
						return super.onTouchEvent(motionEvent);
					}
				}
				break;
			case 1:
				this.mActionUp = true;
				if (this.mActionUpPending) {
					this.mResizing = false;
				}
				// Releasing a stretch animates the height back with a type-2 runnable, and skips
				// the fling check.
				if (this.mPendingCollapse) {
					this.mFirstResize = true;
					this.mPendingCollapse = false;
					// 改变高度
					mContentView.post(new ProfileScrollLinearLayout$ResizeData(this, mContentView.getHeight(), 0, 300, 2));
				} else {
					VelocityTracker velocityTracker = this.mVelocityTracker;
					// Velocity is measured in pixels per second. A fast downward fling opens a
					// partly collapsed header, and a fast upward fling collapses it.
					velocityTracker.computeCurrentVelocity(1000);
					int velocityY = (int) velocityTracker.getYVelocity();
					if (velocityY > minFlingVelocity && this.mCurrentPaddingTop < 0 && this.mWindowY >= this.mScrollThreshold
							&& this.mFragment.isCurrentPageAtTop()) {
						this.animateResize(0);
					} else if (velocityY < -minFlingVelocity && this.mWindowY > this.mScrollThreshold && this.mCurrentPaddingTop <= 0) {
						this.animateResize(1);
					}
				}
				if (this.mVelocityTracker != null) {
					this.mVelocityTracker.recycle();
					this.mVelocityTracker = null;
				}
			// Up falls through to this line, so both up and cancel clear the drag state.
			case 3:
				this.mDragState = 0;
			default:
				break;
			}
			return true;
		} else {
			return super.onTouchEvent(motionEvent);
		}
	}

	public void setFragment(ProfileFragment fragment) {
		// Both touch handlers call isCurrentPageAtTop on this fragment.
		this.mFragment = fragment;
	}

	public void setListener(
			ProfileScrollLinearLayout$OperateTextListener listener) {
		// While this listener is non-null, type-1 ResizeData runnables keep reposting.
		this.mOperateListener = listener;
	}

}
