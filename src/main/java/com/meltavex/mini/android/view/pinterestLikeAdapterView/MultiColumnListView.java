/*
 * Lays out adapter rows in several columns of unequal height, with a pull-to-refresh header and a
 * load-more footer. Each row that is not a header or footer gets a column the first time
 * onItemAdded sees it, and positionToColumn keeps that column. The first rows take columns in
 * order; later ones take the smallest bottom going forward or the smallest top going back.
 * onMeasure sizes the columns, and getItemLeft, getItemTop and getItemBottom answer through them.
 * Touch moves step mCurrentState through the pull states. setHeaderState slides the header with
 * posted runnables, whose callbacks finish each state and call the OnPullDownListener.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class MultiColumnListView extends PLA_ListView implements
		PLA_AbsListView$OnScrollListener {

	private static final String TAG = "MultiColumnListView";

	private static final int DEFAULT_COLUMN_COUNT = 2;
	/**
	 * Set once in initViews, from the XML attributes or 2, and used as the length of columns. A
	 * value below 1 is not supported, because the column lookups start from columns[0].
	 */
	private int columnCount = DEFAULT_COLUMN_COUNT;

	protected MultiColumnListView$Column[] columns = null;
	private MultiColumnListView$Column fixedColumn = null;

	/**
	 * Maps adapter position to column index; get returns -1 when there is none yet. onItemAdded
	 * fills it and nothing here removes entries, so a position keeps its column for the life of
	 * the view.
	 */
	private SparseIntArray positionToColumn = new SparseIntArray();

	private int columnSpacingLeft = 0;
	private int columnSpacingRight = 0;
	TextView footerText;
	ProgressBar footerProgress;

	/**
	 * True from the start of a footer load until the runnable posted by onLoadComplete clears it;
	 * loadMore and the footer click refuse a second load meanwhile.
	 */
	public boolean isLoadingMore;
	/**
	 * Set by setShowFooterNoMoreComments and cleared by setShowFooter. While true, footer clicks
	 * do nothing and the completion runnable shows the no-more-data text.
	 */
	Boolean noMoreComments;

	/**
	 * Checked first by loadMore; changed only through setHasMoreData.
	 */
	private boolean hasMoreData;

	private int bottomPosition;

	private int footerPosition;

	private int firstVisibleItem;

	/**
	 * Pixel size of list_view_header_padding. Half the finger travel must reach it to arm
	 * release-to-refresh, and loadAnimations copies it into pullThreshold. The header slide
	 * divides by it.
	 */
	int headerHeight;
	/**
	 * Height of a decoded drawable. Top padding -arrowHeight hides the header, and -arrowHeight +
	 * headerHeight holds it open at the loading position.
	 */
	int arrowHeight;

	ViewGroup headerView;

	private Drawable arrowDrawable;
	private Drawable arrowFlipDrawable;

	/**
	 * Header states kept in mCurrentState; STATE_RELEASE_TO_REFRESH takes the default 0.
	 * setHeaderState's switch and the posted runnables use the raw numbers 0 to 6, so these values
	 * must stay as they are.
	 */
	private static int STATE_RELEASE_TO_REFRESH;
	private static int STATE_PULL_DOWN = 1;
	private static int STATE_LOADING = 2;
	private static int STATE_AUTO_REFRESH = 4;

	private static int DONE = 3;
	private static int ERROR = 5;
	private static int STATE_REFRESH_FROM_TOP = 6;

	private static final int PULL_DIVISOR = 2;
	private static final int DURATION_SHORT = 500;
	private static final int DURATION_LONG = 800;

	private LayoutInflater inflater;
	private ViewGroup footerContainer;
	private RelativeLayout footerView;
	TextView headerText;
	ImageView headerArrow;
	ProgressBar headerProgress;
	private boolean isPulling;
	private int startY;
	/**
	 * Together with distancePerFrame and pullThreshold, set in loadAnimations; onTouchEvent uses
	 * them to turn pull distance past the threshold into a frame index.
	 */
	private int pullFrameCount;
	private float distancePerFrame;
	private int pullThreshold;
	private int pullDistance;
	private AnimationDrawable autoFlingAnim;
	AnimationDrawable pullAnim;
	private AnimationDrawable onceAnim;
	private AnimationDrawable repeatAnim;
	AnimationDrawable fadeOutAnim;
	private boolean arrowFlipped;
	private RotateAnimation rotateAnim;
	private boolean useRotateAnim;
	/**
	 * Sum of onceAnim's frame durations in ms, the delay before arrow-only style starts the
	 * looping animation.
	 */
	private int successDuration;
	private long lastTouchTime;
	private float lastPullOffset;
	private static final int SCROLL_THRESHOLD = 50;
	/**
	 * Changed by touch handling, setHeaderState and the posted callbacks. LOADING and DONE are
	 * stored only when their slide ends.
	 */
	public volatile int mCurrentState;
	/**
	 * Set when a refresh is requested; the callback that ends the loading slide clears it before
	 * calling onRefresh.
	 */
	public boolean refreshPending;
	private boolean refreshable;
	private boolean hasHeader;
	private boolean unusedFlag;
	private boolean unusedFlag2;
	private boolean unusedFlag3;
	public boolean unusedFlag4;
	/** Kept by the discover scroll listener: the list shows its first rows, and that was handled. */
	public boolean nearTop;
	public boolean topHandled;
	SharedPreferences prefs;
	String themeName;
	private static int STYLE_PROGRESS_ONLY = 1;
	public static int STYLE_ARROW_ONLY = 2;
	private static int STYLE_ARROW_AND_PROGRESS = 3;
	private NewsFeedSkinManager skinManager;
	/**
	 * True once a pull has a start point in startY. It is set only while the first visible item is
	 * 0 and cleared on up or cancel.
	 */
	private boolean touchStarted;
	private boolean mAutoRefresh;
	/**
	 * Chooses which of the text, arrow and progress views each state shows. Every constructor sets
	 * STYLE_ARROW_AND_PROGRESS before initViews reads it.
	 */
	int headerStyle;
	private Button footerRetryButton;
	public boolean loadingEnabled;
	private boolean footerEnabled;
	Context mContext;
	private boolean refreshing;
	protected int offset;
	private Rect windowFrame;
	MultiColumnListView$OnPullDownListener pullDownListener;
	private MultiColumnListView$PauseOnScrollListener pauseScrollListener;

	/**
	 * Every view passed through addHeaderView, the pull header included; layoutFooter sums the
	 * heights of the others.
	 */
	private List<View> headerViews;

	/**
	 * Each constructor sets the same defaults before initViews, which already needs skinManager,
	 * headerStyle and windowFrame. mContext is the application context, used for all resources.
	 */
	public MultiColumnListView(Context context) {
		super(context);
		this.columnSpacingLeft = 0;
		this.columnSpacingRight = 0;
		this.noMoreComments = Boolean.valueOf(false);
		this.footerPosition = 0;
		this.hasHeader = true;
		this.refreshPending = false;
		this.refreshable = true;
		this.unusedFlag2 = false;
		this.skinManager = NewsFeedSkinManager.getInstance();
		this.mAutoRefresh = false;
		this.headerStyle = STYLE_ARROW_AND_PROGRESS;
		this.refreshing = false;
		this.offset = 0;
		this.windowFrame = new Rect();
		this.headerViews = new ArrayList<View>();

		mContext = context.getApplicationContext();

		this.initViews(null, mContext);
	}

	public MultiColumnListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.columnSpacingLeft = 0;
		this.columnSpacingRight = 0;
		this.noMoreComments = Boolean.valueOf(false);
		this.footerPosition = 0;
		this.hasHeader = true;
		this.refreshPending = false;
		this.refreshable = true;
		this.unusedFlag2 = false;
		this.skinManager = NewsFeedSkinManager.getInstance();
		this.mAutoRefresh = false;
		this.headerStyle = STYLE_ARROW_AND_PROGRESS;
		this.refreshing = false;
		this.offset = 0;
		this.windowFrame = new Rect();
		this.headerViews = new ArrayList<View>();

		mContext = context.getApplicationContext();

		this.initViews(attributeSet, mContext);
	}

	public MultiColumnListView(Context context,
			AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		this.columnSpacingLeft = 0;
		this.columnSpacingRight = 0;
		this.noMoreComments = Boolean.valueOf(false);
		this.footerPosition = 0;
		this.hasHeader = true;
		this.refreshPending = false;
		this.refreshable = true;
		this.unusedFlag2 = false;
		this.skinManager = NewsFeedSkinManager.getInstance();
		this.mAutoRefresh = false;
		this.headerStyle = STYLE_ARROW_AND_PROGRESS;
		this.refreshing = false;
		this.offset = 0;
		this.windowFrame = new Rect();
		this.headerViews = new ArrayList<View>();

		mContext = context.getApplicationContext();

		this.initViews(attributeSet, mContext);
	}

	/**
	 * Compares visible rows with the adapter's rows, footers excluded from both. Example:
	 * positions 0 to 9 visible with 2 footers gives 8 rows, which overflows when mItemCount
	 * exceeds 10.
	 */
	private boolean isContentOverflowing() {
		int i = getFirstVisiblePosition();
		int j = getLastVisiblePosition();
		int k = j - getFooterViewsCount() - i + 1;
		int m = mItemCount;
		return k < m - getFooterViewsCount();
	}

	/**
	 * Builds the columns, both footers and the pull header. Order matters: footerText and
	 * footerProgress must exist before setHideFooter, and headerArrow and headerHeight before
	 * loadAnimations reads them.
	 */
	@SuppressWarnings("deprecation")
	private void initViews(AttributeSet attributeSet, Context context) {

		getWindowVisibleDisplayFrame(windowFrame);

		if (attributeSet == null) {
			columnCount = DEFAULT_COLUMN_COUNT;
		} else {
			TypedArray typedArray = getContext().obtainStyledAttributes(
					attributeSet, R.styleable.MultiColumnListView);

			int mLandscapeNumber = typedArray
					.getInteger(3, -1);
			int mPortraitNumber = typedArray
					.getInteger(0, -1);

			// The landscape count applies only when the visible window frame is wider than tall
			// and the attribute is present; otherwise the portrait count is used, then 2.
			if ((windowFrame.width() > windowFrame.height())
					&& (mLandscapeNumber != -1))
				this.columnCount = mLandscapeNumber;
			else if (mPortraitNumber != -1) {
				this.columnCount = mPortraitNumber;
			} else {
				this.columnCount = DEFAULT_COLUMN_COUNT;
			}

			this.columnSpacingLeft = typedArray
					.getDimensionPixelSize(1, 0);
			this.columnSpacingRight = typedArray
					.getDimensionPixelSize(2, 0);
			typedArray.getBoolean(1, true);
			typedArray.recycle();
		}

		new StringBuilder("mColumnNumber:").append(this.columnCount);

		columns = new MultiColumnListView$Column[columnCount];

		for (int k = 0; k < columnCount; k++)
			columns[k] = new MultiColumnListView$Column(this, k);

		this.fixedColumn = new MultiColumnListView$FixedColumn(this);

		// footerContainer is the first, non-selectable footer, whose child layoutFooter stretches.
		// The load-more row follows as a second, selectable footer and starts hidden.
		footerContainer = ((ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.refresh_footer, this, false));

		addFooterView(footerContainer, null, false);

		footerView = ((RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.news_feed_load_more, null));

		footerView.setBackgroundColor(NewsFeedSkinManager.getInstance().backgroundColor);

		NewsFeedSkinManager.getInstance()
				.registerDividedView(footerView);

		footerText = ((TextView) footerView
				.findViewById(R.id.news_feed_load_more_text_view));
		footerProgress = ((ProgressBar) footerView
				.findViewById(R.id.news_feed_load_more_progressbar));

		footerView.setOnClickListener(new MultiColumnListView$1(this));

		this.footerRetryButton = ((Button) this.footerView
				.findViewById(R.id.button_retry));

		addFooterView(footerView, null, true);
		this.setHideFooter();
		this.footerPosition = 0;

		setCacheColorHint(0);
		setFadingEdgeLength(0);
		setVerticalFadingEdgeEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);

		setScrollingCacheEnabled(false);
		this.inflater = LayoutInflater.from(context);

		headerView = ((ViewGroup) inflater.inflate(R.layout.refresh_list_header, null));
		headerArrow = ((ImageView) headerView.findViewById(R.id.arrow));
		headerText = ((TextView) headerView.findViewById(R.id.refresh_text));
		headerText.setText("\u4e0b\u62c9\u5237\u65b0");
		headerProgress = ((ProgressBar) headerView.findViewById(R.id.progressBar_loading));
		headerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.list_view_header_padding);
		arrowHeight = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.chat_bucket_list_item_gif).getHeight();

		loadAnimations();

		arrowDrawable = mContext.getResources().getDrawable(
				R.drawable.pulldown_header_txt_arrow);
		arrowFlipDrawable = mContext.getResources().getDrawable(
				R.drawable.pulldown_header_txt_arrow_flip);

		// Top padding -arrowHeight tucks the header above the first row. The -100 left padding
		// lasts only until a later setPadding call, since each of those passes 0 for left.
		this.headerView.setPadding(-100, -1 * arrowHeight, 0, 0);
		this.headerView.invalidate();

		this.addHeaderView(this.headerView, null, false);

		this.mCurrentState = DONE;
		this.skinManager.registerScrollOverView(this);

		headerText.setVisibility(View.GONE);

	}

	/**
	 * Loads the skin's animations and derives the pull metrics. If any step throws, for example a
	 * missing entry or one that is not an AnimationDrawable, the trace is printed and the later
	 * fields keep their defaults. Example: headerHeight 100 and 11 pull frames give
	 * distancePerFrame 40 / 10 = 4 px.
	 */
	private void loadAnimations() {
		try {
			pullAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_pull_down_anim");
			skinManager.getDrawable("key_drawable_auto_fling_anim");
			onceAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_once_anim");
			repeatAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_repeat_animation");
			fadeOutAnim = (AnimationDrawable) skinManager.getDrawable("key_drawable_fade_out_animation");

			// A one-frame repeat animation is spun with rotate_animation instead; setHeaderState
			// and updateLoadingAnimation branch on useRotateAnim.
			if (repeatAnim.getNumberOfFrames() == 1) {
				rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(
						mContext, R.anim.rotate_animation);
				useRotateAnim = true;
			}

			if (headerStyle == STYLE_ARROW_ONLY) {
				headerArrow.setImageDrawable(arrowDrawable);
			}

			pullFrameCount = pullAnim.getNumberOfFrames();

			pullThreshold = headerHeight;
			distancePerFrame = (0.4f * 1.0f * headerHeight) / (pullFrameCount - 1);

			int len = onceAnim.getNumberOfFrames();
			successDuration = 0;
			for (int i = 0; i < len; i++) {
				successDuration += onceAnim.getDuration(i);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetHeader() {
		setHeaderState(DONE);
	}

	/**
	 * Opens the header, with bottom padding too, and starts the refresh-from-top slide;
	 * refreshPending makes that chain end in onRefresh.
	 */
	private void beginRefresh() {
		headerView.setPadding(0, -1 * arrowHeight + headerHeight, 0, headerHeight);
		setHeaderState(STATE_REFRESH_FROM_TOP);
		refreshPending = true;
		refreshing = true;
	}

	/**
	 * Only a strictly smaller bottom replaces the pick, so ties go to the earlier column.
	 */
	private MultiColumnListView$Column getColumnWithMinBottom() {
		MultiColumnListView$Column minCol = columns[0];
		for (MultiColumnListView$Column col : columns) {
			if (minCol.getBottom() > col.getBottom())
				minCol = col;
		}
		return minCol;
	}

	/**
	 * Picks the column with the smallest top value; ties go to the earlier column.
	 */
	private MultiColumnListView$Column getColumnWithMinTop() {
		MultiColumnListView$Column minCol = columns[0];
		for (MultiColumnListView$Column col : columns) {
			if (minCol.getTop() > col.getTop())
				minCol = col;
		}
		return minCol;
	}

	/**
	 * Repeats the footer setup from initViews; each call adds one more container and one more
	 * load-more row as footers.
	 */
	private void initFooter(Context context) {
		footerContainer = ((ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.refresh_footer, this, false));
		addFooterView(footerContainer, null, false);

		footerView = ((RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.news_feed_load_more, null));

		footerView.setBackgroundColor(NewsFeedSkinManager.getInstance().backgroundColor);

		NewsFeedSkinManager.getInstance()
				.registerDividedView(footerView);

		footerText = ((TextView) this.footerView
				.findViewById(R.id.news_feed_load_more_text_view));
		footerProgress = ((ProgressBar) this.footerView
				.findViewById(R.id.news_feed_load_more_progressbar));

		footerView.setOnClickListener(new MultiColumnListView$1(this));

		this.footerRetryButton = ((Button) this.footerView
				.findViewById(R.id.button_retry));
		addFooterView(footerView, null, true);
		this.setHideFooter();
	}

	/**
	 * Rows whose adapter view type is -2 count as header or footer and are placed through
	 * fixedColumn; mAdapter must be set.
	 */
	private boolean isHeaderOrFooterPosition(int position) {
		int type = mAdapter.getItemViewType(position);
		if (type == -2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shows a header state by setting text, arrow and progress visibility for headerStyle. LOADING
	 * (2), DONE (3) and REFRESH_FROM_TOP (6) also post a padding slide whose callback finishes the
	 * change. States 0, 1, 5 and 6 are stored at once. States 2 and 3 are stored only by their
	 * callbacks, so mCurrentState keeps the old value during the slide.
	 */
	final void setHeaderState(int newState) {
		switch (newState) {
		case 0:
			headerText.setVisibility(View.GONE);
			if (headerStyle == STYLE_ARROW_AND_PROGRESS) {
				headerText.setText("\u91ca\u653e\u66f4\u65b0");
				headerText.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				headerArrow.setImageDrawable(arrowFlipDrawable);
			} else if (headerStyle == STYLE_PROGRESS_ONLY) {
				headerText.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				headerArrow.setVisibility(View.GONE);
			} else if (headerStyle == STYLE_ARROW_ONLY) {
				headerText.setVisibility(View.GONE);
				headerProgress.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				headerArrow.setImageDrawable(arrowDrawable);
			}
			mCurrentState = newState;
			break;

		// ERROR shows only the text, stops the loading animation and holds the header open at the
		// loading position until something closes it.
		case 5:
			this.headerArrow.setVisibility(View.GONE);
			headerProgress.setVisibility(View.GONE);
			headerText.setVisibility(View.VISIBLE);

			if (useRotateAnim) {
				rotateAnim.cancel();
				rotateAnim.reset();
			} else {
				repeatAnim.stop();
			}

			headerArrow.setImageDrawable(null);
			headerView.setPadding(0, -1 * arrowHeight + headerHeight, 0, 0);
			mCurrentState = newState;
			break;

		case 1:
			headerText.setVisibility(View.GONE);
			headerText.setText("\u4e0b\u62c9\u5237\u65b0");
			if (headerStyle == STYLE_ARROW_AND_PROGRESS) {
				headerText.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				headerArrow.setImageDrawable(arrowDrawable);
			} else if (headerStyle == STYLE_PROGRESS_ONLY) {
				headerText.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				headerArrow.setVisibility(View.GONE);
			} else if (headerStyle == STYLE_ARROW_ONLY) {
				headerText.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
			}
			mCurrentState = newState;
			break;

		// In arrow-only style the one-shot animation plays first, and MultiColumnListView$6 starts
		// the looping one after successDuration ms.
		case 2:
			headerText.setVisibility(View.GONE);
			headerText.setText("\u52a0\u8f7d\u4e2d...");
			if (headerStyle == STYLE_ARROW_AND_PROGRESS) {
				headerText.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.VISIBLE);
				headerArrow.setVisibility(View.GONE);

			} else if (headerStyle == STYLE_PROGRESS_ONLY) {
				headerText.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				headerArrow.setVisibility(View.GONE);
			} else if (headerStyle == STYLE_ARROW_ONLY) {
				headerText.setVisibility(View.GONE);
				headerProgress.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				headerArrow.setImageDrawable(onceAnim);
				onceAnim.stop();
				onceAnim.start();
				headerArrow.postDelayed(new MultiColumnListView$6(this, newState), successDuration);
			}

			// Slides from the current padding to the loading position in at most 500 ms;
			// MultiColumnListView$7 then stores LOADING and fires any pending refresh. Example:
			// arrowHeight 50 and headerHeight 60 give end padding 10.
			MultiColumnListView$UpdateSuccessAnimationRunnable runnable = new MultiColumnListView$UpdateSuccessAnimationRunnable(
					this, (byte) 0);
			runnable.start(headerView.getPaddingTop(),
					-1 * arrowHeight + headerHeight, STATE_LOADING,
					DURATION_SHORT);
			runnable.setCallback(new MultiColumnListView$7(this, newState));
			headerView.post(runnable);
			break;

		case 3:
			headerText.setVisibility(View.GONE);
			headerText.setText("\u4e0b\u62c9\u5237\u65b0");

			if (headerStyle == STYLE_ARROW_AND_PROGRESS) {
				headerText.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				headerArrow.setImageDrawable(arrowDrawable);

			} else if (headerStyle == STYLE_PROGRESS_ONLY) {
				headerText.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				headerArrow.setVisibility(View.GONE);

			} else if (headerStyle == STYLE_ARROW_ONLY) {
				headerText.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
			}

			if (useRotateAnim) {
				rotateAnim.cancel();
				rotateAnim.reset();
			}

			// Slides back to -arrowHeight, fully hidden, and MultiColumnListView$8 stores DONE
			// afterwards. So the check below still sees LOADING when a refresh is closing.
			MultiColumnListView$UpdateSuccessAnimationRunnable runnable4 = new MultiColumnListView$UpdateSuccessAnimationRunnable(
					this, (byte) 0);
			runnable4.start(headerView.getPaddingTop(), -1 * arrowHeight,
					DONE, DURATION_SHORT);
			runnable4.setCallback(new MultiColumnListView$8(this, newState));

			// Both branches post the same slide. Only the second resets the arrow-only frame now;
			// the first leaves that to the callback.
			if (fadeOutAnim != null && mCurrentState == STATE_LOADING) {
				headerView.post(runnable4);

			} else {
				if (headerStyle == STYLE_ARROW_ONLY) {
					headerArrow.setImageDrawable(pullAnim.getFrame(0));
				}
				headerView.post(runnable4);
			}

			break;
		// Shows the loading look, stores the state and slides open in at most 800 ms.
		// MultiColumnListView$9 then enters LOADING, whose slide starts where this one ended, so
		// it gets duration 0 and posts its callback on its first run.
		case 6:
			headerText.setVisibility(View.GONE);
			headerText.setText("\u52a0\u8f7d\u4e2d...");

			if (headerStyle == STYLE_ARROW_AND_PROGRESS) {
				headerText.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.VISIBLE);
				headerArrow.setVisibility(View.GONE);

			} else if (headerStyle == STYLE_PROGRESS_ONLY) {
				headerText.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				headerArrow.setVisibility(View.GONE);
			} else if (headerStyle == STYLE_ARROW_ONLY) {
				headerText.setVisibility(View.GONE);
				headerArrow.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
			}
			mCurrentState = newState;

			MultiColumnListView$UpdateSuccessAnimationRunnable runnable3 = new MultiColumnListView$UpdateSuccessAnimationRunnable(
					this, (byte) 0);
			runnable3.start(headerView.getPaddingTop(),
					-1 * arrowHeight + headerHeight,
					STATE_REFRESH_FROM_TOP, DURATION_LONG);
			runnable3.setCallback(new MultiColumnListView$9(this));

			headerView.post(runnable3);
			break;
		default:
			break;
		}
	}

	private void onOverScrollChanged(boolean isOverScroll) {
	}

	/**
	 * post runs the work on the view's UI thread, so this may be called from other threads.
	 */
	public final void postTemporaryMessage(String message) {
		post(new MultiColumnListView$4(this, message));
	}

	/**
	 * Same steps as MultiColumnListView$4 but run directly, so the caller must be on the UI
	 * thread.
	 */
	private void showTemporaryMessage(String message) {
		headerText.setText(message);
		setHeaderState(ERROR);
		postDelayed(new MultiColumnListView$5(this), 2000L);
	}

	/**
	 * A stored assignment wins. Otherwise the first columnCount rows after the headers take
	 * columns in order, and later rows take the smallest bottom going forward or the smallest top
	 * going back. Example with 1 header and 2 columns: position 1 gets column 0, position 2 gets
	 * column 1, and position 3 gets the column with the smaller bottom. Nothing is stored here.
	 */
	private MultiColumnListView$Column getColumnForPosition(boolean forward, int position) {
		int column = positionToColumn.get(position, -1);
		if (column != -1)
			return columns[column];
		position -= this.getHeaderViewsCount();
		position = Math.max(0, position);
		position = Math.max(0, position);
		if (position < columnCount)
			return columns[position];
		else {
			if (forward) {
				MultiColumnListView$Column minCol = columns[0];
				for (MultiColumnListView$Column col : columns) {
					if (minCol.getBottom() > col.getBottom())
						minCol = col;
				}
				return minCol;
			} else {
				MultiColumnListView$Column maxCol = columns[0];
				for (MultiColumnListView$Column col : columns) {
					if (maxCol.getTop() > col.getTop())
						maxCol = col;
				}
				return maxCol;
			}
		}
	}

	private int getColumnLeftForPosition(int position) {
		int column = this.positionToColumn.get(position, -1);
		return column == -1 ? 0 : this.columns[column].columnLeft;
	}

	private int getColumnWidthForPosition(int position) {
		int column = positionToColumn.get(position, -1);
		return column == -1 ? 0 : columns[column].columnWidth;
	}

	/**
	 * MultiColumnListView$3 runs after 500 ms and leaves the header alone if an error message is
	 * showing.
	 */
	public final void resetHeaderDelayed() {
		postDelayed(new MultiColumnListView$3(this), 500L);
	}

	/**
	 * When the base class adds a row that is not a header or footer, picks its column by the rules
	 * in getColumnForPosition and stores it. A stored column is reused, so an item keeps its
	 * column when it scrolls out and back.
	 */
	@Override
	protected final void onItemAdded(int position, boolean forward) {
		super.onItemAdded(position, forward);
		if (!isHeaderOrFooterPosition(position)) {
			MultiColumnListView$Column col;
			int column = positionToColumn.get(position, -1);
			if (column != -1)
				col = columns[column];
			else {
				int index = position - this.getHeaderViewsCount();
				index = Math.max(0, index);
				index = Math.max(0, index);
				if (index < columnCount)
					col = columns[index];
				else {
					if (forward) {
						MultiColumnListView$Column minCol = columns[0];
						for (MultiColumnListView$Column col1 : columns) {
							if (minCol.getBottom() > col1.getBottom())
								minCol = col1;
						}
						col = minCol;
					} else {
						MultiColumnListView$Column maxCol = columns[0];
						for (MultiColumnListView$Column col1 : columns) {
							if (maxCol.getTop() > col1.getTop())
								maxCol = col1;
						}
						col = maxCol;
					}
				}
			}
			positionToColumn.append(position, col.getIndex());
		}
	}

	/**
	 * Swaps the content of footerContainer, carrying over the old child's layout params (set by
	 * layoutFooter). It then notifies a BaseAdapter so the list rebuilds its rows.
	 */
	public final void setFooterView(View footer) {
		View currentFooter = footerContainer.getChildAt(0);
		if (currentFooter != null) {
			ViewGroup.LayoutParams layoutParams = currentFooter.getLayoutParams();
			if (layoutParams != null) {
				footer.setLayoutParams(layoutParams);
			}
		}
		footerContainer.removeAllViews();
		footerContainer.addView(footer);
		ListAdapter listAdapter = getAdapter();
		if (listAdapter != null
				&& BaseAdapter.class.isInstance(listAdapter))
			((BaseAdapter) listAdapter).notifyDataSetChanged();
	}

	/**
	 * Acts only for LOADING (2). Stopping before starting makes a running frame animation begin
	 * again from its first frame.
	 */
	final void updateLoadingAnimation(int state) {
		if (state == 2) {
			headerArrow.setVisibility(View.GONE);
			headerProgress.setVisibility(View.VISIBLE);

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

	@Override
	public final void onScrollStateChanged(PLA_AbsListView absListView, int scrollState) {
		Methods.logDebugMessage(null, "listview", "onScrollStateChanged");

	}

	/**
	 * Stores the first visible position, fed through PauseOnScrollListener; onTouchEvent lets a
	 * pull start only while it is 0.
	 */
	@Override
	public final void onScroll(PLA_AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * Full-width views keep the list's width spec. Column rows are measured exactly at their
	 * column width, or 0 when unassigned; width | EXACTLY equals makeMeasureSpec(width, EXACTLY)
	 * for widths that fit the size bits.
	 */
	@Override
	protected final void measureItem(View child, int position, int widthMeasureSpec,
			int heightMeasureSpec) {
		if (isFullWidthView(child)) {
			child.measure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int column = this.positionToColumn.get(position, -1);
		int width = column == -1 ? 0 : this.columns[column].columnWidth;
		child.measure(width | View.MeasureSpec.EXACTLY, heightMeasureSpec);
	}

	@Override
	public final void addHeaderView(View view) {
		addHeaderView(view, null, true);
	}

	/**
	 * Records each header for layoutFooter before adding it.
	 */
	@Override
	public final void addHeaderView(View view, Object data,
			boolean isSelectable) {
		this.headerViews.add(view);
		super.addHeaderView(view, data, isSelectable);
	}

	/**
	 * Acts only in DONE: scrolls to the top, marks a refresh pending and starts the
	 * refresh-from-top slide, which ends in onRefresh. During a pull, load or error the call is
	 * ignored.
	 */
	public final void refreshIfIdle() {
		if (this.mCurrentState != DONE) {
			return;
		}
		setSelection(0);

		this.refreshPending = true;
		setHeaderState(STATE_REFRESH_FROM_TOP);
	}

	/**
	 * Each column saves its current top, which it then reports as its bottom while it has no
	 * children.
	 */
	@Override
	protected final void saveColumns() {
		for (MultiColumnListView$Column column : this.columns)
			column.save();
	}

	@Override
	protected final void clearColumns() {
		for (MultiColumnListView$Column column : this.columns)
			column.clear();
	}

	/**
	 * Smallest column bottom; Integer.MAX_VALUE only if there are no columns. Example: bottoms 300
	 * and 450 give 300.
	 */
	@Override
	protected final int getMinColumnBottom() {
		int i = 2147483647;
		for (MultiColumnListView$Column column : this.columns) {
			int j = column.getBottom();
			if (i > j)
				i = j;
		}
		return i;
	}

	@Override
	protected final int getMaxColumnTop() {
		int i = -2147483648;
		for (MultiColumnListView$Column column : this.columns) {
			int j = column.getTop();
			if (i < j)
				i = j;
		}
		return i;
	}

	/**
	 * Largest bottom across columns. FixedColumn uses it as its bottom, so a header or footer row
	 * is measured against the tallest column.
	 */
	@Override
	protected final int getHeaderBottomPosition() {
		int i = -2147483648;
		for (MultiColumnListView$Column column : this.columns) {
			int j = column.getBottom();
			if (i < j)
				i = j;
		}
		return i;
	}

	@Override
	protected final int getHeaderTopPosition() {
		int i = 2147483647;
		for (MultiColumnListView$Column column : this.columns) {
			int j = column.getTop();
			if (i > j)
				i = j;
		}
		return i;
	}

	/**
	 * On ACTION_CANCEL (3) at a nonzero point, tells the delegate scroll listener that scrolling
	 * went idle (state 0), then dispatches as usual. With refreshing off, the event goes straight
	 * through.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (!this.refreshable) {
			return super.dispatchTouchEvent(ev);
		}

		if ((ev.getAction() == 3)
				&& ((ev.getX() != 0.0F) || (ev.getY() != 0.0F))
				&& pauseScrollListener != null
				&& pauseScrollListener.getDelegate() != null) {
			pauseScrollListener.getDelegate().onScrollStateChanged(this, 0);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * true also calls setBottomPosition(1), which throws when no adapter is set, so setShowFooter
	 * needs an adapter first. false shows the loading text with the spinner hidden.
	 */
	public final void setHasMoreData(boolean hasMoreData, int paramInt) {
		if (hasMoreData) {
			setBottomPosition(1);
		} else {
			footerText.setText(mContext.getResources().getString(
					R.string.common_loading_msg));
			footerProgress.setVisibility(View.GONE);
		}
		this.hasMoreData = hasMoreData;
	}

	/**
	 * At the top, with down false, each column is shifted so its top matches column 0 and
	 * the first rows line up.
	 */
	@Override
	protected final void adjustChildViews(boolean down) {
		int position = getFirstVisiblePosition();

		if (!down && position == 0) {
			int offset = columns[0].getTop();

			// Align every column to the top of the first column
			for (MultiColumnListView$Column columnOuter : columns) {
				// Example: column 0 top 20 and column 1 top 35 give delta -15, moving column 1's
				// views up 15 px. Full-width views move with every column whose delta is nonzero.
				int delta = offset - columnOuter.getTop();
				if (delta != 0) {
					int childCount = columnOuter.listView.getChildCount();
					for (int k = 0; k < childCount; k++) {
						View child = columnOuter.listView.getChildAt(k);
						if ((child.getLeft() == columnOuter.columnLeft) || (columnOuter.listView
								.isFullWidthView(child))) {
							child.offsetTopAndBottom(delta);
						}
					}
				}
			}
		}
		super.adjustChildViews(down);
	}

	/**
	 * With the rotate animation, restarts the spin on reattach when the state is LOADING;
	 * updateLoadingAnimation ignores other states.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (useRotateAnim) {
			updateLoadingAnimation(mCurrentState);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Column width is (measured width - list padding - (left + right spacing) * columnCount -
	 * offset * (columnCount - 1)) / columnCount, remainder dropped. Example: width 720, no
	 * padding, spacing 10 and 10, offset 0, 2 columns gives width 340 and lefts 10 and 370.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int columnWidth = (getMeasuredWidth()
				- (this.listPadding.left + this.listPadding.right)
				- (this.columnSpacingLeft + this.columnSpacingRight)
				* this.columnCount - this.offset * (this.columnCount - 1))
				/ this.columnCount;

		for (int i = 0; i < this.columnCount; i++) {
			this.columns[i].columnWidth = columnWidth;
			this.columns[i].columnLeft = (this.columnSpacingLeft + columnWidth
					+ this.columnSpacingRight + this.offset)
					* i
					+ this.listPadding.left + this.columnSpacingLeft;
		}

		this.fixedColumn.columnLeft = this.listPadding.left;
		this.fixedColumn.columnWidth = getMeasuredWidth();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutFooter();
	}

	/**
	 * Pull-to-refresh gesture, bypassed when refreshable is false. Pull distance is half the
	 * travel from startY. Moving down from DONE enters PULL_DOWN, and reaching headerHeight enters
	 * RELEASE_TO_REFRESH. Lifting then starts REFRESH_FROM_TOP with a refresh pending, while
	 * lifting in PULL_DOWN closes the header.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!this.refreshable) {
			return super.onTouchEvent(event);
		} else {
			int action;
			action = event.getAction();
			float rawY = event.getRawY();
			cancelLongPress();

			switch (action) {
			// ACTION_DOWN sets the start point only while the first visible item is 0.
			case 0:
				if ((firstVisibleItem == 0) && (!touchStarted)) {
					touchStarted = true;
					startY = ((int) event.getY());
				}
				isPulling = false;
				break;
			case 1:
			case 3:
				// Up or cancel leaves the header alone while loading or auto-refreshing.
				if (mCurrentState != STATE_LOADING && mCurrentState != STATE_AUTO_REFRESH) {
					final int previousState = this.mCurrentState;
					// setHeaderState(DONE) does not store DONE at once, so the release check below
					// still sees PULL_DOWN and does not start a refresh.
					if (mCurrentState == STATE_PULL_DOWN) {
						System.currentTimeMillis();
						setHeaderState(DONE);
					}
					if (mCurrentState == STATE_RELEASE_TO_REFRESH) {
						setHeaderState(STATE_REFRESH_FROM_TOP);
						refreshPending = true;
					}
				}

				isPulling = false;
				touchStarted = false;
				break;

			case 2:

				final int scrollY = (int) event.getY();

				if (hasHeader) {
					if (!touchStarted) {
						if (firstVisibleItem == 0) {
							touchStarted = true;
							startY = scrollY;
						}
					}

					// Moves drive the header only when a start point exists and the state is not
					// LOADING, ERROR, REFRESH_FROM_TOP or AUTO_REFRESH.
					if (mCurrentState != STATE_LOADING && mCurrentState != ERROR
							&& mCurrentState != STATE_REFRESH_FROM_TOP
							&& touchStarted
							&& mCurrentState != STATE_AUTO_REFRESH) {

						if (mCurrentState == STATE_RELEASE_TO_REFRESH) {
							setSelection(0);
							// Example with headerHeight 60: travel 100 gives distance 50, which
							// drops back to PULL_DOWN; travel of 0 or less closes the header.
							if ((scrollY - startY) / 2 < headerHeight
									&& scrollY - startY > 0) {
								setHeaderState(STATE_PULL_DOWN);
							} else if (scrollY - startY <= 0) {
								mCurrentState = DONE;
								resetHeader();
							}
						}

						if (mCurrentState == STATE_PULL_DOWN) {
							setSelection(0);

							if ((scrollY - startY) / 2 >= headerHeight) {
								setHeaderState(STATE_RELEASE_TO_REFRESH);
							} else if (scrollY - startY <= 0) {
								mCurrentState = DONE;
								resetHeader();
							}
						}

						if (mCurrentState == DONE && scrollY - startY > 0) {
							setHeaderState(STATE_PULL_DOWN);
						}

						if (mCurrentState == STATE_PULL_DOWN
								|| mCurrentState == STATE_RELEASE_TO_REFRESH) {

							isPulling = true;
							headerView.setPadding(
									0,
									-1 * arrowHeight + (scrollY - startY) / 2,
									0, 0);

							// Example: pullThreshold 100, 11 frames, distancePerFrame 4. Distance
							// 120 gives frame 20 / 4 + 1 = 6; from 136 the frame caps at 10, which
							// enters RELEASE_TO_REFRESH.
							int t = (scrollY - startY) / 2;
							if (t >= pullThreshold) {
								int cur = (int) ((t - pullThreshold) / distancePerFrame) + 1;
								if (cur >= pullFrameCount) {
									cur = pullFrameCount - 1;
								}
								if (headerStyle == STYLE_ARROW_ONLY) {
									headerArrow.setImageDrawable(arrowDrawable);
								}

								if (cur == pullFrameCount - 1) {
									setHeaderState(STATE_RELEASE_TO_REFRESH);
								}
							}
							return super.onTouchEvent(event);
						}

						if (mCurrentState == STATE_RELEASE_TO_REFRESH) {
							isPulling = true;
							headerView.setPadding(0,
									(scrollY - startY) / 2 - headerHeight, 0, 0);
							return true;
						}

						// After a pull is pushed back to DONE, later moves are consumed until the
						// finger lifts, so the list does not scroll.
						if (isPulling && mCurrentState == DONE) {
							return true;
						}
					}
				}

				if (getChildCount() == 0) {
					return super.onTouchEvent(event);
				}

				break;
			default:
				break;
			}

			return super.onTouchEvent(event);
		}
	}

	public void setBottomPosition(int position) {

		if (getAdapter() == null) {
			throw new NullPointerException(
					"You must set adapter before setBottonPosition!");
		}
		if (position < 0) {
			throw new IllegalArgumentException("Bottom position must > 0");
		}
	}

	public void setFirstItemIndex(int index) {
		this.firstVisibleItem = index;
	}

	public void setFooterViewBackground(int color) {
		if (footerView != null) {
			footerView.setBackgroundColor(color);
		}
	}

	/**
	 * Hides the load-more row and pushes it out with -10000 top padding; it also clears
	 * hasMoreData, so loadMore refuses.
	 */
	public void setHideFooter() {

		footerView.setVisibility(View.GONE);
		footerText.setVisibility(View.INVISIBLE);
		footerProgress.setVisibility(View.GONE);
		setHasMoreData(false, 1);
		footerView.setPadding(0, -10000, 0, 0);
	}

	/**
	 * Stops moves from driving the header; up and cancel handling still runs.
	 */
	public void setHideHeader() {
		hasHeader = false;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setOnPullDownListener(MultiColumnListView$OnPullDownListener listener) {
		this.pullDownListener = listener;
	}

	/**
	 * The wrapper is installed only once, and later calls just swap its delegate. Image pausing
	 * and firstVisibleItem tracking therefore stay in place, and null leaves the wrapper with no
	 * delegate.
	 */
	@Override
	public void setOnScrollListener(PLA_AbsListView$OnScrollListener listener) {
		if (pauseScrollListener == null) {
			pauseScrollListener = new MultiColumnListView$PauseOnScrollListener(
					this, true, true, listener);
			super.setOnScrollListener(pauseScrollListener);
		} else {
			pauseScrollListener.setDelegate(listener);
		}
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	/**
	 * Shows the footer ready to load. It needs an adapter, because of setHasMoreData(true), and
	 * clears noMoreComments so clicks load again.
	 */
	public void setShowFooter() {

		footerView.setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.news_feed_load_more_layout).setVisibility(
				View.VISIBLE);
		footerRetryButton.setVisibility(View.GONE);
		footerText.setVisibility(View.VISIBLE);
		footerText
				.setText(mContext.getResources().getString(R.string.common_loading_msg));
		footerProgress.setVisibility(View.GONE);
		setHasMoreData(true, 1);
		footerView.setPadding(0, 0, 0, 0);
		noMoreComments = false;

	}

	/**
	 * hasMoreData false stops loadMore, and noMoreComments true stops footer clicks.
	 */
	public void setShowFooterNoMoreComments() {
		footerView.setVisibility(View.VISIBLE);
		footerView.findViewById(R.id.news_feed_load_more_layout).setVisibility(
				View.VISIBLE);
		footerRetryButton.setVisibility(View.GONE);
		setHasMoreData(false, 1);
		footerText.setText(mContext.getResources().getString(
				R.string.common_no_more_data));
		footerText.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.GONE);
		footerView.setPadding(0, 0, 0, 0);
		new StringBuilder("no --- width: ").append(footerView.getWidth()).append(" height: ")
				.append(footerView.getHeight()).append(" mFooterPadding: 0");
		noMoreComments = true;
	}

	@Override
	final protected int adjustScrollValue(int value) {
		return value;
	}

	/**
	 * Header and footer rows use fixedColumn's left; other unassigned rows get 0.
	 */
	@Override
	protected final int getItemLeft(int position) {
		MultiColumnListView$Column col;
		if (isHeaderOrFooterPosition(position)) {
			col = fixedColumn;
		} else {
			int column = positionToColumn.get(position, -1);
			if (column == -1)
				return 0;
			col = columns[column];
		}
		return col.getLeft();
	}

	/**
	 * Unassigned rows fall back to the smallest column bottom.
	 */
	@Override
	protected final int getItemBottom(int position) {
		MultiColumnListView$Column col;
		if (isHeaderOrFooterPosition(position)) {
			col = fixedColumn;
		} else {
			int column = positionToColumn.get(position, -1);
			if (column == -1)
				return getMinColumnBottom();
			col = columns[column];
		}
		return col.getBottom();
	}

	/**
	 * Unassigned rows fall back to the largest column top.
	 */
	@Override
	protected final int getItemTop(int position) {
		MultiColumnListView$Column col;
		if (isHeaderOrFooterPosition(position)) {
			col = fixedColumn;
		} else {
			int column = positionToColumn.get(position, -1);
			if (column == -1)
				return getMaxColumnTop();
			col = columns[column];
		}
		return col.getTop();
	}

	/**
	 * Starts a load only when more data exists, none is running and not every row is visible. It
	 * sets isLoadingMore and the spinner before onLoadMore and returns true only then. Example:
	 * first 0, last 7 and 1 footer give 7 visible; mItemCount 12 leaves 11, so it loads.
	 */
	public final boolean loadMore() {
		if (!hasMoreData) {
			return false;
		}
		if (isLoadingMore) {
			return false;
		}

		int j = getFirstVisiblePosition();
		int k = getLastVisiblePosition();
		int i1 = k - getFooterViewsCount() - j + 1;
		int i2 = this.mItemCount - this.getFooterViewsCount();
		if (i1 < i2) {// 未到底
			isLoadingMore = true;
			footerProgress.setVisibility(View.VISIBLE);
			if (pullDownListener != null) {
				pullDownListener.onLoadMore();
			}
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Posts the footer reset through MultiColumnListView$2, so it may be called off the UI thread;
	 * loadMoreComplete, notifyLoadMoreComplete and finishLoadMore call this.
	 */
	public final void onLoadComplete() {
		post(new MultiColumnListView$2(this));
	}

	public final void loadMoreComplete() {
		onLoadComplete();
	}

	public final void notifyLoadMoreComplete() {
		onLoadComplete();
	}

	public final void finishLoadMore() {
		onLoadComplete();
	}

	/** Closes the pull-down header once a refresh has ended. */
	public final void refreshComplete() {
		resetHeaderDelayed();
	}

	public final void notifyRefreshComplete() {
		resetHeaderDelayed();
	}

	public final void finishRefresh() {
		resetHeaderDelayed();
	}

	/** Shows the error in the header for a while, then closes it. */
	public final void refreshError(String message) {
		postTemporaryMessage(message);
	}

	public final void startRefresh() {
		refreshIfIdle();
	}

	public final void setRefreshState(boolean hasMoreData, int flag) {
		setHasMoreData(hasMoreData, flag);
	}

	/**
	 * Sizes footerContainer's child so the list fills the view. Its height is the view height
	 * minus container padding and the heights of the visible extra headers, but at least its own
	 * measured height. Example: height 1000, headers 300, no padding and child 120 give 700. With
	 * no child, the container gets 0 by 0 layout params.
	 */
	public final void layoutFooter() {
		View child = this.footerContainer.getChildAt(0);
		if (child != null) {
			this.footerContainer.removeAllViews();
			int childWidth = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE,
					MeasureSpec.AT_MOST);

			int headerHeight = 0;
			for (int i = 0; i < this.headerViews.size(); i++) {
				View header = this.headerViews.get(i);
				if ((header.getVisibility() != View.GONE)
						&& (this.headerView != header)) {
					header.measure(childWidth, childWidth);
					headerHeight = headerHeight + header.getMeasuredHeight();
				}
			}

			if (headerHeight < 0) {
				headerHeight = 0;
			}
			int emptyHeight = (getHeight()
					- this.footerContainer.getPaddingTop()
					- this.footerContainer.getPaddingBottom() - headerHeight);

			int empty = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(empty, empty);
			int childHeight = Math.max(emptyHeight, child.getMeasuredHeight());
			// -1 is MATCH_PARENT width, and gravity 80 is Gravity.BOTTOM.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, childHeight);
			layoutParams.gravity = 80;
			child.setLayoutParams(layoutParams);
			this.footerContainer.addView(child);
		} else {
			PLA_AbsListView$LayoutParams layoutParams = (PLA_AbsListView$LayoutParams) this.footerContainer
					.getLayoutParams();
			if ((layoutParams == null) || (layoutParams.width != 0)
					|| (layoutParams.height != 0))
				this.footerContainer.setLayoutParams(new PLA_AbsListView$LayoutParams(
						0, 0));
		}
	}

}
