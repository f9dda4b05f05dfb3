/*
 * Shows a paged rank list of online stars fetched through ServiceProvider, COUNT items per page at
 * offset pageIndex * COUNT. onViewCreated builds the list view, header, empty view and response
 * handler, then asks for the first page. Pull-down refresh resets the page to zero, and load-more
 * asks for the next page. Each response is parsed into the shared onlineStars list on the
 * callback's thread, then a posted runnable hands the whole list to the adapter and updates the
 * progress bar, footer and empty view. isRefreshing and pageIndex are the state the pull listener
 * and the response callback share.
 */
package com.meltavex.mini.android.discover;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class DiscoverOnlineStarGuardFragment extends BaseFragment {

	/**
	 * Page size used both as request count and offset step, e.g. pageIndex 2 asks for items
	 * starting at offset 40.
	 */
	private static final int COUNT = 20;

	private Activity mActivity;
	/**
	 * Accumulated rows across pages; cleared only when a refresh response arrives, and passed
	 * whole to the adapter after every successful load.
	 */
	List<DiscoverOnlineStarInfo> onlineStars = new ArrayList<DiscoverOnlineStarInfo>();
	EmptyErrorView emptyErrorView;
	private FrameLayout rootLayout;
	ScrollOverListView listView;
	DiscoverGuardRankAdapter rankAdapter;
	private ListViewScrollListener scrollListener;
	/**
	 * Count of pages loaded without error; it only advances on a good response, so a failed page
	 * is requested again at the same offset.
	 */
	protected int pageIndex;
	private INetResponse netResponse = null;
	boolean isRefreshing = false;

	private void initNetResponse() {
		netResponse = new INetResponse() {
			@Override
			public final void response(INetRequest request, final JsonValue value) {
				// Snapshot taken at response time so the list clearing and the posted runnable
				// agree on whether this was a refresh.
				final boolean refreshing = isRefreshing;
				if (value instanceof JsonObject) {
					JsonObject result = (JsonObject) value;
					if (Methods.noError(request, result)) {
						pageIndex++;

						final boolean hasMore = result.getBool("hasMore");

						// The list is changed here, before the runnable is posted, so the adapter
						// always receives the already merged data.
						appendStars(result.getJsonArray("itemList"), refreshing);

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (hasProgressBar() && isProgressBarShowing()) {
									dismissProgressBar();
								}
								if (refreshing) {
									listView.refreshComplete();
									isRefreshing = false;
								}
								rankAdapter.setStars(onlineStars);
								// The server's hasMore flag decides whether scrolling to the end
								// triggers onMore and which footer is shown.
								if (hasMore) {
									listView.enableAutoFetchMore(true, 1);
									listView.setShowFooter();
								} else {
									listView.enableAutoFetchMore(false, 1);
									listView.setShowFooterNoMoreComments();
								}
								listView.notifyLoadMoreComplete();
								updateEmptyState(false);
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (hasProgressBar() && isProgressBarShowing()) {
									dismissProgressBar();
								}
								if (refreshing) {
									listView.refreshComplete();
									isRefreshing = false;
								}
								listView.notifyLoadMoreComplete();
								// A failed load shows the error view only when no rows exist; rows
								// from earlier pages stay visible.
								updateEmptyState(true);
							}
						});
					}

				}
			}
		};
	}

	private void setupHeaderBar() {
		((ViewStub) rootLayout.findViewById(R.id.header_empty)).inflate();
		LinearLayout headerBar = (LinearLayout) rootLayout.findViewById(R.id.header_view);
		// Header strip is full width and 11dp tall.
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Methods.dpToPx(11));
		headerBar.setBackgroundColor(Color.parseColor("#f2f2f2"));
		headerBar.setLayoutParams(headerParams);
	}

	public static DiscoverOnlineStarGuardFragment newInstance() {
		DiscoverOnlineStarGuardFragment fragment = new DiscoverOnlineStarGuardFragment();
		return fragment;
	}

	@Override
	public boolean isArgsChanged(Bundle newBundle) {
		return false;
	}

	public void onCreate(Bundle savedInstanceState) {
		showTitleBar = false;
		super.onCreate(savedInstanceState);
		mActivity = this.getHostActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootLayout = (FrameLayout) inflater.inflate(R.layout.discover_online_star_guard_fragment, null, false);
		return rootLayout;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initEmptyView must precede the hasProgressBar check because it sets up the progress bar,
		// and initNetResponse must precede loadData because the request needs netResponse.
		initListView();
		setupHeaderBar();
		initEmptyView();
		initNetResponse();
		if (hasProgressBar()) {
			showProgressBar();
		}
		loadData();
	}

	final void loadData() {
		ServiceProvider.getOnlineStarRankList(netResponse, false, 2, pageIndex * COUNT, COUNT);
	}

	private void initListView() {
		rankAdapter = new DiscoverGuardRankAdapter(mActivity);
		listView = (ScrollOverListView) rootLayout.findViewById(R.id.listView);
		listView.setAdapter(rankAdapter);
		listView.setOnPullDownListener(pullDownListener);
		scrollListener = new ListViewScrollListener(rankAdapter);
		listView.setOnScrollListener(scrollListener);
	}

	private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {

		@Override
		public void onRefresh() {
			isRefreshing = true;
			// Page zero makes the next request start at offset 0, and the response then clears the
			// old rows.
			pageIndex = 0;
			loadData();
		}

		@Override
		public void onMore() {// 加载更多
			// A load-more is dropped while a refresh is pending so a next-page result cannot mix
			// with the reloaded first page.
			if (isRefreshing) {
				return;
			}
			isRefreshing = false;
			loadData();
		}
	};

	private void initEmptyView() {
		emptyErrorView = new EmptyErrorView(this.getHostActivity(), rootLayout);
		initProgressBar(rootLayout);
	}

	private void updateEmptyState(boolean failed) {
		// Empty state is judged on all accumulated rows, not just the latest page.
		if (onlineStars.size() == 0) {
			if (failed) {
				emptyErrorView.showAndLogSize();
				listView.setHideFooter();
			} else {
				emptyErrorView.show(R.drawable.common_ic_empty, R.string.discover_guard_not_guard);
				listView.setHideFooter();
			}
		} else {
			emptyErrorView.hide();
		}
	}

	private void appendStars(JsonArray itemList, boolean isRefresh) {
		if (isRefresh) {
			onlineStars.clear();
		}
		if (itemList != null && itemList.size() > 0) {
			int size = itemList.size();
			for (int i = 0; i < size; i++) {
				// Each element is cast to JsonObject; parseGuardStar gets the index within this
				// page, which restarts at 0 for every page, and null results are skipped.
				JsonObject item = (JsonObject) itemList.get(i);
				DiscoverOnlineStarInfo star = DiscoverOnlineStarInfo.parseGuardStar(item, i);
				if (star != null) {
					onlineStars.add(star);
				}
			}
		}
	}

	@Override
	public final void refresh() {
		if (listView != null) {
			listView.autoRefresh();
		} else if (pullDownListener != null) {
			pullDownListener.onRefresh();
		} else {
			loadData();
		}
	}
}
