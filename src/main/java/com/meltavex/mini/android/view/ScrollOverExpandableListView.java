/*
 * Expandable list with a pull-to-refresh header above its items and a load-more footer below them.
 * onTouchEvent measures how far the finger has moved since the list sat at its top and drives
 * setState through the pull, release and loading states. setState updates the header's text,
 * arrow, spinner or frame animation and posts padding animations; their end actions, in the
 * companion runnable classes, commit mCurrentState and call the pull-down listener through this
 * class's package-private fields. The footer side is built around isLoadingMore, which
 * requestLoadMore or a footer click sets and resetFooterState clears.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.ui.PauseOnScrollListener;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class ScrollOverExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private static final int ANIMATION_DURATION = 350;
    /**
     * Header states kept in mCurrentState. setState switches on these values, and the companion
     * runnables pass the same numbers as literals.
     */
    private static final int DONE = 3;
    private static final int ERROR = 5;
    private static final int STATE_LOADING = 2;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 0;
    private static final int STATE_REFRESHING = 4;
    private static final int STATE_LOADING_FROM_TOUCH = 6;
    private static final int UNUSED_LIMIT = 50;
    private static final int STATE_LOADING_ALT = 2;

    /**
     * Header styles: arrow shows text with a static arrow drawable, progress shows only the
     * spinner, and animation steps through the skin's frame animations. The default is arrow.
     */
    private static int STYLE_PROGRESS = 1;
    public static int STYLE_ANIMATION = 2;
    private static int STYLE_ARROW = 3;

    private AnimationDrawable onceAnim;
    private AnimationDrawable repeatAnim;
    private RotateAnimation rotateAnim;
    /**
     * True when the repeat animation has a single frame; loading then rotates that frame with
     * rotateAnim instead of playing repeatAnim.
     */
    private boolean useRotateAnim;
    private RelativeLayout footerView;
    AnimationDrawable pullDownAnim;
    AnimationDrawable fadeOutAnim;
    /**
     * Set while a load-more runs; requestLoadMore and footer clicks do nothing until
     * resetFooterState clears it.
     */
    public boolean isLoadingMore;
    TextView footerText;
    ProgressBar footerProgress;
    /**
     * Finger Y where the current pull began; the pull distance is half the movement from this
     * point.
     */
    private int startY;
    /**
     * Set on release past the threshold and consumed by the loading state's end action, which then
     * calls onRefresh once.
     */
    public boolean needsRefresh = false;
    /**
     * When false, both touch methods skip all pull logic and go straight to the base list.
     */
    private boolean refreshable = true;
    private LayoutInflater inflater;
    /**
     * Pull header, shown and hidden only through its top padding: minus headerOffset hides it, and
     * minus headerOffset plus headerHeight holds it open while loading or showing an error.
     */
    ViewGroup headerView;
    TextView headerText;
    ImageView headerArrow;
    /**
     * Sum of the one-shot animation's frame durations; the delay before the looping loading
     * animation replaces it.
     */
    private int onceAnimDuration;
    private ProgressBar headerProgress;
    /**
     * Fixed header height in pixels. A pull of this many pixels reaches release, and the animation
     * duration is scaled against it.
     */
    int headerHeight;
    private boolean isRefreshEnabled = true;
    /**
     * True once a move has shifted the header, so that later moves after the pull collapses back
     * to done are consumed instead of scrolling the list.
     */
    private boolean isPulling;
    Context mContext;
    /**
     * Pull-frame mapping: pullThreshold is 60% of headerHeight, and each pullStep pixels beyond it
     * advance one frame of the pull animation, so the last frame is reached at a full header
     * height.
     */
    private float pullStep;
    private int pullFrameCount;
    private int pullThreshold;
    private Drawable pullDownDrawable;
    private Drawable releaseDrawable;
    /**
     * Height of a decoded progress-frame bitmap; a top padding of minus this value keeps the
     * header above the visible area.
     */
    int headerOffset;
    /**
     * True from the first down or move seen while the first item index is 0 until up or cancel;
     * pull handling needs it.
     */
    private boolean isTouchStarted;
    /**
     * Written only by onScroll and setFirstItemIndex; a pull can start only while it is 0.
     */
    private int firstItemIndex;
    ScrollOverListView$OnPullDownListener pullDownListener;
    /**
     * For the loading and done states this field is written by end-action runnables after their
     * animations, not by setState itself.
     */
    volatile int mCurrentState;
    private NewsFeedSkinManager skinManager = NewsFeedSkinManager.getInstance();
    /**
     * requestLoadMore returns false while this is false.
     */
    private boolean footerEnabled;
    /**
     * Non-selectable footer holding the optional content from setFooterContent;
     * layoutFooterContainer sizes that content.
     */
    private ViewGroup footerContainer;
    private int footerIndex;
    int useProgressStyle = STYLE_ARROW;
    private PauseOnScrollListener scrollListener;
    /**
     * Every view added through the addHeaderView overrides, including the pull header; their
     * heights are subtracted when sizing the footer content.
     */
    private List<View> headerViews = new ArrayList<View>();

    public ScrollOverExpandableListView(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        // initViews reads resources through mContext, so mContext must be assigned first.
        initViews();
    }

    public ScrollOverExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = RenrenApplication.getContext();
        initViews();
    }

    public ScrollOverExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context.getApplicationContext();
        initViews();
    }

    /**
     * Reports whether the list has more non-footer items than it shows: with first 0, last 9 and
     * two footers, 8 are visible, and with 20 items 8 < 18 returns true.
     */
    private boolean hasUnseenItems() {
        int i = this.getFirstVisiblePosition();
        int j = 1 + (this.getLastVisiblePosition() - this.getFooterViewsCount() - i);
        if (j < this.getCount() - this.getFooterViewsCount())
            return true;
        return false;
    }

    /**
     * Sizes the footer content to fill what remains of the list height after the visible headers:
     * height 800, no padding and headers of 100 and 50 give 650, aligned to the bottom. Without
     * content, the container shrinks to 0 by 0 so it takes no space.
     */
    private void layoutFooterContainer() {
        View view = this.footerContainer.getChildAt(0);
        if (view != null) {
            this.footerContainer.removeAllViews();
            // At-most spec with the largest size, so each header reports its natural height.
            int i = View.MeasureSpec.makeMeasureSpec(2147483647, -2147483648);
            int j = 0;
            for (int k = 0; k < headerViews.size(); k++) {
                View headerChild = headerViews.get(k);
                if (headerChild.getVisibility() == View.GONE) {
                    continue;
                }
                headerChild.measure(i, i);
                j += headerChild.getMeasuredHeight();
            }
            if (j < 0) {
                j = 0;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    -1, this.getHeight() - this.footerContainer.getPaddingTop() - this.footerContainer.getPaddingBottom() - j);
            layoutParams.gravity = Gravity.BOTTOM;
            view.setLayoutParams(layoutParams);
            this.footerContainer.addView(view);
        } else {
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) this.footerContainer.getLayoutParams();
            // Params are reset only when missing or not already 0 by 0, which avoids a needless
            // new layout.
            if (layoutParams == null
                    || layoutParams.width != 0 || layoutParams.height != 0) {
                this.footerContainer.setLayoutParams(
                        new AbsListView.LayoutParams(0, 0));
            }
        }
    }

    /**
     * Loads the four frame animations from the skin manager and derives the pull-frame mapping, so
     * headerHeight, headerArrow and headerText must already be set. Any exception, such as a skin
     * drawable that is not an AnimationDrawable, is printed, and the remaining steps are skipped,
     * leaving their fields unchanged.
     */
    private void loadAnimations() {
        try {
            pullDownAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_pull_down_anim");
            onceAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_once_anim");
            repeatAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_repeat_animation");
            fadeOutAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_fade_out_animation");
            // With a single frame, the loading look comes from rotating that frame; see
            // startLoadingAnimation.
            if (repeatAnim.getNumberOfFrames() == 1) {
                rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.anim_header_loading);
                useRotateAnim = true;
            }
            if (useProgressStyle == STYLE_ANIMATION)
                headerArrow.setImageDrawable(pullDownAnim.getFrame(0));
            headerText.setText("下拉刷新");

            pullFrameCount = pullDownAnim.getNumberOfFrames();
            // Example: headerHeight 100 gives pullThreshold 60, and with 41 frames pullStep is 40
            // / 40 = 1.0 pixel per frame.
            pullThreshold = (int) (headerHeight * 0.6f + 0.5);
            pullStep = (headerHeight - pullThreshold) * 1.0f / (pullFrameCount - 1);

            int n = onceAnim.getNumberOfFrames();
            onceAnimDuration = 0;
            // This total is the delay before the looping animation starts in the loading state.
            for (int i = 0; i < n; i++)
                onceAnimDuration += onceAnim.getDuration(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void resetState() {
        setState(DONE);
    }

    /**
     * Jumps to position 0 when the list is not at its top and its count exceeds the last minus the
     * first visible position.
     */
    private void scrollToTopIfNeeded() {
        new StringBuilder("LastVisiablePosition ").append(
                getLastVisiblePosition()).append(" firstVisiablePosition ").append(
                getFirstVisiblePosition());
        if (getCount() > getLastVisiblePosition() - getFirstVisiblePosition() && getFirstVisiblePosition() != 0) {
            setSelection(0);
        }
    }

    /**
     * 初始话Viewer
     */
    private void initViews() {
        setCacheColorHint(0);
        setFadingEdgeLength(0);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setScrollingCacheEnabled(false);
        inflater = LayoutInflater.from(RenrenApplication.getContext());
        //下拉刷新布局
        this.headerView = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, null);
        this.headerArrow = (ImageView) headerView.findViewById(R.id.header_arrow);
        this.headerText = (TextView) headerView.findViewById(R.id.header_text);
        this.headerProgress = (ProgressBar) headerView.findViewById(R.id.header_progress);
        // headerHeight must be read before loadAnimations, which uses it for pullThreshold and
        // pullStep.
        this.headerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_fixed_header_height);
        loadAnimations();
        this.headerOffset = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pull_down_progress_frame_0002).getHeight();
        loadAnimations();
        this.pullDownDrawable = mContext.getResources().getDrawable(R.drawable.pull_down_progress_frame_0060);
        this.releaseDrawable = mContext.getResources().getDrawable(R.drawable.pull_down_progress_frame_0024);
        // The header starts hidden, with a top padding of minus headerOffset.
        this.headerView.setPadding(-100, -1 * this.headerOffset, 0, 0);
        this.headerView.invalidate();
        //掉内部方法添加下拉刷新布局
        addHeaderView(this.headerView, null, false);
        //初始化底部刷新
        initFooter(RenrenApplication.getContext());
        // Done is the resting state that the touch code expects before a pull.
        this.mCurrentState = DONE;
        // Registered here so setOnScrollListener can later attach callers' listeners to this
        // wrapper as its delegate.
        this.scrollListener = new PauseOnScrollListener(true, true);
        super.setOnScrollListener(this.scrollListener);
        skinManager.registerScrollOverView(this);
        this.headerText.setVisibility(View.GONE);
    }


    /**
     * Same check as scrollToTopIfNeeded: jumps to the top only when the list is scrolled and not
     * every item fits.
     */
    private void scrollToTopOnShow() {
        new StringBuilder("LastVisiablePosition ").append(
                getLastVisiblePosition()).append(" firstVisiablePosition ").append(getFirstVisiblePosition());
        if (getCount() > getLastVisiblePosition() - getFirstVisiblePosition() && getFirstVisiblePosition() != 0)
            setSelection(0);
    }

    /**
     * Adds two footers: first the empty content container, then the load-more footer, which stays
     * hidden and disabled until setShowFooter.
     */
    private void initFooter(Context context) {
        footerContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.empty_listview_footer, this, false);
        addFooterView(footerContainer, null, false);
        footerIndex = 0;

        footerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.load_more_footer, null);
        footerView.setBackgroundColor(NewsFeedSkinManager.getInstance().backgroundColor);
        NewsFeedSkinManager.getInstance().registerDividedView(footerView);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
        footerView.setOnClickListener(new ScrollOverExpandableListView$10(this));
        addFooterView(footerView);
        // setHideFooter disables load-more through setFooterEnabled(false), which does not check
        // for an adapter, so it works during construction.
        setHideFooter();
    }

    /**
     * Updates the header widgets for the requested state in the current style and starts the
     * matching padding animation. Release, pull, touch-loading and error write mCurrentState here.
     * Loading and done leave it to their end actions, so until the header stops moving
     * mCurrentState still holds the previous state. Unknown values do nothing.
     */
    final void setState(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                if (useProgressStyle == STYLE_ARROW) {
                    headerText.setText("释放更新");
                    headerText.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.GONE);
                    headerArrow.setVisibility(View.VISIBLE);
                    headerArrow.setImageDrawable(releaseDrawable);
                } else if (useProgressStyle == STYLE_PROGRESS) {
                    headerText.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.VISIBLE);
                    headerArrow.setVisibility(View.GONE);
                } else if (useProgressStyle == STYLE_ANIMATION) {
                    headerText.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.GONE);
                    headerArrow.setVisibility(View.VISIBLE);
                    // Animation style shows the last pull frame as the release cue.
                    headerArrow.setImageDrawable(pullDownAnim.getFrame(pullFrameCount - 1));
                }
                mCurrentState = state;
                break;

            case STATE_PULL_DOWN:
                headerText.setText("下拉刷新");
                if (useProgressStyle == STYLE_ARROW) {
                    headerText.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.GONE);
                    headerArrow.setVisibility(View.VISIBLE);
                    headerArrow.setImageDrawable(pullDownDrawable);
                } else if (useProgressStyle == STYLE_PROGRESS) {
                    headerText.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.VISIBLE);
                    headerArrow.setVisibility(View.GONE);
                } else if (useProgressStyle == STYLE_ANIMATION) {
                    headerText.setVisibility(View.GONE);
                    headerArrow.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.GONE);
                }
                mCurrentState = state;
                break;

            case STATE_LOADING:
                headerText.setText("加载中...");
                if (useProgressStyle == STYLE_ARROW) {
                    headerText.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.VISIBLE);
                    headerArrow.setVisibility(View.GONE);
                } else if (useProgressStyle == STYLE_PROGRESS) {
                    headerText.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.VISIBLE);
                    headerArrow.setVisibility(View.GONE);
                } else if (useProgressStyle == STYLE_ANIMATION) {
                    headerText.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.GONE);
                    headerArrow.setVisibility(View.VISIBLE);
                    // Plays the one-shot animation, then after onceAnimDuration the posted
                    // runnable switches to the looping one through startLoadingAnimation.
                    headerArrow.setImageDrawable(onceAnim);
                    onceAnim.stop();
                    onceAnim.start();
                    headerArrow.postDelayed(new ScrollOverExpandableListView$2(this, state), onceAnimDuration);
                }
                ScrollOverExpandableListView$UpdateSuccessAnimationRunnable refreshingAnimation =
                        new ScrollOverExpandableListView$UpdateSuccessAnimationRunnable(this, (byte) 0);
                // Opens the header fully. When touch-loading has already opened it, start equals
                // end, so the end action runs at once, records loading and fires onRefresh if
                // needsRefresh is set.
                refreshingAnimation.setupAnimation(headerView.getPaddingTop(), -headerOffset + headerHeight, 2);
                refreshingAnimation.setEndAction(new ScrollOverExpandableListView$3(this, state));
                headerView.post(refreshingAnimation);
                break;

            case DONE:
                headerText.setText("下拉刷新");
                if (useProgressStyle == STYLE_ARROW) {
                    headerText.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.GONE);
                    headerArrow.setVisibility(View.VISIBLE);
                    headerArrow.setImageDrawable(pullDownDrawable);
                } else if (useProgressStyle == STYLE_PROGRESS) {
                    headerText.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.VISIBLE);
                    headerArrow.setVisibility(View.GONE);
                } else if (useProgressStyle == STYLE_ANIMATION) {
                    headerText.setVisibility(View.GONE);
                    headerArrow.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.GONE);
                }
                if (useRotateAnim) {
                    rotateAnim.cancel();
                    rotateAnim.reset();
                }
                ScrollOverExpandableListView$UpdateSuccessAnimationRunnable collapseAnimation =
                        new ScrollOverExpandableListView$UpdateSuccessAnimationRunnable(this, (byte) 0);
                collapseAnimation.setupAnimation(headerView.getPaddingTop(), -headerOffset, DONE);
                collapseAnimation.setEndAction(new ScrollOverExpandableListView$4(this, state));
                // Only when coming from loading with a fade-out animation is the arrow left as it
                // is, so the collapse can play the fade-out frames; otherwise animation style
                // first resets the arrow to the first pull frame.
                if ((fadeOutAnim != null) && (mCurrentState == STATE_LOADING)) {
                    headerView.post(collapseAnimation);
                    break;
                }
                if (useProgressStyle == STYLE_ANIMATION)
                    headerArrow.setImageDrawable(pullDownAnim.getFrame(0));
                headerView.post(collapseAnimation);
                break;
            // Used on release past the threshold. State 6 blocks further pull moves while the
            // header animates open, and the end action then enters loading.
            case STATE_LOADING_FROM_TOUCH:
                headerText.setText("加载中...");
                if (useProgressStyle == STYLE_ARROW) {
                    headerText.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.VISIBLE);
                    headerArrow.setVisibility(View.GONE);
                } else if (useProgressStyle == STYLE_PROGRESS) {
                    headerText.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.VISIBLE);
                    headerArrow.setVisibility(View.GONE);
                } else if (useProgressStyle == STYLE_ANIMATION) {
                    headerText.setVisibility(View.GONE);
                    headerArrow.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.GONE);
                }
                mCurrentState = state;
                ScrollOverExpandableListView$UpdateSuccessAnimationRunnable runnable =
                        new ScrollOverExpandableListView$UpdateSuccessAnimationRunnable(this, (byte) 0);
                runnable.setupAnimation(headerView.getPaddingTop(), -headerOffset + headerHeight, 6);
                runnable.setEndAction(new ScrollOverExpandableListView$5(this));
                headerView.post(runnable);
                break;
            // Holds the header open with the message text, stops the loading animation and clears
            // the arrow. The padding is set at once without animation, and callers post a done two
            // seconds later.
            case ERROR:
                headerText.setText("下拉刷新");
                headerArrow.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                if (useRotateAnim) {
                    rotateAnim.cancel();
                    rotateAnim.reset();
                } else {
                    repeatAnim.stop();
                }
                headerArrow.setImageDrawable(null);
                headerView.setPadding(0, -headerOffset + headerHeight, 0, 0);
                mCurrentState = state;
                break;

            default:
                break;
        }

    }

    /**
     * Starts the looping loading indicator, for the loading state only: it either rotates the
     * first repeat frame or restarts the frame animation. It is called by the delayed runnable
     * from setState and on attach.
     */
    final void startLoadingAnimation(int state) {
        if (state == STATE_LOADING) {
            if (useRotateAnim) {
                headerArrow.setImageDrawable(repeatAnim.getFrame(0));
                headerArrow.startAnimation(rotateAnim);
            } else {
                headerArrow.setImageDrawable(repeatAnim);
                repeatAnim.stop();
                repeatAnim.start();
            }
        }
    }


    /**
     * Same as showInfo, but runs directly instead of posting, so it must be called on the UI
     * thread.
     */
    private void showErrorMessage(String pMessage) {
        headerText.setText(pMessage);
        setState(ERROR);
        postDelayed(new ScrollOverExpandableListView$1(this), 2000L);
    }

    @SuppressWarnings("unused")
    private void showMessageById(final int pMessageId) {
        // Posting lets this be called from any thread.
        post(new ScrollOverExpandableListView$9(this, pMessageId));
    }

    /**
     * After 500 ms, collapses the header unless an error message is showing.
     */
    public final void resetStateDelayed() {
        postDelayed(new ScrollOverExpandableListView$7(this), 500L);
    }

    /**
     * Replaces the footer container's content and keeps the old child's layout params, so the
     * height set by layoutFooterContainer carries over. It then notifies a BaseAdapter so the list
     * redraws.
     */
    public final void setFooterContent(View footer) {

        ViewGroup.LayoutParams layoutParams;
        View oldFooter = this.footerContainer.getChildAt(0);
        if (oldFooter != null) {
            layoutParams = oldFooter.getLayoutParams();
            if (layoutParams != null)
                footer.setLayoutParams(layoutParams);
        }
        this.footerContainer.removeAllViews();
        this.footerContainer.addView(footer);
        ListAdapter listAdapter = getAdapter();
        if ((listAdapter != null) && ((listAdapter instanceof BaseAdapter)))
            ((BaseAdapter) listAdapter).notifyDataSetChanged();
    }

    /**
     * Starts a load-more only when the footer is enabled, no load is running and items lie off
     * screen, and returns whether it started one. pullDownListener must be set.
     */
    public final boolean requestLoadMore() {
        boolean bool = false;
        if (!this.footerEnabled)
            return bool;
        if (this.isLoadingMore)
            return bool;

        if (hasUnseenItems()) {
            this.isLoadingMore = true;
            this.footerText.setVisibility(View.INVISIBLE);
            this.footerProgress.setVisibility(View.VISIBLE);
            this.pullDownListener.onLoadMore();
            bool = true;
        }
        return bool;
    }


    /**
     * Posts the footer reset, so callers on any thread can end a load-more.
     */
    public final void resetFooterState() {
        post(new ScrollOverExpandableListView$6(this));
    }

    @Override
    public void addHeaderView(View view) {
        // Routes through the three-argument override so every header is recorded in headerViews.
        addHeaderView(view, null, true);
    }

    @Override
    public void addHeaderView(View view, Object data,
                              boolean isSelectable) {
        // Recorded here so layoutFooterContainer counts this header's height.
        this.headerViews.add(view);
        super.addHeaderView(view, data, isSelectable);
    }

    /**
     * Re-reads the skin animations and recomputes the pull-frame mapping.
     */
    public final void reloadAnimations() {
        loadAnimations();
    }

    public final int getState() {
        return this.mCurrentState;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!this.refreshable) {
            return super.dispatchTouchEvent(ev);
        }
        // A cancel (action 3) with nonzero coordinates tells the delegate scroll listener that
        // scrolling went idle (state 0) before normal dispatch.
        if (ev.getAction() == 3 && (ev.getX() != 0.0f || ev.getY() != 0.0f)) {
            if (this.scrollListener != null && this.scrollListener.getDelegate() != null) {
                this.scrollListener.getDelegate().onScrollStateChanged(this, 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** 设置加载更多是否可用 */
    public final void setFooterEnabled(boolean enabled, int bottomPosition) {
        // Enabling validates through setBottomPosition, which throws without an adapter or with a
        // negative position. The flag is stored last, so a throw leaves it unchanged. Disabling
        // shows the no-more color and label and hides the spinner.
        if (enabled) {
            this.setBottomPosition(bottomPosition);
        } else {
            this.footerText.setTextColor(mContext.getResources().getColor(R.color.pull_to_refresh_text_no_more));
            this.footerText.setText(mContext.getResources().getString(R.string.pull_to_refresh_footer_pull_label));
            this.footerProgress.setVisibility(View.GONE);
        }
        this.footerEnabled = enabled;
    }

    /**
     * Posts to the UI thread, so the message can be shown from any thread.
     */
    public final void showInfo(final String pMessage) {
        post(new ScrollOverExpandableListView$8(this, pMessage));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the rotation after the view is attached again if the header is still loading;
        // startLoadingAnimation ignores other states.
        if (useRotateAnim) {
            startLoadingAnimation(mCurrentState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstItemIndex, int visibleItemCount, int totalItemCount) {
        Methods.logDebugMessage(null, "listview", "onScroll");
        // Storing the first visible index here is what lets a pull begin, since the touch code
        // only starts tracking at index 0.
        this.firstItemIndex = firstItemIndex;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        Methods.logDebugMessage(null, "listview", "onScrollStateChanged");
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Refits the footer content to the new list height.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        layoutFooterContainer();
    }

    /**
     * Drives the pull header from raw touches when refreshable. A down records the start Y if the
     * list is at its top, and a move turns half the finger travel into header padding and state
     * changes. On up or cancel, a short pull collapses and a pull past the threshold starts
     * loading and marks needsRefresh.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!this.refreshable) {
            return super.onTouchEvent(event);
        }
        final int action = event.getAction();
        event.getRawY();

        // Cancels any pending long press so a pull does not also trigger one.
        this.cancelLongPress();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 首位行索引是第一行则开始计算滑动距离
                if (firstItemIndex == 0 && !isTouchStarted) {
                    isTouchStarted = true;
                    //记录Y轴起始位置
                    startY = (int) event.getY();
                }
                isPulling = false;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int i;
                // A release during loading or refreshing changes nothing.
                if ((mCurrentState != STATE_LOADING) && (mCurrentState != STATE_REFRESHING)) {
                    i = mCurrentState;
                    // A short pull collapses. setState(DONE) leaves mCurrentState at pull until
                    // the collapse ends, so the next check does not fire.
                    if (mCurrentState == STATE_PULL_DOWN) {
                        new StringBuilder("Up time ").append(System.currentTimeMillis());
                        setState(DONE);
                    }
                    // Past the threshold, the header opens and the refresh is marked to fire when
                    // loading begins.
                    if (mCurrentState == STATE_RELEASE_TO_REFRESH) {
                        setState(STATE_LOADING_FROM_TOUCH);
                        needsRefresh = true;
                    }
                }
                isPulling = false;
                isTouchStarted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                //实时 Y轴移动距离
                int m = (int) event.getY();

                //是否允许下拉刷新
                if (isRefreshEnabled) {
                    //第一次移动时 记录开始位置
                    if (!isTouchStarted && firstItemIndex == 0) {
                        // Lets a move start tracking when the down came while the first item index
                        // was not 0.
                        isTouchStarted = true;
                        startY = m;
                    }
                    // Pull moves are ignored while loading, touch-loading, refreshing or showing
                    // an error.
                    if ((mCurrentState != STATE_LOADING)
                            && (mCurrentState != ERROR)
                            && (mCurrentState != STATE_LOADING_FROM_TOUCH) &&
                            (isTouchStarted)
                            && (mCurrentState != STATE_REFRESHING)) {

                        if (mCurrentState == STATE_RELEASE_TO_REFRESH) {
                            setSelection(0);
                            // The pull distance is half the finger movement: with headerHeight
                            // 100, a 150 px move (75) drops back to pull, and a move back to or
                            // above the start collapses the header.
                            if (((m - startY) / 2 < this.headerHeight) && (m - startY > 0))
                                setState(STATE_PULL_DOWN);
                            else if (m - startY <= 0) {
                                // Setting done first lets the checks below see done at once, so
                                // with isPulling already set the move is consumed rather than
                                // scrolling the list.
                                this.mCurrentState = DONE;
                                setState(DONE);
                            }
                        }
                        if (mCurrentState == STATE_PULL_DOWN) {
                            setSelection(0);
                            // A pull of at least one header height, for example a 200 px move with
                            // headerHeight 100, switches to release.
                            if ((m - startY) / 2 >= this.headerHeight)
                                setState(STATE_RELEASE_TO_REFRESH);
                            else if (m - startY <= 0) {
                                this.mCurrentState = DONE;
                                setState(DONE);
                            }
                        }
                        // From rest, any downward move begins a pull.
                        if ((mCurrentState == DONE)
                                && (m - startY > 0))
                            setState(STATE_PULL_DOWN);
                        if ((mCurrentState == STATE_PULL_DOWN)
                                || (mCurrentState == STATE_RELEASE_TO_REFRESH)) {
                            this.isPulling = true;
                            // The header follows half the movement: with headerOffset 40 and a 100
                            // px move, the top padding is -40 + 50 = 10.
                            this.headerView.setPadding(0, (-1 * this.headerOffset) + (m - this.startY) / 2, 0, 0);

                            int delta = (m - startY) / 2;
                            if (delta >= pullThreshold) {
                                // Frame index past the threshold: with threshold 60 and step 1.0,
                                // delta 70 gives (int)(10.5) + 1 = 11. Delta 99 reaches frame 40,
                                // the last of 41, and switches to release.
                                int k = (int)((delta - pullThreshold) / pullStep + 0.5f) + 1;
                                if (k >= pullFrameCount)
                                    k = pullFrameCount - 1;
                                if (useProgressStyle == STYLE_ANIMATION)
                                    headerArrow.setImageDrawable(pullDownAnim.getFrame(k));
                                if (k == pullFrameCount - 1) {
                                    setState(STATE_RELEASE_TO_REFRESH);
                                }
                            }

                            return super.onTouchEvent(event);
                        } else if (mCurrentState == STATE_RELEASE_TO_REFRESH) {
                            this.isPulling = true;
                            this.headerView.setPadding(0, (m - this.startY) / 2 - this.headerHeight, 0, 0);
                            return true;
                        } else if ((this.isPulling) && (this.mCurrentState == DONE))
                            return true;
                    }
                }
                if (getChildCount() == 0) {
                    return super.onTouchEvent(event);
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Validates only: it throws NullPointerException without an adapter and
     * IllegalArgumentException for a negative position.
     */
    public void setBottomPosition(int pPosition) {
        if (getAdapter() == null)
            throw new NullPointerException("You must set adapter before setBottonPosition!");
        if (pPosition < 0)
            throw new IllegalArgumentException("Bottom position must > 0");
    }

    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }

    /**
     * Hides the load-more footer and disables load-more; the large negative top padding also
     * pushes its content out of view.
     */
    public void setHideFooter() {

        this.footerView.setVisibility(View.GONE);
        this.footerText.setVisibility(View.INVISIBLE);
        this.footerProgress.setVisibility(View.GONE);
        setFooterEnabled(false, 1);
        this.footerView.setPadding(0, -10000, 0, 0);
    }


    public void setOnPullDownListener(ScrollOverListView$OnPullDownListener pListener) {
        this.pullDownListener = pListener;
    }

    /**
     * Attaches the caller's listener as the delegate of a PauseOnScrollListener rather than
     * replacing it; once that wrapper exists, later calls only swap its delegate.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {

        if (this.scrollListener == null) {
            this.scrollListener = new PauseOnScrollListener(true, true, onScrollListener);
            super.setOnScrollListener(this.scrollListener);
        } else {
            this.scrollListener.setDelegate(onScrollListener);
        }
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Shows the load-more footer and enables load-more. setFooterEnabled(true) validates through
     * setBottomPosition, so an adapter must be set first.
     */
    public void setShowFooter() {

        this.footerView.setVisibility(View.VISIBLE);
        this.footerText.setVisibility(View.VISIBLE);
        this.footerProgress.setVisibility(View.GONE);
        setFooterEnabled(true, 1);
        this.footerView.setPadding(0, 0, 0, 0);

    }

    /**
     * Takes one of the style constants. Later setState calls use it, but the current header
     * widgets are not updated.
     */
    public void setmUseProgressStyle(int style) {
        useProgressStyle = style;
    }
}
