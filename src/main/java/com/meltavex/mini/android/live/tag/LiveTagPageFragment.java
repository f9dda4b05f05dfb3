/*
 * Shows a paged list of live rooms for one tag, with a banner carousel mixed into the list as a
 * single row. A pull-to-refresh resets the page counter and the duplicate-id map, then loadData
 * sends a banner request and a first-page room request in one batch; load-more requests only the
 * next room page. dataResponse parses rooms into the shared items list through appendItems, then
 * on the UI thread advances pageIndex, hands items to the adapter and updates the footer and empty
 * view. bannerRotateTask reposts itself every three seconds on the list view while the fragment is
 * started or resumed, and the stop, pause and destroy callbacks remove it.
 */
package com.meltavex.mini.android.live.tag;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveTagPageFragment extends BaseFragment {
	private LayoutInflater mInflater;
	private BaseActivity activity;

	private RelativeLayout rootView;
	ScrollOverListView listView;
	EmptyErrorView emptyErrorView;
	LiveTagAggregateAdaper adapter = null;

	/**
	 * Decides whether appendItems clears items and whether the responses call refreshComplete;
	 * loadData and onRefresh set it true, onLoadMore sets it false.
	 */
	boolean isRefreshing = false;
	private boolean mIsResume;
	private int COUNT;
	private int pageFlag;

	/**
	 * One-based page number; requests start at offset (pageIndex - 1) * 20, so page 3 asks for
	 * rooms 40 to 59.
	 */
	int pageIndex = 1;
	int roomCount;
	int tagId;

	List<Object> items = new ArrayList<>();
	/**
	 * Used as a set of room ids already shown; values are always null, and onDestroy nulls the
	 * map, after which appendItems adds nothing.
	 */
	Map<Long, Object> loadedRoomIds = new HashMap<Long, Object>();

	INetResponse dataResponse;
	private INetResponse bannerResponse;
	ArrayList<LiveTagBannerData> banners = new ArrayList<LiveTagBannerData>();

	private Handler handler = new Handler();

	private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {
		public final void onRefresh() {
			isRefreshing = true;
			pageIndex = 1;
			// Clearing the seen ids lets the rooms of page 1 be accepted again when they are
			// fetched a second time.
			loadedRoomIds.clear();
			loadData(false);
		}

		public final void onLoadMore() {
			isRefreshing = false;
			loadMore(false);
		}
	};

	public LiveTagPageFragment(final int tagID, int sourceType) {
		this.tagId = tagID;
	}

	@Override
	public void refresh() {
		if (listView != null) {
			listView.autoRefresh();
		} else {
			if (pullDownListener != null) {
				pullDownListener.onRefresh();
			} else {
				isRefreshing = true;
				pageIndex = 1;
				loadData(false);
			}
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {

		// Loading starts with the fragment's animation and shows the progress bar.
		loadData(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(2131427861,
				null);
		// Cached for getSafeContext and for the EmptyErrorView built in onViewCreated.
		activity = getBaseActivity();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (items != null) {
			items.clear();
		}
		if (banners != null) {
			banners.clear();
		}
		if (loadedRoomIds != null) {
			loadedRoomIds.clear();
			loadedRoomIds = null;
		}
		listView.removeCallbacks(bannerRotateTask);

	}

	@Override
	public void onPause() {
		super.onPause();
		listView.removeCallbacks(bannerRotateTask);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		listView.removeCallbacks(bannerRotateTask);
		// Removing before posting keeps start followed by resume from queuing two copies; each
		// copy reposts itself, so duplicates would keep speeding up the rotation.
		listView.postDelayed(bannerRotateTask, 3000);
	}

	@Override
	public void onStart() {
		super.onStart();
		listView.removeCallbacks(bannerRotateTask);
		listView.postDelayed(bannerRotateTask, 3000);
	}

	@Override
	public void onStop() {
		super.onStop();
		listView.removeCallbacks(bannerRotateTask);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		this.listView = (ScrollOverListView) rootView
				.findViewById(R.id.list_view);

		// The responses and the banner task read this adapter, so they depend on onViewCreated
		// having run.
		this.adapter = new LiveTagAggregateAdaper(getSafeContext());
		listView.setOnPullDownListener(pullDownListener);

		@SuppressWarnings({ "unchecked", "rawtypes" })
		ListViewScrollListener tmpListener = new ListViewScrollListener(adapter);
		listView.setOnScrollListener(tmpListener);
		listView.setAdapter(adapter);

		this.emptyErrorView = new EmptyErrorView(this.activity, rootView,
				listView);
		// loadData passes these response fields to its requests, so it relies on this call having
		// run first.
		initResponses();
		initProgressBar(rootView);
	}

	private void initResponses() {

		this.dataResponse = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue response) {
				if (response instanceof JsonObject) {
					final JsonObject result = (JsonObject) response;
					if (Methods.noError(request, result)) {

						JsonObject diyTagInfo = result
								.getJsonObject("diyTagInfo");
						JsonObject tagInfo = diyTagInfo
								.getJsonObject("tagInfo");
						roomCount = (int) tagInfo.getLong("roomCount");
						// pageIndex still names the page just loaded, because the increment
						// happens later on the UI thread; with roomCount 45, page 2 gives 45 > 40
						// (more), and page 3 gives 45 > 60 (no more).
						final boolean hasMore = roomCount > pageIndex * 20;
						if (result.containsKey("liveroomInfoList")) {
							JsonArray tagRooms = result
									.getJsonArray("liveroomInfoList");
							// Mutates items on the thread that delivers the response, before the
							// UI runnable passes the list to the adapter.
							appendItems(tagRooms, isRefreshing);
						}

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								pageIndex++;
								if (hasProgressBar() && isProgressBarShowing()) {
									dismissProgressBar();
								}
								if (isRefreshing) {
									listView.refreshComplete();
								}
								adapter.setItems(items);
								if (hasMore) {
									listView.setShowFooter();
								} else {
									// The last page was reached, so the footer switches to its
									// no-more state.
									listView.updateFooter(false, 1);
									listView.setShowFooterNoMoreComments();
								}
								listView.notifyLoadMoreComplete();
								updateEmptyView(false);
							}
						});
					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (hasProgressBar() && isProgressBarShowing()) {
									dismissProgressBar();
								}
								if (isRefreshing) {
									listView.refreshComplete();
								}
								listView.notifyLoadMoreComplete();
								updateEmptyView(true);
								// Only load-more failures show the toast; a failed refresh shows
								// just the empty or error view.
								if (!isRefreshing) {
									if (Methods.isGeneralError(result)) {
										Methods.showToast(RenrenApplication
												.getContext().getResources()
												.getString(2131756355),
												false);
									}
								}
							}
						});
					}
				}
			}
		};

		this.bannerResponse = new INetResponse() {

			@Override
			public final void onResponse(INetRequest request, JsonValue response) {			
				final JsonObject result = (JsonObject) response;
				
				if (Methods.noError(request, result)) {
					if (banners != null && isRefreshing) {
						banners.clear();
					}
					if (result == null)
						return;
					JsonArray bannerProfileArr = result
							.getJsonArray("tagBannerInfoList");
					// Returning here leaves the previously shown banners in place.
					if (bannerProfileArr == null)
						return;
					banners.clear();
					final JsonObject[] tempBannerProfileArr = new JsonObject[bannerProfileArr
							.size()];
					bannerProfileArr.copyTo(tempBannerProfileArr);
					LiveTagBannerData bannerData;
					for (JsonObject newTemp : tempBannerProfileArr) {
						bannerData = LiveTagBannerData.fromJson(newTemp);
						// Entries that fromJson cannot turn into banner data are skipped.
						if (bannerData != null) {
							banners.add(bannerData);
						}
					}
					adapter.setBanners(banners);
				}
			}
		};

	}

	/**
	 * Merges one page of room JSON into items, clearing items first when isClear is true, and
	 * drops rooms whose live_room_id was already seen, so a page can add fewer than 20 rooms.
	 */
	private void appendItems(JsonArray tagRooms, boolean isClear) {
		if (loadedRoomIds == null) {
			return;
		}
		if (isClear) {
			items.clear();
		}
		if (tagRooms != null && tagRooms.size() > 0) {
			int roomCount = tagRooms.size();
			for (int i = 0; i < roomCount; i++) {
				// The banner list itself becomes one row, placed only when the page has under 5
				// rooms: first on a refresh (at most five items, so the adapter's banner row is 0),
				// else where the item count equals twice the adapter's banner position.
				if (tagRooms.size() < 5
						&& items.size() == (isClear ? 0 : adapter.bannerPosition * 2)
						&& !Methods.isCollectionEmpty(banners)) {
					items.add(banners);
				}
				JsonObject tempJson = (JsonObject) tagRooms.get(i);
				// The duplicate check is keyed on this id across every page loaded since the last
				// refresh.
				long livedId = tempJson.getLong("live_room_id");
				if (!loadedRoomIds.containsKey(livedId)) {
					loadedRoomIds.put(livedId, null);
					LiveDataItem rankStarItem = LiveDataItem
							.parse(tempJson);
					items.add(rankStarItem);
				}

			}
		}

	}

	/**
	 * With no items, shows the error state or the empty state and hides the footer; otherwise it
	 * hides the empty or error view.
	 */
	private void updateEmptyView(boolean isError) {
		if (items == null) {
			return;
		}
		if (items.size() == 0) {
			if (isError) {
				emptyErrorView.showAndLogSize();
			} else {
				emptyErrorView.show(2131231236, 2131756260);
			}
			listView.setHideFooter();
			return;
		}
		emptyErrorView.hide();
	}

	/**
	 * Before onCreateView sets activity, the application context is used instead.
	 */
	private Context getSafeContext() {
		if (this.activity == null) {
			return RenrenApplication.getContext();
		} else {
			return this.activity;
		}
	}

	/**
	 * Forces refresh mode, so the response replaces items, and fetches banners together with the
	 * room page at the current pageIndex, which refresh resets to 1.
	 */
	final void loadData(boolean showDialog) {
		isRefreshing = true;
		if (hasProgressBar() && showDialog) {
			showProgressBar();
		}
		INetRequest bannerRequest = ServiceProvider.getTagBanners(tagId,
				bannerResponse, true);

		INetRequest dataRequest = ServiceProvider
				.getTagRoomList(tagId, (pageIndex - 1) * 20, 20, true,
						dataResponse);
		ServiceProvider.sendBatchRequest(bannerRequest, dataRequest);

	}

	/**
	 * Fetches only the next room page; banners are not reloaded, and isRefreshing stays as the
	 * caller left it.
	 */
	private void loadMore(boolean showDialog) {
		if (hasProgressBar() && showDialog) {
			showProgressBar();
		}
		ServiceProvider
				.getTagRoomList(tagId, (pageIndex - 1) * 20, 20, false,
						dataResponse);
	}

	@ProguardKeep
	public void returnTop() {
		if (listView != null) {
			listView.setSelection(0);
		}
	}

	// Advances the banner every three seconds.
	Runnable bannerRotateTask = new Runnable() {

		@Override
		public void run() {
			// Advances only when more than one real banner exists; the index keeps growing and
			// goes straight to setCurrentItem.
			if (adapter.bannerAdapter.getRealCount() > 1) {
				adapter.mCurrentIndex = adapter.mCurrentIndex + 1;

				if (adapter.bannerHolder.viewPager != null) {
					adapter.bannerHolder.viewPager
							.setCurrentItem(adapter.mCurrentIndex);
				}
			}
			// Reposts itself regardless of the banner count, so the task keeps running until a
			// lifecycle callback removes it.
			listView.postDelayed(bannerRotateTask, 3000);
		}
	};
}
