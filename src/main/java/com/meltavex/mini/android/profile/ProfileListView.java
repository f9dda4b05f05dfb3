/*
 * A ListView with pull-down refresh and a load-more footer. The caller supplies the header view
 * (setProfileHeader) and the pull image (setProgress). onTouchEvent turns vertical drag distance
 * into the header's top padding and a state number, and setState plays the matching animation,
 * moving the header with ProfileListView$UpdateHeader tasks whose finish actions store the new
 * state and fire onRefresh. Because this work is chained through posted runnables, mCurrentState
 * can lag behind a setState call until the animation ends. Refresh is ended by finishRefreshLater
 * or showError, and load-more by resetFooterState or clearLoadingFlag.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.MotionEventCompat;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.ui.PauseOnScrollListener;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新功能的ListView
 */
public class ProfileListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * States kept in mCurrentState. A pull starts in DONE and moves to STATE_RELEASE while the
	 * finger goes down. It reaches STATE_PULL once the halved drag reaches headHeight or the last
	 * pull frame, and releasing in STATE_PULL starts a refresh through STATE_RESET.
	 */
	private static final int STATE_PULL = 0;

	private static final int STATE_RELEASE = 1;

	private static final int STATE_LOADING = 2;

	/**
	 * Same value as STATE_LOADING; setState rewrites STATE_RESET to it before falling through into
	 * the loading case.
	 */
	private static final int STATE_LOADING_ALT = 2;

	private static final int DONE = 3;

	/**
	 * onTouchEvent treats this state as busy, like loading: no pull tracking and no action on
	 * release.
	 */
	private static final int STATE_HOLD = 4;

	private static final int ERROR = 5;
	
	private static final int STATE_RESET = 6;
	
	private static final int MAX_DURATION_MS = 500;

	ProfileListView$OnPullDownListener pullDownListener;

	/**
	 * listView内部的head view
	 */
	View profileHeader;

	private boolean isPulling;

	/**
	 * Written by setState, onTouchEvent and the posted finish actions, so it can still hold the
	 * previous state while a header animation runs.
	 */
	volatile int mCurrentState;

	/**
	 * Header height in px. It is the halved drag needed for STATE_PULL, the hidden starting
	 * padding (-headHeight) and the unit for UpdateHeader's duration, so it must be non-zero.
	 */
	int headHeight;

	/**
	 * Y of the point where the pull began, relative to this view; captured only while
	 * firstItemIndex is 0.
	 */
	private int startY;

	/**
	 * 实际为startY是否初始化的flag
	 */
	private boolean hasStartY;

	ImageView pullImage;

	/**
	 * 第一个可见Row在整个ListView中的索引
	 */
	private int firstItemIndex;

	Context mContext;


	private boolean canPull = true;

	/**
	 * In DONE the header collapses to top padding -endHeight; init sets it to headHeight.
	 */
	private int endHeight;

	/**
	 * 标识要进行下拉刷新
	 */
	public boolean refreshPending = false;

	/**
	 * When false, touch events go straight to ListView and no pull is tracked.
	 */
	private boolean refreshable = true;

	/**
	 * Keeps onPullThreshold from firing again until the finishRefreshLater runnable clears it.
	 */
	public boolean updateTriggered = false;

	/**
	 * 页面底部footer的container
	 */
	private ViewGroup footerContainer;

	/**
	 * 页面底部的交互式footer(有more，加载中动画等)
	 */
	private RelativeLayout footerView;

	/**
	 * 底部显示文字
	 */
	TextView footerText;

	/**
	 * 正在加载中的动画指示控件
	 */
	ProgressBar footerProgress;

	/**
	 * Prevents overlapping load-more requests. Set by tryLoadMore and the footer click, and
	 * cleared by clearLoadingFlag and resetFooterState.
	 */
	public boolean isLoadingMore;

	/**
	 * 页面底部footer在ViewGroup中的index，为0
	 */
	private int footerIndex;

	/**
	 * 页面底部是否有显示more（是否有没有加载完的数据）
	 */
	private boolean hasMore;

	/**
	 * Cap on the header's top padding while pulling and animating; -1 means no cap.
	 */
	int maxHeight = -1;

	/**
	 * Chooses which of two footer strings resetFooterState shows.
	 */
	Boolean noMoreFlag = false;

	private boolean unusedFlag = false;
	
	private boolean unusedFlag2;

	private boolean unusedFlag3;

	private NewsFeedSkinManager skinManager = NewsFeedSkinManager.getInstance();

	/**
	 * Skin frame sets. pullAnim follows the drag, onceAnim plays once when loading starts,
	 * repeatAnim loops while loading and fadeOutAnim plays during the collapse.
	 */
	AnimationDrawable pullAnim;

	private AnimationDrawable onceAnim;

	private AnimationDrawable repeatAnim;

	AnimationDrawable fadeOutAnim;

	/**
	 * Used in place of frame-playing repeatAnim when repeatAnim has a single frame; useRotateAnim
	 * records that choice.
	 */
	private RotateAnimation rotateAnim;

	private boolean useRotateAnim;

	private int pullFrameCount;

	/**
	 * Halved drag at which pull frames start advancing; frameStep is the drag per frame after it.
	 * Both are computed only in loadDrawables.
	 */
	private int pullThreshold;

	private float frameStep;

	/**
	 * Sum of onceAnim's frame durations, used as the delay before the looping animation starts.
	 */
	private int onceDuration;

	private boolean showPullAnimation = true;

	/**
	 * Every view passed to addHeaderView; layoutFooter sums their heights to size the footer.
	 */
	private List<View> headerViews = new ArrayList<View>();

	/**
	 * Wrapper registered with ListView; listeners set by callers become its delegate.
	 */
	private PauseOnScrollListener scrollListener;

	private ProfileListView$UpdateProgressListener updateProgressListener;
	
	/**
	 * 上一次的rawX，用于事件拦截
	 */
	private float lastRawX;

	/**
	 * 上一次的rawY，用于事件拦截
	 */
	private float lastRawY;
	
	public ProfileListView(Context context) {
		super(context);
		// Only the application context is kept; it supplies resources and the rotation animation.
		this.mContext = context.getApplicationContext();
		init(mContext);
	}

	public ProfileListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context.getApplicationContext();
		applyAttributes(attrs, mContext);
	}

	public ProfileListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context.getApplicationContext();
		applyAttributes(attrs, mContext);
	}
	
	/**
	 * 检测页面上是否存在未展示的items
	 */
	private boolean hasUnseenItems() {
		// Compares visible rows minus footers with all rows minus footers. First 0, last 11, 2
		// footers and 20 rows gives 10 < 18, so true; with 12 rows it is 10 < 10, so false.
		int firstVisibleItemIndex = getFirstVisiblePosition();
		return getLastVisiblePosition() - getFooterViewsCount() - firstVisibleItemIndex + 1 < getCount()
				- getFooterViewsCount();
	}
	
	/**
	 * 获取移动距离
	 * 
	 * @param event
	 *            MotionEvent事件
	 * @param axis
	 *            1为x轴，其它为y轴
	 * @return 移动距离的绝对值
	 */
	private float getAxisDelta(MotionEvent event, int axis) {
		// Each call also moves the stored position to this event, so a second call for the same
		// axis on one event returns 0.
		float delta;
		if (axis == 1) {
			delta = event.getRawX() - lastRawX;
			lastRawX = event.getRawX();
		} else {
			delta = event.getRawY() - lastRawY;
			lastRawY = event.getRawY();
		}
		return Math.abs(delta);
	}
	
	private void applyAttributes(AttributeSet attrs, Context context) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ScrollOverListFooter);
		a.getBoolean(1, true);
		a.recycle();
		
		init(context);
	}
	
	/**
	 * Same sequence as the runnable posted by showError, but run directly, so it must be called on
	 * the UI thread.
	 */
	private void showErrorThenReset() {
		setState(ProfileListView.ERROR);
		postDelayed(new ProfileListView$1(this), 2000);
	}
	
	private List<View> getHeaderViews() {
		return headerViews;
	}
	
	private void loadDrawables() {
		// A failed cast or missing drawable is caught and printed; fields after the failing one
		// keep their defaults.
		try {
			pullAnim = (AnimationDrawable) skinManager
					.getDrawable("key_drawable_pull_down_anim");
			onceAnim = (AnimationDrawable) skinManager
					.getDrawable("key_drawable_once_anim");
			repeatAnim = (AnimationDrawable) skinManager
					.getDrawable("key_drawable_repeat_animation");
			fadeOutAnim = (AnimationDrawable) skinManager
					.getDrawable("key_drawable_fade_out_animation");

			// A single-frame repeat drawable is spun by a rotate animation instead of being played
			// as frames.
			if (repeatAnim.getNumberOfFrames() == 1) {
				// 旋转动画
				rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(
						mContext, 2130772068);
				useRotateAnim = true;
			}

			// 计算下拉动画可能需要的值
			pullFrameCount = pullAnim.getNumberOfFrames();
			// headHeight must already be set, as init does before this call. With headHeight 60,
			// pullThreshold is (int)18.5 = 18, and 8 pull frames give frameStep 42 / 7 = 6 px.
			pullThreshold = (int) (headHeight * 0.3f + 0.5);
			// 注意一帧的算法
			frameStep = (headHeight - pullThreshold) * 1.0f
					/ (pullFrameCount - 1);

			int onceAnimCount = onceAnim.getNumberOfFrames();

			onceDuration = 0;
			for (int i = 0; i < onceAnimCount; i++) {
				onceDuration += onceAnim.getDuration(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	private void finishRefresh() {
		setState(3);
	}

	/**
	 * Starts a refresh without a gesture. It is ignored while loading or in error; otherwise it
	 * scrolls to the top and sets refreshPending so the header animation's finish action calls
	 * onRefresh.
	 */
	private void triggerRefresh() {
		if (mCurrentState == ProfileListView.STATE_LOADING
				|| mCurrentState == ProfileListView.ERROR) {
			return;
		}

		setSelection(0); // 滑动到头
		refreshPending = true;
		setState(STATE_RESET);
	}
	
	/**
	 * Adds two footers. footerContainer is not selectable, holds the view given to setFooterView
	 * and is stretched by layoutFooter. footerView is the clickable load-more row, which starts
	 * hidden with hasMore false.
	 */
	private void initFooter(Context context) {
		footerContainer = (ViewGroup) LayoutInflater.from(context).inflate(
				2131428290, this, false);
		addFooterView(footerContainer, null, false);
		footerIndex = 0;
		footerView = (RelativeLayout) LayoutInflater.from(context).inflate(
				2131427458, null);
		footerView.setBackgroundColor(NewsFeedSkinManager.getInstance().backgroundColor);
		NewsFeedSkinManager.getInstance().registerDividedView(footerView);
		footerText = (TextView) footerView.findViewById(R.id.pull_footer_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_footer_progress);

		footerView.setOnClickListener(new ProfileListView$8(this));
		addFooterView(footerView);
		setHideFooter();		
	}

	private void applyHasMore(boolean hasMore, int itemCount) {
		// setBottomPosition throws unless an adapter is set, so enabling more items requires an
		// adapter first.
		if (hasMore) {
			setBottomPosition(1);
		} else {
			footerText.setText(mContext.getResources().getString(
					2131756282));
			footerProgress.setVisibility(View.GONE);
		}
		this.hasMore = hasMore;
	}
	
	private void init(Context context) {
		setCacheColorHint(0);
		setFadingEdgeLength(0);
		setVerticalFadingEdgeEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setScrollingCacheEnabled(false);

		// Must come before loadDrawables, which derives pullThreshold and frameStep from
		// headHeight.
		headHeight = Methods.dpToPx(22);
		endHeight = headHeight;
		loadDrawables();
		initFooter(context);

		mCurrentState = DONE;

		// Calls super directly: the override below, once scrollListener is non-null, would only
		// set a delegate and never register the wrapper.
		scrollListener = new PauseOnScrollListener(false, true);
		super.setOnScrollListener(scrollListener);		
		
		skinManager.registerScrollOverView(this);
	}
	
	/**
	 * 根据当前状态切换界面和动作
	 * 
	 * @param currentState
	 *            要切换到的状态
	 */
	final void setState(int currentState) {
		switch (currentState) {
		case STATE_PULL:
			mCurrentState = STATE_PULL;
			if (showPullAnimation && pullImage != null)
				pullImage.setVisibility(View.VISIBLE);
			if (pullImage != null)
				pullImage.setImageDrawable(pullAnim.getFrame(pullFrameCount - 1));
			return;
		case STATE_RELEASE:
			mCurrentState = STATE_RELEASE;
			if (showPullAnimation && pullImage != null)
				pullImage.setVisibility(View.VISIBLE);
			return;
		// The rewrite means the posted runnables end in STATE_LOADING, while mCurrentState holds
		// STATE_RESET during the header animation and blocks new pulls.
		case STATE_RESET:
			if (showPullAnimation && pullImage != null)
				pullImage.setVisibility(View.VISIBLE);
			mCurrentState = STATE_RESET;
			currentState = STATE_LOADING_ALT; // 传递到下一个case
		case STATE_LOADING:
			if (showPullAnimation && pullImage != null)
				pullImage.setVisibility(View.VISIBLE);
			if (pullImage != null)
				pullImage.setImageDrawable(onceAnim);
			// Stopping first makes start replay onceAnim from its first frame.
			onceAnim.stop();
			onceAnim.start();
			// When the one-shot frames end, ProfileListView$2 switches to the looping animation
			// through showStateFrame.
			if (pullImage != null)
				pullImage.postDelayed(new ProfileListView$2(this,
						currentState), onceDuration);

			ProfileListView$UpdateHeader loadingTask = new ProfileListView$UpdateHeader(
					this);
			// Slides the header from its current padding to 0, fully shown; target 2 means no
			// fade-out frames.
			loadingTask.configure(profileHeader.getPaddingTop(), 0, 2);
			// 动画结束后进行一次刷新
			loadingTask.setFinishAction(new ProfileListView$3(this,
					currentState));
			profileHeader.post(loadingTask);
			return;
		// Hides the image, stops whichever loading animation is in use and sets padding 0 at once,
		// without UpdateHeader.
		case ERROR:
			if (pullImage != null)
				pullImage.setVisibility(View.GONE);
			if (useRotateAnim) {
				rotateAnim.cancel();
				rotateAnim.reset();
			} else {
				repeatAnim.stop();
			}
			if (pullImage != null)
				pullImage.setImageDrawable(null);
			profileHeader.setPadding(0, 0, 0, 0);
			mCurrentState = ERROR;
			return;
		// Collapses the header to -endHeight. Target 3 makes UpdateHeader play fade-out frames,
		// and ProfileListView$4 stores DONE only when the collapse ends.
		case DONE:
			if (showPullAnimation && pullImage != null)
				pullImage.setVisibility(View.VISIBLE);
			if (useRotateAnim) {
				rotateAnim.cancel();
				rotateAnim.reset();
			}
			ProfileListView$UpdateHeader updateTask = new ProfileListView$UpdateHeader(
					this);
			updateTask.configure(profileHeader.getPaddingTop(), -endHeight, 3);
			updateTask.setFinishAction(new ProfileListView$4(this,
					currentState));
			// Unless a fade-out follows loading, the image is reset to the first pull frame before
			// collapsing; both branches post the same task.
			if ((fadeOutAnim == null || mCurrentState != STATE_LOADING)
					&& pullImage != null) {
				pullImage.setImageDrawable(pullAnim.getFrame(0));
				profileHeader.post(updateTask);
			} else {
				profileHeader.post(updateTask);
			}
		default:
			return;
		}
	}

	/**
	 * 用于显示相应状态的动画效果
	 * 
	 * @param currentState
	 *            当前状态
	 */
	final void showStateFrame(int currentState) {
		switch (currentState) {
		case STATE_LOADING:
			// Only STATE_LOADING shows anything: a static first frame spun by rotateAnim, or
			// repeatAnim restarted from its first frame.
			if (useRotateAnim && pullImage != null) {
				pullImage.setImageDrawable(repeatAnim.getFrame(0));
				pullImage.startAnimation(rotateAnim);
			} else {
				if (pullImage != null) {
					pullImage.setImageDrawable(repeatAnim);
					repeatAnim.stop();
					repeatAnim.start();
				}
			}
			break;
		default:
			return;
		}
	}

	/**
	 * 延迟结束刷新
	 */
	public final void finishRefreshLater() {
		// ProfileListView$6 runs after 500 ms and does nothing if showError has already put the
		// list in state 5.
		postDelayed(new ProfileListView$6(this), 500);
	}

	/**
	 * 设置底部ViewFooter视图
	 */
	public final void setFooterView(View footerView) {
		// Takes over the previous child's layout params so the height set by layoutFooter survives
		// the swap.
		View footer = footerContainer.getChildAt(0);

		// 重用LayoutParams
		if (footer != null) {
			ViewGroup.LayoutParams params = footer.getLayoutParams();
			if (params != null) {
				footerView.setLayoutParams(params);
			}
		}

		footerContainer.removeAllViews();
		footerContainer.addView(footerView);

		// Notified only when getAdapter returns a BaseAdapter, so the list lays out again with the
		// new footer.
		ListAdapter adapter = getAdapter();
		if (adapter != null) {
			if (adapter instanceof BaseAdapter) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}
		}
	}

	/**
	 * 加载更多
	 */
	public final boolean tryLoadMore() {
		// Returns true only when a load starts: more data exists, no load is running and some rows
		// are off screen, the same test as hasUnseenItems. Afterwards isLoadingMore stays set
		// until clearLoadingFlag or resetFooterState.
		if (!hasMore) {
			return false;
		}

		if (isLoadingMore) {
			return false;
		}
		int firstVisibleItemIndex = getFirstVisiblePosition();
		boolean hasUnseenItems = getLastVisiblePosition() - getFooterViewsCount() - firstVisibleItemIndex + 1 < getCount()
				- getFooterViewsCount();
		
		if (hasUnseenItems) {			
			isLoadingMore = true;
			footerProgress.setVisibility(View.VISIBLE);

			if (pullDownListener != null) {
				pullDownListener.onLoadMore();
			}
			return true;
		}
		return false;		
	}

	public final void resetFooterState() {
		// Posted to the view's queue, so the footer is reset on the UI thread.
		post(new ProfileListView$5(this));
	}

	/**
	 * 以列表高度减去header高度为capacity，拉伸footer(如果存在的话）将Footer容器填充满
	 */
	public final void layoutFooter() {
		// Stretches the caller's footer so headers plus footer fill the list. List height 1000, no
		// container padding and headers of 600 give 400; a footer that measures taller keeps its
		// own height.
		View footer = footerContainer.getChildAt(0);

		if (footer != null) {
			// 每次调用时先removeAllViews，免得一个ViewGroup有两个Parent，重复addView
			footerContainer.removeAllViews();

			int emptySpaceRequired;
			int spaceOcuppied = 0;

			// 全高度计算Header Views
			int spaceMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
					MeasureSpec.AT_MOST);
			// GONE headers take no space and are skipped.
			for (int i = 0; i < headerViews.size(); i++) {
				View headerView = headerViews.get(i);
				if (headerView.getVisibility() == View.GONE)
					continue;
				headerView.measure(spaceMeasureSpec, spaceMeasureSpec);
				spaceOcuppied += headerView.getMeasuredHeight();
			}

			if (spaceOcuppied < 0) {
				// 做个容错
				spaceOcuppied = 0;
			}
			emptySpaceRequired = getHeight() - footerContainer.getPaddingTop()
					- footerContainer.getPaddingBottom() - spaceOcuppied;

			// Measured without limits to get the footer's natural height.
			int footerMeasureSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
			footer.measure(footerMeasureSpec, footerMeasureSpec);

			int layoutHeight = Math.max(emptySpaceRequired, footer.getMeasuredHeight());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, layoutHeight);
			params.gravity = Gravity.BOTTOM;
			footer.setLayoutParams(params);
	
			footerContainer.addView(footer);
		} else {
			AbsListView.LayoutParams params = (AbsListView.LayoutParams) footerContainer
					.getLayoutParams();
			// With no footer child the container collapses to 0x0; params are replaced only when
			// they differ, since setLayoutParams requests a new layout.
			if (params == null || params.width != 0 || params.height != 0) {
				// 不合用时再重设LayoutParams
				footerContainer.setLayoutParams(new AbsListView.LayoutParams(0, 0));
			}
		}
	}
	
	/**
	 * 切换isLoadingMore状态
	 */
	public final void clearLoadingFlag() {
		// Allows the next load-more without touching the footer views, unlike resetFooterState.
		isLoadingMore = false;
	}

	@Override
	public void addHeaderView(View child) {
		// Routes through the three-argument form so every header is recorded for layoutFooter.
		addHeaderView(child, null, true);
	}

	@Override
	public void addHeaderView(View child, Object data, boolean isSelectable) {
		// 记录所有header，用于计算footer高度
		headerViews.add(child);
		super.addHeaderView(child, data, isSelectable);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!refreshable) {
			return super.dispatchTouchEvent(ev);
		}
		
		// A cancel away from (0,0) tells the caller's scroll listener that scrolling is idle
		// before ListView handles the cancel.
		if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			if (ev.getX() == 0 && ev.getY() == 0) {
				return super.dispatchTouchEvent(ev);
			}
			if (scrollListener != null && scrollListener.getDelegate() != null) {
				scrollListener.getDelegate().onScrollStateChanged(this,
						AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Sets the text of the load-more footer, e.g. the message after a failed load.
	 */
	public final void setFooterErrorText(String text) {
		footerText.setText(text);
	}

	/**
	 * 切换加载失败时的状态
	 */
	public final void showError(String errorMsg) {
		// Posts ProfileListView$7: error state now, collapse to DONE two seconds later.
		post(new ProfileListView$7(this, errorMsg));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the rotation if the list is attached again while loading; showStateFrame
		// ignores other states.
		if (useRotateAnim) {
			showStateFrame(mCurrentState);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastRawX = (int) ev.getRawX();
			lastRawY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			lastRawX = -1;
			lastRawY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Deltas are taken from the previous event, not the down point. When horizontal
			// movement is at least as large as vertical, the list declines to intercept and
			// children keep the gesture.
			float dx = getAxisDelta(ev, 1);
			float dy = getAxisDelta(ev, 2);

			// 竖直方向移动更多时交给ListView处理
			if (dy > dx) {
				return super.onInterceptTouchEvent(ev);
			} else {
				return false;
			}
		}
		
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visableItemCount, int totalItemCount) {
		Methods.logDebugMessage(null, "listview", "onScroll");
		// firstItemIndex gates the start of a pull in onTouchEvent; it is set here and by
		// setFirstItemIndex.
		firstItemIndex = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Methods.logDebugMessage(null, "listview", "onScrollStateChanged");
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The footer's target height depends on the list height, so it is stretched again.
		layoutFooter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    if (!refreshable) {
			return super.onTouchEvent(event);
		}		
		
		int y = (int) event.getRawY();
		int action = event.getAction();
		cancelLongPress();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// startY is captured at most once per gesture and only with the first row at the top.
			// A gesture that starts lower captures it on a later move, once the top is reached.
			if (firstItemIndex == 0 && !hasStartY) {
				hasStartY = true; // 标识已初始化
				startY = (int) event.getY();
			}
			isPulling = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing in STATE_RELEASE (not far enough) collapses, while releasing in STATE_PULL
			// starts the refresh. refreshPending can be set after setState because onRefresh is
			// called from a finish action that runs later.
			if (mCurrentState != STATE_LOADING && mCurrentState != STATE_HOLD) {
				if (mCurrentState == STATE_RELEASE) {
					setState(DONE);
				}
				if (mCurrentState == STATE_PULL) {
					setState(STATE_RESET);
					refreshPending = true;
				}
			}
			isPulling = false;
			// Cleared so the next gesture captures a fresh startY.
			hasStartY = false;
			break;
		case MotionEvent.ACTION_MOVE:
			y = (int) event.getY();
			if (canPull) {
				if (!hasStartY) {
					if (firstItemIndex == 0) {
						hasStartY = true;
						startY = y;
					}
				}

				// Pull tracking runs only while no loading, error, reset or hold is in progress
				// and startY exists.
				if (mCurrentState != STATE_LOADING && mCurrentState != ERROR
						&& mCurrentState != STATE_RESET && hasStartY
						&& mCurrentState != STATE_HOLD) {
					if (mCurrentState == STATE_PULL) {
						// Drag is halved with integer division: with headHeight 60, a drag of 100
						// gives 50, which is below 60, so the pull drops back to STATE_RELEASE.
						if ((y - startY) / 2 < headHeight && y - startY > 0) {
							setState(STATE_RELEASE);
						} else if (y - startY <= 0) {
							// Set directly so the checks below see DONE in this same event;
							// setState(DONE) alone stores it only after the collapse animation.
							mCurrentState = DONE;
							setState(DONE);
						}
					}

					if (mCurrentState == STATE_RELEASE) {
						if ((y - startY) / 2 >= headHeight) {
							setState(STATE_PULL);
						} else if (y - startY <= 0) {
							mCurrentState = DONE;
							setState(DONE);
						}
					}

					// A downward move from DONE starts a pull.
					if (mCurrentState == DONE && y - startY > 0) {
						setState(STATE_RELEASE);
					}

					if (mCurrentState == STATE_RELEASE) {
						isPulling = true;

						// The header starts hidden at -headHeight and moves at half the finger
						// speed: a 100 px drag with headHeight 60 gives padding -10.
						int adjustedHeight = -headHeight + (y - startY) / 2;
						if (maxHeight != -1 && adjustedHeight > maxHeight) {
							adjustedHeight = maxHeight;
						}
						profileHeader.setPadding(0, adjustedHeight, 0, 0);

						// 动画效果配置
						int effectiveHeight = (y - startY) / 2;
						if (effectiveHeight >= pullThreshold) {
							// With pullThreshold 18, frameStep 6 and 8 frames, a halved drag of 30
							// gives (int)(2 + 0.5) + 1 = 3. A halved drag of 54 reaches frame 7,
							// the last, and switches to STATE_PULL.
							int resultFrameIndex = (int) ((effectiveHeight - pullThreshold)
									/ frameStep + 0.5f) + 1;
							if (resultFrameIndex >= pullFrameCount) {
								resultFrameIndex = pullFrameCount - 1;
							}
							if (resultFrameIndex >= 0
									&& resultFrameIndex < pullFrameCount && pullImage != null) {
								// 按下拉距离显示对应的下拉动画帧
								pullImage
										.setImageDrawable(pullAnim
												.getFrame(resultFrameIndex));
							}
							if (resultFrameIndex == pullFrameCount - 1) {
								// 到达最后一帧时切换状态
								setState(STATE_PULL);
							}
						}
						// Passed on to ListView, unlike STATE_PULL below, which consumes the move.
						return super.onTouchEvent(event);
					}

					if (mCurrentState == STATE_PULL) {
						isPulling = true;
						int adjustedHeight = (y - startY) / 2 - headHeight;
						if (maxHeight != -1 && adjustedHeight > maxHeight) {
							adjustedHeight = maxHeight;
						}
						// With maxHeight at -1, maxHeight / 2 is 0 under integer division, so the
						// callback fires once the header is fully shown.
						if (adjustedHeight >= maxHeight / 2
								&& updateProgressListener != null
								&& !updateTriggered) {
							// a threshold reached
							updateProgressListener.onPullThreshold();
							updateTriggered = true;
						}
						profileHeader.setPadding(0, adjustedHeight, 0, 0);						
						return true;
					}

					// 即使到达顶部也不放开，过度滑动
					if (isPulling && mCurrentState == DONE) {
						super.onTouchEvent(event);
						return true;
					}
				}
			}

			if (getChildCount() == 0) {
				return super.onTouchEvent(event);
			}
		}

		return super.onTouchEvent(event);
	}	
	
	/**
	 * 检查adapter已设置且位置合法
	 */
	public void setBottomPosition(int bottomPosition) {
		// Only validates: throws if no adapter is set yet or if the position is negative; nothing
		// is stored.
		if (getAdapter() == null) {
			throw new NullPointerException(
					"You must set adapter before setBottonPosition!");
		}

		if (bottomPosition < 0) {
			throw new IllegalArgumentException("Bottom position must > 0");
		}
	}

	public void setEndHeight(int endHeight) {
		this.endHeight = endHeight;
	}

	public void setFirstItemIndex(int firstItemIndex) {
		this.firstItemIndex = firstItemIndex;
	}

    /**
     * 设置底部footer的背景色
     * @param color
     */
    public void setFooterViewBackground(int color) {
        if (footerView != null) {
            footerView.setBackgroundColor(color);
        }
    }

	public void setHeadContentHeight(int headContentHeight) {
		// pullThreshold and frameStep come from headHeight only in loadDrawables during
		// construction, so a later change here leaves them as they were.
		this.headHeight = headContentHeight;
	}

	/**
	 * 隐藏页面底部控件（more)
	 */
	public void setHideFooter() {
		footerView.setVisibility(View.GONE);
		footerText.setVisibility(View.INVISIBLE);
		footerProgress.setVisibility(View.GONE);
		// hasMore becomes false, so tryLoadMore refuses until setShowFooter.
		applyHasMore(false, 1);

		footerView.setPadding(0, -10000, 0, 0);
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setOnPullDownListener(ProfileListView$OnPullDownListener onPullDownListener) {
		this.pullDownListener = onPullDownListener;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// scrollListener is null only before init has run. Afterwards the caller's listener
		// becomes the delegate of the wrapper already registered with ListView.
		if (scrollListener == null) {
			scrollListener = new PauseOnScrollListener(true, true, l);
			super.setOnScrollListener(scrollListener);
		} else {
			scrollListener.setDelegate(l);
		}
	}
	
	public void setProfileHeader(View headerView) {
		// Must be set before any pull or state change, since touch handling and setState move this
		// view without a null check.
		this.profileHeader = headerView;
	}

	/**
	 * 设置显示下拉动画的控件
	 */
	public void setProgress(ImageView pi) {
		pullImage = pi;
		// Needs pullAnim from loadDrawables; its first frame is the idle image.
		pullImage.setImageDrawable(pullAnim.getFrame(0));
	}

    public void setRefreshable(boolean refreshable) 
    {
    	this.refreshable = refreshable;
    }
	    
    public void setShowFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);
        // Same string resource that resetFooterState shows when noMoreFlag is false.
        footerText.setText(mContext.getResources().getString(
                2131756282));
        footerProgress.setVisibility(View.GONE);
        // Throws if no adapter is set yet, via setBottomPosition.
        applyHasMore(true, 1);

        footerView.setPadding(0, 0, 0, 0);
        noMoreFlag = false;
    }
    
	public void setShowPullRefreshAnimation(boolean showPullRefreshAnimation) 
	{
		showPullAnimation = showPullRefreshAnimation;
		// Only hides the image; setState shows it again only while showPullAnimation is true.
		if(!showPullAnimation && pullImage != null) 
		{
			pullImage.setVisibility(View.GONE);
		}
	}
	
	public void setUpdateProgress(ProfileListView$UpdateProgressListener updateProgressListener) {
		this.updateProgressListener = updateProgressListener;
	}
}
