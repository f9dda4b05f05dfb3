package com.meltavex.mini.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView with a pull-to-refresh header and a load-more footer. The header is hidden by a top
 * padding of -headerHeight and pulling raises that padding by half the finger distance; releasing
 * past the full height refreshes. The footer asks the listener for the next page when tapped, or
 * when the end is reached with auto fetch on.
 */
public class ScrollOverListView extends ListView implements AbsListView.OnScrollListener {
    private static final int STATE_RELEASE_TO_REFRESH = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    private static final int STATE_MESSAGE = 4;
    private static final long MESSAGE_DURATION = 2000L;

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放更新";
    private static final String TEXT_LOADING = "加载中...";
    private static final String TEXT_MORE = "加载更多";
    private static final String TEXT_NO_MORE = "没有更多了";

    ViewGroup headerView;
    ImageView headerArrow;
    TextView headerText;
    ProgressBar headerProgress;
    int headerHeight;
    private boolean headerHidden;

    ViewGroup footerView;
    TextView footerText;
    ProgressBar footerProgress;
    private String footerLabel = TEXT_MORE;
    private String moreLabel = TEXT_MORE;
    private boolean footerEnabled;
    public boolean isLoadingMore;
    private boolean autoFetchMore;
    private int autoFetchOffset = 1;

    private ScrollOverListView$OnPullDownListener pullDownListener;
    private PauseOnScrollListener scrollListener;
    private final List<View> headerViews = new ArrayList<View>();

    /** One of the STATE_ values; 3 (DONE) means the header is closed. */
    public volatile int mCurrentState = STATE_DONE;
    public boolean refreshable = true;
    /** True while a refresh started by autoRefresh has not completed. */
    public boolean isAutoRefreshing;
    /** set by the chat list when a reset waits for the next drag */
    public boolean pendingReset;
    /** true for the chat session list */
    public boolean isSessionList;
    private boolean autoRefresh = true;
    private boolean disallowFastMoveToTop;
    private boolean isTouchStarted;
    private int startY;
    public int firstItemIndex;
    private ViewGroup footerContainer;

    private final Runnable closeHeader = new Runnable() {
        @Override
        public void run() {
            setState(STATE_DONE);
        }
    };

    public ScrollOverListView(Context context) {
        super(context);
        initViews(context);
    }

    public ScrollOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setCacheColorHint(0);
        setFadingEdgeLength(0);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this, false);
        headerArrow = (ImageView) headerView.findViewById(R.id.header_arrow);
        headerText = (TextView) headerView.findViewById(R.id.header_text);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.header_progress);
        headerArrow.setImageResource(android.R.drawable.arrow_down_float);
        // The layout's minimum height keeps the expandable lists' header in place; this one hides whole.
        headerView.setMinimumHeight(0);
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        addHeaderView(headerView, null, false);

        footerView = (ViewGroup) inflater.inflate(R.layout.load_more_footer, this, false);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLoadMore();
            }
        });
        footerContainer = (ViewGroup) inflater.inflate(R.layout.empty_listview_footer, this, false);
        super.addFooterView(footerContainer, null, false);
        super.addFooterView(footerView, null, false);
        setHideFooter();

        // Image loading pauses while flinging. PauseOnScrollListener hands every onScroll back to
        // this list, and a scroll listener set later becomes its delegate.
        scrollListener = new PauseOnScrollListener(true, true);
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstItemIndex = firstVisibleItem;
        if (autoFetchMore && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount - autoFetchOffset) {
            requestLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Shows a view (an empty or error page) below the rows, in place of the previous one.
     */
    public void setFooterContent(View view) {
        footerContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        footerContainer.addView(view);
    }

    /**
     * Stretches the view below the rows to fill the list's height less the visible headers (the
     * pull header aside), so an empty page fills the screen; a hidden one takes no room.
     */
    public void layoutFooter() {
        View child = footerContainer.getChildAt(0);
        if (child == null) {
            return;
        }
        int headersHeight = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View header : headerViews) {
            if (header != headerView && header.getVisibility() != View.GONE) {
                header.measure(unspecified, unspecified);
                headersHeight += header.getMeasuredHeight();
            }
        }
        int height = child.getVisibility() == View.GONE ? 0
                : Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom() - headersHeight);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        child.setLayoutParams(params);
    }

    /** Re-applies the header look, for a skin change; an open header is left as it is. */
    public final void reloadAnimations() {
        if (mCurrentState == STATE_DONE) {
            setState(STATE_DONE);
        }
    }

    /**
     * Applies the header look of a state. DONE hides the header again; a message state keeps it
     * open with the text alone.
     */
    final void setState(int state) {
        removeCallbacks(closeHeader);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                headerText.setText(TEXT_RELEASE);
                headerArrow.setVisibility(View.VISIBLE);
                headerArrow.setImageResource(android.R.drawable.arrow_up_float);
                headerProgress.setVisibility(View.GONE);
                break;
            case STATE_PULL_DOWN:
                headerText.setText(TEXT_PULL);
                headerArrow.setVisibility(View.VISIBLE);
                headerArrow.setImageResource(android.R.drawable.arrow_down_float);
                headerProgress.setVisibility(View.GONE);
                break;
            case STATE_REFRESHING:
                headerText.setText(TEXT_LOADING);
                headerArrow.setVisibility(View.GONE);
                headerProgress.setVisibility(View.VISIBLE);
                headerView.setPadding(0, 0, 0, 0);
                break;
            case STATE_MESSAGE:
                headerArrow.setVisibility(View.GONE);
                headerProgress.setVisibility(View.GONE);
                headerView.setPadding(0, 0, 0, 0);
                break;
            case STATE_DONE:
            default:
                headerText.setText(TEXT_PULL);
                headerArrow.setVisibility(View.VISIBLE);
                headerArrow.setImageResource(android.R.drawable.arrow_down_float);
                headerProgress.setVisibility(View.GONE);
                headerView.setPadding(0, -headerHeight, 0, 0);
                state = STATE_DONE;
                break;
        }
        headerText.setVisibility(View.VISIBLE);
        if (state != STATE_REFRESHING) {
            isAutoRefreshing = false;
        }
        mCurrentState = state;
    }

    public final int getState() {
        return mCurrentState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!refreshable || headerHidden) {
            return super.onTouchEvent(event);
        }
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (firstItemIndex == 0) {
                    isTouchStarted = true;
                    startY = y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouchStarted && firstItemIndex == 0) {
                    isTouchStarted = true;
                    startY = y;
                }
                if (!isTouchStarted || mCurrentState == STATE_REFRESHING || mCurrentState == STATE_MESSAGE) {
                    break;
                }
                int pull = (y - startY) / 2;
                if (pull <= 0) {
                    if (mCurrentState != STATE_DONE) {
                        setState(STATE_DONE);
                    }
                    break;
                }
                int state = pull >= headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_DOWN;
                if (state != mCurrentState) {
                    setState(state);
                }
                setSelection(0);
                headerView.setPadding(0, pull - headerHeight, 0, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentState == STATE_RELEASE_TO_REFRESH) {
                    setState(STATE_REFRESHING);
                    if (pullDownListener != null) {
                        pullDownListener.onRefresh();
                    }
                } else if (mCurrentState == STATE_PULL_DOWN) {
                    setState(STATE_DONE);
                }
                isTouchStarted = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnPullDownListener(ScrollOverListView$OnPullDownListener listener) {
        this.pullDownListener = listener;
    }

    /**
     * The listener becomes the delegate of the installed PauseOnScrollListener.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        if (scrollListener == null) {
            super.setOnScrollListener(listener);
        } else {
            scrollListener.setDelegate(listener);
        }
    }

    @Override
    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        headerViews.add(v);
        super.addHeaderView(v, data, isSelectable);
    }

    @Override
    public boolean removeHeaderView(View v) {
        headerViews.remove(v);
        return super.removeHeaderView(v);
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    /** Pull-to-refresh on or off; when off, touches go straight to the list. */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public void setRefreshable(boolean refreshable, int unused) {
        setRefreshable(refreshable);
    }

    public void setPullDownEnabled(boolean enabled, int unused) {
        setRefreshable(enabled);
    }

    public void setPullRefreshEnabled(boolean enabled, int unused) {
        setRefreshable(enabled);
    }

    /** Hides the refresh header for good (until setShowHeader) and turns pulling off. */
    public void setHideHeader() {
        headerHidden = true;
        headerView.setVisibility(View.GONE);
        setState(STATE_DONE);
    }

    public void setShowHeader() {
        headerHidden = false;
        headerView.setVisibility(View.VISIBLE);
    }

    public void setHeadBg(int resId) {
        headerView.setBackgroundResource(resId);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /** Jumps to the top without a smooth scroll when true. */
    public void setDisallowFastMoveToTop(boolean disallow) {
        this.disallowFastMoveToTop = disallow;
    }

    public void setFirstItemIndex(int index) {
        this.firstItemIndex = index;
    }

    public void scrollToTop() {
        setSelection(0);
    }

    public void smoothScrollToTop() {
        if (disallowFastMoveToTop) {
            setSelection(0);
        } else {
            smoothScrollToPosition(0);
        }
    }

    /**
     * Opens the header in the refreshing state and asks the listener to refresh, as a pull would.
     */
    public void autoRefresh() {
        if (headerHidden || mCurrentState == STATE_REFRESHING) {
            return;
        }
        setSelection(0);
        setState(STATE_REFRESHING);
        isAutoRefreshing = true;
        if (pullDownListener != null) {
            pullDownListener.onRefresh();
        }
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void startRefreshing() {
        autoRefresh();
    }

    public void refreshList() {
        autoRefresh();
    }

    public void triggerRefresh() {
        autoRefresh();
    }

    /** Clears a pending load-more so the reload starts from the first page. */
    public void prepareRefresh() {
        notifyLoadMoreComplete();
    }

    /** Closes the header after a refresh, on the UI thread. */
    public void refreshComplete() {
        post(closeHeader);
    }

    public void onRefreshComplete() {
        refreshComplete();
    }

    public void onRefreshComplete(boolean done) {
        refreshComplete();
    }

    public void notifyRefreshComplete() {
        refreshComplete();
    }

    public void stopRefresh() {
        refreshComplete();
    }

    public void stopRefreshing() {
        refreshComplete();
    }

    public void resetState() {
        refreshComplete();
    }

    public void cancelRefreshAnimation() {
        refreshComplete();
    }

    /** Ends both a refresh and a load-more. */
    public void onLoadComplete() {
        refreshComplete();
        notifyLoadMoreComplete();
    }

    /** Ends the loads and shows the message, when there is one, in the header. */
    public void onLoadError(int errorCode, String message) {
        notifyLoadMoreComplete();
        if (TextUtils.isEmpty(message)) {
            refreshComplete();
        } else {
            refreshError(message);
        }
    }

    /** Shows the message in the open header for two seconds, then closes it. */
    public void refreshError(final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                setState(STATE_MESSAGE);
                headerText.setText(message);
                postDelayed(closeHeader, MESSAGE_DURATION);
            }
        });
    }

    public void refreshError() {
        refreshError("刷新失败");
    }

    public void showRefreshError(String message) {
        refreshError(message);
    }

    public void showRefreshResult(String message) {
        refreshError(message);
    }

    public void showError(String message) {
        refreshError(message);
    }

    public void showErrorTip(String message) {
        refreshError(message);
    }

    public void notifyNetError(String message) {
        refreshError(message);
    }

    /**
     * Starts a load when the footer is enabled and no load runs. Returns true when it started one.
     */
    public boolean requestLoadMore() {
        if (!footerEnabled || isLoadingMore || pullDownListener == null) {
            return false;
        }
        isLoadingMore = true;
        footerText.setText(TEXT_LOADING);
        footerProgress.setVisibility(View.VISIBLE);
        pullDownListener.onLoadMore();
        return true;
    }

    public void loadMore() {
        requestLoadMore();
    }

    public void triggerLoadMore() {
        requestLoadMore();
    }

    public void onReachBottom() {
        requestLoadMore();
    }

    public void onScrollToEnd() {
        requestLoadMore();
    }

    /** The end reached (ListViewScrollListener; an empty list's first layout reaches it too). With auto fetch on, onScroll starts the load, once rows are shown. */
    public void notifyScrollToEnd() {
        if (!autoFetchMore) {
            requestLoadMore();
        }
    }

    /** Ends a load-more, on the UI thread, and puts the footer label back. */
    public void notifyLoadMoreComplete() {
        post(new Runnable() {
            @Override
            public void run() {
                isLoadingMore = false;
                footerProgress.setVisibility(View.GONE);
                footerText.setText(footerLabel);
            }
        });
    }

    public void notifyLoadMoreComplete(boolean hasMore, int bottomPosition) {
        notifyLoadMoreComplete();
        setFooterEnabled(hasMore, bottomPosition);
    }

    public void loadMoreComplete() {
        notifyLoadMoreComplete();
    }

    public void onLoadMoreComplete() {
        notifyLoadMoreComplete();
    }

    public void notifyLoadComplete() {
        notifyLoadMoreComplete();
    }

    public void finishLoading() {
        notifyLoadMoreComplete();
    }

    public void notifyLoadFailed() {
        notifyLoadMoreComplete();
    }

    /** Turns loading more on (footer shown and tappable) or off (footer hidden). */
    public void setFooterEnabled(boolean enabled, int bottomPosition) {
        if (enabled) {
            setShowFooter();
        } else {
            setHideFooter();
        }
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    public void setShowFooter(boolean enabled, int bottomPosition) {
        setFooterEnabled(enabled, bottomPosition);
    }

    public void showFooter(boolean enabled, int bottomPosition) {
        setFooterEnabled(enabled, bottomPosition);
    }

    public void setLoadMoreEnabled(boolean enabled, int bottomPosition) {
        setFooterEnabled(enabled, bottomPosition);
    }

    public void enableLoadMore(boolean enabled, int bottomPosition) {
        setFooterEnabled(enabled, bottomPosition);
    }

    public void setFooterState(boolean enabled, int bottomPosition) {
        setFooterEnabled(enabled, bottomPosition);
    }

    public void updateFooter(boolean enabled, int bottomPosition) {
        setFooterEnabled(enabled, bottomPosition);
    }

    public void setHasMore(boolean hasMore, int bottomPosition) {
        setFooterEnabled(hasMore, bottomPosition);
    }

    public void setBottomLoadEnabled(boolean enabled, int bottomPosition) {
        setFooterEnabled(enabled, bottomPosition);
    }

    /**
     * With auto fetch on, a load starts by itself once the last row comes within offset rows of
     * the end; the footer is enabled or disabled with it.
     */
    public void enableAutoFetchMore(boolean enabled, int offset) {
        this.autoFetchMore = enabled;
        this.autoFetchOffset = offset;
        setFooterEnabled(enabled, offset);
    }

    public void setAutoLoadMore(boolean enabled, int offset) {
        enableAutoFetchMore(enabled, offset);
    }

    public void setFetchMoreEnabled(boolean enabled, int offset) {
        enableAutoFetchMore(enabled, offset);
    }

    public void setShowFooter() {
        footerEnabled = true;
        footerLabel = moreLabel;
        showFooterText(footerLabel);
    }

    public void setHideFooter() {
        footerEnabled = false;
        isLoadingMore = false;
        footerView.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        footerProgress.setVisibility(View.GONE);
        footerView.setPadding(0, -10000, 0, 0);
    }

    /** Shows the footer with a message and no loading; tapping it does nothing. */
    private void showFooterText(String text) {
        footerLabel = text;
        footerView.setVisibility(View.VISIBLE);
        footerView.setPadding(0, 0, 0, 0);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(text);
        footerProgress.setVisibility(View.GONE);
    }

    public void setShowFooterNoMoreComments() {
        footerEnabled = false;
        showFooterText(TEXT_NO_MORE);
    }

    public void setShowFooterNoMoreComments(int resId) {
        footerEnabled = false;
        showFooterText(getContext().getString(resId));
    }

    /** Sets the label the footer shows while it can load more. */
    public void setFooterViewText(String text) {
        footerLabel = moreLabel = TextUtils.isEmpty(text) ? TEXT_MORE : text;
        if (!isLoadingMore) {
            footerText.setText(footerLabel);
        }
    }

    public void setFooterText(String text) {
        setFooterViewText(text);
    }

    /** Shows an error in the footer; loading more stays off until the footer is enabled again. */
    public void setFooterErrorText(String text) {
        footerEnabled = false;
        isLoadingMore = false;
        showFooterText(text);
    }

    public void setFooterErrorRes(int resId) {
        setFooterErrorText(getContext().getString(resId));
    }

    /** The footer has no image, so only the text is shown. */
    public void setFooterErrorRes(int resId, int iconResId) {
        setFooterErrorRes(resId);
    }

    public void showFooterError(String text) {
        setFooterErrorText(text);
    }

    public void showErrorFooter(String text) {
        setFooterErrorText(text);
    }

    public void showNetErrorFooter(String text) {
        setFooterErrorText(text);
    }

    public void showFooterMessage(String text) {
        setFooterErrorText(text);
    }

    public void setStatusTexts(int moreResId, int noMoreResId) {
        setFooterViewText(getContext().getString(moreResId));
    }

    public void setRefreshTips(int moreResId, int noMoreResId) {
        setStatusTexts(moreResId, noMoreResId);
    }

    public void setFooterViewVisible(int visibility) {
        footerView.setVisibility(visibility);
    }

    public void setFooterViewBackground(int color) {
        footerView.setBackgroundColor(color);
    }
}
