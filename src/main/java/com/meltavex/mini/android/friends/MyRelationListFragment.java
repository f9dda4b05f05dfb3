/*
 * Shows a user's relation list in three tabs (friends, subscribers and joined groups) and, on the
 * viewer's own list, lets them search, open profiles or groups, and remove friends. Friends come
 * from a network request or the friends data manager, with the local friends table as fallback.
 * They are written into both an ExpandableFriendsDataHolder handed to search and a
 * CommonFriendListDataHolder that feeds the adapter. Subscribers are paged in with offset and
 * limit, and groups are fetched and then cached in groupList. Network and database callbacks
 * change the shared lists and pass display work on through runOnUiThread, afterLoading or
 * postAfterLoading; views found in onCreateView must exist before onViewCreated runs, and each
 * receiver registered in onCreate or onResume is removed in onDestroy or onPause.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.newnet.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The back-to-top annotation names returnTop as a string, so renaming that method breaks the link.
 * The class is at once the tab and header click handler and the list's pull-down and load-more
 * listener.
 */
@BackTop(method = "returnTop")
public class MyRelationListFragment extends BaseCommonFriendListFragment implements View.OnClickListener,
        ScrollOverListView$OnPullDownListener {
    /**
     * Broadcast by refreshFriendList when the friends manager reports an error; reloginReceiver
     * listens for it, requests login info and starts the friend load again.
     */
    static String reloginIncSyncAction = "com.meltavex.mini.android.friends.reloginIncSync";
    /**
     * Bundle key for a boolean argument; when true, the list is treated as the viewer's own
     * without comparing uids.
     */
    private static String myselfKey = "myselft_key";
    /**
     * Tab ids compared with tabType; updateTabSelection, updateSectionUi and updateTabView switch
     * on the literal values 1, 2 and 3, so these constants must keep those values.
     */
    private static int tabAll = 1;
    private static int tabSubscribers = 2;
    private static int tabGroups = 3;
    /**
     * Shared-preference key whose stored int is raised by one after each result delivered to
     * refreshFriendList.
     */
    private static String friendCountKey = "mfriend_count_key";
    /**
     * Key for a user id, read both from the fragment arguments and from the incremental-sync
     * broadcast.
     */
    private static String uidKey = "uid";
    /**
     * Registered in onResume and unregistered in onPause, so the new-friend badge only updates
     * while the fragment is resumed.
     */
    private BroadcastReceiver newFriendCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUnreadBadge();
        }
    };
    BaseActivity activity;
    /**
     * Friends shown on the All tab. The network, database and setEmpty paths replace this
     * reference with a new list, while refreshFriendList clears and refills the existing list when
     * it has rows.
     */
    protected List<FriendItem> friendList = new ArrayList<FriendItem>();
    /**
     * Joined location groups, copied from dataHolder inside DBEvent requests from onResume and
     * from group-change broadcasts; read only by the All-tab search.
     */
    protected List<FriendItem> joinedLbsGroupItems;
    /**
     * Public accounts from ExpandableFriendsDataHolder; non-empty lists are also pushed into
     * dataHolder's third group and appended to All-tab search results.
     */
    protected List<FriendItem> publicAccountList;
    /**
     * Whose relations are listed; starts as the logged-in user and is overwritten by the uid
     * argument when arguments exist.
     */
    long mUserId = Variables.user_id;
    /**
     * Passed on to afterLoading and postAfterLoading; set true by a pull-down refresh and cleared
     * before relogin and animation-triggered loads.
     */
    boolean pullRefreshing = false;
    /**
     * Registered in onCreate for group deletion, group refresh and common-group change actions;
     * re-reads joinedLbsGroupItems inside a DBEvent request so the next All-tab search includes
     * current groups.
     */
    private BroadcastReceiver groupChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DBEvent.post(new SampleDBUIRequest() {
                @Override
                public void dbOperation() {
                    refreshJoinedGroups();
                }
            });
        }
    };
    /**
     * Answers reloginIncSyncAction: requests fresh login info, clears the pull flag and loads the
     * friend list again. Because refreshFriendList's onError sends this very action, an error
     * reply leads straight to another load. The activity check skips the work before onCreate has
     * set it.
     */
    private BroadcastReceiver reloginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity != null) {
                ServiceProvider.requestLoginInfo(activity, null);
                pullRefreshing = false;
                refreshFriendList();
            }
        }
    };
    /**
     * Answers the incremental-sync action: deletes the friend whose uid is in the intent (-1 when
     * the extra is absent) from the local table, then reloads the list from the database without
     * the pull flag.
     */
    private BroadcastReceiver updateIncSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity != null) {
                long uid = intent.getLongExtra(uidKey, -1L);
                deleteFriendFromDb(uid);
                loadFriendsFromDb(false);
            }
        }
    };
    private View.OnClickListener groupEntryListener;
    private View.OnClickListener pageEntryListener;
    /**
     * Set by onLoadMore so loadSubscribers tells the list view its load-more ended; nothing in
     * this class sets it back to false.
     */
    boolean loadMoreRequested;
    private TextView searchButton;
    private View newFriendsEntry;
    private RelativeLayout selfActionLayout;
    private LinearLayout otherActionLayout;
    private LinearLayout headerView;
    private LinearLayout groupTabLayout;
    private LinearLayout pageTabLayout;
    private LinearLayout extraTabLayout;
    private LinearLayout unreadBadgeLayout;
    TextView unreadBadge;
    TextView countText;
    private View headerLayout;
    private View footerLayout;
    private LayoutInflater mInflater;
    private String mUserName;
    /**
     * Joined groups from the server, kept after the first non-empty load so later Groups tab
     * clicks show them without a request.
     */
    List<FriendItem> groupList;
    /**
     * Subscriber pages gathered across loadSubscribers calls; nothing here clears it, so returning
     * to the tab shows the pages already loaded.
     */
    List<FriendItem> subscriberList = new ArrayList<FriendItem>();
    /**
     * Subscriber paging: each successful page moves offset forward by limit, so with the default
     * limit of 20 the requests start at 0, 20, 40 and so on.
     */
    int limit = 20;
    int offset = 0;
    /**
     * Current tab, one of tabAll, tabSubscribers or tabGroups; onClick changes it, and
     * createFriendListRequest checks it before counting friends.
     */
    public int tabType = 1;
    /**
     * Taken from the last subscriber page's has_more; decides whether updateTabView shows the
     * load-more footer on the Subscribers tab.
     */
    boolean hasMore = false;
    /**
     * Size in pixels of the group and page entry tiles, read from dimensions in onCreate and
     * widened in onViewCreated to a quarter of the portrait screen when needed.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private TextView leftTitleView;
    private String fromPage;
    /**
     * Title-bar centre view received in bindCenterView; the search animations hide or show it.
     */
    View parentGroup;
    View searchBarLayout;
    /**
     * Grouped friend data for search: friends go into group 2 and public accounts into group 3,
     * and SearchFriendManager receives this holder when search opens.
     */
    ExpandableFriendsDataHolder dataHolder;
    /**
     * Looked up on the first successful DAO fetch in loadFriendsFromDb and reused afterwards.
     */
    FriendsDAO friendsDao = null;
    /**
     * One builder reused by every long press; its title and items are set again before each dialog
     * is created.
     */
    RenrenConceptDialog$Builder dialogBuilder;
    RenrenConceptProgressDialog progressDialog;
    EmptyErrorView emptyErrorView;
    /**
     * Rows the adapter shows: friends are set as sorted rows, subscribers and groups as unsorted
     * rows in server order.
     */
    CommonFriendListDataHolder friendListDataHolder;
    CommonFriendListLayoutHolder layoutHolder;
    MyRelationFriendAdapter friendAdapter;
    /**
     * True when the list belongs to the logged-in user; decides the header, the empty messages,
     * the search animation and whether long press offers removal.
     */
    boolean isSelf;
    /**
     * Set when search opens so that onResume replays the title-bar animation once on return, then
     * cleared there.
     */
    boolean searchAnimationPending = false;
    private Button tabAllButton;
    Button tabSubscribersButton;
    Button tabGroupsButton;
    private long updateTime;
    /**
     * Friend count shown in the header text, stored before the posted runnable runs so it reads
     * the new value.
     */
    int totalCount = 0;

    /**
     * 引导到群页面和引导公共帐号页面的视图
     */
    private void initTabLayouts() {
        groupTabLayout = (LinearLayout) view.findViewById(R.id.my_group_preset_item_layout);
        pageTabLayout = (LinearLayout) view.findViewById(R.id.my_page_preset_item_layout);
        // Widens tiles only when four of them would not fill the portrait width: a width of 160 on
        // a 720-pixel screen gives 640 − 720 < 0, so each tile becomes 180. A zero width is left
        // as it is.
        if (itemWidth > 0 && (itemWidth * 4) - Variables.screenWidthForPortrait < 0) {
            itemWidth = Math.round(Variables.screenWidthForPortrait / 4.0f);
        }
        // Both tiles share one params object with the computed size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        groupTabLayout.setLayoutParams(params);
        pageTabLayout.setLayoutParams(params);
        groupTabLayout.setOnClickListener(groupEntryListener);
        pageTabLayout.setOnClickListener(pageEntryListener);
    }

    /**
     * Builds the two entry listeners; they read activity and mUserId when clicked, not when built.
     */
    private void initClickListeners() {
        //用户自己群组入口监听器
        groupEntryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startFragment(MyGroupListFragment.class, null, null);
            }
        };
        //公共帐号列表入口监听器
        pageEntryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The page-content screen receives mUserId, which can be another user's id; an
                // operation event is logged before opening it.
                bundle.putLong("userId", mUserId);
                OpLog.forKey("Ea").withAction("Aa").submit();
                activity.startFragment(PageContentFragment.class, bundle, null);
            }
        };
    }

    /**
     * Shows the search bar unless the list was opened from "guanzhu", picks the hint for own or
     * others' lists, and wires the search click.
     */
    private void initSearchButton() {
        //账号搜索
        searchBarLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("guanzhu")) {
            searchBarLayout.setVisibility(View.GONE);
        }
        searchButton.setText(Variables.user_id == mUserId ? R.string.search_my_friend_hint_text
                : R.string.search_friend_hint_text);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets onResume replay the title-bar animation after the search screen closes.
                searchAnimationPending = true;
                if (Variables.user_id == mUserId) {
                    SearchFriendManager.getInstance().setSearchHintText(
                            MyRelationListFragment.this.getResources().getString(
                                    R.string.search_my_friend_hint_text));
                } else {
                    SearchFriendManager.getInstance().setSearchHintText(
                            MyRelationListFragment.this.getResources().getString(
                                    R.string.search_friend_hint_text));
                }
                SearchFriendManager.getInstance().setFriendsDataHolder(dataHolder);
                List<FriendItem> searchItems = new ArrayList<FriendItem>();
                // Search scope follows the tab: the All tab searches joined groups, friends and
                // public accounts in that order, the Subscribers tab only subscribers, and the
                // Groups tab opens no search at all.
                if (tabType == tabAll) {
                    if (joinedLbsGroupItems != null && joinedLbsGroupItems.size() > 0) {
                        searchItems.addAll(joinedLbsGroupItems);
                    }
                    if (friendList != null && friendList.size() > 0) {
                        searchItems.addAll(friendList);
                    }
                    if (publicAccountList != null && publicAccountList.size() > 0) {
                        searchItems.addAll(publicAccountList);
                    }
                    SearchFriendAnimationUtil.setAnimating(false);
                    // The All-tab results go out with group type 0; the subscriber branch uses 9.
                    showSearchResults(0, searchItems);
                } else if (tabType == tabSubscribers) {
                    if (subscriberList != null && subscriberList.size() > 0) {
                        searchItems.addAll(subscriberList);
                    }
                    SearchFriendAnimationUtil.setAnimating(false);
                    showSearchResults(9, searchItems);
                }
            }

        });
    }

    /**
     * Lays out and wires the letter bar, badge, list and tab buttons; it reads layoutHolder and
     * friendAdapter, which getLayoutHolder and getAdapter create.
     */
    private void setupViews() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutHolder.letterListView
                .getLayoutParams();
        // Moves the letter index bar 70 dp down from the top of its parent.
        params.topMargin = Methods.dpToPx(70);
        layoutHolder.letterListView.setLayoutParams(params);
        unreadBadgeLayout = (LinearLayout) view.findViewById(R.id.my_relation_list_unread_badge_layout);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) unreadBadgeLayout.getLayoutParams();
        // Badge margin is an eighth of the tile width run through dpToPx; a 180-pixel tile gives
        // 180 / 8 = 22 by integer division.
        params2.rightMargin = Methods.dpToPx(itemWidth / 8);
        unreadBadgeLayout.setLayoutParams(params2);

        unreadBadge = (TextView) view.findViewById(R.id.my_relation_list_unread_badge);
        countText = (TextView) view.findViewById(R.id.header_tip_text);
        newFriendsEntry = view.findViewById(R.id.my_relation_header_layout);
        selfActionLayout = (RelativeLayout) view.findViewById(R.id.self_action_layout);
        footerLayout = view.findViewById(R.id.end_layout);
        // A new holder on each setup, named with the tab-name string loaded in onCreate.
        dataHolder = new ExpandableFriendsDataHolder(activity);
        dataHolder.setUserName(mUserName);

        layoutHolder.friendListView.setAdapter(friendAdapter);
        layoutHolder.friendListView.setOnPullDownListener(this);
        layoutHolder.friendListView.setRefreshable(false);

        tabAllButton = (Button) view.findViewById(R.id.group_friend_list_tab_all);
        tabSubscribersButton = (Button) view.findViewById(R.id.group_friend_list_tab_subscribers);
        tabGroupsButton = (Button) view.findViewById(R.id.group_friend_list_tab_groups);

        tabAllButton.setOnClickListener(this);
        tabSubscribersButton.setOnClickListener(this);
        tabGroupsButton.setOnClickListener(this);
    }

    /**
     * Puts the screen into its first loading state: All tab selected, progress on and search
     * disabled, with the Subscribers and Groups tabs locked until afterLoading unlocks them.
     */
    private void prepareLoad() {
        selectAllTab();
        onRefreshStart();
        // Others' lists hide the left title button when it exists; the own list hides the header
        // and end layouts instead.
        if (!isSelf) {
            if (leftTitleView != null) {
                leftTitleView.setVisibility(View.GONE);
            }
        } else {
            headerLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
        }
        tabSubscribersButton.setClickable(false);
        tabGroupsButton.setClickable(false);
    }

    /**
     * Same visibility rule as in prepareLoad, without touching tabs or progress.
     */
    private void hideLeftTitleView() {
        if (!isSelf) {
            if (leftTitleView != null) {
                leftTitleView.setVisibility(View.GONE);
            }
        } else {
            headerLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The own list hides the title bar and keeps the search bar; others' lists use the variant
     * that also moves the bottom action layout.
     */
    private void showSearchAnimation() {
        if (isSelf) {
            SearchFriendAnimationUtil.hideTitleBar(getBaseActivity(), view, parentGroup);
            searchBarLayout.setVisibility(View.VISIBLE);
        } else {
            SearchFriendAnimationUtil.showTitleBar(getBaseActivity(), view, otherActionLayout, parentGroup,
                    searchBarLayout);
        }
    }

    /**
     * Marks All as selected and gives only its text the highlight colour.
     */
    private void selectAllTab() {
        tabAllButton.setSelected(true);
        tabSubscribersButton.setSelected(false);
        tabGroupsButton.setSelected(false);
        tabSubscribersButton.setTextColor(this.getResources().getColor(R.color.black));
        tabGroupsButton.setTextColor(this.getResources().getColor(R.color.black));
        tabAllButton.setTextColor(this.getResources().getColor(R.color.new_left_title_color));
    }

    /**
     * Cases use the literal tab values 1 to 3; any other value leaves the buttons as they are.
     */
    private void updateTabSelection() {
        switch (tabType) {
            case 1:
                selectAllTab();
                break;
            case 2:
                tabAllButton.setSelected(false);
                tabSubscribersButton.setSelected(true);
                tabGroupsButton.setSelected(false);
                tabSubscribersButton.setTextColor(this.getResources().getColor(R.color.new_left_title_color));
                tabGroupsButton.setTextColor(this.getResources().getColor(R.color.black));
                tabAllButton.setTextColor(this.getResources().getColor(R.color.black));
                break;
            case 3:
                tabAllButton.setSelected(false);
                tabSubscribersButton.setSelected(false);
                tabGroupsButton.setSelected(true);
                tabSubscribersButton.setTextColor(this.getResources().getColor(R.color.black));
                tabAllButton.setTextColor(this.getResources().getColor(R.color.black));
                tabGroupsButton.setTextColor(this.getResources().getColor(R.color.new_left_title_color));
                break;
        }
    }

    /**
     * Ends the refresh state only while a progress bar exists and is showing, so a call after it
     * has ended does nothing.
     */
    private void refreshIfReady() {
        if (hasProgressBar() && isProgressBarShowing()) {
            onRefreshEnd();
        }
    }

    /**
     * On others' lists, Subscribers and Groups hide the letter bar and an unknown tab does
     * nothing; the All tab there and every tab of the own list rebuild the section letters.
     */
    private void updateSectionUi() {
        if (!isSelf) {
            switch (tabType) {
                case 1:
                    break;
                case 2:
                case 3:
                    hideLetterBar();
                    return;
                default:
                    return;
            }
        }
        updateSectionChars();
    }

    /**
     * Runs inside a DBEvent request from onResume: copies joined groups, then fetches public
     * accounts and feeds a non-empty list into dataHolder's third group.
     */
    private void loadJoinedGroups() {
        refreshJoinedGroups();
        publicAccountList = (ArrayList<FriendItem>) ExpandableFriendsDataHolder.getPublicAccountItems();
        if (publicAccountList != null && publicAccountList.size() > 0) {
            dataHolder.updateGroup3(publicAccountList, false);
        }
    }

    /**
     * Reads dataHolder, which onViewCreated creates, so this must not run before the view is set
     * up.
     */
    final void refreshJoinedGroups() {
        joinedLbsGroupItems = dataHolder.getJoinedLbsGroupItems();
    }

    /**
     * Same public-account refresh as in loadJoinedGroups, without the joined groups.
     */
    private void refreshPublicAccounts() {
        publicAccountList = (ArrayList<FriendItem>) ExpandableFriendsDataHolder.getPublicAccountItems();
        if (publicAccountList != null && publicAccountList.size() > 0) {
            dataHolder.updateGroup3(publicAccountList, false);
        }
    }

    /**
     * Shows friendList on the All tab: an empty list shows the empty state and hides the count, a
     * non-empty one shows the count only on the own list, and a null list starts a network load.
     */
    private void updateFriendList() {
        if (friendList != null && friendList.size() >= 0) {
            if (friendList.size() == 0) {
                friendListDataHolder.setFriendsSorted(friendList);
                postAfterLoading(pullRefreshing);
                showEmptyState();
                countText.setVisibility(View.GONE);
            } else {
                friendListDataHolder.setFriendsSorted(friendList);
                postAfterLoading(pullRefreshing);
                if (isSelf) {
                    countText.setVisibility(View.VISIBLE);
                    countText.setText(activity.getResources()
                            .getString(R.string.group_friend_my_group_count_hint, friendList.size()));
                } else {
                    countText.setVisibility(View.GONE);
                }
            }
        } else {
            refreshFriendList();
        }
    }

    /**
     * The own list shows the no-friend image and puts the All-tab label into the count text;
     * others' lists show a different message and leave the count text alone.
     */
    final void showEmptyState() {
        if (isSelf) {
            emptyErrorView.showImageMessageNoClick(R.drawable.common_icon_no_friend,
                    getResources().getString(R.string.group_friend_no_friend_info));
            countText.setText(activity.getResources()
                    .getString(R.string.group_friend_tab_all));
        } else {
            emptyErrorView.showImageMessageNoClick(R.drawable.common_icon_no_friend,
                    getResources().getString(R.string.group_friend_other_group_count_hint));
        }
    }

    /**
     * The view is null until onViewCreated finds it, and the receiver may fire before then.
     */
    private void updateUnreadBadge() {
        if (unreadBadge == null) {
            return;
        }
        if (Variables.newFriendCount > 0) {
            // Caps the shown number at 99: 150 new friends display as 99, and zero or fewer hides
            // the badge.
            int cnt = Variables.newFriendCount > 99 ? 99 : Variables.newFriendCount;
            unreadBadge.setText(String.valueOf(cnt));
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to subscribers: hides search, starts progress, sets the tab title, clears rows,
     * then shows cached pages or loads the first one.
     */
    private void switchToSubscribers() {
        searchBarLayout.setVisibility(View.GONE);
        onRefreshStart();
        setTitleFromRes(getBaseActivity(), R.string.group_friend_tab_subscribers);
        hideLetterBar();
        friendAdapter.clearData();
        countText.setVisibility(View.GONE);
        if (subscriberList != null && subscriberList.size() != 0) {
            applyList(subscriberList);
        } else {
            loadSubscribers();
        }
    }

    /**
     * Requests one subscriber page at the current offset. A null or non-object reply changes
     * nothing, so the progress state stays on until some other path ends it.
     */
    private void loadSubscribers() {
        ServiceProvider.getSubscribers(mUserId, offset, limit, new INetResponse() {

            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                if (response != null) {
                    if (!(response instanceof JsonObject)) {
                        return;
                    }
                    JsonObject jsonObject = (JsonObject) response;
                    Runnable r;
                    if (Methods.noError(request, jsonObject)) {
                        JsonArray items = jsonObject
                                .getJsonArray("subscriberDetailList");
                        List<FriendItem> list = FriendItem.parseFriendList(items);
                        // has_more drives the footer. The offset moves forward even for an empty
                        // page, so after pages at 0 and 20 the next load-more asks for 40.
                        hasMore = jsonObject.getBool("has_more");
                        setFooterVisible(hasMore);

                        offset += limit;
                        // New rows are appended, so the list grows page by page and is shown
                        // unsorted in server order.
                        if (subscriberList != null) {
                            subscriberList.addAll(list);
                        }
                        friendListDataHolder.setFriendsUnsorted(subscriberList);
                        // The adapter refresh is posted here; the runnable below also ends
                        // progress and shows the empty message only while no subscriber has loaded
                        // at all.
                        postAfterLoading(pullRefreshing);
                        r = new Runnable() {

                            @Override
                            public void run() {
                                refreshIfReady();
                                if (subscriberList.size() == 0) {
                                    emptyErrorView.showImageMessageNoClick(R.drawable.common_icon_network_unavailable,
                                            getBaseActivity().getResources().getString(R.string.empty_subscriber));
                                }
                            }
                        };
                    } else {
                        // A server error clears the shown rows and shows the empty-subscriber
                        // message while keeping subscriberList as it was.
                        r = new Runnable() {

                            @Override
                            public void run() {
                                refreshIfReady();
                                friendAdapter.clearData();
                                emptyErrorView.showImageMessageNoClick(R.drawable.common_icon_network_unavailable,
                                        getBaseActivity().getResources().getString(R.string.empty_subscriber));
                            }
                        };

                    }
                    runOnUiThread(r);
                    // Only load-more calls need the list view told that its footer load has ended.
                    if (loadMoreRequested) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutHolder.friendListView.notifyLoadMoreComplete();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shared tab-switch setup: shows search, clears rows, starts progress and hides the letter
     * bar, then sets footer, scrolling and title per tab. Rows stay empty until the caller shows
     * or loads data.
     */
    private void updateTabView() {
        searchBarLayout.setVisibility(View.VISIBLE);
        friendAdapter.clearData();
        onRefreshStart();
        hideLetterBar();
        switch (tabType) {
            case 1:
                setFooterVisible(false);
                layoutHolder.mTitleLayout.setVisibility(View.GONE);
                friendAdapter.setScrollEnabled(false);
                setTitleFromRes(getBaseActivity(), R.string.group_friend_tab_all);
                break;
            case 2:
                // Only the Subscribers tab pages, so only its footer follows hasMore; the other
                // tabs always hide it.
                if (hasMore) {
                    setFooterVisible(true);
                } else {
                    setFooterVisible(false);
                }
                layoutHolder.mTitleLayout.setVisibility(View.GONE);
                friendAdapter.setScrollEnabled(true);
                setTitleFromRes(getBaseActivity(), R.string.group_friend_tab_subscribers);
                break;
            case 3:
                setFooterVisible(false);
                layoutHolder.mTitleLayout.setVisibility(View.GONE);
                friendAdapter.setScrollEnabled(false);
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("guanzhu")) {
                    searchBarLayout.setVisibility(View.GONE);
                }
                setTitleFromRes(getBaseActivity(), R.string.group_friend_tab_groups);
                break;
            default:
                break;
        }
    }

    /**
     * Groups tab: hides search and shows cached groups with their count, or fetches them when none
     * are cached.
     */
    private void showGroupTab() {
        searchBarLayout.setVisibility(View.GONE);

        if (groupList != null && groupList.size() != 0) {
            applyList(groupList);
            countText.setVisibility(View.VISIBLE);
            countText.setText(activity.getResources()
                    .getString(R.string.group_friend_group_count_hint, groupList.size()));
        } else {
            loadGroupList();
        }
    }

    private void loadGroupList() {
        ServiceProvider.getJoinedGroups(new INetResponse() {

            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                // A non-object response leaves the groups tab as it is. A server error only ends
                // the progress state.
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject)) {
                        // The reported count, not the array length, decides between showing the
                        // list and showing the no-content view.
                        int count = (int) jsonObject.getNum("count");
                        if (count > 0) {
                            groupList = FriendItem
                                    .parseGroupList(jsonObject.getJsonArray("group_list"));
                            friendListDataHolder.setFriendsUnsorted(groupList);
                            postAfterLoading(pullRefreshing);
                            // groupList is assigned before this runnable is queued, so the count
                            // text reads the new size.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    countText.setText(
                                            activity.getResources()
                                                    .getString(R.string.group_friend_group_count_hint,
                                                            groupList.size()));
                                    countText.setVisibility(View.VISIBLE);

                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    refreshIfReady();
                                    friendAdapter.clearData();
                                    emptyErrorView.showImageMessageNoClick(R.drawable.common_icon_group_unavailable,
                                            getResources().getString(R.string.error_view_no_content));
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshIfReady();
                            }
                        });
                    }

                }
            }
        }, mUserId, false);
    }

    /**
     * Runs on the caller's thread; when the friends DAO is not found, nothing is deleted and
     * nothing is reported.
     */
    private void deleteFriendFromDb(long uid) {
        try {
            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS))
                    .deleteByUid(activity, uid);
        } catch (NotFoundDAOException e) {
        }
    }

    /**
     * Shows a list in server order for subscribers and groups, then queues the adapter refresh.
     */
    private void applyList(List<FriendItem> items) {
        friendListDataHolder.setFriendsUnsorted(items);
        postAfterLoading(pullRefreshing);
    }

    /**
     * Queued through runOnUiThread because loadSubscribers calls it from its network callback.
     */
    final void setFooterVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    layoutHolder.friendListView.setShowFooter();
                    return;
                }
                layoutHolder.friendListView.setHideFooter();
            }
        });
    }

    /**
     * Also moves the list to its first row when the list view exists.
     */
    @Override
    public final void resetScrollPosition() {
        super.resetScrollPosition();
        if (layoutHolder.friendListView != null) {
            layoutHolder.friendListView.setSelection(0);
        }
    }

    /**
     * Search stays disabled while loading, so it cannot open on a partly loaded list; onRefreshEnd
     * enables it again.
     */
    public final void onRefreshStart() {
        searchButton.setClickable(false);
        super.onRefresh(true);
    }

    public final void onRefreshEnd() {
        searchButton.setClickable(true);
        super.onRefresh(false);
    }

    /**
     * Created once on the first call. It reads layoutHolder.friendListView, so getLayoutHolder
     * must have run first, and it passes friendListDataHolder as it is at that moment.
     */
    @Override
    public final CommonFriendListAdapter getAdapter() {
        if (friendAdapter == null) {
            friendAdapter = new MyRelationFriendAdapter(activity, friendListDataHolder,
                    layoutHolder.friendListView, layoutHolder);
        }
        return friendAdapter;
    }

    /**
     * Created on the first call and returned on every later one.
     */
    @Override
    public final CommonFriendListLayoutHolder getLayoutHolder() {
        if (layoutHolder == null) {
            layoutHolder = new CommonFriendListLayoutHolder();
        }
        return layoutHolder;
    }

    /**
     * Creates the row holder once with type 0, but attaches the header view and the click and
     * long-click listeners on every call, so it needs headerView from onCreateView and the list
     * view from the layout holder.
     */
    @Override
    public final CommonFriendListDataHolder getDataHolder() {
        if (friendListDataHolder == null) {
            friendListDataHolder = new CommonFriendListDataHolder();
            friendListDataHolder.setType(0);
        }
        layoutHolder.friendListView.addHeaderView(headerView);
        layoutHolder.friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row tags tell friend rows from group rows; a row with any other tag does
                // nothing.
                if (view.getTag() instanceof CommonFriendItemViewHolder) {
                    CommonFriendItemViewHolder holder = (CommonFriendItemViewHolder) view
                            .getTag();
                    // holder.position indexes the adapter's data; the position argument would also
                    // count the header view.
                    final FriendItem item = friendAdapter.getFriendItem(holder.position);

                    // Opens the profile with the row's uid, name and avatar URL plus a click
                    // statistic built from 4.
                    UserFragment2.startProfile(activity, item.uid, item.name, item.headUrl, NewsfeedUtils.buildClickStat(4));
                } else if (view.getTag() instanceof MyRelationFriendAdapter$GroupHolder) {
                    MyRelationFriendAdapter$GroupHolder holder = (MyRelationFriendAdapter$GroupHolder) view.getTag();
                    final FriendItem item = friendAdapter.getFriendItem(holder.position);
                    // Group rows open that group's feed by its groupId.
                    LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(item.groupId);

                    LbsGroupFeedFragment.start(activity, builder);
                }
            }
        });

        layoutHolder.friendListView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id) {
                        // Long press is consumed on every row, so no click follows it; only friend
                        // rows on the own list get the dialog.
                        if (view.getTag() instanceof CommonFriendItemViewHolder) {
                            CommonFriendItemViewHolder holder = (CommonFriendItemViewHolder) view
                                    .getTag();
                            final FriendItem item = friendAdapter.getFriendItem(holder.position);
                            dialogBuilder.setTitle(item.name);
                            // Night mode picks a different item array for the same dialog.
                            int deleteResId = SettingManager.getInstance().isNightMode() ? R.array.feedsui_friend_delete_items_night
                                    : R.array.feedsui_friend_delete_items;
                            if (!isSelf) {
                                return true;
                            }
                            dialogBuilder.setItems(activity.getResources().getStringArray(
                                    deleteResId),
                                    new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent,
                                                                View view,
                                                                int position, long id) {
                                            // Only the first item removes the friend; the list is
                                            // reloaded from the local table right away, before the
                                            // server has replied, and removeFriend reloads it
                                            // again on success.
                                            if (position == 0) {
                                                removeFriend(item);
                                                loadFriendsFromDb(false);
                                            }
                                        }
                                    });
                            dialogBuilder.create().show();
                        }
                        return true;
                    }

                });
        return friendListDataHolder;
    }

    /**
     * Loads friends through the shared friends manager: failure ends loading, an error broadcasts
     * reloginIncSyncAction, and a result refills friendList and both holders.
     */
    public final void refreshFriendList() {
        searchBarLayout.setVisibility(View.VISIBLE);
        MyFriendsDataManager.getInstance().loadFriendList(new MyFriendsDataManager$ILoadFriendListRequest() {

            @Override
            public final void onFailed() {
                afterLoading(pullRefreshing);
            }

            @Override
            public final void onError(JsonObject error) {
                Intent intent = new Intent(reloginIncSyncAction);
                if (activity != null) {
                    activity.sendBroadcast(intent);
                }
            }

            @Override
            public final void onLoaded(List<FriendItem> list) {
                // Keeps the same list object when it has rows and replaces an empty or null one.
                if (friendList != null && friendList.size() > 0) {
                    friendList.clear();
                } else {
                    friendList = new ArrayList<FriendItem>();
                }
                friendList.addAll(list);
                // Counts every delivered result, even an empty one.
                SharedPrefHelper.putInt(friendCountKey, SharedPrefHelper.getInt(friendCountKey) + 1);
                // An empty result reaches the database twice: here with the pull flag true, and
                // again through the else branch below with false.
                if (friendList.size() == 0) {
                    loadFriendsFromDb(true);
                }
                if (friendList != null && friendList.size() > 0) {
                    dataHolder.updateSortedGroup2(friendList, false);
                    friendListDataHolder.setFriendsSorted(friendList);
                    // Stored before posting so the runnable shows this size.
                    totalCount = friendList.size();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyErrorView.hide();
                            countText.setText(
                                    activity.getResources().getString(R.string.group_friend_my_group_count_hint,
                                            totalCount));
                        }
                    });
                } else {
                    loadFriendsFromDb(false);
                }
                postAfterLoading(pullRefreshing);
            }
        });
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Title-bar button that broadcasts action_find_friend and then finishes the activity.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup rootView) {
        leftTitleView = TitleBarUtils.createSelectorTextView(activity,
                activity.getString(R.string.new_friend_header_title));
        leftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("action_find_friend");
                getBaseActivity().sendBroadcast(i);
                activity.finish();
            }
        });
        return leftTitleView;
    }

    /**
     * Starts the friend request when the entry animation begins. Own lists always load; others'
     * lists load unless opened from "guanzhu", and those have already started loading groups in
     * onViewCreated.
     */
    @Override
    public final void onAnimationStart(Animation anim) {
        pullRefreshing = false;
        if (isSelf) {
            countText.setVisibility(View.VISIBLE);
            createFriendListRequest(true, false);
        } else {
            if (TextUtils.isEmpty(fromPage) || !fromPage.equals("guanzhu")) {
                setTitleFromRes(getBaseActivity(), R.string.group_friend_tab_all);
                countText.setVisibility(View.GONE);
                createFriendListRequest(true, false);
            }
        }
    }

    @Override
    public final void bindCenterView(ViewGroup centerView) {
        // Kept for the search animations in showSearchAnimation, showSearchResults and onResume.
        parentGroup = centerView;
    }

    /**
     * Reads the local friends table inside a DBEvent request, ordered by name index and then user
     * name. The parameter shadows the field of the same name, and postAfterLoading runs on every
     * path, including a missing DAO.
     */
    public final void loadFriendsFromDb(final boolean pullRefreshing) {
        DBEvent.post(new NoArgDBRequest() {

            @Override
            public final void dbOperation() {
                if (friendsDao == null) {
                    try {
                        friendsDao = (FriendsDAO) DAOFactory.getInstance().getDAO(
                                DAOFactory$DAOTYPE.FRIENDS);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                        postAfterLoading(pullRefreshing);
                        return;
                    }
                }
                JsonArray jsonArray = friendsDao.getFriends(RenrenApplication.getContext(), "nameindex, username ASC", false);
                // A null or empty table clears both holders and shows the empty state.
                if (jsonArray == null || jsonArray.size() <= 0) {
                    setEmpty();
                } else {
                    // Replaces friendList with a newly parsed list rather than filling the old
                    // one.
                    friendList = ExpandableFriendsDataHolder.parseFriendItems(jsonArray);
                    if (friendList != null && friendList.size() > 0) {
                        dataHolder.updateSortedGroup2(friendList, false);
                        friendListDataHolder.setFriendsSorted(friendList);
                        totalCount = friendList.size();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyErrorView.hide();
                                countText.setText(
                                        activity.getResources().getString(R.string.group_friend_my_group_count_hint,
                                                totalCount));
                            }
                        });
                    } else {
                        setEmpty();
                    }
                }
                postAfterLoading(pullRefreshing);
            }
        });
    }

    /**
     * Adds a full-size, initially hidden cover to container. The view is inflated once and then
     * reused, so this must be called only once, as a view that already has a parent cannot be
     * added again.
     */
    public final void addLoadingCover(ViewGroup container) {
        if (loadingView == null) {
            loadingView = mInflater.inflate(2131428459, null);
            loadingView.setFocusable(true);
            // Consumes every touch, so the list beneath cannot be used while the cover shows.
            loadingView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Focus lets the cover receive the back key handled below.
            loadingView.requestFocus();
            // 返回键取消正在进行的请求
            loadingView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    // Other keys, and back while no progress shows, return false and go on to
                    // normal handling; back during progress stops the requests of both HTTP layers
                    // and ends the refresh state.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (isProgressBarShowing()) {
                        HttpProviderWrapper.stopAll();
                        handled = true;
                        HttpManager.cancelAll(true);
                        onRefreshEnd();
                    }
                    return handled;
                }
            });
        }
        loadingView.setVisibility(View.GONE);
        this.containerView = container;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(loadingView, params);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.my_relation_title);
    }

    /**
     * Load-more from the list footer fetches the next subscriber page at the current offset.
     */
    @Override
    public final void onLoadMore() {
        loadMoreRequested = true;
        loadSubscribers();
    }

    /**
     * Finds the search bar, header, search field and bottom action layout in container and
     * inflates the list header, the same lookups onCreateView makes.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {
        searchBarLayout = container.findViewById(R.id.parent_content_view);
        headerLayout = container.findViewById(R.id.header_layout);
        searchButton = (TextView) container.findViewById(R.id.search_edittext);
        headerView = (LinearLayout) inflater.inflate(R.layout.contacts_relation_list_layout, null);
        otherActionLayout = (LinearLayout) container.findViewById(R.id.friend_list_bottom_layout);
    }

    /**
     * Shows progress, asks the server to remove the friend, and on result 1 shows a toast, deletes
     * the local row and reloads. A failed status goes to the activity's error handler, and any
     * other result changes nothing.
     */
    private void removeFriend(final FriendItem item) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("请求中");
            progressDialog.show();
        }
        ServiceProvider.removeFriend(item.uid, new INetResponse() {

            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                dismissProgress();
                if (response != null) {
                    if (!(response instanceof JsonObject)) {
                        return;
                    }
                    JsonObject jsonObject = (JsonObject) response;
                    // A failed isSuccess check goes to the activity's handler, while a failed
                    // noError check goes to showErrorToast.
                    if (!ServiceProvider.isSuccess(jsonObject)) {
                        activity.handleResponseError(jsonObject);
                        return;
                    }
                    if (Methods.noError(request, jsonObject)) {
                        if (jsonObject.getNum("result") == 1L) {
                            int deleteStrId = SettingManager.getInstance().isNightMode() ? R.string.newsfeed_setting_recentaction_textview_delete_toast_night
                                    : R.string.newsfeed_setting_recentaction_textview_delete_toast;

                            Methods.showToast(
                                    activity.getResources().getString(deleteStrId),
                                    false);
                            deleteFriendFromDb(item.uid);
                            loadFriendsFromDb(false);
                        }
                    } else {
                        // The fallback text is shown only when the reply carries no error_msg.
                        showErrorToast(jsonObject, "删除好友失败");
                    }
                }
            }
        }, false, new int[]{});
    }

    /**
     * Shows errorTip only when the reply has no error_msg and errorTip is not empty; a reply with
     * its own error_msg gets no toast here.
     */
    private static void showErrorToast(JsonObject json, String errorTip) {
        if (json == null) {
            return;
        }
        String errorMsg = json.getString("error_msg");
        if (errorMsg == null) {
            if (TextUtils.isEmpty(errorTip)) {
                return;
            }
            Methods.showToast(errorTip, false);
        }
    }

    private void loadAllList(final boolean pullRefreshing) {
        new StringBuilder("getAllList isrefresh = ").append(true);
        hasProgressBar();
    }

    /**
     * Posts to the application handler: ends progress, unlocks the Subscribers and Groups tabs and
     * ends the pull state. On a refresh with no network it shows the offline view, and with no
     * rows it skips the adapter and letter refresh.
     */
    final synchronized void afterLoading(final boolean isRefresh) {
        new StringBuilder("new afterLoading isRefresh = ").append(isRefresh);
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (hasProgressBar() && isProgressBarShowing()) {
                    onRefreshEnd();
                }
                // The only place the two tabs are unlocked after onViewCreated locks them.
                tabSubscribersButton.setClickable(true);
                tabGroupsButton.setClickable(true);
                layoutHolder.friendListView.notifyRefreshComplete();
                if (isRefresh) {
                    if (!Methods.isNetworkAvailable()) {
                        emptyErrorView.showImageMessageNoClick(R.drawable.common_icon_network_unavailable,
                                getBaseActivity().getResources().getString(R.string.error_view_network_disable));
                    }
                }

                // With no rows, stops before refreshing the adapter and section letters.
                if (friendListDataHolder.displayItems.size() == 0) {
                    return;
                }
                friendAdapter.refreshData();
                updateSectionChars();
            }
        });
    }

    /**
     * Posts the display refresh to the application handler: ends progress, refreshes the adapter,
     * hides the empty view when there are rows and updates the letter bar for the current tab.
     * Unlike afterLoading it leaves tab clickability and the network check alone.
     */
    final synchronized void postAfterLoading(final boolean isRefresh) {
        new StringBuilder("new afterLoading isRefresh = ").append(isRefresh);
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                refreshIfReady();
                layoutHolder.friendListView.notifyRefreshComplete();

                friendAdapter.refreshData();
                if (friendAdapter.getCount() > 0) {
                    emptyErrorView.hide();
                }
                updateSectionUi();
            }
        });
    }

    /**
     * The own list hides the title bar before showing results; others' lists use the variant that
     * also takes the search bar.
     */
    private void showSearchResults(int groupType, List<FriendItem> searchItems) {
        if (isSelf) {
            SearchFriendAnimationUtil.hideTitleBarAndShowList(activity, view, parentGroup, groupType, searchItems);
        } else {
            SearchFriendAnimationUtil.hideTitleBarWithExtraView(activity, view, parentGroup, searchBarLayout, groupType, searchItems);
        }
    }

    /**
     * 根据uid 显示用户不同的列表页面
     *
     * @param context
     * @param uid
     */
    public static void startWithUid(Context context, long uid) {
        // No self flag is set, so onViewCreated decides ownership by comparing uid with the
        // logged-in user.
        Bundle bundle = new Bundle();
        bundle.putLong(uidKey, uid);
        TerminalIAcitvity.showFragment(context, MyRelationListFragment.class, bundle, null);
    }

    /**
     * Besides the check, a matching tab pushes friendList into the row holder as sorted rows.
     */
    private boolean isSameTab(int tab) {
        if (tab == tabType) {
            friendListDataHolder.setFriendsSorted(friendList);
            return true;
        } else {
            return false;
        }
    }

    private void showProgressMessage(String message) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Fetches mUserId's friends. Rows update dataHolder and, only while the All tab shows, the row
     * holder and count; an empty friend_list empties everything. An object reply, error or not,
     * ends in afterLoading(true) unless another tab is showing.
     */
    private INetRequest createFriendListRequest(final boolean isRefresh, final boolean userRemarkName) {
        INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    new StringBuilder("getFriendListFromNet response = ").append(response.toJsonString());
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject)) {
                        JsonArray jsonArray = jsonObject.getJsonArray("friend_list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            friendList = ExpandableFriendsDataHolder.parseFriendItems(jsonArray);
                            if (friendList != null && friendList.size() > 0) {
                                dataHolder.updateSortedGroup2(friendList, false);
                                // Returning here skips afterLoading, so progress and the tab locks
                                // stay as they are when another tab shows.
                                if (!isSameTab(1)) {
                                    return;
                                }
                                totalCount = friendList.size();
                            } else {
                                friendList = new ArrayList<FriendItem>();
                                dataHolder.updateSortedGroup2(friendList, false);
                            }
                            // Clears cached pinyin after friend data changes; skipped when
                            // friend_list is empty.
                            PinyinUtils.clearCache();
                        } else {
                            setEmpty();
                        }
                    }
                    // Also runs for server errors, with true so the offline check takes place.
                    afterLoading(true);
                }
            }
        };
        return ServiceProvider.getFriends(mUserId, iNetResponse, 1, 7000, false);
    }

    /**
     * Same choice as onAnimationStart, without clearing the pull flag.
     */
    private void loadData() {
        if (isSelf) {
            countText.setVisibility(View.VISIBLE);
            createFriendListRequest(true, false);
        } else {
            if (TextUtils.isEmpty(fromPage) || !fromPage.equals("guanzhu")) {
                setTitleFromRes(getBaseActivity(), R.string.group_friend_tab_all);
                countText.setVisibility(View.GONE);
                createFriendListRequest(true, false);
            }
        }
    }

    /**
     * 全部双击滚到初始化位置
     */
    private void returnTop() {
        if (layoutHolder.friendListView != null) {
            layoutHolder.friendListView.setSelection(0);
        }
    }

    /**
     * Replaces friendList with an empty list, clears both holders and shows the empty state
     * through runOnUiThread; the network and database callbacks call it.
     */
    private void setEmpty() {
        friendList = new ArrayList<FriendItem>();
        dataHolder.updateSortedGroup2(friendList, false);
        friendListDataHolder.setFriendsSorted(friendList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEmptyState();
            }
        });
    }

    /**
     * Resolves whose list this is: the self flag wins, a different uid makes an others' list, and
     * "guanzhu" on others' lists opens the Groups tab and loads it. A matching uid also counts as
     * self; without arguments nothing changes.
     */
    private void applyArguments() {
        if (args != null) {
            mUserId = args.getLong(uidKey);
            fromPage = args.getString("from");
            if (args.getBoolean(myselfKey)) {
                isSelf = true;
                otherActionLayout.setVisibility(View.GONE);
                selfActionLayout.setVisibility(View.VISIBLE);
                return;
            }
            if (mUserId != Variables.user_id) {
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("guanzhu")) {
                    tabType = tabGroups;
                    searchBarLayout.setVisibility(View.GONE);
                    selfActionLayout.setVisibility(View.GONE);
                    otherActionLayout.setVisibility(View.GONE);
                    updateTabView();
                    if (groupList != null && groupList.size() != 0) {
                        applyList(groupList);
                        countText.setVisibility(View.VISIBLE);
                        countText.setText(activity.getResources()
                                .getString(R.string.group_friend_group_count_hint, groupList.size()));
                    } else {
                        loadGroupList();
                    }
                } else {
                    selfActionLayout.setVisibility(View.GONE);
                    otherActionLayout.setVisibility(View.VISIBLE);
                }
                isSelf = false;
                return;
            }
            isSelf = true;
            otherActionLayout.setVisibility(View.GONE);
            selfActionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads tile sizes, registers the group-change, relogin and incremental-sync receivers that
     * onDestroy removes, and builds the dialogs used by long press and removal.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        itemWidth = (int) activity.getResources().getDimension(R.dimen.group_friend_list_tab_width);
        itemHeight = (int) activity.getResources().getDimension(R.dimen.group_friend_list_tab_height);

        // One receiver covers the group deletion, group refresh and common-group change actions.
        IntentFilter filter = new IntentFilter("com.meltavex.mini.android.LbsGroupProfileSettingFragment_delete_group_action");
        filter.addAction("LbsGroupProfileFragment_refresh_action_tag");
        filter.addAction("com.meltavex.mini.android.notify_commongroup_change");
        activity.registerReceiver(groupChangeReceiver, filter);

        IntentFilter filter1 = new IntentFilter(reloginIncSyncAction);
        activity.registerReceiver(reloginReceiver, filter1);
        IntentFilter filter2 = new IntentFilter(ExpandableFriendsListFragment.updateIncSyncAction);
        activity.registerReceiver(updateIncSyncReceiver, filter2);
        mUserName = getResources().getString(R.string.group_friend_tab_name);
        dialogBuilder = new RenrenConceptDialog$Builder(activity);
        progressDialog = new RenrenConceptProgressDialog(activity);
    }

    /**
     * Pull-down callback: marks the load as a pull and reloads through the friends manager.
     */
    @Override
    public final void onRefresh() {
        new StringBuilder("getAllList isrefresh = ").append(true);
        hasProgressBar();
        pullRefreshing = true;
        refreshFriendList();
    }

    /**
     * Tab clicks return early when the tab is already current; otherwise they set tabType, reset
     * the view, and show cached data or load it. Every path that does not return ends in
     * updateTabSelection, including the new-friends entry.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_friend_list_tab_all: {
                if (tabType == tabAll) {
                    return;
                }
                tabType = tabAll;
                updateTabView();
                // Same rule as updateFriendList: only a null list starts a network load.
                if (friendList != null && friendList.size() >= 0) {
                    if (friendList.size() == 0) {
                        friendListDataHolder.setFriendsSorted(friendList);
                        postAfterLoading(pullRefreshing);
                        showEmptyState();
                        countText.setVisibility(View.GONE);
                    } else {
                        friendListDataHolder.setFriendsSorted(friendList);
                        postAfterLoading(pullRefreshing);
                        if (isSelf) {
                            countText.setVisibility(View.VISIBLE);
                            countText.setText(activity.getResources()
                                    .getString(R.string.group_friend_my_group_count_hint, friendList.size()));
                        } else {
                            countText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    refreshFriendList();
                }
            }
            break;
            case R.id.group_friend_list_tab_subscribers: {
                if (tabType == tabSubscribers) {
                    return;
                }
                tabType = tabSubscribers;
                updateTabView();
                // Then shows the subscriber title and the cached pages, or loads the first page.
                searchBarLayout.setVisibility(View.GONE);
                onRefreshStart();
                setTitleFromRes(getBaseActivity(), R.string.group_friend_tab_subscribers);
                hideLetterBar();
                friendAdapter.clearData();
                countText.setVisibility(View.GONE);
                if (subscriberList != null && subscriberList.size() != 0) {
                    applyList(subscriberList);
                } else {
                    loadSubscribers();
                }
            }
            break;
            case R.id.group_friend_list_tab_groups: {

                if (tabType == tabGroups) {
                    return;
                }
                tabType = tabGroups;
                updateTabView();
                // Cached groups show with their count; otherwise they are fetched.
                searchBarLayout.setVisibility(View.GONE);
                if (groupList != null && groupList.size() != 0) {
                    applyList(groupList);
                    countText.setVisibility(View.VISIBLE);
                    countText.setText(activity.getResources()
                            .getString(R.string.group_friend_group_count_hint, groupList.size()));
                } else {
                    loadGroupList();
                }

            }
            break;
            // The header row opens the new-friends screen without changing tabType.
            case R.id.my_relation_header_layout:
                getBaseActivity().startFragment(NewFriendsFragment.class, null, null);
                break;
        }
        updateTabSelection();
    }

    /**
     * Inflates the layout and looks up the views that onViewCreated and the listeners use;
     * headerView is added to the list later, in getDataHolder.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        ViewGroup mainLayout = (ViewGroup) inflater.inflate(R.layout.contact_my_relation_list_layout_1, null, false);
        searchBarLayout = mainLayout.findViewById(R.id.parent_content_view);
        headerLayout = mainLayout.findViewById(R.id.header_layout);
        searchButton = (TextView) mainLayout.findViewById(R.id.search_edittext);
        headerView = (LinearLayout) inflater.inflate(R.layout.contacts_relation_list_layout, null);
        otherActionLayout = (LinearLayout) mainLayout.findViewById(R.id.friend_list_bottom_layout);
        return mainLayout;
    }

    /**
     * Removes the three receivers registered in onCreate; the pairing must hold, since
     * unregistering a receiver that is not registered throws.
     */
    @Override
    public final void onDestroy() {
        activity.unregisterReceiver(groupChangeReceiver);
        activity.unregisterReceiver(reloginReceiver);
        activity.unregisterReceiver(updateIncSyncReceiver);
        super.onDestroy();
    }

    /**
     * Pairs with the badge receiver registration in onResume.
     */
    @Override
    public final void onPause() {
        hideOverlay();
        getBaseActivity().unregisterReceiver(newFriendCountReceiver);
        super.onPause();
    }

    /**
     * Re-registers the badge receiver, refreshes rows, replays the search animation once if search
     * was opened, and reloads joined groups and public accounts through DBEvent.
     */
    @Override
    public final void onResume() {
        IntentFilter filter = new IntentFilter("com.meltavex.mini.android.action_notify_new_friend_count");
        getBaseActivity().registerReceiver(newFriendCountReceiver, filter);
        showOverlay();
        friendAdapter.notifyDataSetChanged();
        if (searchAnimationPending) {
            searchAnimationPending = false;
            // Lists opened from "guanzhu" skip the animation, as onViewCreated keeps their search
            // bar hidden.
            if (TextUtils.isEmpty(fromPage) || !fromPage.equals("guanzhu")) {
                if (isSelf) {
                    SearchFriendAnimationUtil.hideTitleBar(getBaseActivity(), view, parentGroup);
                    searchBarLayout.setVisibility(View.VISIBLE);
                } else {
                    SearchFriendAnimationUtil.showTitleBar(getBaseActivity(), view, otherActionLayout, parentGroup, searchBarLayout);
                }
            }
        }
        DBEvent.post(new NoArgDBRequest() {
            @Override
            public final void dbOperation() {
                loadJoinedGroups();
            }
        });
    }

    /**
     * Runs after super.onViewCreated and reads layoutHolder and friendAdapter, which only
     * getLayoutHolder and getAdapter create. It wires the tiles, letter bar, badge, tabs,
     * arguments, search, empty view and loading cover, and leaves the screen in its locked loading
     * state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //用户自己群组入口监听器
        groupEntryListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startFragment(MyGroupListFragment.class, null, null);
            }
        };

        //公共帐号订阅列表入口监听器
        pageEntryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("userId", mUserId);
                OpLog.forKey("Ea").withAction("Aa").submit();
                activity.startFragment(PageContentFragment.class, bundle, null);
            }
        };

        groupTabLayout = (LinearLayout) this.view.findViewById(R.id.my_group_preset_item_layout);
        pageTabLayout = (LinearLayout) this.view.findViewById(R.id.my_page_preset_item_layout);
        // Same tile widening as initTabLayouts: each tile grows to a quarter of the portrait width
        // when four of them would fall short.
        if (itemWidth > 0 && (itemWidth * 4) - Variables.screenWidthForPortrait < 0) {
            itemWidth = Math.round(Variables.screenWidthForPortrait / 4.0f);
        }
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        groupTabLayout.setLayoutParams(tabParams);
        pageTabLayout.setLayoutParams(tabParams);
        groupTabLayout.setOnClickListener(groupEntryListener);
        pageTabLayout.setOnClickListener(pageEntryListener);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutHolder.letterListView
                .getLayoutParams();
        params.topMargin = Methods.dpToPx(70);
        layoutHolder.letterListView.setLayoutParams(params);
        unreadBadgeLayout = (LinearLayout) this.view.findViewById(R.id.my_relation_list_unread_badge_layout);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) unreadBadgeLayout.getLayoutParams();
        // Integer division, so a 180-pixel tile gives 22 before dpToPx converts it.
        params2.rightMargin = Methods.dpToPx(itemWidth / 8);
        unreadBadgeLayout.setLayoutParams(params2);

        unreadBadge = (TextView) this.view.findViewById(R.id.my_relation_list_unread_badge);
        countText = (TextView) this.view.findViewById(R.id.header_tip_text);
        newFriendsEntry = this.view.findViewById(R.id.my_relation_header_layout);
        selfActionLayout = (RelativeLayout) this.view.findViewById(R.id.self_action_layout);
        footerLayout = this.view.findViewById(R.id.end_layout);
        // A new dataHolder each time the view is created, named with the tab-name string from
        // onCreate.
        dataHolder = new ExpandableFriendsDataHolder(activity);
        dataHolder.setUserName(mUserName);

        // friendAdapter is assigned only in getAdapter, so that method must have run by now.
        layoutHolder.friendListView.setAdapter(friendAdapter);
        layoutHolder.friendListView.setOnPullDownListener(this);
        layoutHolder.friendListView.setRefreshable(false);

        tabAllButton = (Button) this.view.findViewById(R.id.group_friend_list_tab_all);
        tabSubscribersButton = (Button) this.view.findViewById(R.id.group_friend_list_tab_subscribers);
        tabGroupsButton = (Button) this.view.findViewById(R.id.group_friend_list_tab_groups);

        tabAllButton.setOnClickListener(this);
        tabSubscribersButton.setOnClickListener(this);
        tabGroupsButton.setOnClickListener(this);

        // 设置显示方式
        if (args != null) {
            // A missing uid reads as 0 from the Bundle and is then compared like any other id.
            mUserId = args.getLong(uidKey);
            fromPage = args.getString("from");
            if (args.getBoolean(myselfKey)) {
                isSelf = true;
                otherActionLayout.setVisibility(View.GONE);
                selfActionLayout.setVisibility(View.VISIBLE);
            } else if (mUserId != Variables.user_id) {
                if (!TextUtils.isEmpty(fromPage) && fromPage.equals("guanzhu")) {
                    tabType = tabGroups;
                    searchBarLayout.setVisibility(View.GONE);
                    selfActionLayout.setVisibility(View.GONE);
                    otherActionLayout.setVisibility(View.GONE);
                    // On a new fragment groupList is still null here, so the groups are fetched.
                    updateTabView();
                    if (groupList != null && groupList.size() != 0) {
                        applyList(groupList);
                        countText.setVisibility(View.VISIBLE);
                        countText.setText(activity.getResources()
                                .getString(R.string.group_friend_group_count_hint, groupList.size()));
                    } else {
                        loadGroupList();
                    }
                } else {
                    selfActionLayout.setVisibility(View.GONE);
                    otherActionLayout.setVisibility(View.VISIBLE);
                }
                isSelf = false;
            } else {
                isSelf = true;
                otherActionLayout.setVisibility(View.GONE);
                selfActionLayout.setVisibility(View.VISIBLE);
            }
        }

        // The search bar shows except on lists opened from "guanzhu".
        searchBarLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(fromPage) && fromPage.equals("guanzhu")) {
            searchBarLayout.setVisibility(View.GONE);
        }
        searchButton.setText(Variables.user_id == mUserId ? R.string.search_my_friend_hint_text
                : R.string.search_friend_hint_text);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAnimationPending = true;
                if (Variables.user_id == mUserId) {
                    SearchFriendManager.getInstance().setSearchHintText(
                            MyRelationListFragment.this.getResources().getString(
                                    R.string.search_my_friend_hint_text));
                } else {
                    SearchFriendManager.getInstance().setSearchHintText(
                            MyRelationListFragment.this.getResources().getString(
                                    R.string.search_friend_hint_text));
                }
                SearchFriendManager.getInstance().setFriendsDataHolder(dataHolder);
                List<FriendItem> searchItems = new ArrayList<FriendItem>();
                // Same tab-based search scope as initSearchButton; the Groups tab opens nothing.
                if (tabType == tabAll) {
                    if (joinedLbsGroupItems != null && joinedLbsGroupItems.size() > 0) {
                        searchItems.addAll(joinedLbsGroupItems);
                    }
                    if (friendList != null && friendList.size() > 0) {
                        searchItems.addAll(friendList);
                    }
                    if (publicAccountList != null && publicAccountList.size() > 0) {
                        searchItems.addAll(publicAccountList);
                    }
                    SearchFriendAnimationUtil.setAnimating(false);
                    showSearchResults(0, searchItems);
                } else if (tabType == tabSubscribers) {
                    if (subscriberList != null && subscriberList.size() > 0) {
                        searchItems.addAll(subscriberList);
                    }
                    SearchFriendAnimationUtil.setAnimating(false);
                    showSearchResults(9, searchItems);
                }

            }
        });
        // Built over the root view and the list view; every empty and error message above goes
        // through it.
        emptyErrorView = new EmptyErrorView(RenrenApplication.getContext(), (ViewGroup) view, layoutHolder.friendListView);
        // The cover is added to the list's parent, which must be a ViewGroup.
        addLoadingCover((ViewGroup) layoutHolder.friendListView.getParent());
        newFriendsEntry.setOnClickListener(this);
        // Initial state: All tab, progress on and search disabled, with Subscribers and Groups
        // locked until afterLoading.
        selectAllTab();
        onRefreshStart();
        // Others' lists hide the left title button only if createLeftView has already run; own
        // lists hide the header and end layouts.
        if (!isSelf) {
            if (leftTitleView != null) {
                leftTitleView.setVisibility(View.GONE);
            }
        } else {
            headerLayout.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
        }
        tabSubscribersButton.setClickable(false);
        tabGroupsButton.setClickable(false);
    }
}
