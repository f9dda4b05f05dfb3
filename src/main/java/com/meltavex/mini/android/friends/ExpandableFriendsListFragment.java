/*
 * Friends list screen built from four groups held in ExpandableFriendsDataHolder: discussion
 * groups (group 0), LBS groups (group 1), friends (group 2) and public accounts (group 3). Each
 * group has a loaded flag, an error flag and a message, which loaders and network callbacks in the
 * numbered helper classes set before calling afterLoading. afterLoading posts the UI update only
 * when all four flags are set. For the own list, onAnimationStart and onRefresh call loadAllList
 * and loadFriendManagerData; for another user's list only friends are fetched and the other groups
 * count as loaded at once.
 */
package com.meltavex.mini.android.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatSessionContentFragment$GetAccountResponse;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.dao.PullUpdateTimeDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryGroupList;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpandableFriendsListFragment extends BaseFragment implements
		ScrollOverListView$OnPullDownListener {
	/**
	 * Sent by $27 on a friend manager error; reloginReceiver answers it by requesting login info
	 * and reloading friends.
	 */
	static String reloginIncSyncAction = "com.meltavex.mini.android.friends.reloginIncSync";
	private static String finishSelfAction = "FriendsListFragment_finish_self_action";
	/**
	 * Makes updateIncSyncReceiver reload the friend list as a refresh.
	 */
	public static String updateIncSyncAction = "com.meltavex.mini.android.friends.ExpandableFriendsListFragment.updateIncSync";
	private static String commonGroupChangeAction = "com.meltavex.mini.android.notify_commongroup_change";
	/**
	 * Sync type under which $10 stores the pull update time after saving friends.
	 */
	public static String friendSyncType = "friend";

	// Fragment and context references
	BaseActivity activity;
	private LayoutInflater mInflater;
	String mUserName;
	/**
	 * One list per group, kept so that search in $3 and the reloads work on the latest data; each
	 * list may be null until its group loads.
	 */
	protected List<FriendItem> disGroupList;
	protected List<FriendItem> lbsGroupList;
	protected List<FriendItem> friendList;
	protected List<FriendItem> publicAccountList;

	// UI components
	View parentGroup;
	ExpandableFriendListView listView;
	ExpandableFriendsListLayoutHolder layoutHolder;
	private View headerView;
	private TextView headerText;
	private ImageView titleRightButton;
	private View searchBarLayout;
	private TextView searchButton;
	TextView overlayText;

	// Adapters and data
	ExpandableFriendsListAdapter adapter;
	ExpandableFriendsDataHolder dataHolder;
	SectionIndexer sectionIndexer;
	private FriendsDAO friendsDao;
	private PullUpdateTimeDAO pullUpdateTimeDao;

	// State
	ExpandableFriendsListFragment$OverlayThread overlayThread;
	Handler handler;
	private boolean headerShown;
	/**
	 * While true, onResume reloads friends. onAnimationStart clears it so the next onResume skips
	 * that reload once, and onResume then sets it back.
	 */
	private boolean skipNextRefresh = true;

	// Parameters from arguments
	long mUserId = Variables.user_id;
	private int shareCount;
	boolean isSelfList = true;
	boolean fromChat = false;
	boolean fromTab = false;
	public long updateTime;
	/**
	 * Read per user from shared preferences. While true, loadLocalData does not take groups from
	 * the holder.
	 */
	boolean isFirstFriendListLoad = true;
	/**
	 * Set by $3 when search opens, so that onResume hides the title bar again and clears the flag.
	 */
	boolean searchAnimationPending = false;

	// Loading state flags
	boolean disGroupLoaded = false;
	boolean lbsGroupLoaded = false;
	boolean friendListLoaded = false;
	boolean publicAccountLoaded = false;
	/**
	 * A set error flag marks a group whose load failed. afterLoading shows that group's message
	 * when it is the only failure, otherwise a generic one.
	 */
	boolean disGroupError = false;
	boolean lbsGroupError = false;
	boolean friendListError = false;
	boolean publicAccountError = false;
	/**
	 * $7 clears it after its first expand of all groups.
	 */
	boolean needsExpandAll = true;
	String disGroupErrorMsg = "";
	String lbsGroupErrorMsg = "";
	String friendListErrorMsg = "";
	String publicAccountErrorMsg = "";

	private int listScrollState;
	private int listLastVisible;

	/**
	 * Five receivers are registered in onCreate and unregistered in onDestroy, so the two lists
	 * must stay in step.
	 */
	private BroadcastReceiver commonGroupChangeReceiver = new ExpandableFriendsListFragment$18(
			this);
	private BroadcastReceiver deleteGroupReceiver = new ExpandableFriendsListFragment$19(
			this);
	/**
	 * $15 uses it to ask for a redraw after room members change.
	 */
	Handler notifyHandler = new ExpandableFriendsListFragment$21(this);
	private BroadcastReceiver finishSelfReceiver = new ExpandableFriendsListFragment$24(
			this);
	private BroadcastReceiver reloginReceiver = new ExpandableFriendsListFragment$25(
			this);
	private BroadcastReceiver updateIncSyncReceiver = new ExpandableFriendsListFragment$26(
			this);

	/**
	 * 先加载本地缓存的分组和好友数据
	 */
	private void loadLocalData() {
		// On a first load the holder's cached groups are skipped. Otherwise discussion groups load
		// unless the list was opened from chat, and LBS groups load only when opened from the tab.
		// The friend list always goes through $8.
		if (!isFirstFriendListLoad) {
			if (!fromChat) {
				loadDisGroupData(false);
			}
			if (fromTab) {
				loadLbsGroupData(false);
			}
		}
		MyFriendsDataManager.getInstance().loadFriendListIfAvailable(
				new ExpandableFriendsListFragment$8(this));
	}

	/**
	 * "点我搜索"按钮的点击事件
	 */
	private void showSearchButton() {
		searchBarLayout.setVisibility(View.VISIBLE);
		searchButton.setText(R.string.friends_search_hit);
		searchButton.setOnClickListener(new ExpandableFriendsListFragment$3(this));
	}

	private void setupAdapters() {
		// 创建数据持有者
		dataHolder = new ExpandableFriendsDataHolder(activity);
		dataHolder.setUserName(mUserName);
		// 创建主列表适配器
		adapter = new ExpandableFriendsListAdapter(activity, dataHolder,
				listView, layoutHolder, isSelfList, fromChat, fromTab);
		listView.setAdapter(adapter);
		// 创建首字母索引适配器
		layoutHolder.firstNameAdapter = new ExpandableFirstNameAdapter(
				activity, adapter);
		layoutHolder.gridView.setAdapter(layoutHolder.firstNameAdapter);
		// 设置列表监听器
		listView.setAllFriendsListLayoutHolder(layoutHolder);
		listView.setFriendsData(dataHolder);
		ExpandableFriendOnscrollListener onScrollListener = new ExpandableFriendOnscrollListener(
				listView, adapter, dataHolder, layoutHolder);
		listView.setOnScrollListener(onScrollListener);
		listView.setOnPullDownListener(this);
		listView.setOnGroupCollapseListener(new ExpandableFriendsListFragment$1(this));
		listView.setOnGroupExpandListener(new ExpandableFriendsListFragment$2(this));
		layoutHolder.letterListView
				.setOnTouchingLetterChangedListener(new ExpandableFriendsListFragment$LetterListViewListener(
						this, (byte) 0));
		// The adapter doubles as the section indexer, mapping letter bar chars to positions for
		// LetterListViewListener.
		sectionIndexer = adapter;
	}

	private void addSharedCountHeader() {
		if (!isSelfList && shareCount > 0) {
			this.listView.addHeaderView(headerView);
			String text = String.format(getResources().getString(
					R.string.friend_shared_friends_count), mUserName,
					shareCount);
			headerText.setText(text);
			headerText.setOnClickListener(new ExpandableFriendsListFragment$4(this));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutHolder.letterListView
					.getLayoutParams();
			layoutParams.topMargin = Methods.dpToPx(50);
			layoutHolder.letterListView.setLayoutParams(layoutParams);
		}
	}

	private void bindLetterListener() {
		layoutHolder.letterListView
				.setOnTouchingLetterChangedListener(new ExpandableFriendsListFragment$LetterListViewListener(
						this, (byte) 0));
		sectionIndexer = adapter;
	}

	private void loadFriendsFromManager() {
		MyFriendsDataManager.getInstance().loadFriendListIfAvailable(
				new ExpandableFriendsListFragment$8(this));
	}

	/*
	 * 该方法主要用来在 适配器数据变化时更新字母索引
	 */
	private void updateLetterIndex() {
		// Without section labels the letter bar is made invisible but keeps its layout space.
		if (adapter.sectionLabels.size() == 0) {
			layoutHolder.letterListView.setVisibility(View.INVISIBLE);
		} else {
			layoutHolder.letterListView.setVisibility(View.VISIBLE);

			int groupCount = adapter.getGroupCount();
			// The length is labels + groups + 1: one blank at each end, plus a marker slot for
			// each group but the last.
			char[] sections = new char[adapter.sectionLabels.size() + 2
					+ groupCount - 1];
			// 首尾为空白占位
			sections[0] = ' ';
			// Each group type gets a marker: 0 gives '@', 1 gives '$' and 3 gives '&'; any other
			// type leaves the slot as char 0.
			for (int i = 0; i < groupCount; i++) {
				int groupType = adapter.getGroupModel(i).getType();
				if (groupType != 3) {
					switch (groupType) {
					case 0:
						sections[i + 1] = '@';
						break;
					case 1:
						sections[i + 1] = '$';
						break;
					default:
						break;
					}
				} else {
					sections[i + 1] = '&';
				}
			}
			// Labels start at index groupCount. Example: groups of types 0, 1 and 3 with labels A
			// and B give the six slots ' ', '@', '$', 'A', 'B', ' '.
			for (int i = groupCount; i < sections.length - 1; i++) {
				sections[i] = adapter.sectionLabels.get(i - groupCount)
						.charAt(0);
			}
			sections[sections.length - 1] = ' ';
			layoutHolder.letterListView.setChars(sections);
			layoutHolder.letterListView.postInvalidate();
		}
	}

	/**
	 * Exactly one failed group returns that group's message; no failures or several return the
	 * generic load-failed string.
	 */
	private String getErrorMsg() {
		if (disGroupError && !lbsGroupError && !friendListError
				&& !publicAccountError) {
			new StringBuilder("getErrorMsg return mDisGroupLoadErrorMsg = ")
					.append(disGroupErrorMsg);
			return disGroupErrorMsg;
		}
		if (!disGroupError && lbsGroupError && !friendListError
				&& !publicAccountError) {
			new StringBuilder("getErrorMsg return mLBSGroupLoadErrorMsg = ")
					.append(lbsGroupErrorMsg);
			return lbsGroupErrorMsg;
		}
		if (!disGroupError && !lbsGroupError && friendListError
				&& !publicAccountError) {
			new StringBuilder("getErrorMsg return mFriendListLoadErrorMsg = ")
					.append(friendListErrorMsg);
			return friendListErrorMsg;
		}
		if (!disGroupError && !lbsGroupError && !friendListError
				&& publicAccountError) {
			new StringBuilder(
					"getErrorMsg return mPublicAccountLoadErrorMsg = ")
					.append(publicAccountErrorMsg);
			return publicAccountErrorMsg;
		}
		return getResources().getString(R.string.friend_list_load_failed);
	}

	private void initOverlayView() {
		handler = new Handler();
		overlayThread = new ExpandableFriendsListFragment$OverlayThread(this,
				(byte) 0);
		overlayText = (TextView) mInflater.inflate(R.layout.overlay, null);
		// The tag records whether the overlay is attached to the window. It must be a Boolean
		// before showOverlayView, which unboxes it.
		overlayText.setTag(false);
		overlayText.setVisibility(View.INVISIBLE);
		showOverlayView();
	}

	private void showOverlayView() {
		// Adding only while the tag is false keeps the same view from being added to the window
		// manager twice across onCreateView and onResume.
		if (overlayText != null && !(Boolean) overlayText.getTag()) {
			// The overlay is a separate window that is neither focusable nor touchable, so keys
			// and touches still reach the list beneath it.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					PixelFormat.TRANSLUCENT);

			WindowManager windowManager = (WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.addView(overlayText, lp);
			overlayText.setTag(true);
		}
	}

	private void hideOverlayView() {
		if (overlayText != null && (Boolean) overlayText.getTag()) {
			WindowManager windowManager = (WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(overlayText);
			overlayText.setTag(false);
		}
	}

	private void saveFriends(List<FriendItem> friends) {
		// updateTime is stamped before the thread starts, and $10 reads it after inserting to
		// record the pull time.
		updateTime = new Date().getTime();
		new ExpandableFriendsListFragment$10(this, friends).start();
	}

	private void saveGroupsToDb(List<FriendItem> groups) {
		DBEvent.sendDbRequest(new ExpandableFriendsListFragment$12(this, groups));
	}

	static INetRequest createLbsGroupRequestFor(ExpandableFriendsListFragment fragment,
			boolean isRefresh, boolean isDelay) {
		// Passes true as the delay argument regardless of isDelay.
		return fragment.createLbsGroupRequest(isRefresh, true);
	}

	static void queryRoomInfoFor(ExpandableFriendsListFragment fragment, Room room) {
		fragment.queryRoomInfo(room);
	}

	static void saveRoomToDbFor(ExpandableFriendsListFragment fragment, Room room,
			boolean removeFromEx) {
		saveRoomToDb(room, removeFromEx);
	}

	static void saveFriendsFor(ExpandableFriendsListFragment fragment,
			List<FriendItem> friends) {
		fragment.saveFriends(friends);
	}

	private void queryRoomInfo(final Room room) {
		// Groups without a room are skipped; $15 handles the reply and $16 sends the request.
		if (room == null) {
			return;
		}
		QueryRoomInfo roomInfoAction = new ExpandableFriendsListFragment$15(this);
		new ExpandableFriendsListFragment$16(this,
				QueryRoomInfo.newRequest(room.roomId), roomInfoAction).send();
	}

	private static void saveRoomToDb(Room room, boolean removeFromEx) {
		MyGroupListFragment.saveRoom(room, removeFromEx);
	}

	static INetRequest createPublicAccountRequestFor(ExpandableFriendsListFragment fragment,
			boolean isRefresh, boolean isDelay) {
		// Like createLbsGroupRequestFor, this passes true as the delay argument regardless of
		// isDelay.
		return fragment.createPublicAccountRequest(isRefresh, true);
	}

	private void initViews(LayoutInflater inflater, ViewGroup group) {
		headerView = inflater.inflate(R.layout.friend_shared_count_header, null);
		headerText = (TextView) headerView.findViewById(R.id.text_title);
		listView = (ExpandableFriendListView) group.findViewById(R.id.listView);
		searchBarLayout = group.findViewById(R.id.search_fram);
		searchButton = (TextView) group.findViewById(R.id.search_hint);
		layoutHolder = new ExpandableFriendsListLayoutHolder();
		layoutHolder.findViews(group);
		initOverlayView();
	}

	/**
	 * Another user's list shows only friends, so the other three groups count as loaded at once
	 * and afterLoading waits only for $9.
	 */
	private void loadOthersAllList(final boolean isRefresh) {
		new StringBuilder("getOthersAllList isrefresh = ").append(isRefresh);
		// 在第一次加载的时候，显示loading，并且移除字母list
		if (hasProgressBar() && !isRefresh) {
			onRefreshStart();
			layoutHolder.letterListView.setVisibility(View.GONE);
		}
		disGroupLoaded = true;
		publicAccountLoaded = true;
		lbsGroupLoaded = true;
		friendListLoaded = false;

		disGroupError = false;
		publicAccountError = false;
		lbsGroupError = false;
		friendListError = false;

		INetResponse friendListResponse = new ExpandableFriendsListFragment$9(
				this, isRefresh);
		ServiceProvider.getFriendList(mUserId, friendListResponse, 1, 7000,
				false);
	}

	private void loadAllList(final boolean isRefresh) {
		new StringBuilder("getAllList isrefresh = ").append(isRefresh);
		// 在第一次加载的时候，显示loading，并且移除字母list
		if (hasProgressBar() && !isRefresh) {
			onRefreshStart();
			layoutHolder.letterListView.setVisibility(View.GONE);
		}

		// Friend list state is not touched here; loadFriendManagerData drives it, and
		// onAnimationStart and onRefresh call that method next to this one.
		disGroupLoaded = false;
		lbsGroupLoaded = false;
		publicAccountLoaded = false;

		disGroupError = false;
		lbsGroupError = false;
		friendListError = false;
		publicAccountError = false;

		// From chat, only discussion groups are skipped, so LBS groups and public accounts are
		// still fetched. Otherwise, outside the tab, those two are skipped and only discussion
		// groups are fetched. From the tab all three are fetched.
		if (fromChat) {
			disGroupLoaded = true;
		} else if (!fromTab) {
			lbsGroupLoaded = true;
			publicAccountLoaded = true;
		}

		// The rest of the work runs in $5 on the database side.
		DBEvent.sendDbRequest(new ExpandableFriendsListFragment$5(this,
				isRefresh));
	}

	/**
	 * Synchronized on the fragment, so callbacks arriving from network and database threads check
	 * the flags and pick the message one at a time.
	 */
	final synchronized void afterLoading(boolean isRefresh) {
		new StringBuilder("new afterLoading isRefresh = ").append(isRefresh);
		if (disGroupLoaded && lbsGroupLoaded && friendListLoaded
				&& publicAccountLoaded) {
			// Emptiness is judged by the holder's group count, so a screen with any group at all
			// counts as non-empty.
			boolean isEmpty = (dataHolder.getGroupCount() == 0 ? true : false);
			boolean isError = disGroupError || lbsGroupError
					|| friendListError || publicAccountError;
			String errorMsg = "";
			if (disGroupError && !lbsGroupError && !friendListError
					&& !publicAccountError) {
				new StringBuilder(
						"getErrorMsg return mDisGroupLoadErrorMsg = ")
						.append(disGroupErrorMsg);
				errorMsg = disGroupErrorMsg;
			} else if (!disGroupError && lbsGroupError && !friendListError
					&& !publicAccountError) {
				new StringBuilder(
						"getErrorMsg return mLBSGroupLoadErrorMsg = ")
						.append(lbsGroupErrorMsg);
				errorMsg = lbsGroupErrorMsg;
			} else if (!disGroupError && !lbsGroupError && friendListError
					&& !publicAccountError) {
				new StringBuilder(
						"getErrorMsg return mFriendListLoadErrorMsg = ")
						.append(friendListErrorMsg);
				errorMsg = friendListErrorMsg;
			} else if (!disGroupError && !lbsGroupError && !friendListError
					&& publicAccountError) {
				new StringBuilder(
						"getErrorMsg return mPublicAccountLoadErrorMsg = ")
						.append(publicAccountErrorMsg);
				errorMsg = publicAccountErrorMsg;
			} else {
				errorMsg = getResources()
						.getString(R.string.friend_list_load_failed);
			}
			new StringBuilder("afterLoading isEmpty=").append(isEmpty)
					.append(" isError=").append(isError);
			new StringBuilder("Error info is : ").append(disGroupError)
					.append(" ").append(lbsGroupError).append(" ").append(
							friendListError).append(" ").append(
							publicAccountError);

			// The UI work goes to the application handler because this method may run on a network
			// or database thread.
			RenrenApplication.getApplicationHandler().post(
					new ExpandableFriendsListFragment$6(this, isRefresh,
							isError, errorMsg, isEmpty));
		}
	}

	/**
	 * Unlike afterLoading, this posts $7 at once without checking any loaded flag.
	 */
	final synchronized void postAfterLoading(final boolean isRefresh) {
		new StringBuilder("new afterLoading isRefresh = ").append(isRefresh);
		RenrenApplication.getApplicationHandler().post(
				new ExpandableFriendsListFragment$7(this, isRefresh));
	}

	final void loadDisGroupData(boolean isRefresh) {
		// With refresh, the holder's items go to group 0 even when null or empty. Without refresh,
		// only a non-empty cache counts and marks the group loaded; zero cached groups leave
		// disGroupLoaded false, so $5 still queries the server.
		disGroupList = (ArrayList<FriendItem>) dataHolder.getDisGroupItems();
		if (isRefresh) {
			dataHolder.updateGroup0(disGroupList, false);
		} else if (disGroupList != null && disGroupList.size() > 0) {
			disGroupLoaded = true;
			dataHolder.updateGroup0(disGroupList, false);
		}
	}

	final void loadLbsGroupData(boolean isRefresh) {
		// Same rule as loadDisGroupData, except the items come from a static holder method.
		lbsGroupList = (ArrayList<FriendItem>) ExpandableFriendsDataHolder
				.getLbsGroupItems();
		if (isRefresh) {
			dataHolder.updateGroup1(lbsGroupList, false);
		} else if (lbsGroupList != null && lbsGroupList.size() > 0) {
			lbsGroupLoaded = true;
			dataHolder.updateGroup1(lbsGroupList, false);
		}
	}

	private void queryGroupList(final boolean isRefresh) {
		// $13 handles the reply; $14 sends the query and treats status 3 or 5 as failure.
		QueryGroupList action = new ExpandableFriendsListFragment$13(this,
				isRefresh);
		new ExpandableFriendsListFragment$14(this,
				QueryGroupList.groupListRequest(), action, isRefresh).send();
	}

	private void expandAllGroups(boolean isFromRefresh) {
		// Only groups with children are expanded, and after a refresh the list jumps back to the
		// top.
		for (int groupPos = adapter.getGroupCount() - 1; groupPos >= 0; groupPos--) {
			if (adapter.getChildrenCount(groupPos) > 0) {
				listView.expandGroup(groupPos);
			}
		}
		if (isFromRefresh) {
			// 刷新以后，把位置拖到第一个
			listView.setSelection(0);
		}
	}

	/** Opens the friends list; does nothing when the context is not a BaseActivity. */
	public static void show(Context context) {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).startFragment(ExpandableFriendsListFragment.class, null, null);
		}
	}

	public static void openFromChat(Context context, boolean sameLogin) {
		// onCreate reads the isFromChat flag to set fromChat.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromChat", true);
		if (context instanceof BaseActivity) {
			((BaseActivity) context).startFragment(
					ExpandableFriendsListFragment.class, bundle, null);
		}
	}

	static void queryGroupListFor(ExpandableFriendsListFragment fragment,
			boolean isRefresh) {
		fragment.queryGroupList(isRefresh);
	}

	static void updateLetterIndexFor(ExpandableFriendsListFragment fragment,
			boolean isRefresh, boolean isError) {
		fragment.updateLetterIndex();
	}

	static void expandAllGroupsFor(ExpandableFriendsListFragment fragment,
			boolean isRefresh) {
		fragment.expandAllGroups(isRefresh);
	}

	static void loadLocalDataFor(ExpandableFriendsListFragment fragment) {
		fragment.loadLocalData();
	}

	private INetRequest createFriendListRequest(boolean isRefresh,
			boolean isDelay) {
		INetResponse friendListResponse = new ExpandableFriendsListFragment$9(
				this, isRefresh);
		return ServiceProvider.getFriendList(mUserId, friendListResponse, 1,
				7000, false);
	}

	private INetRequest createLbsGroupRequest(boolean isRefresh,
			boolean isDelay) {
		INetResponse lbsGroupJsonResponse = new ExpandableFriendsListFragment$11(
				this, isRefresh);
		// isDelay is forwarded here, and $11 handles the reply.
		return ServiceProvider.getLbsGroupList(lbsGroupJsonResponse,
				mUserId, 0L, 0L, isDelay);
	}

	private INetRequest createPublicAccountRequest(boolean isRefresh,
			boolean isDelay) {
		ChatSessionContentFragment$GetAccountResponse publicAccountListResponse = new ExpandableFriendsListFragment$17(
				this, isRefresh);
		INetRequest getAccountRequest = ServiceProvider.getPublicAccountList(
				publicAccountListResponse, 1, 5000, isDelay);
		return getAccountRequest;
	}

	/**
	 * Arguments choose whose list is shown. userId defaults to the logged-in user, and an empty
	 * userName falls back to a generic user string. With no arguments, the own list is shown.
	 */
	private void parseArguments() {
		Bundle args = this.args;
		if (args != null) {
			mUserId = args.getLong("userId", Variables.user_id);
			mUserName = args.getString("userName");
			shareCount = args.getInt("shareCount");
			fromChat = args.getBoolean("isFromChat", false);
			fromTab = args.getBoolean("is_from_tab", false);
			if (TextUtils.isEmpty(mUserName)) {
				mUserName = getResources().getString(
						R.string.register_activity_user);
			}
		} else {
			mUserId = Variables.user_id;
			mUserName = getResources()
					.getString(R.string.friend_list_my_friends);
		}
		// Matching the logged-in id makes this the own list. The own list always uses the
		// my-friends name and reads the per-user first-load flag, which defaults to true.
		isSelfList = mUserId == Variables.user_id;
		if (isSelfList) {
			mUserName = getResources()
					.getString(R.string.friend_list_my_friends);
			isFirstFriendListLoad = SharedPrefHelper.getBoolean(Variables.user_id
					+ "_friend_list_first", true);
		}
	}

	public final void onRefreshStart() {
		// Search is disabled while loading and enabled again when loading ends.
		searchButton.setClickable(false);
		super.onRefresh(true);
	}

	public final void onRefreshEnd() {
		searchButton.setClickable(true);
		super.onRefresh(false);
	}

	@Override
	public final View createLeftView(Context context, ViewGroup parent) {
		// Only the own list gets the add-friend button, and onViewCreated hides it when the list
		// was opened from chat.
		if (isSelfList) {
			titleRightButton = TitleBarUtils.createTitleBarImageView(context,
					R.drawable.g_title_bar_color_friends_add_friend_icon);
			titleRightButton.setOnClickListener(new ExpandableFriendsListFragment$20(
					this));
			return titleRightButton;
		}
		return super.createLeftView(context, parent);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Loading starts when the fragment's entry animation starts. Clearing skipNextRefresh
		// stops the next onResume from requesting friends again.
		if (isSelfList) {
			skipNextRefresh = false;
			loadAllList(false);
			loadFriendManagerData(false);
		} else {
			loadOthersAllList(false);
		}

		// Only the stored flag changes; isFirstFriendListLoad keeps its value until the arguments
		// are read again.
		if (isSelfList && isFirstFriendListLoad) {
			// 首次加载完成后清除首次加载标记
			SharedPrefHelper.saveBoolean(Variables.user_id
					+ "_friend_list_first", false);
		}
	}

	@Override
	public final void bindCenterView(ViewGroup centerView) {
		parentGroup = centerView;
	}

	public final void loadFriendManagerData(final boolean isRefresh) {
		MyFriendsDataManager.getInstance().requestFriendList(
				new ExpandableFriendsListFragment$27(this, isRefresh), false);
	}

	@Override
	public final void attachToContainer(ViewGroup containerView) {
		// The loading view is built only once. It is focusable with focus requested so $23
		// receives the back key, and $22 swallows touches on it.
		if (loadingView == null) {
			loadingView = mInflater.inflate(
					R.layout.common_loading_layout, null);
			loadingView.setFocusable(true);
			loadingView.setOnTouchListener(new ExpandableFriendsListFragment$22(
					this));
			loadingView.requestFocus();
			loadingView.setOnKeyListener(new ExpandableFriendsListFragment$23(
					this));
		}
		// It starts hidden and is added centered, filling the given container.
		loadingView.setVisibility(View.GONE);
		this.containerView = containerView;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		containerView.addView(loadingView, layoutParams);
	}

	/**
	 * Stores updateTime under syncType; if the DAO is missing, only the stack trace is printed.
	 */
	public final void savePullUpdateTime(String syncType, long updateTime) {
		try {
			pullUpdateTimeDao = (PullUpdateTimeDAO) DAOFactory.getInstance()
					.getDAO(DAOFactory$DAOTYPE.PULL_UPDATE_TIME);
			PullUpdateTimeDAO.setUpdateTime(activity, syncType, updateTime);
		} catch (NotFoundDAOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getBaseActivity();
		handler = new Handler();
		// Each registration here needs a matching unregisterReceiver in onDestroy.
		IntentFilter intentFilter = new IntentFilter(commonGroupChangeAction);
		activity.registerReceiver(commonGroupChangeReceiver, intentFilter);

		IntentFilter deleteGroupFilter = new IntentFilter(
				"com.meltavex.mini.android.LbsGroupProfileSettingFragment_delete_group_action");
		activity.registerReceiver(deleteGroupReceiver, deleteGroupFilter);
		IntentFilter finishSelfFilter = new IntentFilter(finishSelfAction);
		activity.registerReceiver(finishSelfReceiver, finishSelfFilter);
		IntentFilter reloginFilter = new IntentFilter(reloginIncSyncAction);
		activity.registerReceiver(reloginReceiver, reloginFilter);
		IntentFilter updateIncSynFilter = new IntentFilter(updateIncSyncAction);
		activity.registerReceiver(updateIncSyncReceiver, updateIncSynFilter);

		// The same argument rules as parseArguments.
		if (args != null) {
			mUserId = args.getLong("userId", Variables.user_id);
			mUserName = args.getString("userName");
			shareCount = args.getInt("shareCount");
			fromChat = args.getBoolean("isFromChat", false);
			fromTab = args.getBoolean("is_from_tab", false);
			if (TextUtils.isEmpty(mUserName)) {
				mUserName = getResources().getString(
						R.string.register_activity_user);
			}

		} else {
			mUserId = Variables.user_id;
			mUserName = getResources()
					.getString(R.string.friend_list_my_friends);
		}
		isSelfList = mUserId == Variables.user_id;
		if (isSelfList) {
			mUserName = getResources()
					.getString(R.string.friend_list_my_friends);
			isFirstFriendListLoad = SharedPrefHelper.getBoolean(Variables.user_id
					+ "_friend_list_first", true);
		}
		// The error flags start cleared; the loaders reset friendListError when they begin.
		disGroupError = false;
		lbsGroupError = false;
		publicAccountError = false;
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		ViewGroup contentView = (ViewGroup) inflater.inflate(
				R.layout.friendslist_content_view_expandable, null, false);
		headerView = inflater.inflate(R.layout.friend_shared_count_header, null);
		headerText = (TextView) headerView.findViewById(R.id.text_title);

		listView = (ExpandableFriendListView) contentView
				.findViewById(R.id.listView);

		searchBarLayout = contentView.findViewById(R.id.search_fram);
		searchButton = (TextView) contentView.findViewById(R.id.search_hint);
		layoutHolder = new ExpandableFriendsListLayoutHolder();
		layoutHolder.findViews(contentView);
		handler = new Handler();
		overlayThread = new ExpandableFriendsListFragment$OverlayThread(this,
				(byte) 0);
		overlayText = (TextView) mInflater.inflate(R.layout.overlay, null);
		// The tag has to be false before showOverlayView decides whether to add the overlay
		// window.
		overlayText.setTag(false);
		overlayText.setVisibility(View.INVISIBLE);
		showOverlayView();
		// The loading view goes into the layout holder's root layout.
		attachToContainer(layoutHolder.rootLayout);
		return contentView;
	}

	@Override
	public final void onDestroy() {
		activity.unregisterReceiver(commonGroupChangeReceiver);
		activity.unregisterReceiver(deleteGroupReceiver);
		activity.unregisterReceiver(finishSelfReceiver);
		activity.unregisterReceiver(reloginReceiver);
		activity.unregisterReceiver(updateIncSyncReceiver);
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		// The overlay lives in its own window rather than among the fragment's views, so it must
		// be removed here; onResume adds it back.
		if (overlayText != null && (Boolean) overlayText.getTag()) {
			WindowManager windowManager = (WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(overlayText);
			overlayText.setTag(false);
		}
		super.onPause();
	}

	@Override
	public final void onRefresh() {
		// Pull-down refresh. The letter bar stays hidden until $6 or $7 rebuild it, and loading
		// runs with the refresh flag, so errors go to the list header instead of a toast.
		layoutHolder.letterListView.setVisibility(View.GONE);
		if (isSelfList) {
			loadAllList(true);

			loadFriendManagerData(true);
		} else {
			loadOthersAllList(true);
		}
	}

	@Override
	public final void onResume() {
		// Re-adds the overlay removed in onPause; the tag check prevents a double add.
		showOverlayView();
		adapter.notifyDataSetChanged();
		if (searchAnimationPending) {
			searchAnimationPending = false;
			SearchFriendAnimationUtil.hideTitleBar(getBaseActivity(), view,
					parentGroup);
		}

		if (isSelfList) {
			// Reloads friends on every resume except the one right after onAnimationStart started
			// a load.
			if (skipNextRefresh) {
				loadFriendManagerData(false);
			} else {
				skipNextRefresh = true;
			}
		}
	}

	@Override
	public final void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		searchBarLayout.setVisibility(View.VISIBLE);
		searchButton.setText(R.string.friends_search_hit);
		searchButton.setOnClickListener(new ExpandableFriendsListFragment$3(this));
		// Another user's list with shared friends gets a header, and the letter bar moves down 50
		// dp to clear it.
		if (!isSelfList && shareCount > 0) {
			listView.addHeaderView(headerView);
			String text = String.format(getResources().getString(
					R.string.friend_shared_friends_count), mUserName,
					shareCount);
			headerText.setText(text);
			headerText.setOnClickListener(new ExpandableFriendsListFragment$4(this));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutHolder.letterListView
					.getLayoutParams();
			layoutParams.topMargin = Methods.dpToPx(50);
			layoutHolder.letterListView.setLayoutParams(layoutParams);
		}
		// 创建数据持有者
		dataHolder = new ExpandableFriendsDataHolder(activity);
		dataHolder.setUserName(mUserName);
		// 创建主列表适配器
		adapter = new ExpandableFriendsListAdapter(activity, dataHolder,
				listView, layoutHolder, isSelfList, fromChat, fromTab);
		listView.setAdapter(adapter);
		// 创建首字母索引适配器
		layoutHolder.firstNameAdapter = new ExpandableFirstNameAdapter(
				activity, adapter);
		layoutHolder.gridView.setAdapter(layoutHolder.firstNameAdapter);
		// 设置列表监听器
		listView.setAllFriendsListLayoutHolder(layoutHolder);
		listView.setFriendsData(dataHolder);
		ExpandableFriendOnscrollListener onScrollListener = new ExpandableFriendOnscrollListener(
				listView, adapter, dataHolder, layoutHolder);
		listView.setOnScrollListener(onScrollListener);
		listView.setOnPullDownListener(this);
		listView.setOnGroupCollapseListener(new ExpandableFriendsListFragment$1(this));
		listView.setOnGroupExpandListener(new ExpandableFriendsListFragment$2(this));
		layoutHolder.letterListView
				.setOnTouchingLetterChangedListener(new ExpandableFriendsListFragment$LetterListViewListener(
						this, (byte) 0));
		sectionIndexer = adapter;
		// createLeftView creates titleRightButton only for the own list.
		if (fromChat) {
			titleRightButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final String getTitle() {
		// The own list shows the my-friends string plus the title suffix. Another user's list
		// shows the user name plus the suffix, or the generic user string when the name is empty.
		if (isSelfList) {
			String searchTitle = new StringBuilder(getResources().getString(
					R.string.friend_list_my_friends)).append(
					getResources().getString(
							R.string.friend_list_my_friends_title_post))
					.toString();
			return searchTitle;
		} else {
			if (TextUtils.isEmpty(mUserName)) {
				return getResources().getString(
						R.string.register_activity_user);
			}
			String title = new StringBuilder(mUserName).append(
					getResources().getString(
							R.string.friend_list_my_friends_title_post))
					.toString();
			return title;
		}
	}

	public final void onBackPressedHook() {
	    // do nothing
	}
}
