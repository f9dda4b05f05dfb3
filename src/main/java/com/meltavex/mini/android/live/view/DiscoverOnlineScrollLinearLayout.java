/*
 * Vertical container that hosts a pull-to-refresh header above a top bar, a ViewPager of list
 * fragments and a bottom bar, and splits vertical drags between two behaviours. While the current
 * page's ScrollOverListView is at its top, onInterceptTouchEvent takes the gesture. onTouchEvent
 * then either scrolls the whole layout between 0 and the top bar's height, with an OverScroller
 * fling on release, or, at scroll 0, grows the header's top padding at half the finger travel
 * while stepping through pull-down frames. Releasing after a full pull runs
 * setState(STATE_RESTORING), whose padding slide ends in STATE_LOADING and the OnPullDownListener
 * callback, and settleAfterDelay later slides the header away. One currentState field serves both
 * behaviours: scrollTo rewrites it from the scroll offset, and setState and the padding animations
 * write the refresh states.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.DiscoverOnlineStarBaseSingleFragment;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.HashMap;

/**
 * Must be inflated from XML: onFinishInflate looks up the top bar, bottom bar and ViewPager by id,
 * and onMeasure and the touch handlers use them without null checks.
 */
public class DiscoverOnlineScrollLinearLayout extends LinearLayout {

    private static String TAG = "DiscoverOnlineScrollLinearLayout";
    /**
     * Set when a refresh starts (startRefresh or releasing a full pull) and cleared in the
     * STATE_LOADING finish step, the only place onRefresh is called.
     */
    public boolean needsRefresh = false;
    /**
     * When false, onMeasure resizes the ViewPager on every measure; true keeps the height its
     * layout params already have.
     */
    public boolean fixedHeight = false;
    /**
     * Read only in onMeasure, where it forces maxScrollY to 0; the drag branches that test
     * maxScrollY == 0 then treat STATE_BOTTOM like DONE and pull the header.
     */
    public boolean isTopAligned = false; //为true时顶部栏不参与滚动
    private View topBar;
    private View bottomBar;
    /**
     * Starts at DONE and holds both refresh states and scroll positions: DONE doubles as scrolled
     * to 0, STATE_MIDDLE and STATE_BOTTOM as partly and fully scrolled, and scrollTo overwrites
     * whatever refresh state was stored.
     */
    private int currentState = 3;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_LOADING = 2;
    private static final int DONE = 3;
    private static final int STATE_FLINGING = 4;
    private static final int ERROR = 5;
    private static final int STATE_RESTORING = 6;
    private static final int STATE_BOTTOM = 7;
    private static final int STATE_MIDDLE = 8;
    private static final int STATE_RELEASE = 2;
    private LayoutInflater layoutInflater = null;
    private NewsFeedSkinManager skinManager = NewsFeedSkinManager.getInstance();
    SharedPreferences themePrefs;
    String themeName;
    private ViewGroup headerLayout;
    private TextView headerText;
    private ImageView headerImage;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMaximumVelocity, mMinimumVelocity;
    private float lastTouchY, lastTouchX;
    private boolean isDragging;
    /**
     * The header is hidden with a top padding of minus this value and fully shown at padding 0; it
     * also scales pull distance, frame thresholds and slide durations.
     */
    private int headerHeight;

    /**
     * 自动下拉的动画
     */
    AnimationDrawable pullDownAnim;
    /**
     * 放手之后的自动动画
     */
    AnimationDrawable autoFlingAnim;
    /**
     * 释放，请求数据后的动画
     */
    private AnimationDrawable onceAnim;
    /**
     * 进度条
     */
    AnimationDrawable repeatAnim;
    /**
     * 渐隐动画
     */
    AnimationDrawable fadeOutAnim;

    RotateAnimation rotateAnim;

    /**
     * 是否是单帧动画，单帧时使用旋转动画
     */
    boolean isSingleFrame;
    private int pullThreshold;//超过此高度拉动底图开始变化
    private float frameStep;//底图变化的高度
    private int pullFrameCount;
    private int successDuration;//请求数据后的动画时长，默认数值为0；需要在initAnimations中初始化

    private static final int ANIM_DURATION_SHORT = 500;
    private static final int ANIM_DURATION_LONG = 800;
    /**
     * 当前ListView,此ListView是当前View中的显示的ListView
     */
    private ListView currentListView;
    /**
     * 获取当前的ListView，需要通过ViewPager对应的Adapter获取当前显示的ListView
     */
    private ViewPager mViewPager;
    /**
     * ListView的缓存
     */
    private HashMap<Integer, View> listViewCache = new HashMap<Integer, View>();

    /**
     * Called only from the STATE_LOADING finish step, and only when needsRefresh was set.
     */
    OnPullDownListener pullDownListener;
    /**
     * 1表示滚动布局，2表示下拉刷新
     */
    private int scrollState = 0;
    /**
     * Recomputed in every onMeasure; scrollTo and both fling calls keep scrollY within
     * 0..maxScrollY.
     */
    private int maxScrollY;//滑动的最大距离

    /**
     * 下拉刷新的监听事件
     */
    public interface OnPullDownListener {
        void onRefresh();
    }

    /**
     * 设置下拉刷新的监听器
     */
    public void setOnPullDownListener(OnPullDownListener listener) {
        pullDownListener = listener;
    }

    /**
     * Order matters: initViewConfig creates layoutInflater and reads headerHeight, which the
     * inflate needs, and initAnimations sets drawables on the inflated header, so it must come
     * after.
     */
    public DiscoverOnlineScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initScroller(context);
        initViewConfig(context);
        headerLayout = (ViewGroup) layoutInflater.inflate(R.layout.discover_pull_to_refresh_header, null);
        headerImage = (ImageView) headerLayout.findViewById(R.id.pull_to_refresh_image);
        headerText = (TextView) headerLayout.findViewById(R.id.pull_to_refresh_text);
        // A top padding of -headerHeight moves the header content up out of view; drags and slide
        // animations move this padding toward 0 to reveal it.
        headerLayout.setPadding(-100, 0 - headerHeight, 0, 0);
        headerLayout.invalidate();
        // Index 0 places the header above the children declared in XML, which inflation appends
        // afterwards.
        addView(headerLayout, 0);
        currentState = DONE;
        headerText.setVisibility(GONE);
        initAnimations(context);
    }

    /**
     * 重新修改headerLayout
     */
    private void resetHeader() {
        // Rebuilds and inserts a header as the constructor does, but initAnimations is not rerun,
        // so the new image view has no drawable until a state change sets one.
        headerLayout = (ViewGroup) layoutInflater.inflate(R.layout.discover_pull_to_refresh_header, null);
        headerImage = (ImageView) headerLayout.findViewById(R.id.pull_to_refresh_image);
        headerText = (TextView) headerLayout.findViewById(R.id.pull_to_refresh_text);
        headerLayout.setPadding(-100, 0 - headerHeight, 0, 0);
        headerLayout.invalidate();
        addView(headerLayout, 0);
        currentState = DONE;
        headerText.setVisibility(GONE);
    }

    /**
     * 判断listView是否在顶部
     */
    private boolean isListAtTop() {
        updateCurrentListView();
        if (currentListView != null) {
            // True only when the current list has a child at the index equal to its first visible
            // position and that child's top is exactly 0; no list or no such child gives false.
            View v = currentListView.getChildAt(currentListView.getFirstVisiblePosition());
            if (v != null && v.getTop() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新当前的ListView
     */
    private void updateCurrentListView() {
        // Needs the pager from onFinishInflate and a set adapter; a null or other adapter falls
        // through to the RuntimeException. The cache only detects that the page hasn't changed; on
        // any mismatch the fragment is requested again and the entry overwritten.
        int currentPosition = mViewPager.getCurrentItem();
        View tempView = listViewCache.get(currentPosition);
        if (tempView == currentListView && currentListView != null) {
            return;
        } else {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter instanceof RRFragmentAdapter) {
                // Assumes every page fragment is a DiscoverOnlineStarBaseSingleFragment; anything
                // else fails the cast.
                DiscoverOnlineStarBaseSingleFragment currentFragment = (DiscoverOnlineStarBaseSingleFragment) ((RRFragmentAdapter) adapter).createFragment(currentPosition);
                currentListView = currentFragment.getListView();
                listViewCache.put(currentPosition, currentListView);
            } else {
                throw new RuntimeException("PagerAdapter is must be RRFragmentAdapter");
            }
        }
    }

    /**
     * 直接结束当前周期回到完成状态
     */
    private void settleToIdle() {
        setState(DONE);
    }

    /**
     * 初始化scroller
     */
    private void initScroller(Context context) {
        mScroller = new OverScroller(context);
    }

    private void initViewConfig(Context context) {
        // Density-scaled slop and fling bounds that the touch handlers compare against.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //获取可以滚动的最大速度
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        layoutInflater = LayoutInflater.from(context);
        headerHeight = (int) getResources().getDimension(R.dimen.discover_onlinestar_header_height);
    }

    private void initAnimations(Context context) {
        // Any failure, such as a drawable that isn't an AnimationDrawable, is caught and printed;
        // fields not yet reached keep their earlier values.
        try {
            pullDownAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_pull_down_anim");
            autoFlingAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_auto_fling_anim");
            onceAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_once_anim");
            repeatAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_repeat_animation");
            fadeOutAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_fade_out_animation");
            headerLayout.setBackgroundColor(skinManager.highlightColor);
            // A one-frame progress drawable can't animate by itself, so loading spins that frame
            // with the rotate animation instead; nothing in this class sets isSingleFrame back to
            // false.
            if (repeatAnim.getNumberOfFrames() == 1) {
                rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotate);
                isSingleFrame = true;
            }
            headerImage.setImageDrawable(pullDownAnim.getFrame(0));
            pullFrameCount = pullDownAnim.getNumberOfFrames();
            pullThreshold = headerHeight;//超过一个高度开始变化
            // Spreads the later pull frames over 40% of the header height past the threshold:
            // headerHeight 100 and 11 frames give 100 * 0.4 / 10 = 4 px per frame, so the last
            // frame appears at 136 px of halved pull.
            frameStep = headerHeight * 0.4f * 1.0f / (pullFrameCount - 1);//计算每个底图的高度
            int numOnceFrames = onceAnim.getNumberOfFrames();
            // Total play time of the once animation, after which STATE_LOADING switches to the
            // looping progress drawable; reset first so reloads don't accumulate.
            successDuration = 0;
            for (int i = 0; i < numOnceFrames; i++) {
                successDuration += onceAnim.getDuration(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开启惯性的平滑滚动
     *
     * @param velocityY 当前的Y轴的速度
     */
    private void fling(int velocityY) {
        //滚动的最大scrollY为顶部栏的高度
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
        // The redraw calls computeScroll, which steps the scroller and applies each position
        // through scrollTo.
        invalidate();
    }

    /**
     * 获取mVelocityTracker对象的方法
     */
    private void initVelocityTrackerIfNotExists() {
        // Created lazily and recycled on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /***
     * 设置当前状态
     */
    final void setState(final int state) {
        // STATE_IDLE, STATE_PULLING, ERROR and STATE_RESTORING record currentState immediately,
        // STATE_LOADING and DONE only when their padding slide finishes, and STATE_FLINGING
        // changes nothing.
        switch (state) {
            case STATE_IDLE:
                headerText.setVisibility(GONE);
                headerImage.setVisibility(VISIBLE);
                // STATE_IDLE means the pull is deep enough to refresh on release, so the last pull
                // frame is shown.
                headerImage.setImageDrawable(pullDownAnim.getFrame(pullFrameCount - 1));
                currentState = state;
                break;
            case STATE_PULLING:
                headerText.setVisibility(GONE);
                headerImage.setVisibility(VISIBLE);
                currentState = state;
                break;
            case STATE_LOADING:
                headerText.setVisibility(GONE);
                headerImage.setVisibility(VISIBLE);
                headerImage.setImageDrawable(onceAnim);
                // Stopping first makes start replay the once animation from its first frame even
                // if it was running.
                onceAnim.stop();
                onceAnim.start();
                // After the once animation's total duration, switches to the progress animation
                // only if the drawable wasn't replaced meanwhile, for example cleared by ERROR.
                headerImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (headerImage.getDrawable() == onceAnim) {
                            playStateAnim(state);
                        }
                    }
                }, successDuration);
                final UpdateSuccessAnimationRunnable onceAnimRunnable = new UpdateSuccessAnimationRunnable();
                // Coming from STATE_RESTORING the padding is already 0, so configure yields 0 ms
                // and the first run goes straight to the finish step.
                onceAnimRunnable.configure(headerLayout.getPaddingTop(), 0, state, ANIM_DURATION_SHORT);
                onceAnimRunnable.setOnFinish(new Runnable() {
                    public void run() {
                        // currentState becomes STATE_LOADING only once the header is fully shown;
                        // clearing needsRefresh before the call fires onRefresh once per refresh.
                        headerLayout.setPadding(0, 0, 0, 0);
                        currentState = state;
                        if (needsRefresh) {
                            needsRefresh = false;
                            if (pullDownListener != null) {
                                pullDownListener.onRefresh();
                            }
                        }
                    }
                });
                headerLayout.post(onceAnimRunnable);
                break;
            case STATE_FLINGING:
                break;
            case DONE: //收起头部，此时为淡出动画
                headerText.setVisibility(GONE);
                headerImage.setVisibility(VISIBLE);
                if (isSingleFrame) {
                    rotateAnim.cancel();
                    rotateAnim.reset();
                }
                UpdateSuccessAnimationRunnable fadeOutRunnable = new UpdateSuccessAnimationRunnable();
                // Slides the header back to -headerHeight while the runnable shows fade-out
                // frames: with headerHeight 100, from padding 0 this takes 100 * 500 / 100 = 500
                // ms, from -50 it takes 250 ms.
                fadeOutRunnable.configure(headerLayout.getPaddingTop(), -headerHeight, state, ANIM_DURATION_SHORT);
                fadeOutRunnable.setOnFinish(new Runnable() {
                    @Override
                    public void run() {
                        currentState = state;
                        // Puts the first pull frame back after the fade-out frames so the next
                        // pull starts from it.
                        if (fadeOutAnim != null) {
                            headerImage.setImageDrawable(pullDownAnim.getFrame(0));
                        }
                    }
                });
                // When leaving STATE_LOADING with fade-out frames available, the loading image
                // stays until the runnable's first run replaces it; otherwise the first pull frame
                // is shown at once.
                if (fadeOutAnim != null && currentState == STATE_LOADING) {
                    headerLayout.post(fadeOutRunnable);
                } else {
                    headerImage.setImageDrawable(pullDownAnim.getFrame(0));
                    headerLayout.post(fadeOutRunnable);
                }
                break;
            case ERROR:
                // Shows the text instead of the image and leaves the header fully open;
                // settleAfterDelay leaves this state in place, so only another setState call
                // leaves it.
                headerImage.setVisibility(GONE);
                headerText.setVisibility(VISIBLE);
                if (isSingleFrame) {
                    rotateAnim.cancel();
                    rotateAnim.reset();
                } else {
                    repeatAnim.stop();
                }
                headerImage.setImageDrawable(null);
                headerLayout.setPadding(0, 0, 0, 0);
                currentState = state;
                break;
            case STATE_RESTORING:
                headerText.setVisibility(GONE);
                headerImage.setVisibility(VISIBLE);
                // Neither drag branch of onTouchEvent matches this state, so moves are ignored
                // while the header slides.
                currentState = state;
                UpdateSuccessAnimationRunnable loadingAnimRunnable = new UpdateSuccessAnimationRunnable();
                // Slides from the released padding to 0 over at most 800 ms: released at 60 with
                // headerHeight 100 gives 60 * 800 / 100 = 480 ms; startRefresh from the hidden
                // -100 takes the full 800 ms.
                loadingAnimRunnable.configure(headerLayout.getPaddingTop(), 0, state, ANIM_DURATION_LONG);
                loadingAnimRunnable.setOnFinish(new Runnable() {
                    public void run() {
                        // 回弹结束后进入加载状态
                        setState(STATE_LOADING);
                    }
                });
                headerLayout.post(loadingAnimRunnable);
                break;
            default:
        }
    }

    private void playStateAnim(int state) {
        // Only STATE_LOADING has a follow-up: the single-frame case spins the first progress
        // frame, the multi-frame case restarts the looping drawable.
        if (state == STATE_LOADING) {
            if (isSingleFrame) {
                headerImage.setImageDrawable(repeatAnim.getFrame(0));
                headerImage.startAnimation(rotateAnim);
            } else {
                headerImage.setImageDrawable(repeatAnim);
                repeatAnim.stop();
                repeatAnim.start();
            }
        }

    }

    /**
     * 回收mVelocityTracker对象的方法
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 延迟后回到完成状态
     */
    public final void settleAfterDelay() {
        // The state is checked when the 500 ms delay ends, so an ERROR set meanwhile keeps the
        // error header visible.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentState != ERROR) {
                    setState(DONE);
                }
            }
        }, 500);
    }

    public final void startRefresh() {
        // Starts only from the resting scroll states, so calls during a pull, slide, load or error
        // do nothing and refreshes cannot stack.
        if (currentState != DONE && currentState != STATE_MIDDLE && currentState != STATE_BOTTOM) {
            return;
        }
        if (currentListView != null) {
            currentListView.setSelection(0);
        }
        needsRefresh = true;
        // scrollTo records the pre-scroll position into currentState, which
        // setState(STATE_RESTORING) then overwrites.
        scrollTo(0, 0);//将当前控件的滚动距离设置为0
        setState(STATE_RESTORING);

    }

    public final void reloadAnimations() {
        try {
            // Rereads every drawable and recomputes the frame thresholds and success duration.
            initAnimations(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each draw while the scroller is active and invalidates again until the fling
        // ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //获取顶部栏、底部栏和ViewPager
        topBar = findViewById(R.id.classification);
        bottomBar = findViewById(R.id.bottom_nav_layout);
        View viewPager = findViewById(R.id.discover_onlinestar_layout_contentpager);
        if (viewPager instanceof ViewPager) {
            mViewPager = (ViewPager) viewPager;
        } else {
            throw new RuntimeException("discover_onlinestar_layout_contentpager show used by ViewPager !");
        }
    }

    /**
     * 列表处于顶部且竖直滑动时拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Methods.logInfo("onTouchEvent DiscoverOnlineScrollLinearLayout", "onInterceptTouchEvent");
        boolean result;
        // getAction is not masked, so multi-touch pointer actions match no case and go straight to
        // the superclass.
        int action = ev.getAction();
        float y = ev.getY();
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // lastTouchY is not updated again until interception, so dy and dx are measured
                // from this down point.
                lastTouchY = y;
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                float dx = x - lastTouchX;
                //计算Y轴上移动的距离
                if (Math.abs(dy) > Math.abs(dx)) {
                    if (Math.abs(dy) > mTouchSlop) {
                        //更新当前的listView
                        updateCurrentListView();
                        if (currentListView instanceof ScrollOverListView) {
                            boolean isTop = isListAtTop();
                            // Intercepts at the list top, except an upward drag with the layout
                            // fully scrolled, which the list must receive to scroll its own
                            // content.
                            if (isTop && !(currentState == STATE_BOTTOM && dy < 0)) {
                                initVelocityTrackerIfNotExists();
                                mVelocityTracker.addMovement(ev);
                                // After interception this view gets the following moves but no
                                // ACTION_DOWN, so resetting here makes onTouchEvent measure from
                                // the interception point.
                                lastTouchY = y;
                                Methods.logInfo("onTouchEvent DiscoverOnlineScrollLinearLayout", "拦截了");
                                return true;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        result = super.onInterceptTouchEvent(ev);

        Methods.logInfo("onTouchEvent DiscoverOnlineScrollLinearLayout onInterceptTouchEvent result", "" + result);
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!fixedHeight) {
            // Gives the pager the full height minus the bottom bar, so it fills the space once the
            // top bar is scrolled away; the new height is read when the children are next
            // measured.
            mViewPager.getLayoutParams().height = getMeasuredHeight() - bottomBar.getMeasuredHeight();
        }
        maxScrollY = isTopAligned ? 0 : topBar.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Methods.logInfo("onTouchEvent DiscoverOnlineScrollLinearLayout onTouchEvent", " 11111");
        cancelLongPress();
        initVelocityTrackerIfNotExists();//获取当前的计算速率器
        mVelocityTracker.addMovement(ev);
        int action = ev.getAction();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down stops a running fling so the content stays where the finger caught
                // it.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();//结束动画
                }
                isDragging = false;
                lastTouchY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                new StringBuilder("dy = ").append(dy).append(" , y = ").append(y).append(" , mLastY = ").append(lastTouchY);

                // Layout-scroll branch: drag down while fully scrolled with a scrollable top bar,
                // any drag while partly scrolled, or drag up at scroll 0. lastTouchY is updated
                // after each such move, so the slop is compared with the movement since the
                // previous event.
                if (dy > 0 && currentState == STATE_BOTTOM && maxScrollY != 0
                        || currentState == STATE_MIDDLE
                        || (currentState == DONE && dy < 0)) {
                    if (Math.abs(dy) > mTouchSlop) {
                        scrollState = 1;
                        scrollBy(0, (int) -dy);
                        // scrollBy goes through scrollTo, which records the pre-move offset; if
                        // the layout was already fully scrolled and the finger still moves up, the
                        // event is re-sent as ACTION_DOWN so the children start a fresh gesture.
                        if (currentState == STATE_BOTTOM && dy < 0) {
                            ev.setAction(MotionEvent.ACTION_DOWN);
                            dispatchTouchEvent(ev);
                        }
                    }
                } else if (currentState == DONE
                        || (currentState == STATE_BOTTOM && maxScrollY == 0 && dy > 0) || currentState == STATE_IDLE || currentState == STATE_PULLING || currentState == DONE || (currentState == STATE_BOTTOM && maxScrollY == 0)) {
                    // Pull-to-refresh branch: the pull paths return before lastTouchY is updated,
                    // so y - lastTouchY is the total travel from the anchor and the header moves
                    // at half of it.
                    scrollState = 2;
                    if (currentState == STATE_IDLE) {
                        // From STATE_IDLE, easing back under the full-pull distance returns to
                        // STATE_PULLING, and moving above the anchor cancels to DONE.
                        if ((y - lastTouchY) / 2 < headerHeight && (y - lastTouchY) > 0) {
                            setState(STATE_PULLING);
                        } else if (y - lastTouchY <= 0) {
                            // Setting currentState directly lets later checks in this and
                            // following events see DONE at once, since setState(DONE) records it
                            // only when the slide back finishes.
                            currentState = DONE;
                            setState(DONE);
                        }
                    }
                    if (currentState == STATE_PULLING) {
                        // Half the travel reaching headerHeight, 200 px of finger travel for a 100
                        // px header, arms the refresh.
                        if ((y - lastTouchY) / 2 >= headerHeight) {
                            setState(STATE_IDLE);

                        } else if (y - lastTouchY <= 0) {
                            currentState = DONE;
                            setState(DONE);

                        }
                    }
                    // A downward drag at scroll 0, or at the only position when the top bar can't
                    // scroll, starts a pull.
                    if ((currentState == DONE || (currentState == STATE_BOTTOM && maxScrollY == 0)) && y - lastTouchY > 0) {
                        setState(STATE_PULLING);
                    }

                    if (currentState == STATE_PULLING || currentState == STATE_IDLE) {
                        isDragging = true;
                        // With headerHeight 100, 120 px of travel gives padding -100 + 60 = -40,
                        // 200 px gives 0 (fully shown), and more travel pushes the header lower.
                        headerLayout.setPadding(0, 0 - headerHeight + (int) (y - lastTouchY) / 2, 0, 0);
                        int currentY = (int) (y - lastTouchY) / 2;
                        if (currentY >= pullThreshold) {
                            // With threshold 100 and frameStep 4, a half-travel of 110 gives (int)
                            // (10 / 4) + 1 = 3, capped at the last frame.
                            int pullFrame = (int) ((currentY - pullThreshold) / frameStep) + 1;
                            if (pullFrame >= pullFrameCount) {
                                pullFrame = pullFrameCount - 1;
                            }
                            headerImage.setImageDrawable(pullDownAnim.getFrame(pullFrame));
                            if (pullFrame == (pullFrameCount - 1)) {
                                setState(STATE_IDLE);
                            }
                        }
                        return super.onTouchEvent(ev);
                    } else if (currentState == STATE_IDLE) {
                        isDragging = true;
                        headerLayout.setPadding(0, (int) (y - lastTouchY) / 2 - headerHeight, 0, 0);
                        return true;
                    } else {
                        // After a pull was cancelled back to DONE, the rest of that drag is
                        // consumed.
                        if (isDragging && currentState == DONE) {
                            return true;
                        }
                    }
                }
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (scrollState == 1) {
                    // Pixels per second capped at the maximum fling speed; negated because scrollY
                    // grows as the finger moves up.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int v = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(v) > mMinimumVelocity) {
                        mScroller.fling(0, getScrollY(), 0, -v, 0, 0, 0, maxScrollY);
                        invalidate();
                    }
                } else if (scrollState == 2 && currentState != STATE_LOADING && currentState != STATE_FLINGING && currentState != STATE_MIDDLE && currentState != STATE_BOTTOM) {
                    // Released before a full pull: the header slides back hidden.
                    if (currentState == STATE_PULLING) {
                        setState(DONE);
                    }
                    if (currentState == STATE_IDLE) { //拉到底后松手，回弹并刷新
                        setState(STATE_RESTORING);
                        // Setting this after setState works because it is read only in the
                        // STATE_LOADING finish step, which runs after the posted slide.
                        needsRefresh = true;
                    }
                }
                recycleVelocityTracker();
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();//结束动画
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        Methods.logInfo("currentState", " " + currentState);
        // currentState comes from the offset before this call: with maxScrollY 150, moving from
        // 150 to 120 records STATE_BOTTOM and the next call STATE_MIDDLE. Calls from computeScroll
        // and startRefresh overwrite pull or loading states the same way.
        if (getScrollY() == maxScrollY) {
            currentState = STATE_BOTTOM;
        } else if (getScrollY() > 0 && getScrollY() < maxScrollY) {
            currentState = STATE_MIDDLE;
        } else if (getScrollY() == 0) {
            currentState = DONE;
        }
        // With maxScrollY 150, scrollTo(0, 200) lands on 150 and scrollTo(0, -20) on 0; an
        // unchanged offset skips the superclass call.
        if (y < 0) {
            y = 0;
        }
        if (y > maxScrollY) {
            y = maxScrollY;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    /**
     * 头部padding从起始值过渡到目标值的动画
     */
    class UpdateSuccessAnimationRunnable implements Runnable {
        /**
         * started is never reset, so each instance runs a single slide and a new one is made per
         * slide; onFinish is posted on this layout once the padding reaches endY.
         */
        Runnable onFinish;
        private boolean started;
        private long mStartTime;
        private int mDuration;
        private DecelerateInterpolator interpolator;
        private int startY;
        private int endY;
        private int mTargetState;

        public final void setOnFinish(Runnable onFinish) {
            this.onFinish = onFinish;
        }

        private UpdateSuccessAnimationRunnable() {
            interpolator = new DecelerateInterpolator(1.0f);
        }

        private void applyFadeOutFrame(float percentage) {
            if (fadeOutAnim == null) {
                return;
            }
            int frameNumber = fadeOutAnim.getNumberOfFrames();
            if (frameNumber == 0) {
                return;
            }

            // Plays all frames in the first half of the progress: with 10 frames, 0.25 gives 10 *
            // 0.25 * 2 - 1 = 4, 0.5 or more gives the last frame 9, and values near 0 clamp to
            // frame 0.
            int rawFrameNumber = (int) (frameNumber * percentage * 2) - 1;
            if (rawFrameNumber > frameNumber - 1) {
                rawFrameNumber = frameNumber - 1;
            }
            if (rawFrameNumber < 0) {
                rawFrameNumber = 0;
            }
            headerImage.setImageDrawable(fadeOutAnim.getFrame(rawFrameNumber));
        }

        private void applyAutoFlingFrame(float percentage) {
            if (autoFlingAnim == null) {
                return;
            }
            int frameNumber = autoFlingAnim.getNumberOfFrames();
            if (frameNumber == 0) {
                return;
            }
            // Same frame mapping as applyFadeOutFrame, over the auto-fling frames.
            int rawFrameNumber = (int) (frameNumber * percentage * 2) - 1;
            if (rawFrameNumber > frameNumber - 1) {
                rawFrameNumber = frameNumber - 1;
            }
            if (rawFrameNumber < 0) {
                rawFrameNumber = 0;
            }
            headerImage.setImageDrawable(autoFlingAnim.getFrame(rawFrameNumber));
        }

        public void run() {
            if (!started) {
                // The clock starts on the first run, so time spent queued before it doesn't count.
                mStartTime = System.currentTimeMillis();
                started = true;
            }
            long current = System.currentTimeMillis();

            if (current - mStartTime < mDuration) {
                float percentage = (current - mStartTime) / (float) mDuration;
                float interpolated = interpolator.getInterpolation(percentage);
                // Frame overlays run only for slides targeting DONE or STATE_RESTORING while the
                // state hasn't become ERROR; the STATE_LOADING slide moves the padding only.
                if (mTargetState == DONE && currentState != ERROR) {
                    applyFadeOutFrame(interpolated);
                }
                if (mTargetState == STATE_RESTORING && currentState != ERROR) {
                    // 淡入
                    themePrefs = RenrenApplication.getContext().getSharedPreferences("CorrectThemeSetting", Context.MODE_PRIVATE);  //读取当前主题
                    // The auto-fling frames depend on the stored ThemeName, which falls back to
                    // the default when unset and is reread on every step.
                    themeName = themePrefs.getString("ThemeName", "com.meltavex.mini.android");  //置默认值
                    if (themeName.equals("com.meltavex.mini.android") || themeName.equals("com.meltavex.mini.android")) {
                        applyAutoFlingFrame(interpolated);//设置autoFling帧动画
                    }
                }
                // At zero progress the padding is left as is; afterwards, a slide from 60 to 0 at
                // interpolated 0.5 sets 60 - 30 = 30.
                if (interpolated != 0) {
                    int tp = startY - (int) ((startY - endY) * interpolated);
                    headerLayout.setPadding(0, tp, 0, 0);
                }
                // Reposting repeats the step on a later message-loop turn until the duration
                // elapses.
                headerLayout.post(this);
            } else {
                // Snapping to endY gives the exact final padding, also when the duration is 0.
                headerLayout.setPadding(0, endY, 0, 0);
                if (onFinish != null) {
                    post(onFinish);
                }
            }
        }

        public final void configure(int start, int end, int targetState, int maxDuration) {
            this.startY = start;
            this.endY = end;
            // Duration scales with the distance in header heights, capped at maxDuration: 50 px
            // with headerHeight 100 and maximum 500 gives 250 ms; zero distance gives 0 ms and
            // finishes on the first run.
            this.mDuration = Math.abs(this.startY - this.endY) * maxDuration / headerHeight;
            mDuration = mDuration > maxDuration ? maxDuration : mDuration;
            this.mTargetState = targetState;
        }
    }
}
