/*
 * Shows a paged list of hot feed items in a pull-to-refresh list and keeps it in step with feed
 * updates broadcast elsewhere. loadHotFeeds requests one page, parses and filters the items, wraps
 * them as events, then on the UI thread merges them into feedList while skipping ids already in
 * feedIds. The refreshing and loadingMore flags, set by onRefresh and onLoadMore, decide whether
 * the list is cleared first and which completion call the list view receives. A receiver
 * registered in createContentView patches a matching event's comments and counts when an update
 * broadcast arrives.
 */
package com.meltavex.mini.android.newsfeed;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@BackTop(method = "returnTop")
public class HotsFeedContentFragment extends MiniPublishFragment implements
		ScrollOverListView$OnPullDownListener {
	
	protected Activity mActivity;

	/**
	 * Mode flags for the next response: refreshing clears the list before merging, loadingMore
	 * routes completion to loadMoreComplete. Both are false for the first load from
	 * onEnterAnimationEnd, which appends and ends with refreshComplete.
	 */
	boolean refreshing;

	boolean loadingMore;

	String lastRefreshLabel;

	private FrameLayout emptyContainer;

	EmptyErrorView emptyErrorView;

	NewsfeedAdapter adapter;
	private BroadcastReceiver updateReceiver;
	/**
	 * Events shown by the adapter, in arrival order; feedIds holds their ids so a page that
	 * overlaps an earlier one adds no duplicates.
	 */
	ArrayList feedList = new ArrayList();

	/**
	 * Next page to request: onRefresh resets it to 1 and each successful response advances it, so
	 * after n loaded pages it is n+1.
	 */
	int pageIndex = 1;
	protected int pageSize = 20;

	Set feedIds = new HashSet();

	NewsFeedScrollOverListView listView;

	private LinearLayout rootView;
	private NewsfeedListViewScrollListener scrollListener;

	protected final boolean enableMiniPublisher() {
		return true;
	}

	@Override
	protected final boolean showMiniPublisherInitially() {
		return false;
	}

	@Override
	public final void onRefresh() {
		// Restart at page 1; because refreshing is set, the response handler clears the old items
		// before merging.
		pageIndex = 1;
		listView.prepareRefresh();
		refreshing = true;
		loadingMore = false;
		loadHotFeeds();
	}

	@Override
	public final void onLoadMore() {
		// pageIndex is kept, so the request asks for the page after the last one loaded.
		loadingMore = true;
		refreshing = false;
		loadHotFeeds();
	}

	@Override
	public final void refresh() {
		listView.autoRefresh();
	}

	// 获取数据
	private void loadHotFeeds() {
		INetResponse listener = new INetResponse() {
			public final void response(INetRequest request, JsonValue response) {
				if (response instanceof JsonObject) {
					final JsonObject result = (JsonObject) response;
					if (Methods.isResponseOk(request, result)) {
						new StringBuilder("get Hot feed success...").append(result.toJsonString());
						// Advanced before the UI update, so the footer check below sees the number
						// of pages requested so far.
						pageIndex++;
						JsonArray arrayList = result.getJsonArray("item_list");
						final List list = new ArrayList();
						if (arrayList != null && arrayList.size() > 0) {
							JsonObject[] jsonArray = new JsonObject[arrayList.size()];
							arrayList.copyInto(jsonArray);
							for (JsonObject obj : jsonArray) {
								NewsfeedItem item = NewsfeedFactory.parseNewsfeed(obj);
								// Items of a type NewsfeedFactory does not support are dropped
								// before wrapping.
								if (NewsfeedFactory.isSupportedType(item.getType())) {
									list.add(item);
								}
							}
						}

						final List events = new ArrayList();
						if (list != null && list.size() > 0) {
							Iterator iterator = list.iterator();
							while (iterator.hasNext()) {
								NewsfeedEventWrapper.getInstance();
								events.add(NewsfeedEventWrapper
										.createEvent((NewsfeedItem) iterator.next(),
												HotsFeedContentFragment.this));
							}
						}

						runOnUiThread(new Runnable() {
							public void run() {
								// A refresh clears the list even when the new page is empty, which
								// then leads to the empty state below.
								if (refreshing) {
									feedList.clear();
									feedIds.clear();
									adapter.clearData();
								}
								if (events != null && events.size() > 0) {
									emptyErrorView.hide();
									Iterator it = events.iterator();
									while (it.hasNext()) {
										NewsfeedEvent event = (NewsfeedEvent) it.next();
										long feedId = event.getId();
										// Ids already shown are skipped, so an item shifted onto
										// the next page between requests appears once.
										if (!feedIds.contains(feedId)) {
											feedList.add(event);
											feedIds.add(event.getId());
										}
									}
									adapter.setData(feedList);
									adapter.notifyDataSetChanged();
									// Only a pull refresh scrolls back to the top; the first load
									// and load-more keep the current position.
									if (refreshing && !loadingMore) {
										scrollToTop();
										Methods.hideRefreshTip();
									}
								} else {
									// No new items: an empty list shows the empty hint, otherwise
									// the no-more toast is shown over the existing items.
									if (feedList.size() == 0) {
										emptyErrorView.setTitle(R.string.hots_empty_title);
										emptyErrorView.setImageAndText(R.drawable.common_icon_no_photo, R.string.hots_empty_hint);
										emptyErrorView.showEmpty();
									} else {
										emptyErrorView.hide();
										Methods.showToast(RenrenApplication.getContext()
												.getResources()
												.getString(
														R.string.load_newsfeed_no_more), true);
									}
								}
								// The footer stays visible while the server total exceeds the
								// items requested so far. With count 35: after page 1 pageIndex is
								// 2 and 35 > 20 shows it; after page 2, 35 > 40 is false and hides
								// it.
								setFooterVisible(result.getNum("count") > (pageIndex - 1)
										* pageSize);
								// A refresh or first load also dismisses the progress bar;
								// load-more only releases the footer.
								if (!loadingMore) {
									new Date().getTime();
									if (isProgressBarShowing()) {
										dismissProgressBar();
									}
									listView.refreshComplete();
								} else {
									listView.loadMoreComplete();
								}
							}
						});
					} else {
						runOnUiThread(new Runnable() {
							public void run() {
								// Network errors mark the pull header with lastRefreshLabel and
								// release any load-more in progress.
								if (Methods.hasNetworkError(result)) {
									if (isProgressBarShowing()) {
										dismissProgressBar();
									}
									listView.refreshError(lastRefreshLabel);
									if (loadingMore) {
										// On a failed load-more the footer is shown again and the
										// list leaves its loading state.
										setFooterVisible(true);
										listView.loadMoreComplete();
									}
									// An empty list shows the full network-error view; otherwise
									// the items stay and only a failed load-more or first load
									// shows the error toast.
									if (feedList.size() == 0) {
										emptyErrorView.setNetErrorState();
										emptyErrorView.showNetError();
									} else {
										emptyErrorView.hide();
										if (!refreshing) {
											Methods.showNetworkError();
										}
									}
								} else {
									// Other failures only end the loading state; the list and
									// empty view are left as they were.
									if (isProgressBarShowing()) {
										dismissProgressBar();
									}
									if (loadingMore) {
										listView.loadMoreComplete();
									} else {
										listView.refreshComplete();
									}
								}
							}
						});
					}
				}
			}
		};
		// pageIndex and pageSize are read here at call time; only a successful response advances
		// pageIndex.
		ServiceProvider.getRecommendFeeds(15, pageIndex, pageSize, listener);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(
				R.layout.feed_main_fragment, container, false);
		emptyContainer = (FrameLayout) rootView.findViewById(R.id.empty_container);

		listView = (NewsFeedScrollOverListView) rootView.findViewById(R.id.lv_media_content);
		listView.setOnPullDownListener(this);
		listView.setItemsCanFocus(true);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setHeaderDividersEnabled(false);
		listView.setDividerHeight(0);
		// Footer hidden until a response reports more items than have been requested.
		setFooterVisible(false);
		// mActivity, set in onCreate, is cast to BaseActivity for the adapter.
		adapter = new NewsfeedAdapter((BaseActivity) mActivity, listView, this);
		listView.setAdapter(adapter);
		scrollListener = new NewsfeedListViewScrollListener(adapter);
		listView.setScrollingCacheEnabled(false);
		rootView.setClickable(true);
		// The empty view is created on the first call and only reset on later view re-creations.
		if (emptyErrorView == null) {
			emptyErrorView = new EmptyErrorView(mActivity, emptyContainer, listView);
		} else {
			emptyErrorView.reset();
		}
		initMiniPublisher();
		listView.setOnScrollListener(scrollListener);

		// A receiver left by an earlier content view is unregistered first, so only one is
		// registered at a time.
		if (updateReceiver != null) {
			mActivity.unregisterReceiver(updateReceiver);
		}
		updateReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// Missing extras read as null content and -1 values; the counts are read as int
				// and widened, so -1 means that count was not sent.
				String content = intent.getStringExtra("UPDATE_FEED_COMMENT_CONTENT");
				long update_time = intent.getLongExtra("UPDATE_FEED_TIME", -1);
				long feedId = intent.getLongExtra("UPDATE_FEED_ID", -1);
				long update_comment_count = intent.getIntExtra("UPDATE_FEED_COMMENT_COUNT", -1);
				long update_shares_count = intent.getIntExtra("UPDATE_FEED_SHARE_COUNT", -1);
				if (mActivity != null) {
					Iterator it = feedList.iterator();
					while (it.hasNext()) {
						NewsfeedEvent event = (NewsfeedEvent) it.next();
						// Only the first event with a matching id is changed and the loop then
						// stops; a missing id of -1 matches only an event whose id is -1.
						if (event.getId() == feedId) {
							if (content != null) {
								// keep the first existing comment and append the new one after it
								String[] oldUserNames = event.getItem().getCommentUserNames();
								String[] oldStates = event.getItem().getCommentContents();
								long[] oldTimes = event.getItem().getCommentTimes();
								AudioModel[] audioModels = event.getItem().getCommentAudios();
								String[] newUserNames, newStates;
								long[] newTimes;
								AudioModel[] newAudios;
								// The first old comment is kept only when all four old arrays are
								// non-empty, giving two entries, old then new. Otherwise, for
								// example when the old audio array is null, the new comment alone
								// replaces them.
								if (oldUserNames != null && oldUserNames.length > 0 && oldStates != null && oldStates.length > 0 && oldTimes != null && oldTimes.length > 0 && audioModels != null && audioModels.length > 0) {
									String oldLastUserName = oldUserNames[0];
									String oldLastState = oldStates[0];
									long oldLastTime = oldTimes[0];
									AudioModel oldAudio = audioModels[0];
									newUserNames = new String[2];
									newStates = new String[2];
									newTimes = new long[2];
									newAudios = new AudioModel[2];
									newUserNames[0] = oldLastUserName;
									newStates[0] = oldLastState;
									newTimes[0] = oldLastTime;
									newAudios[0] = oldAudio;
									// The new comment is credited to the current user with no
									// audio.
									newUserNames[1] = Variables.user_name;
									newStates[1] = content;
									newTimes[1] = update_time;
									newAudios[1] = null;
								} else {
									newUserNames = new String[1];
									newStates = new String[1];
									newTimes = new long[1];
									newAudios = new AudioModel[1];
									newUserNames[0] = Variables.user_name;
									newStates[0] = content;
									newTimes[0] = update_time;
									newAudios[0] = null;
								}
								event.getItem().setCommentUserNames(
										newUserNames);
								event.getItem().setCommentContents(
										newStates);
								event.getItem()
										.setCommentTimes(newTimes);
								event.getItem()
										.setCommentAudios(newAudios);
							}
							// Counts are applied only when the broadcast carried them.
							if (update_shares_count != -1) {
								event.getItem().setShareCount(
										(int) update_shares_count);
							}
							if (update_comment_count != -1) {
								event.getItem().setCommentCount(
										(int) update_comment_count);
							}
							// Redraws the event from its patched item.
							event.refreshContent();
							break;
						}
					}
					// The adapter gets feedList again whether or not an event matched.
					if (adapter != null) {
						adapter.setData(feedList);
					}
				}
			}
		};
		Methods.registerAppReceiver(mActivity, updateReceiver, new IntentFilter(
				"com.meltavex.mini.android.UPDATE_FEED_ACTION"));
		return rootView;
	}

	@Override
	public final void onEnterAnimationEnd(Animation transition) {
		super.onEnterAnimationEnd(transition);
		// The first load starts when the enter animation ends, with both mode flags false; the
		// progress bar appears only if canShow allows, and the response dismisses it.
		if (canShow()) {
			showProgressBar();
		}
		loadHotFeeds();
	}

	public final void scrollToTop() {
		if (listView != null) {
			listView.setSelection(0);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getBaseActivity();
		// mActivity is set here; createContentView relies on it for the adapter, empty view and
		// receiver.
		lastRefreshLabel = mActivity.getResources().getString(R.string.pulldown_refresh_footer_label);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from createContentView, guarded in case no content view was
		// created.
		if (mActivity != null && updateReceiver != null) {
			mActivity.unregisterReceiver(updateReceiver);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// When the input method is not reported showing the general hide is used; otherwise it is
		// hidden from the mini publisher's view.
		if (!Methods.isInputMethodShowing(mActivity)) {
			Methods.hideInputMethod();
		} else {
			Methods.hideInputMethod(miniPublisherView);
		}
		Methods.hideRefreshTip();
	}

	final void setFooterVisible(final boolean visible) {
		// Posted to the UI thread, so it can be called from createContentView and from the
		// response runnables alike.
		runOnUiThread(new Runnable() {
			public void run() {
				if (visible) {
					listView.setShowFooter();
				} else {
					listView.setHideFooter();
				}
			}
		});
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Re-lays out the root, redraws the adapter's rows and passes resume on to the mini
		// publisher.
		if (rootView != null) {
			rootView.requestLayout();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (miniPublisherView != null) {
			miniPublisherView.onResume();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@ProguardKeep
	public void returnTop() {
		if (listView != null) {
			// Example: first visible position 5 with the top child at -30 gives 3 positions to
			// add, so scrollValue is 30 plus heights 0 to 2. At the very top, position 0 and top 0
			// give -2, the loop is skipped and the value stays 0.
			int topCount = 9;
			int firstVisiblePosition = listView.getFirstVisiblePosition() - 2;
			View c = listView.getChildAt(0);
			int top = c.getTop();
			int scrollValue = -top;
			int[] heightArray = adapter.getItemHeights();
			if (firstVisiblePosition > topCount) {
				firstVisiblePosition = topCount;
			}
			// add the heights of at most topCount items above the visible one
			for (int height = 0; height < firstVisiblePosition; height++) {
				scrollValue += heightArray[height];
			}
			// The summed value decides only whether to scroll; when it is non-zero the list
			// scrolls to the top.
			if (scrollValue != 0) {
				listView.smoothScrollToTop();
			}
		}
	}
}
