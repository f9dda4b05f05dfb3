/*
 * Shows a paged ranking of online stars: the first three entries go into a header layout and the
 * rest into a pull-to-refresh list. Subclasses decide which request to send (requestData), which
 * array to read (parseStarList) and whether more pages exist (hasMoreData). onViewCreated builds
 * the views and the shared netResponse, then issues the first request; pull-down and load-more set
 * isRefreshing, isLoadingMore and pageNum before asking again. Each successful response bumps
 * pageNum, merges entries into stars and redraws through runOnUiThread, while an error response
 * leaves stars alone and only updates the empty or error view. A relation listener registered in
 * onCreate and removed in onDestroy patches matching stars and redraws.
 */
package com.meltavex.mini.android.discover;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.view.DiscoverOnlineStarHeaderLayout;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.live.view.INotifyRequestComplete;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 在线红人榜基础页面
 */
public abstract class DiscoverOnlineStarRankBaseSingleFragment extends
		DiscoverOnlineStarBaseSingleFragment {

	private static int COUNT = 10;
	/**
	 * Bundle key holding the rank duration; it must match the literal that subclass factories such
	 * as DiscoverOnlineStarRankSingleFragment.newInstance write into args.
	 */
	private static String rankDurationKey = "arg_rank_gagduration";

	ScrollOverListView listView;
	DiscoverOnlineStarRankAdapter rankAdapter;
	DiscoverOnlineStarHeaderLayout headerLayout;
	EmptyErrorView errorView;

	/**
	 * Optional callback, told about every response to a refresh, whether it succeeded or failed;
	 * load-more responses never reach it.
	 */
	INotifyRequestComplete requestCompleteListener;
	/**
	 * Every star loaded so far across pages, in response order; a refresh clears it, load-more
	 * appends to it, and fillStarList splits it between header and list.
	 */
	protected List<DiscoverOnlineStarInfo> stars = new ArrayList<DiscoverOnlineStarInfo>();

	protected INetResponse netResponse = null;
	/**
	 * isRefreshing and isLoadingMore record which kind of request is in flight; the response
	 * handler reads them to decide whether to clear stars, notify requestCompleteListener and
	 * rewrite the header.
	 */
	protected boolean isRefreshing = false;
	protected boolean isLoadingMore = false;
	/**
	 * Pages received successfully since the last refresh; subclasses turn it into a request
	 * offset, e.g. pageNum 2 with 10 per page asks from item 20.
	 */
	protected int pageNum;

	Activity mActivity;
	/**
	 * Read from args in onCreate and left at 0 when there are no args; it also forms the relation
	 * listener key, so it must not change between onCreate and onDestroy.
	 */
	protected int rankDuration;

	private FrameLayout rootLayout;

	private ListViewScrollListener scrollListener;

	/**
	 * Keeps the shown relation state of user j in step with changes: a star is updated only when
	 * its current status equals the old one and differs from the new one, and the scan stops at
	 * the first such match.
	 */
	private RelationSynchManager$IRelationChangedListener relationListener = new RelationSynchManager$IRelationChangedListener() {

		@Override
		public final void onRelationChanged(long j, RelationStatus relationStatus,
				RelationStatus relationStatus2) {
			boolean z;
			DiscoverOnlineStarInfo discoverOnlineStarInfo;
			if (stars != null && stars.size() > 0) {
				Iterator<DiscoverOnlineStarInfo> it = stars.iterator();
				while (true) {
					if (!it.hasNext()) {
						z = false;
						break;
					}
					DiscoverOnlineStarInfo next = it.next();
					if (next.userId == j && next.relationStatus == relationStatus && next.relationStatus != relationStatus2) {
						next.relationStatus = relationStatus2;
						z = true;
						break;
					}
				}
				// Only a real change triggers a redraw; isLoadingMore is cleared first so
				// fillStarList also rewrites the header, which may hold the changed star.
				if (z) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							isLoadingMore = false;
							fillStarList(stars);
						}

					});

				}

			}
		}
	};

	/**
	 * Refresh restarts at page 0 so the next response replaces stars; load-more keeps pageNum so
	 * the request continues after the pages already received.
	 */
	private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
		@Override
		public final void onRefresh() {
			isRefreshing = true;
			isLoadingMore = false;
			pageNum = 0;
			DiscoverOnlineStarRankBaseSingleFragment.this.requestData();
		}

		@Override
		public final void onLoadMore() {
			isRefreshing = false;
			isLoadingMore = true;
			DiscoverOnlineStarRankBaseSingleFragment.this.requestData();
		}
	};

	/**
	 * Subclass hook telling whether the server has further pages; the answer switches the list
	 * footer between load-more and no-more.
	 */
	public abstract boolean hasMoreData(JsonObject jsonObject);

	@Override
	public final ListView getListView() {
		return this.listView;
	}

	/**
	 * Subclass hook that sends the request for the current pageNum with netResponse as its
	 * callback, so netResponse must be assigned before this runs.
	 */
	public abstract void requestData();

	@Override
	public final void setRequestCompleteListener(
			INotifyRequestComplete iNotifyRequestComplete) {
		this.requestCompleteListener = iNotifyRequestComplete;
	}

	/**
	 * Subclass hook returning the array of star entries in a successful response; a null or empty
	 * array appends nothing.
	 */
	public abstract JsonArray parseStarList(JsonObject jsonObject);

	@Override
	public final void onCreate(Bundle bundle) {
		this.showTitleBar = false;
		super.onCreate(bundle);
		this.mActivity = getBaseActivity();
		if (this.args != null) {
			this.rankDuration = this.args.getInt(rankDurationKey);
		}
		// The key includes rankDuration, e.g. duration 1 gives key_discover_onlinestar1, so each
		// duration uses its own key and onDestroy removes that same key.
		RelationSynchManager.getInstance();
		RelationSynchManager.addListener("key_discover_onlinestar"
				+ this.rankDuration, this.relationListener);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {

		// The layout root must be a FrameLayout, since it is cast here and later hosts the error
		// view and progress bar.
		this.rootLayout = (FrameLayout) inflater.inflate(
				R.layout.discover_star_rank_base_single, null, false);

		return this.rootLayout;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		RelationSynchManager.getInstance();
		RelationSynchManager.removeListener("key_discover_onlinestar"
				+ this.rankDuration);
	}

	/**
	 * refreshing clears stars first. rankDuration and the position i2
	 * within this page are both passed to parseOnlineStar. Position restarts at 0 for every page.
	 * Entries that parse to null are skipped.
	 */
	protected final void appendStars(JsonArray jsonArray, boolean refreshing, int rankDuration) {
		if (refreshing) {
			this.stars.clear();
		}

		int size;
		if (jsonArray != null && (size = jsonArray.size()) > 0) {
			for (int i2 = 0; i2 < size; i2++) {
				// Each array entry is cast to JsonObject, so the array must hold objects.
				DiscoverOnlineStarInfo parseOnlineStar = DiscoverOnlineStarInfo
						.parseOnlineStar((JsonObject) jsonArray.get(i2), rankDuration, i2);
				if (parseOnlineStar != null) {
					this.stars.add(parseOnlineStar);
				}
			}
		}
	}

	private void initListView() {
		this.headerLayout = (DiscoverOnlineStarHeaderLayout) LayoutInflater
				.from(this.mActivity).inflate(
						R.layout.discover_online_star_rank_header_layout, null);
		this.rankAdapter = new DiscoverOnlineStarRankAdapter(this.mActivity);
		this.listView = (ScrollOverListView) this.rootLayout
				.findViewById(R.id.discover_star_base_fragment_list_view);
		this.listView.setAdapter(this.rankAdapter);
		this.listView.setOnPullDownListener(this.pullDownListener);
		this.scrollListener = new ListViewScrollListener(this.rankAdapter);
		this.listView.setOnScrollListener(this.scrollListener);
		this.listView.addHeaderView(this.headerLayout);
	}

	private void initErrorView() {
		this.errorView = new EmptyErrorView(getBaseActivity(), this.rootLayout);
		initProgressBar(this.rootLayout);
	}

	// 前三名显示在头部，其余放入列表
	private void fillStarList(List<DiscoverOnlineStarInfo> list) {
		// On load-more the header already shows the top three, so only the list is replaced; e.g.
		// five stars put stars 0 to 2 in the header and 3 to 4 in the adapter, while two stars all
		// go to the header and the adapter is emptied.
		if (list == null || list.size() == 0) {
			this.rankAdapter.replaceItems(null);
			if (!this.isLoadingMore) {
				this.headerLayout.setStarList(null);
			}
		} else if (list.size() > 3) {
			List subList = list.subList(0, 3);
			List subList2 = list.subList(3, list.size());
			if (!this.isLoadingMore) {
				this.headerLayout.setStarList(subList);
			}
			this.rankAdapter.replaceItems(subList2);
		} else {
			this.rankAdapter.replaceItems(null);
			if (!this.isLoadingMore) {
				this.headerLayout.setStarList(list);
			}
		}
	}

	private void createResponseListener() {
		this.netResponse = new INetResponse() {
			@Override
			public final  void onResponse(INetRequest request, JsonValue response) {
				if (response instanceof JsonObject) {
					JsonObject jsonObject = (JsonObject) response;
					if (Methods.noError(request, jsonObject)) {
						DiscoverOnlineStarRankBaseSingleFragment.this.pageNum++;
						final boolean hasMoreData = DiscoverOnlineStarRankBaseSingleFragment.this
								.hasMoreData(jsonObject);
						DiscoverOnlineStarRankBaseSingleFragment.this
								.appendStars(DiscoverOnlineStarRankBaseSingleFragment.this
										.parseStarList(jsonObject),
										DiscoverOnlineStarRankBaseSingleFragment.this.isRefreshing,
										DiscoverOnlineStarRankBaseSingleFragment.this.rankDuration);
						DiscoverOnlineStarRankBaseSingleFragment.this
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (DiscoverOnlineStarRankBaseSingleFragment.this.hasProgressBar()
												&& DiscoverOnlineStarRankBaseSingleFragment.this.isProgressBarShowing()) {
											DiscoverOnlineStarRankBaseSingleFragment.this.dismissProgressBar();
										}
										if (DiscoverOnlineStarRankBaseSingleFragment.this.isRefreshing
												&& DiscoverOnlineStarRankBaseSingleFragment.this.requestCompleteListener != null) {
											DiscoverOnlineStarRankBaseSingleFragment.this.requestCompleteListener
													.onComplete();
										}
										DiscoverOnlineStarRankBaseSingleFragment.this
												.fillStarList(DiscoverOnlineStarRankBaseSingleFragment.this.stars);
										if (hasMoreData) {
											DiscoverOnlineStarRankBaseSingleFragment.this.listView
													.setLoadMoreEnabled(
															true,
															1);
											DiscoverOnlineStarRankBaseSingleFragment.this.listView
													.setShowFooter();
										} else {
											DiscoverOnlineStarRankBaseSingleFragment.this.listView
													.setLoadMoreEnabled(
															false,
															1);
											DiscoverOnlineStarRankBaseSingleFragment.this.listView
													.setShowFooterNoMoreComments();
										}
										DiscoverOnlineStarRankBaseSingleFragment.this.listView
												.refreshComplete();
										DiscoverOnlineStarRankBaseSingleFragment.this
												.updateEmptyState(false);
									}
								});
					} else {
						DiscoverOnlineStarRankBaseSingleFragment.this
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (DiscoverOnlineStarRankBaseSingleFragment.this.hasProgressBar()
												&& DiscoverOnlineStarRankBaseSingleFragment.this.isProgressBarShowing()) {
											DiscoverOnlineStarRankBaseSingleFragment.this.dismissProgressBar();
										}
										if (DiscoverOnlineStarRankBaseSingleFragment.this.isRefreshing
												&& DiscoverOnlineStarRankBaseSingleFragment.this.requestCompleteListener != null) {
											DiscoverOnlineStarRankBaseSingleFragment.this.requestCompleteListener
													.onComplete();
										}
										DiscoverOnlineStarRankBaseSingleFragment.this.listView
												.refreshComplete();
										DiscoverOnlineStarRankBaseSingleFragment.this
												.updateEmptyState(true);
									}
								});
					}
				}
			}
		};

	}

	/**
	 * z is true when the request failed: with no stars, a failure shows the error view's own
	 * message and a success shows the no-content icon and text, both hiding the footer; once any
	 * star is loaded the error view is hidden whatever z is, so a failed load-more keeps the list
	 * on screen.
	 */
	private void updateEmptyState(boolean z) {
		if (this.stars.size() == 0) {
			if (z) {
				this.errorView.showAndLogSize();
				this.listView.setHideFooter();
				return;
			}
			this.errorView.show(R.drawable.common_ic_nocontent,
					R.string.discover_nodata);
			this.listView.setHideFooter();
			return;
		}
		this.errorView.hide();
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view,bundle);
		this.headerLayout = (DiscoverOnlineStarHeaderLayout) LayoutInflater.from(mActivity).inflate(
				R.layout.discover_online_star_rank_header_layout, null);
		this.rankAdapter = new DiscoverOnlineStarRankAdapter(this.mActivity);
		this.listView = (ScrollOverListView) this.rootLayout
				.findViewById(R.id.discover_star_base_fragment_list_view);
		this.listView.setAdapter(this.rankAdapter);
		this.listView.setOnPullDownListener(this.pullDownListener);
		this.scrollListener = new ListViewScrollListener(this.rankAdapter);
		this.listView.setOnScrollListener(this.scrollListener);
		this.listView.addHeaderView(this.headerLayout);
		this.errorView = new EmptyErrorView(getBaseActivity(), rootLayout);
		initProgressBar(this.rootLayout);
		// Assigned before the first requestData call below, because subclasses pass netResponse to
		// their request; a response that is not a JSON object is ignored entirely, leaving the
		// progress bar and refresh state as they were.
		this.netResponse = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue response) {
				if (response instanceof JsonObject) {
					final JsonObject jsonObject = (JsonObject) response;
					if (Methods.noError(request, jsonObject)) {
						// pageNum advances on success only, so the next load-more asks for the
						// following page, e.g. offset 10 after the first page; hasMoreData is read
						// here and captured for the UI runnable.
						DiscoverOnlineStarRankBaseSingleFragment.this.pageNum++;
						final boolean hasMoreData = DiscoverOnlineStarRankBaseSingleFragment.this
								.hasMoreData(jsonObject);
						// isRefreshing decides whether stars is cleared before the new entries are
						// added; stars is changed here, before the UI work is queued.
						DiscoverOnlineStarRankBaseSingleFragment.this
								.appendStars(
										DiscoverOnlineStarRankBaseSingleFragment.this
												.parseStarList(jsonObject),
										DiscoverOnlineStarRankBaseSingleFragment.this.isRefreshing,
										DiscoverOnlineStarRankBaseSingleFragment.this.rankDuration);
						DiscoverOnlineStarRankBaseSingleFragment.this
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (DiscoverOnlineStarRankBaseSingleFragment.this.hasProgressBar()
												&& DiscoverOnlineStarRankBaseSingleFragment.this.isProgressBarShowing()) {
											DiscoverOnlineStarRankBaseSingleFragment.this.dismissProgressBar();
										}
										// Only refreshes report completion to
										// requestCompleteListener; load-more responses do not.
										if (DiscoverOnlineStarRankBaseSingleFragment.this.isRefreshing
												&& DiscoverOnlineStarRankBaseSingleFragment.this.requestCompleteListener != null) {
											DiscoverOnlineStarRankBaseSingleFragment.this.requestCompleteListener
													.onComplete();
										}
										DiscoverOnlineStarRankBaseSingleFragment.this
												.fillStarList(DiscoverOnlineStarRankBaseSingleFragment.this.stars);
										// When more pages exist load-more stays on with the normal
										// footer; otherwise load-more is switched off and the
										// footer shows the no-more state.
										if (hasMoreData) {
											DiscoverOnlineStarRankBaseSingleFragment.this.listView
													.setLoadMoreEnabled(
															true,
															1);
											DiscoverOnlineStarRankBaseSingleFragment.this.listView
													.setShowFooter();
										} else {
											DiscoverOnlineStarRankBaseSingleFragment.this.listView
													.setLoadMoreEnabled(
															false,
															1);
											DiscoverOnlineStarRankBaseSingleFragment.this.listView
													.setShowFooterNoMoreComments();
										}
										DiscoverOnlineStarRankBaseSingleFragment.this.listView
												.refreshComplete();
										DiscoverOnlineStarRankBaseSingleFragment.this
												.updateEmptyState(false);
									}
								});
					} else {
						DiscoverOnlineStarRankBaseSingleFragment.this
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (DiscoverOnlineStarRankBaseSingleFragment.this.hasProgressBar()
												&& DiscoverOnlineStarRankBaseSingleFragment.this.isProgressBarShowing()) {
											DiscoverOnlineStarRankBaseSingleFragment.this.dismissProgressBar();
										}
										if (DiscoverOnlineStarRankBaseSingleFragment.this.isRefreshing
												&& DiscoverOnlineStarRankBaseSingleFragment.this.requestCompleteListener != null) {
											DiscoverOnlineStarRankBaseSingleFragment.this.requestCompleteListener
													.onComplete();
										}
										DiscoverOnlineStarRankBaseSingleFragment.this.listView
												.refreshComplete();
										DiscoverOnlineStarRankBaseSingleFragment.this
												.updateEmptyState(true);
									}
								});
					}
				}
			}
		};
		// The progress bar is shown before the first request and dismissed by the response handler
		// on both success and error.
		if (hasProgressBar()) {
			showProgressBar();
		}
		requestData();
	}
}
