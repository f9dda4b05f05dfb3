/*
 * Shows a scrolling list built from two sources: stored news rows read from the NEWS_FRIEND table
 * into the static newsFriendList, and recommendation rows fetched page by page from the server
 * into recommendList. loadData reads the database once, then fetchFriendList asks the server for
 * news, stores the reply through ProcessFriendsNewsDataHelper and chains into loadRecommendList.
 * That method's UI-thread callback rebuilds the adapter rows through refreshList and updates the
 * empty view. Deleting rows, singly, by selection or all at once, first removes them from the
 * in-memory lists and then tells the server and the database on background threads. Broadcast
 * receivers registered in onCreate and unregistered in onDestroy reload or patch the list when
 * outside events arrive.
 */
package com.meltavex.mini.android.friends;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsFriendDAO;
import com.meltavex.mini.android.dao.PullUpdateTimeDAO;
import com.meltavex.mini.android.dao.UnReadNewsFriendDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.search.NewsFriendListViewLisenter;
import com.meltavex.mini.android.friends.search.NewsFriendsListView;
import com.meltavex.mini.android.news.NewsConstant;
import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.news.ProcessFriendsNewsDataHelper;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Serves as its adapter's listener for ignore-all and selection changes, and as the list view's
 * listener for pull-to-refresh and load-more. The static lists belong to the class rather than to
 * an instance, so they outlive a destroyed fragment, and onDestroy clears only
 * friendRecommendList.
 */
public class NewFriendsFragment extends BaseFragment implements
		NewFriendsAdapter$OnIgnoreAllRequestListener,
		NewFriendsAdapter$OnItemSelectedListener,
		ScrollOverListView$OnPullDownListener {

	/**
	 * Set in onCreate. The receivers, dialogs and network callbacks all reach system services
	 * through it, so none of them may run before onCreate.
	 */
	BaseActivity activity;
	private static String notifyFriendRequestAction = "com.meltavex.mini.android.action.notifyFriendRequestList";
	private static String incSyncFriendsAction = "com.meltavex.mini.android.action.incSyncFriendsList";
	NewFriendsAdapter adapter;
	NewsFriendsListView listView;
	EmptyErrorView emptyErrorView;
	NotificationManager mNotificationManager;
	/**
	 * Public and static, and written from UI callbacks, receivers and loadNewsFriendsFromDb, which
	 * clears and refills it from the database.
	 */
	public static ArrayList<NewsFriendItem> newsFriendList = new ArrayList<NewsFriendItem>();
	/**
	 * Holds the stored rows of type 581 whose mode is not -1, gathered by loadNewsFriendsFromDb.
	 * removeRecommendItems drains it and sends one server removal per entry.
	 */
	public static ArrayList<NewsFriendItem> friendRecommendList = new ArrayList<NewsFriendItem>();
	/**
	 * Lets loadData read the database only on its first call; later loads rely on the server fetch
	 * and on the receivers.
	 */
	private boolean firstLoad = true;
	boolean selectMode = false;
	boolean allSelected = false;
	boolean loadingMore = false;
	LinearLayout pinnedHeader;
	Button selectAllButton;
	private Button middleButton;
	private Button ignoreAllButton;
	View buttonBar;
	/**
	 * Page number sent with the recommendation request. It starts at 1, onRefresh resets it, and
	 * it advances only when a reply carries a non-empty rec_list, so an empty page is asked for
	 * again on the next load-more.
	 */
	int pageIndex = 1;
	private static HashSet<Long> friendIdSet = new HashSet<Long>();
	/**
	 * After a refresh its first entry is the view-type 2 header added by resetRecommendHeader,
	 * followed by the parsed view-type 1 rows.
	 */
	List<NewsFriendItem> recommendList = new ArrayList<NewsFriendItem>();
	@SuppressWarnings("unused")
	private BroadcastReceiver mUpdateNewsFriendsListReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			// Reloads from the database and rebuilds the rows, then shows the empty view only if
			// the adapter ends with no rows.
			loadNewsFriendsFromDb();
			refreshList();
			boolean isEmpty = adapter.getCount() == 0;
			updateEmptyView(isEmpty, false);
		}
	};
	private BroadcastReceiver friendRequestReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Events are ignored while no stored rows are loaded, so even a type 0 reload request
			// does nothing on an empty list.
			if (newsFriendList == null || newsFriendList.size() <= 0) {
				return;
			}
			int type = 0;
			long uid = 0;
			if (intent != null) {
				type = intent.getIntExtra("type", 0);
				uid = intent.getLongExtra("user_id", 0);
				new StringBuilder(
						"mUpdateFriendRequestReceiver intent != null type = ")
						.append(type).append(" uid = ").append(uid);
				// A missing or non-positive user id drops the event whatever its type.
				if (uid <= 0) {
					return;
				}
			} else {
				return;
			}
			// Type 0 reloads the whole list from the database, and type 1 marks each row with the
			// matching user id as followed. Any other type does nothing.
			switch (type) {
			case 0:
				loadNewsFriendsFromDb();
				refreshList();
				boolean isEmpty = adapter.getCount() == 0;
				updateEmptyView(isEmpty, false);
				return;
			case 1:
				for (NewsFriendItem item : newsFriendList) {
					if (item.getUserId() == uid) {
						item.setFollowed(true);
						refreshList();
					}
				}
				return;
			}
		}
	};
	private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			// The intent's content is never read; any broadcast on incSyncFriendsAction triggers a
			// network refetch of the friend list.
			MyFriendsDataManager.getInstance().fetchFriendListFromNet(false);
			return;
		}
	};
	private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
		private void onReceiveData(final Intent data) {
			Bundle extra = data.getExtras();
			if (extra == null)
				return;
			// Only broadcasts whose from extra is news_push_service are handled, and the list is
			// rebuilt before the payload is parsed.
			if (extra.getString("from").equals("news_push_service")) {
				refreshList();
				boolean isEmpty = adapter.getCount() == 0;
				updateEmptyView(isEmpty, false);
				try {
					// The payload is a JSON array string. Any parse or cast failure is caught
					// below and only printed, after the list has already been refreshed.
					JsonArray jsonArray = (JsonArray) JsonParser
							.parseString(extra.getString("news_push_list_data"));
					int N = jsonArray.size();
					for (int i = 0; i < N; i++) {
						new StringBuilder("pushReceiver onReceive i = ")
								.append(i);
						JsonObject entry = (JsonObject) jsonArray.get(i);
						int type = (int) entry.getNum("type");
						new StringBuilder("pushReceiver onReceive type = ")
								.append(type);
						// For entries of type 256 or 581, the notification id is the entry's
						// user_id array joined by FriendFactory.arrayToString, parsed as a long
						// and narrowed to int.
						if (type == 256 || type == 581) {
							int notifyId = (int) Long.parseLong(FriendFactory
									.arrayToString(entry.getJsonArray("user_id")));
							ActivityManager manager = (ActivityManager) activity
									.getSystemService(Context.ACTIVITY_SERVICE);
							List<ActivityManager.RunningTaskInfo> list = manager
									.getRunningTasks(5);
							// the notification is kept while another app is in the foreground
							boolean running = false;
							// Only index 0 of up to five tasks is checked. A null or empty list
							// leaves running false, so the notification is cancelled.
							if (list != null && list.size() > 0
									&& !list.get(0).baseActivity
											.getPackageName().equals(
													"com.meltavex.mini.android")) {
								running = true;
							}
							if (!running)
								mNotificationManager.cancel(notifyId);
						}
					}
					// Reached only after every entry has been handled; an exception on one entry
					// skips all the entries after it.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onReceive(final Context context, final Intent data) {
			onReceiveData(data);
		}
	};

	/**
	 * Cancels every id queued in NewsConstant.pendingIdsB, then empties the queue so the same ids
	 * are not cancelled twice. Does nothing when the queue or the manager is null.
	 */
	private void cancelNewsNotifications() {
		NotificationManager notificationManager = (NotificationManager) getBaseActivity()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (NewsConstant.pendingIdsB != null && notificationManager != null) {
			for (int i = 0; i < NewsConstant.pendingIdsB.size(); i++) {
				notificationManager.cancel(NewsConstant.pendingIdsB.get(i));
			}
			NewsConstant.pendingIdsB.removeAllElements();
		}
	}

	/**
	 * Builds the adapter rows: one view-type 3 group header when either list has content, then all
	 * stored rows, then the recommendation rows. For example, 2 stored rows and a recommendList of
	 * a header plus 3 rows give 1 + 2 + 4 = 7 rows, passed along with the count 2.
	 */
	private void refreshList() {
		List<NewsFriendItem> allItems = new ArrayList<NewsFriendItem>();
		if (recommendList.size() > 0) {
			NewsFriendItem groupItem = new NewsFriendItem();
			groupItem.setViewType(3);
			groupItem.setTitle("新的朋友");
			allItems.add(groupItem);
		} else if (newsFriendList.size() > 0) {
			NewsFriendItem groupItem = new NewsFriendItem();
			groupItem.setViewType(3);
			groupItem.setTitle("新的朋友");
			allItems.add(groupItem);
		}
		allItems.addAll(newsFriendList);
		allItems.addAll(recommendList);
		// The pinned header is attached only when rows exist. With no rows it is hidden but not
		// detached.
		if (allItems.size() > 0) {
			listView.setPinnedHeader(pinnedHeader);
			pinnedHeader.setVisibility(View.VISIBLE);
		} else {
			pinnedHeader.setVisibility(View.GONE);
		}
		adapter.updateData(allItems, newsFriendList.size());
	}

	/**
	 * Wires the bar's three buttons: the first toggles select-all, the middle one is hidden, and
	 * the third deletes the selected rows. It runs from onCreateView, before onViewCreated creates
	 * the adapter, so the adapter is used only inside click handlers.
	 */
	private void initButtons() {
		selectAllButton = (Button) buttonBar
				.findViewById(R.id.news_friend_button_1);
		middleButton = (Button) buttonBar
				.findViewById(R.id.news_friend_button_2);
		ignoreAllButton = (Button) buttonBar
				.findViewById(R.id.news_friend_button_3);
		selectAllButton.setVisibility(View.VISIBLE);
		selectAllButton.setText(getResources().getString(
				R.string.newsfriends_select_all));
		selectAllButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// allSelected is also set by onSelectionChanged, which keeps this label in step
				// with selections made row by row.
				if (allSelected) {
					selectAllButton.setText(getResources().getString(
							R.string.newsfriends_select_all));
					adapter.deselectAll();
					allSelected = false;
				} else {
					selectAllButton.setText(getResources().getString(
							R.string.newsfriends_deselect_all));
					adapter.selectAll();
					allSelected = true;
				}

			}
		});
		middleButton.setVisibility(View.GONE);

		ignoreAllButton.setVisibility(View.VISIBLE);
		ignoreAllButton.setText(getResources().getString(
				R.string.newsfriends_delete));
		ignoreAllButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<NewsFriendItem> selected = adapter.getSelectedItems();
				if (selected != null && selected.size() > 0) {
					newsFriendList.removeAll(selected);
					refreshList();
					// Rows leave the in-memory list before the background removal, so the screen
					// updates at once. Select mode is left when no stored rows remain, which hides
					// the button bar.
					if (newsFriendList.size() == 0) {
						updateEmptyView(true, false);
						toggleSelectMode();
					}
					// Server and database removal run on a worker thread, after the screen has
					// already changed.
					removeItemsAsync(selected);
				}

			}
		});

	}

	/**
	 * Asks for confirmation, then copies the stored rows, clears both shared lists, hides the
	 * footer and rebuilds. The copy is what removeItemsAsync works from, because the originals are
	 * cleared first; recommendList is kept, so recommendation rows can remain visible.
	 */
	@Override
	public void onIgnoreAllRequested() {
		new RenrenConceptDialog$Builder(activity)
				.setMessage(R.string.mainactivity_empty_friendaccept_only)
				.setPositiveButton(R.string.piazzalist_btn_ok,
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								ArrayList<NewsFriendItem> ignoreList = new ArrayList<NewsFriendItem>(
										newsFriendList);
								newsFriendList.clear();
								friendRecommendList.clear();
								listView.setHideFooter();
								refreshList();
								boolean isEmpty = adapter.getCount() == 0;
								updateEmptyView(isEmpty, false);
								removeItemsAsync(ignoreList);
							}
						}).create().show();
	}

	/**
	 * Requests news for the action types in actionFilter, starting from the last server push time
	 * and Variables.lastSyncTimeA. On a JsonObject reply it stores the data if there is no error
	 * and saves the current time on a new thread; either way it then starts the recommendation
	 * load. A reply that is not a JsonObject never reaches loadRecommendList.
	 */
	private synchronized void fetchFriendList() {
		INetResponse response = new INetResponse() {
			private boolean responded;

			@Override
			public final void onResponse(INetRequest request,
					JsonValue jsonData) {
				if (jsonData instanceof JsonObject) {
					final JsonObject jsonObject = (JsonObject) jsonData;
					if (Methods.noError(request, jsonObject)) {
						ProcessFriendsNewsDataHelper.getInstance()
								.insertNewsFriendList(jsonObject);
						// The time is taken on the response thread, so the saved value is the
						// reply time, not the time the write thread runs.
						final long time = new Date().getTime();
						new Thread() {
							public void run() {
								saveUpdateTime(time);
							}
						}.start();
					}
					loadRecommendList();
				}
			}

		};
		String actionFilter;
		long lastServerPushTime = SettingManager.getInstance().getLastServerPushTime();
		// Type 581 is requested only while the recommend setting is on.
		if (SettingManager.getInstance().isRecommendFriendsEnabled()) {
			actionFilter = "256,581,1089";
		} else {
			actionFilter = "256,1089";
		}
		ServiceProvider.getFriendNewsList(response, actionFilter,
				4, lastServerPushTime,
				Variables.lastSyncTimeA, false);
	}

	/**
	 * Leaving select mode always succeeds. Entering it is refused with a toast when there are no
	 * stored rows, and the adapter is then left unchanged.
	 */
	private void toggleSelectMode() {
		if (selectMode) {
			selectMode = false;
			buttonBar.setVisibility(View.GONE);
		} else {
			if (newsFriendList.size() == 0) {
				Methods.showToast(R.string.newsfriends_null, false);
				return;
			}
			selectMode = true;
			buttonBar.setVisibility(View.VISIBLE);
		}
		adapter.setSelectMode(selectMode);
	}

	/**
	 * Cancels the queued notifications, broadcasts a clear request on the newspush action, and
	 * zeroes the unread count in memory and in settings. pushReceiver hears this action but
	 * ignores it, because its from value is not news_push_service.
	 */
	private void clearRedPoint() {
		cancelNewsNotifications();
		Intent intent = new Intent();
		intent.putExtra("from", "clear_red_point");
		intent.putExtra("clear_friends_notification", true);
		intent.setAction("com.meltavex.mini.android.desktop.newspush");
		activity.sendBroadcast(intent);
		Variables.unreadCountB = 0;
		SettingManager.getInstance().setUnreadFriendsCount(Variables.unreadCountB);
	}

	/**
	 * pushReceiver also hears this broadcast and ignores it, since from is not news_push_service.
	 */
	private void cancelAllNotification() {
		Intent intent = new Intent();
		intent.putExtra("from", "friends_news_all_cancel");
		intent.setAction("com.meltavex.mini.android.desktop.newspush");
		activity.sendBroadcast(intent);
	}

	/**
	 * Empties the shared list on the calling thread, then asks the server, off the UI thread, to
	 * drop each type 581 item that was in it.
	 */
	private void removeRecommendItems() {
		final ArrayList<NewsFriendItem> items;
		synchronized (friendRecommendList) {
			items = new ArrayList<NewsFriendItem>(friendRecommendList);
			friendRecommendList.clear();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				// An empty snapshot still starts a thread, which exits at once.
				if (items.size() <= 0) {
					return;
				}
				for (NewsFriendItem item : items) {
					if (item.getType() == 581) {
						removeRecommendNews(item);
					}
				}
			}
		}).start();
	}

	/**
	 * Fetches page pageIndex and handles the reply on the UI thread. has_more sets the footer, and
	 * a non-empty rec_list advances the page and adds rows. Whatever the reply, it then rebuilds
	 * the rows, updates the empty view, ends the pull-refresh and load-more indicators and drains
	 * friendRecommendList.
	 */
	final void loadRecommendList() {
		ServiceProvider.getRecommendFriendList(new INetResponse() {

			@Override
			public final void onResponse(final INetRequest request,
					final JsonValue obj) {
				new StringBuilder("getRecommendFriendList obj = ").append(obj
						.toJsonString());
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// hasError is set only for a JsonObject that Methods.noError rejects; a
						// reply that is not an object shows the plain empty view instead of the
						// network error.
						boolean hasError = false;
						if (obj instanceof JsonObject) {
							final JsonObject jsonObject = (JsonObject) obj;
							if (Methods.noError(request, jsonObject)) {
								boolean hasMore = jsonObject.getBool("has_more");
								setFooterVisible(hasMore);
								JsonArray jsonArray = jsonObject
										.getJsonArray("rec_list");
								if (jsonArray != null && jsonArray.size() > 0) {
									pageIndex++;
									List<NewsFriendItem> list;
									// On a refresh the old rows are dropped and a fresh header
									// added before the new page goes in. On load-more the page is
									// appended after the existing rows.
									if (!loadingMore) {
										resetRecommendHeader();
									}
									list = parseRecommendList(jsonArray);
									recommendList.addAll(list);
								}
							} else {
								hasError = true;
							}
						}
						if (isProgressBarShowing()) {
							dismissProgressBar();
						}
						refreshList();
						boolean isEmpty = adapter.getCount() == 0;
						NewFriendsFragment.this.updateEmptyView(isEmpty, hasError);
						listView.refreshComplete();
						if (loadingMore) {
							listView.notifyLoadMoreComplete();
						}
						// Every reply, failed or not, ends here, so type 581 rows queued by the
						// database load are sent for removal after each recommendation load.
						removeRecommendItems();
					}
				});
			}
		}, 0, 0, pageIndex, 10, false);
	}

	/**
	 * Empties recommendList and puts back a single view-type 2 header, so after a refresh the list
	 * is the header followed by the new page.
	 */
	private void resetRecommendHeader() {
		recommendList.clear();
		NewsFriendItem item = new NewsFriendItem();
		item.setTitle("新的朋友");
		item.setViewType(2);
		recommendList.add(item);

	}

	/**
	 * Sends the removal for one news id. The reply is read but changes no local state.
	 */
	private void removeNewsById(final long newsId) {
		new StringBuilder("removeNewsByNewsId newsId = ").append(newsId);
		INetResponse response = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue obj) {
				if (obj instanceof JsonObject) {
					new StringBuilder("removeNewsResponse obj = ").append(obj
							.toJsonString());
					((JsonObject) obj).getNum("error_code");

				}
			}
		};
		ServiceProvider.removeNewsByNewsId(response, newsId);
	}

	/**
	 * Stores the time under the news_friends key through the static PullUpdateTimeDAO call; the
	 * getDAO result is not kept. Any exception, including a missing DAO, is only printed.
	 */
	private void saveUpdateTime(long updateTime) {
		try {
			DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.PULL_UPDATE_TIME);
			PullUpdateTimeDAO
					.setUpdateTime(getBaseActivity(), "news_friends", updateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a deny request for the user. As in removeNewsById, the reply does not change the list.
	 */
	private void denyFriend(long userId) {
		final INetResponse denyResponse = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue obj) {
				if (obj instanceof JsonObject) {
					new StringBuilder("denyFriendRequest obj = ").append(obj
							.toJsonString());
					((JsonObject) obj).getNum("error_code");
				}
			}
		};
		ServiceProvider.denyFriendRequest(userId, denyResponse, false);
	}

	/**
	 * Turns each rec_list object into a view-type 1 row with relation NO_WATCH, so a null or empty
	 * array gives an empty list. Each element is cast to JsonObject. When
	 * userRedAndVipInfoResponse is present, its star_icon_flag becomes the vip text and its
	 * red_host_flag is cast to int and stored in position.
	 */
	private static List<NewsFriendItem> parseRecommendList(JsonArray data) {
		List<NewsFriendItem> list = new ArrayList<NewsFriendItem>();
		if (data == null || data.size() <= 0) {
			return list;
		}
		for (int i = 0; i < data.size(); i++) {
			JsonObject obj = (JsonObject) data.get(i);
			NewsFriendItem item = new NewsFriendItem();
			item.setUserId(obj.getNum("user_id"));
			item.setUserName(obj.getString("user_name"));
			item.setDesc(obj.getString("explanation"));
			item.setHeadUrl(obj.getString("main_url"));
			item.setContent(obj.getString("place_info"));
			item.setSubtitle(obj.getString("type"));
			item.setSubtitle(obj.getString("type"));
			if (obj.containsKey("userRedAndVipInfoResponse")) {
				item.setVipInfo("" + obj.getJsonObject("userRedAndVipInfoResponse").getNum("star_icon_flag"));
				item.position = (int) obj.getJsonObject("userRedAndVipInfoResponse")
						.getNum("red_host_flag");
			}
			item.setViewType(1);
			item.relationStatus = RelationStatus.NO_WATCH;
			item.setTitle("可能认识的人");
			list.add(item);
		}
		return list;
	}

	/**
	 * Posts to the UI thread, so any thread may call it. true shows the footer and false hides it.
	 */
	private void setFooterVisible(final boolean isVisible) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isVisible) {
					listView.setShowFooter();
					return;
				}
				listView.setHideFooter();

			}
		});
	}

	/**
	 * When the reply's result is 1, the row's mode is set to -1 and written back through
	 * updateStatusById. loadNewsFriendsFromDb skips mode -1 rows when it fills
	 * friendRecommendList, so they are not sent again.
	 */
	private void removeRecommendNews(final NewsFriendItem item) {
		new StringBuilder("removeNewsByNewsIdForRecommond newsId = ")
				.append(item.getNewsId());
		INetResponse removeRecommendResponse = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue obj) {
				if (obj instanceof JsonObject) {
					new StringBuilder("removeNewsResponse obj = ").append(obj
							.toJsonString());
					int code = (int) ((JsonObject) obj).getNum("result");
					if (code == 1) {
						item.setMode(-1);
						try {
							NewsFriendDAO newsFriendDAO = (NewsFriendDAO) DAOFactory
									.getInstance().getDAO(
											DAOFactory$DAOTYPE.NEWS_FRIEND);
							newsFriendDAO.updateStatusById(activity, item);
						} catch (NotFoundDAOException e) {
							e.printStackTrace();
						}
					}

				}
			}
		};
		ServiceProvider.removeNewsByNewsId(removeRecommendResponse, item.getNewsId());
	}

	/**
	 * Only the first call reads the stored rows before the network fetch. Every call fetches, and
	 * the recommendation load follows from the fetch reply.
	 */
	private void loadData() {
		if (firstLoad) {
			loadNewsFriendsFromDb();
			firstLoad = false;
		}
		fetchFriendList();
	}

	/**
	 * On a worker thread, denies each row whose type is not 581, removes its news on the server,
	 * and collects the user ids into one comma list for a single database delete. For example,
	 * user ids 7 and 9 build "7,9," and dropping the last character gives "7,9".
	 */
	private void removeItemsAsync(final ArrayList<NewsFriendItem> ignoreList) {
		new Thread() {
			public void run() {
				StringBuffer ids = new StringBuffer("");
				for (NewsFriendItem item : ignoreList) {
					if (581 != item.getType()) {
						denyFriend(item.getUserId());
					}
					removeNewsById(item.getNewsId());
					ids.append(item.getUserId());
					ids.append(",");
				}
				try {
					// With an empty list ids has length 0, so deleteCharAt(-1) throws and the
					// catch skips the database delete.
					ids.deleteCharAt(ids.length() - 1);
					NewsFriendDAO newsFriendDao = (NewsFriendDAO) DAOFactory
							.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_FRIEND);
					newsFriendDao.deleteNewsFriendById(getBaseActivity(), ids.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * The progress bar is shown only when one exists; loadRecommendList dismisses it when its
	 * reply arrives.
	 */
	private void refreshOnResume() {
		if (hasProgressBar()) {
			showProgressBar();
		}
		loadData();
	}

	/**
	 * Replaces newsFriendList with the stored rows and appends the qualifying type 581 rows to
	 * friendRecommendList. That list is not cleared here, so a row can be added again on each
	 * reload until removeRecommendItems drains it. Any failure is printed and leaves
	 * newsFriendList cleared or partly filled.
	 */
	protected final synchronized void loadNewsFriendsFromDb() {
		try{
		newsFriendList.clear();
		NewsFriendDAO newsFriendDao = (NewsFriendDAO) DAOFactory.getInstance()
				.getDAO(DAOFactory$DAOTYPE.NEWS_FRIEND);
		ArrayList<NewsFriendItem> list = newsFriendDao.getNewsFriends(getBaseActivity());
		if (null != list) {
			newsFriendList.addAll(list);
		}
		if (newsFriendList != null && newsFriendList.size() > 0) {
			for (NewsFriendItem item : newsFriendList) {
				if (item.getType() == 581 && item.getMode() != -1) {
					NewFriendsFragment.friendRecommendList.add(item);
				}
				// Every stored row gets the same section title, whatever was stored for it.
				item.setTitle("新的朋友");
			}
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View createLeftView(Context context, ViewGroup container) {
		// The back button logs an op event, broadcasts action_find_friend, then navigates back.
		ImageView back = TitleBarUtils.createBackButton(activity);
		addTitleBarNode(back, R.drawable.back_btn_normal,
				R.drawable.back_btn_pressed);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				OpLog.forKey("Ha").withSubKey("Ac").submit();
				Intent intent = new Intent("action_find_friend");
				getBaseActivity().sendBroadcast(intent);
				activity.goBack();
			}
		});
		return back;
	}

	/**
	 * Clearing the unread mark and reloading happen when the fragment's animation starts; onResume
	 * only calls super.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		clearRedPoint();
		refreshOnResume();
	}

	/**
	 * Offers a single delete entry. Choosing it drops the row from both lists and rebuilds, leaves
	 * select mode if no rows remain, denies type 256 rows, removes the news on the server, and
	 * deletes the stored row by news id on a worker thread.
	 */
	@Override
	public void onItemLongClicked(final NewsFriendItem item) {
		new RenrenConceptDialog$Builder[] {
			new RenrenConceptDialog$Builder(getBaseActivity()).setItems(
				new String[] {
					getResources().getString(R.string.delete)
				},
				new OnItemClickListener() {
				    @Override
				    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				        newsFriendList.remove(item);
			            friendRecommendList.remove(item);
			            refreshList();
			            // Emptiness is judged by the adapter count, which includes recommendation
			            // rows, while the delete button checks newsFriendList.
			            if (adapter.getCount() == 0) {
			                updateEmptyView(true, false);
			                if (selectMode) {
			                    toggleSelectMode();
			                }
			            }
			            if (item.getType() == 256) {
			                NewFriendsFragment.this.denyFriend(item.getUserId());
			            }
			            NewFriendsFragment.this.removeNewsById(item.getNewsId());
			            new Thread(new Runnable() {
			                public void run() {
			                    try {
			                        ((NewsFriendDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_FRIEND)).deleteNewsFriendByNewsId(getBaseActivity(), item.getNewsId());
			                    } catch (NotFoundDAOException e) {
			                        e.printStackTrace();
			                    }
			                }
			            }).start();
				    }
				},
				new int[]{
					0
				}
			)
		}[0].create().show();
	}

	// Shows the empty or network error view, or hides it when the list has content.
	protected final void updateEmptyView(final boolean isEmpty, final boolean hasError) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isEmpty) {
					// The network error view is shown only when the list is also empty; rows left
					// after a failed load stay visible.
					if (hasError) {
						emptyErrorView.showNetError();
						return;
					}
					emptyErrorView.show(2131231235, 2131756416);
					return;
				}
				emptyErrorView.hide();
			}
		});
	}

	/**
	 * For request 10231 with RESULT_OK, marks the first adapter row whose user id equals the
	 * returned uid as followed, with mode 1. The adapter is notified for any result code of that
	 * request.
	 */
	@Override
	protected final void onActivityResult(int requestCode, int resultCode,Intent data) {
		if (requestCode == 10231) {
			if (resultCode == Activity.RESULT_OK) {
				Long result = data.getLongExtra("uid", 0L);
				for (NewsFriendItem item : this.adapter.items) {
					if (result.equals(item.getUserId())) {
						item.setFollowed(true);
						item.setMode(1);
						break;
					}
				}

			}
			this.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Deletes all unread rows through the static UnReadNewsFriendDAO call on a worker thread. A
	 * missing DAO is only printed.
	 */
	private void clearRedRoundAsy() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					DAOFactory.getInstance().getDAO(
							DAOFactory$DAOTYPE.UNREAD_NEWS_FRIEND);
					UnReadNewsFriendDAO.deleteAll(RenrenApplication.getContext());
				} catch (NotFoundDAOException e) {
					e.printStackTrace();
				}
			}

		}).start();
	}

	@Override
	public void clear() {

	}

	/**
	 * Registers three receivers against the activity, and onDestroy unregisters the same three, so
	 * the two lists must change together.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getBaseActivity();
		mNotificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter intentFilterReceiver = new IntentFilter(
				"com.meltavex.mini.android.desktop.newspush");
		Methods.registerAppReceiver(activity, pushReceiver, intentFilterReceiver);
		IntentFilter intentFilterUpdateFriendsList = new IntentFilter(
				notifyFriendRequestAction);
		activity.registerReceiver(friendRequestReceiver,
				intentFilterUpdateFriendsList);
		IntentFilter intentFilterIncSyncFriends = new IntentFilter(
				incSyncFriendsAction);
		activity.registerReceiver(syncReceiver, intentFilterIncSyncFriends);
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // buttonBar must be found before initButtons, which reads its children. The inflated view
        // is handed to attachToContainer before it is returned.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(
                R.layout.newfriends_page_layout, null, false);
        buttonBar = viewGroup.findViewById(2131302311);
        initButtons();
        attachToContainer(viewGroup);
        return viewGroup;
    }

	/**
	 * Broadcasts a cancel-all, clears the unread mark, unregisters the receivers and empties
	 * friendRecommendList. The static newsFriendList is kept.
	 */
	@Override
	public void onDestroy() {
		cancelAllNotification();
		clearRedPoint();
		activity.unregisterReceiver(pushReceiver);
		activity.unregisterReceiver(friendRequestReceiver);
		activity.unregisterReceiver(syncReceiver);
		if (NewFriendsFragment.friendRecommendList != null) {
			NewFriendsFragment.friendRecommendList.clear();
		}
		RelationSynchManager.getInstance().removeListener("key_new_friend");
		super.onDestroy();
	}

	/**
	 * Pull-down restarts paging at page 1 and marks the load as a refresh, so the recommendation
	 * reply replaces the rows instead of appending.
	 */
	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadingMore = false;
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Compares the selection size with the stored row count. For example, 3 of 3 selected sets
	 * allSelected true with the deselect label, and 2 of 3 sets it false.
	 */
	@Override
	public void onSelectionChanged(ArrayList<NewsFriendItem> selected) {
		if (selected.size() == newsFriendList.size()) {
			selectAllButton.setText(getResources().getString(
					R.string.newsfriends_deselect_all));
			allSelected = true;
		} else {
			selectAllButton.setText(getResources().getString(
					R.string.newsfriends_select_all));
			allSelected = false;
		}
	}

	@Override
	public String getTitle() {
		return getResources().getString(R.string.newsfriends_title);
	}

	/**
	 * Sets up the list, adapter and pinned header, which refreshList needs, then clears the unread
	 * table and cancels queued notifications. The progress bar shown here is dismissed later by
	 * loadRecommendList.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (NewsFriendsListView) view
				.findViewById(R.id.newUserFriendList);
		listView.setHideFooter();
		listView.setOnPullDownListener(this);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setItemsCanFocus(true);
		listView.setFooterDividersEnabled(false);
		listView.setDivider(null);
		showProgressBar();
		adapter = new NewFriendsAdapter(getBaseActivity());
		adapter.setItemSelectedListener(this);
		adapter.setIgnoreAllListener(this);
		pinnedHeader = (LinearLayout) view.findViewById(R.id.pinned_header);
		pinnedHeader.setVisibility(View.GONE);
		NewsFriendListViewLisenter lisenter = new NewsFriendListViewLisenter(
				adapter, listView, pinnedHeader);
		listView.setOnScrollListener(lisenter);
		listView.setAdapter(adapter);
		emptyErrorView = new EmptyErrorView(getBaseActivity(), (ViewGroup) view, listView);
		StatisticsLog.NOTIFY.log().setCount(1).setSource("2").commit();
		clearRedRoundAsy();
		cancelNewsNotifications();
	}

	/**
	 * Load-more skips the database and news fetch and asks only for the next recommendation page.
	 * loadingMore stays true until onRefresh resets it, so later loads through loadData also
	 * append.
	 */
	@Override
	public void onLoadMore() {
		loadingMore = true;
		loadRecommendList();
	}
}
