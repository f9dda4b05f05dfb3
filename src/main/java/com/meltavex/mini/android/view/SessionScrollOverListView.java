/*
 * List view with a pull-down header. The header is inflated once and hidden by a negative top
 * padding equal to its height, and dragging down at the top of the list reveals it by half the
 * finger's travel. mCurrentState tracks the drag: 3 idle, 1 pulling, 0 pulled far enough, 4
 * animating open and then 2, where it stays until an upward drag returns it to 3. changeState sets
 * states; for 3 and 4 it also animates the header padding through the animation runnable. The skin
 * manager supplies the pull animation drawable.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;

public class SessionScrollOverListView extends ListView {
    private static final int DONE = 3;
    private static final int MAX_ANIM_DURATION = 700;
    private static final int STATE_LOADING = 2;
    private static final int STATE_PULL = 0;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_RESTORING = 4;
    private LayoutInflater inflater;
    /**
     * Package-private so the animation runnable can set its padding. A top padding of minus
     * headerHeight hides the header and zero shows it fully.
     */
    ViewGroup headerView;
    /**
     * Header height in pixels from the dimension resource. It serves as the drag scale, the hidden
     * offset and the divisor in the runnable's duration.
     */
    int headerHeight;
    private boolean dragEnabled = false;
    private int frameCount;
    /**
     * Pixels of pull per animation frame past pullThreshold; for example, headerHeight 120,
     * threshold 72 and 9 frames give 48 / 8 = 6.
     */
    private float frameStep;
    private NewsFeedSkinManager mSkinManager = NewsFeedSkinManager.getInstance();
    private Context mContext;
    /**
     * Volatile because posted end actions also write it; its values follow the legend in
     * changeState.
     */
    volatile int mCurrentState;
    private AnimationDrawable pullAnimation;
    /**
     * Half-travel in pixels at which frame counting begins: 60% of the header height, rounded.
     */
    private int pullThreshold;
    /**
     * Y of the touch where tracking began; every pull distance is measured from it and then
     * halved.
     */
    private int startY;
    private long touchStartTime;
    /**
     * True while a gesture that began at the top of the list is being followed; cleared on up or
     * cancel.
     */
    private boolean tracking;

    public SessionScrollOverListView(Context context) {
        super(context);
        // Each constructor keeps the application context rather than the one passed in, and init
        // reads mContext.
        this.mContext = context.getApplicationContext();
        init(this.mContext);
    }

    public SessionScrollOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context.getApplicationContext();
        applyAttributes(attrs, this.mContext);
    }

    public SessionScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context.getApplicationContext();
        applyAttributes(attrs, this.mContext);
    }

    private void applyAttributes(AttributeSet attrs, Context context) {
        // The typed array is recycled immediately without reading any attribute; all setup happens
        // in init.
        context.obtainStyledAttributes(attrs, R.styleable.ScrollOverListFooter).recycle();
        init(context);
    }

    /**
     * Recomputes the same pull fields as init. headerHeight must already be set, since the
     * threshold and the step derive from it.
     */
    private void loadPullAnimation() {
        try {
            this.pullAnimation = (AnimationDrawable) this.mSkinManager.getDrawable("key_drawable_pull_down_anim");
            this.frameCount = this.pullAnimation.getNumberOfFrames();
            this.pullThreshold = (int) ((((float) this.headerHeight) * 0.6f) + 0.5d);
            this.frameStep = (((float) (this.headerHeight - this.pullThreshold)) * 1.0f) / ((float) (this.frameCount - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeaderView() {
        return this.headerView;
    }

    private void init(Context context) {
        setCacheColorHint(0);
        setFadingEdgeLength(0);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setScrollingCacheEnabled(false);
        this.inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root layout parameters from the XML are not applied.
        this.headerView = (ViewGroup) this.inflater.inflate(R.layout.session_scroll_over_header, null);
        this.headerHeight = this.mContext.getResources().getDimensionPixelSize(R.dimen.scroll_over_header_height);
        // A failed lookup or cast is only printed, which leaves frameCount, pullThreshold and
        // frameStep at zero.
        try {
            this.pullAnimation = (AnimationDrawable) this.mSkinManager.getDrawable("key_drawable_pull_down_anim");
            this.frameCount = this.pullAnimation.getNumberOfFrames();
            this.pullThreshold = (int) ((((float) this.headerHeight) * 0.6f) + 0.5d);
            // A single-frame drawable makes the divisor zero, which gives an infinite float step
            // rather than an exception.
            this.frameStep = (((float) (this.headerHeight - this.pullThreshold)) * 1.0f) / ((float) (this.frameCount - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A top padding of minus the header height moves the header fully out of view; this is the
        // idle position that state 3 animates back to.
        this.headerView.setPadding(-100, this.headerHeight * -1, 0, 0);
        // Passing false for isSelectable keeps the header from being selected as a list item.
        addHeaderView(this.headerView, null, false);
        // Starts idle, in state 3.
        this.mCurrentState = 3;
        this.mSkinManager.registerScrollOverView(this);
    }

    /**
     * States 0, 1 and 2 take effect at once. State 3 animates from the current top padding back to
     * minus headerHeight and sets the state only when that animation ends, so callers that need an
     * immediate change set mCurrentState first. State 4 is set at once, animates to padding 0 and
     * then changes to 2.
     */
    final void changeState(int state) {
        Runnable onEnd;
        SessionScrollOverListView$UpdateSuccessAnimationRunnable animationRunnable;
        switch (state) {
            case 0:
                this.mCurrentState = state;
                return;
            case 1:
                this.mCurrentState = state;
                return;
            case 2:
                this.mCurrentState = state;
                return;
            case 3:
                // Hide the header, then switch to the new state
                animationRunnable = new SessionScrollOverListView$UpdateSuccessAnimationRunnable(this, (byte) 0);
                // The duration depends on how far the header currently is; for example, padding
                // -30 with headerHeight 120 moves 90 px in 525 ms.
                animationRunnable.animateTo(this.headerView.getPaddingTop(), -this.headerHeight, 3);
                onEnd = new Runnable() {
                    public final void run() {
                        SessionScrollOverListView.this.mCurrentState = state;
                    }
                };
                animationRunnable.endAction = onEnd;
                // Posting starts the runnable on the header's queue; it sets its start time when
                // it first runs.
                this.headerView.post(animationRunnable);
                return;
            case 4:
                // Show the header fully, then switch to state 2
                this.mCurrentState = state;
                animationRunnable = new SessionScrollOverListView$UpdateSuccessAnimationRunnable(this, (byte) 0);
                animationRunnable.animateTo(this.headerView.getPaddingTop(), 0, 4);
                onEnd = new Runnable() {
                    public final void run() {
                        // Once the header is fully shown the list enters state 2, which is ignored
                        // on release and left only by an upward drag.
                        SessionScrollOverListView.this.changeState(2);
                    }
                };
                animationRunnable.endAction = onEnd;
                this.headerView.post(animationRunnable);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw action codes: 0 down, 1 up, 2 move and 3 cancel, matching MotionEvent's ACTION_
        // constants.
        int action = ev.getAction();
        ev.getRawY();
        // Every touch event cancels a pending long press on the list.
        cancelLongPress();
        switch (action) {
            case 0:
                // Tracking starts only when position 0, the header, is visible, so a pull can
                // begin only with the list at its top.
                if (getFirstVisiblePosition() == 0 && !this.tracking) {
                    this.tracking = true;
                    this.startY = (int) ev.getY();
                }
                break;
            case 1:
            case 3:
                // On release, state 1 (not pulled far enough) closes and state 0 (pulled far
                // enough) opens fully through state 4; state 2 is left as it is.
                if (this.mCurrentState != 2) {
                    if (this.mCurrentState == 1) {
                        StringBuilder stringBuilder = new StringBuilder("Up time ");
                        stringBuilder.append(System.currentTimeMillis());
                        // Setting 3 here makes the change immediate, since changeState(3) would
                        // set it only after the close animation.
                        this.mCurrentState = 3;
                        changeState(3);
                    }
                    if (this.mCurrentState == 0) {
                        changeState(4);
                    }
                }
                this.tracking = false;
                break;
            case 2:
                // The drag distance is offset - startY, and the header moves by half of that.
                int offset = (int) ev.getY();
                // A move can also start tracking, which covers a list that reaches its top during
                // a drag.
                if (!this.tracking && getFirstVisiblePosition() == 0) {
                    this.tracking = true;
                    this.startY = offset;
                }
                // Move handling is skipped while the header animates open in state 4.
                if (this.mCurrentState != 4 && this.tracking) {
                    if (this.mCurrentState == 0) {
                        setSelection(0);
                        // Example with headerHeight 120: a travel of 100 gives a half-distance of
                        // 50, which is under 120 and positive, so state 0 becomes 1.
                        if ((offset - this.startY) / 2 < this.headerHeight && offset - this.startY > 0) {
                            changeState(1);
                        } else if (offset - this.startY <= 0) {
                            this.mCurrentState = 3;
                            changeState(3);
                        }
                    }
                    if (this.mCurrentState == 1) {
                        setSelection(0);
                        // A half-travel of half the header height means a finger travel of about
                        // the full header height; for example, 120 px for a 120 px header.
                        if ((offset - this.startY) / 2 >= this.headerHeight / 2) {
                            changeState(0);
                        } else if (offset - this.startY <= 0) {
                            this.mCurrentState = 3;
                            changeState(3);
                        }
                    }
                    // From idle, any downward travel starts a pull.
                    if (this.mCurrentState == 3 && offset - this.startY > 0) {
                        changeState(1);
                    }
                    if (this.mCurrentState == 1) {
                        // The top padding is minus headerHeight plus half the travel; for example,
                        // travel 100 with height 120 gives -70.
                        this.headerView.setPadding(0, (offset - this.startY) / 2 + (this.headerHeight * -1), 0, 0);
                        int pullDistance = (offset - this.startY) / 2;
                        if (pullDistance >= this.pullThreshold) {
                            // Counts frameStep-sized steps past the threshold, rounded, plus one;
                            // for example, pull 84 with threshold 72 and step 6 gives (int)(2 +
                            // 0.5) + 1 = 3. Reaching the last frame switches to state 0.
                            int drawFrameIndex = ((int) (((pullDistance - this.pullThreshold) / this.frameStep) + 0.5f)) + 1;
                            if (drawFrameIndex >= this.frameCount) {
                                drawFrameIndex = this.frameCount - 1;
                            }
                            if (drawFrameIndex == this.frameCount - 1) {
                                changeState(0);
                            }
                        }
                        // In state 1 the event still goes to ListView.
                        return super.onTouchEvent(ev);
                    }
                    if (this.mCurrentState == 0) {
                        // In state 0 the header follows the finger the same way, but the event is
                        // consumed, so ListView does not receive it.
                        this.headerView.setPadding(0, ((offset - this.startY) / 2) - this.headerHeight, 0, 0);
                        return true;
                    }
                    // In state 2 an upward drag relative to startY closes the header, with the
                    // state set to 3 at once.
                    if (this.mCurrentState == 2 && offset - this.startY < 0) {
                        this.mCurrentState = 3;
                        changeState(3);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
