/*
 * Lets the user pick people to invite into a location-based group from the friend list (invite
 * type 1), nearby users (2) or another group's members (3). After onCreate reads the arguments,
 * the enter animation loads current members into memberIds unless they were passed in.
 * loadByInviteType then fetches the source list, and each source callback strips memberIds, fills
 * dataHolder and posts LbsInviteFrientsFragment$12. Selections live in selectedIds,
 * selectedFriends and dataHolder.checkedUidMap. Confirming sends private messages in group mode 0
 * and a server invite in modes 1 to 3.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.content.Context;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.FriendsFrameLayout;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.BaseCommonFriendListFragment;
import com.meltavex.mini.android.friends.CommonFriendListAdapter;
import com.meltavex.mini.android.friends.CommonFriendListDataHolder;
import com.meltavex.mini.android.friends.CommonFriendListLayoutHolder;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.FriendSelectAdapter;
import com.meltavex.mini.android.friends.FriendSelectAdapter$OnFriendItemSelectListener;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LbsInviteFrientsFragment extends BaseCommonFriendListFragment implements
        FriendSelectAdapter$OnFriendItemSelectListener,
        ScrollOverListView$OnPullDownListener {
    /**
     * Shared-preferences key whose value 1 means the nearby-user warning was accepted.
     */
    private static String nearbyAgreementKey = "AllowNearbyUserAgreement";
    /**
     * Used when the arguments carry no invite_type.
     */
    private static int inviteTypeDefault = 1;
    private static int pageSize = 10;

    private static int inviteTypeFriends = 1;
    private static int inviteTypeNearby = 2;
    private static int inviteTypeGroup = 3;

    /**
     * Replaced by the group id from group_info whenever arguments are present.
     */
    long groupId = 99;

    /**
     * 邀请方式 1-好友列表 2-附近的人 3-群成员
     */
    int inviteType;
    /**
     * Page title, set for invite types 1 and 3 only, so it stays null for nearby invites.
     */
    private String titleText5;
    /**
     * Uids already in the group, which excludeMembers removes from every source list.
     * readArguments may replace it with the passed list or null, and onAnimationStart makes it
     * non-null again before loading.
     */
    ArrayList<Long> memberIds = new ArrayList<Long>();

    /**
     * 群类型，为 0 时以私信发送邀请
     */
    int groupMode = 0;

    /**
     * 已选中好友的 uid 列表
     */
    List<Long> selectedIds = new ArrayList<Long>();
    /**
     * Same friends as selectedIds, in selection order; this order sets the strip order and the uid
     * string sent to the server.
     */
    ArrayList<FriendItem> selectedFriends = new ArrayList<FriendItem>();

    /**
     * 可邀请的好友列表
     */
    List<FriendItem> friendList = new ArrayList<FriendItem>();

    /**
     * 出错或为空时的提示视图
     */
    EmptyErrorView errorView;

    /**
     * 群最多人数
     */
    int maxMemberCount = 0;
    /**
     * 群已加入人数
     */
    int currentMemberCount = 0;

    private boolean hasSelection;
    private boolean selectionChanged = true;

    /**
     * 是否从新建群跳转过来
     */
    boolean fromGroupCreate = false;

    /**
     * 是否正在下拉刷新
     */
    boolean refreshing = false;

    /**
     * 邀请朋友后的提示信息
     */
    String inviteToast;
    private String extraTextA;
    private String extraTextB;
    private ViewGroup rootView;
    protected SearchEditText searchEdit;
    View mEmptyView;
    TextView emptyText;
    private AutoAttachRecyclingImageView emptyImage;
    LinearLayout selectedContainer;
    HorizontalScrollView selectedScroll;
    GridView selectedGrid;
    private LbsInviteFrientsFragment$SelectContactGridAdapter selectAdapter;
    /**
     * Both sizes are in pixels, converted from 35 dp and 10 dp in initSelectedViews.
     */
    private int gridColumnWidth;
    private int gridSpacing;

    private TextView confirmButton;
    /**
     * 群信息
     */
    GroupInfo groupInfo;
    CommonFriendListLayoutHolder layoutHolder;
    CommonFriendListDataHolder dataHolder;
    FriendSelectAdapter friendAdapter;
    private TextView countBadge;
    private static int pendingCount;
    private long pendingUserId;
    private long pendingGroupId;

    /**
     * 邀请方式为群成员时，成员所在的群 ID
     */
    private long inviteGroupId;

    private static Handler mHandler;
    private int lastPosition;

    /**
     * Created only for nearby invites; onStart and onStop touch it only for that type.
     */
    private BaseLocationImpl mLocation;

    private boolean hasMore;

    static {
        // 类加载时创建 Handler，未保存引用
        new Handler();
    }

    /**
     * 更新已选择的列表
     */
    final void refreshSelectedGrid() {
        selectAdapter.setData(selectedFriends);
        refreshSelectedCount();
        // Each column is an avatar plus spacing. With 35 dp = 70 px and 10 dp = 20 px, three
        // selections give four columns (three avatars and the add icon) and a grid 90 × 4 = 360 px
        // wide inside the horizontal scroll view.
        int w = gridColumnWidth + gridSpacing;
        int col = (selectedFriends.size() + 1);
        selectedGrid.setNumColumns(col);
        LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) selectedGrid.getLayoutParams();
        margin.width = w * col;
        selectedGrid.setLayoutParams(margin);
        /*
         * 滑到最右侧
         */
        RenrenApplication.getApplicationHandler().postDelayed(new LbsInviteFrientsFragment$17(this), 10);
        // Selecting or removing a friend also closes the keyboard.
        Methods.hideKeyboard(searchEdit);
    }

    /**
     * 更新计数、确定按钮的可点状态以及标题
     */
    private void refreshSelectedCount() {
        // The badge shows the number of selections, for example "2", and is hidden at zero.
        if (selectedFriends.size() > 0) {
            countBadge.setVisibility(View.VISIBLE);
            countBadge.setText("" + selectedFriends.size());
        } else {
            countBadge.setVisibility(View.GONE);
        }
        // The confirm button accepts clicks only while at least one friend is selected.
        confirmButton.setClickable((selectedFriends.size() > 0));
        setTitle(titleText5);
    }

    /**
     * 清空搜索框并刷新列表
     */
    private void resetSearchUi() {
        runOnUiThread(new LbsInviteFrientsFragment$12(this));
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // searchEdit is null until onCreateView has run.
        if (searchEdit != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Binder) searchEdit.getWindowToken()), 0);
        }
    }

    /**
     * 记录已同意附近的人提示
     */
    public static void saveNearbyAgreed(final boolean bln) {
        SharedPrefHelper.putInt(nearbyAgreementKey, 1);
    }

    /**
     * 读取是否已同意附近的人提示
     */
    private static boolean isNearbyAgreed() {
        // A stored 1 means agreed; a missing key gives the default 0, so the banner shows until
        // the user presses its button.
        return 1 == SharedPrefHelper.getInt(nearbyAgreementKey, 0);
    }


    /**
     * 已选择好友列表的初始化
     */
    private void initSelectedViews() {
        // Column spacing of 10 dp and column width of 35 dp, converted to pixels for the current
        // display.
        gridSpacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                        .getDisplayMetrics());
        gridColumnWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 35, getResources()
                        .getDisplayMetrics());
        // The strip's views all live inside selectedContainer, and the root view must be a
        // FriendsFrameLayout for the keyboard callback that hides and shows this container.
        selectedContainer = (LinearLayout) rootView
                .findViewById(R.id.selected_container);
        ((FriendsFrameLayout) rootView)
                .setSizeChangeCallBack(new LbsInviteFrientsFragment$5(this));
        selectedScroll = (HorizontalScrollView) selectedContainer
                .findViewById(R.id.selected_scroll_view);
        selectedGrid = (GridView) selectedContainer
                .findViewById(R.id.select_grid_view);
        confirmButton = (TextView) selectedContainer
                .findViewById(R.id.request_confirmed);
        confirmButton.setText(R.string.invite_friends);
        countBadge = (TextView) selectedContainer
                .findViewById(R.id.request_count_badge);
        countBadge.setVisibility(View.GONE);
        // Run once the badge and button exist; it also sets the page title.
        refreshSelectedCount();
        confirmButton.setOnClickListener(new LbsInviteFrientsFragment$6(this));
        // Setting a click listener makes the view clickable, so it is disabled again until a
        // friend is selected.
        confirmButton.setClickable(false);
        /*
         * 选择框初始化
         */
        selectedScroll.setSmoothScrollingEnabled(true);
        selectAdapter = new LbsInviteFrientsFragment$SelectContactGridAdapter(this, (byte) 0);
        // A null list gives a strip with only the add icon.
        selectAdapter.setData(null);
        selectedGrid.setAdapter(selectAdapter);
        selectedGrid.setColumnWidth(gridColumnWidth);
        selectedGrid.setClickable(false);
        selectedGrid.setAddStatesFromChildren(true);
        selectedGrid.setVerticalFadingEdgeEnabled(false);
        selectedGrid.setCacheColorHint(Color.TRANSPARENT);
        selectedGrid.setScrollingCacheEnabled(false);
        selectedGrid.setDrawingCacheEnabled(false);
        selectedGrid.setAlwaysDrawnWithCacheEnabled(false);
        selectedGrid.setWillNotCacheDrawing(true);
    }

    /**
     * 搜索框输入监听
     */
    private void addSearchWatcher() {
        searchEdit.addTextChangedListener(new LbsInviteFrientsFragment$7(this));
    }

    /**
     * 空结果提示视图初始化
     */
    private void initEmptyViews() {
        mEmptyView = rootView.findViewById(R.id.empty_layout);
        emptyImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.friends_empty_icon);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        // The no-result view starts hidden; the search watcher and showEmpty show it later.
        mEmptyView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
    }

    private void loadFriendList() {
        // Offline on a first load, the progress bar and empty image are shown and the letter index
        // is hidden, but the request is still made.
        if (Methods.isNetworkUnavailable()) {
            if (!refreshing) {
                showProgressBar();
                showEmptyError();
                layoutHolder.letterListView.setVisibility(View.GONE);
            }
        }
        // The callback clears refreshing and ends the pull-to-refresh animation on every outcome.
        LbsInviteFrientsFragment$11 request = new LbsInviteFrientsFragment$11(this);
        // A pull-to-refresh calls requestFriendList, and a first load calls getFriendListAsync.
        if (refreshing) {
            MyFriendsDataManager.getInstance().requestFriendList(request, false);
        } else {
            MyFriendsDataManager.getInstance().getFriendListAsync(request);
        }
    }

    /**
     * 从列表中移除已经在群中的成员
     *
     * @param origList 原始数据集合，会被直接修改
     */
    final void excludeMembers(final List<FriendItem> origList) {
        // 缓存待移除项，最后统一移除
        List<FriendItem> removeList = new ArrayList<FriendItem>();
        // For example, friends with uids 1, 2 and 3 and memberIds containing 2 leave 1 and 3.
        for (FriendItem ele : origList) {
            String fromUID = String.valueOf(ele.uid);
            // The uid goes through text and back to a long, then is boxed to match the Long
            // entries; memberIds must not be null here.
            if (memberIds.contains(Long.parseLong(fromUID))) {
                removeList.add(ele);
            }
        }

        // Removing after the loop avoids the ConcurrentModificationException that changing the
        // list during the for-each would raise.
        origList.removeAll(removeList);
        removeList.clear();
        // An empty result, including one where every candidate was already a member, clears the
        // adapter's section keys and shows the empty image.
        if (origList.size() == 0) {
            setEmpty();
        }
    }

    @Override
    public final CommonFriendListAdapter getAdapter() {
        // Created on first request with this fragment as the selection listener; later calls
        // return the same adapter.
        if (friendAdapter == null) {
            friendAdapter = new FriendSelectAdapter(activity, dataHolder,
                    layoutHolder.friendListView, layoutHolder);
            friendAdapter.setOnFriendItemSelectListener(this);
        }
        return friendAdapter;
    }

    @Override
    public final CommonFriendListLayoutHolder getLayoutHolder() {
        if (layoutHolder == null) {
            layoutHolder = new CommonFriendListLayoutHolder();
        }
        return layoutHolder;
    }

    @Override
    public final CommonFriendListDataHolder getDataHolder() {
        if (dataHolder == null) {
            dataHolder = new CommonFriendListDataHolder();
            dataHolder.setType(15);
        }
        return dataHolder;
    }

    @Override
    public final void clear() {
        selectedFriends.clear();
        dataHolder.checkedUidMap.clear();
    }

    public final void onEmptyAction() {
    }

    /**
     * After a load the empty view follows whether any friend is left to invite.
     */
    final void refreshListView() {
        showEmpty(friendList == null || friendList.isEmpty());
    }

    private void showEmpty(boolean empty) {
        // Shows the no-result text when empty and hides the view otherwise.
        if (empty) {
            mEmptyView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.no_find_data);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public final void returnTop() {
        // Jumps to the first row when the list view exists.
        if (layoutHolder.friendListView != null) {
            layoutHolder.friendListView.setSelection(0);
        }
    }

    /**
     * 点击单个好友时触发
     *
     * @param item 当前点击的好友
     */
    @Override
    public final void onFriendItemSelected(FriendItem item) {

        Map<Long, Boolean> map = dataHolder.checkedUidMap;
        // Nothing happens without a checked map or an item.
        if ((map == null) || null == item) {
            return;
        }

        // Only friends listed in the checked map can be toggled.
        if (!map.containsKey(item.uid)) {
            return;
        }

        // The current mark is flipped: a tap on an unchecked friend selects it, and a tap on a
        // checked one deselects it.
        boolean alreadyChecked = map.get(item.uid);

        boolean isChecked = !alreadyChecked;
        // 选中新好友时已在分支内刷新，末尾不再重复刷新
        boolean refreshed = false;
        if (isChecked) {
            // A uid already in selectedIds skips this block and falls through to the shared update
            // below, which only marks it checked.
            if (!selectedIds.contains(item.uid)) {
                String tag = "chatcontact";

                Methods.logDebugMessage(null, tag, "idList size " + selectedIds.size());

                selectionChanged = true;
                selectedIds.add(item.uid);
                selectedFriends.add(item);
                // selectionChanged is true here, so tapping uid 42, for example, adds it to both
                // lists, checks it, and redraws the list, badge and strip.
                if (selectionChanged) {
                    dataHolder.checkedUidMap.put(item.uid, true);
                    friendAdapter.notifyDataSetChanged();
                    refreshSelectedCount();
                    refreshSelectedGrid();
                }
                refreshed = true;
            }
        } else {
            // 取消选择，直接解除
            selectionChanged = true;
            // Long.valueOf makes this a removal by value, not by index.
            selectedIds.remove(Long.valueOf(item.uid));
            removeFriendById(selectedFriends, String.valueOf(item.uid));
        }

        // selectionChanged is never set false in this class, so this runs whenever the selection
        // branch above did not already refresh.
        if (selectionChanged && !refreshed) {
            dataHolder.checkedUidMap.put(item.uid, isChecked);
            friendAdapter.notifyDataSetChanged();
            refreshSelectedGrid();
        }
    }

    private void setFriendList(List<FriendItem> friendItems) {
        friendList = new ArrayList<FriendItem>(friendItems);
        excludeMembers(friendList);
        dataHolder.setFriendsSorted(friendList);
    }

    private static void removeFriendById(final ArrayList<FriendItem> selectedFriends2,
                                         final String id) {
        FriendItem select = null;
        // Uids are compared as text. The last match is removed, and with no match select stays
        // null, so no friend is removed.
        for (FriendItem temp : selectedFriends2) {
            if (String.valueOf(temp.uid).equals(id)) {
                select = temp;
            }
        }
        selectedFriends2.remove(select);
    }

    /**
     * 打开本页面
     *
     * @param context
     * @param args
     */
    public static void start(Context context, Bundle args) {
        // Only a BaseActivity can host the page; other contexts are ignored.
        if (context instanceof BaseActivity) {
            BaseActivity ac = (BaseActivity) context;
            ac.startFragment(LbsInviteFrientsFragment.class, args, null);
        }
    }

    private void readArguments(Bundle args) {
        // Without arguments the defaults stay; with arguments, group_info must be present.
        if (null != args) {
            groupInfo = (GroupInfo) args.getSerializable("group_info");
            groupId = groupInfo.groupId;
            // The group type becomes groupMode, which chooses between message invites and server
            // invites.
            groupMode = groupInfo.groupType;
            fromGroupCreate = args.getBoolean("from_group_create", false);
            inviteType = args.getInt("invite_type", inviteTypeDefault);
            // Replaces the default list; a missing key leaves null, which onAnimationStart
            // handles.
            memberIds = (ArrayList<Long>) args.getSerializable("group_member_ids");
            // The source group id is read only for invite type 3.
            if (inviteTypeGroup == inviteType) {
                inviteGroupId = args.getLong("invite_group_id");
            }
        }
    }

    private void addAgreementBanner(LayoutInflater inflater, ViewGroup container) {
        /*
         * 顶部警示信息条
         */
        View warner = inflater.inflate(R.layout.lbsgroup_nearby_friend_warning, null);
        // The button's listener stores the agreement and removes this banner.
        warner.findViewById(R.id.nearby_user_block_button).setOnClickListener(
                new LbsInviteFrientsFragment$2(this, container, warner));

        // Added at the end of the given container, which onCreateView passes as the root view.
        container.addView(warner);
    }

    private void collectMemberIds(final JsonArray memberJsonArray) {
        JsonObject[] members = new JsonObject[memberJsonArray.size()];
        memberJsonArray.copyTo(members);
        for (JsonObject e : members) {
            // Zero uids are skipped, as in the member-load callback.
            if (0 != e.getNum("user_id")) {
                memberIds.add(e.getNum("user_id"));
            }
        }
    }

    /**
     * 向已选好友发送入群邀请
     */
    private void sendInvites() {
        // Same dispatch as the dialog's confirm handler. Mode 0 posts message invites, and modes 1
        // to 3 send the joined uid string, for example "11,22,33", to the server. Other modes send
        // nothing.
        switch (groupMode) {
            case 0:
                DBEvent.post(new LbsInviteFrientsFragment$8(this));
                break;
            case 1:
            case 2:
            case 3:
                // 拼接已选好友的 uid，以逗号分隔
                String uids = "";

                for (int i = 0; i < selectedFriends.size(); i++) {
                    if (i != selectedFriends.size() - 1) {
                        uids += selectedFriends.get(i).uid + ",";
                    } else {
                        uids += selectedFriends.get(i).uid;
                    }
                }
                ServiceProvider.inviteGroupMembers(new LbsInviteFrientsFragment$9(this), groupId, uids, false);
                break;
        }
    }

    private static FriendItem parseGroupMember(JsonObject oldJson) {
        FriendItem temp = new FriendItem();
        temp.uid = oldJson.getNum("user_id");
        temp.headUrl = oldJson.getString("user_head_url");
        temp.name = oldJson.getString("user_name");
        temp.gender = 0 == oldJson.getNum("user_gender") ? "女" : "男";
        temp.network = oldJson.getString("university_name");
        // Returns null for a missing or blank name, so callers must drop null results.
        if (null != temp.name && !TextUtils.isEmpty(temp.name.trim())) {
            PinyinUtils.fillPinyin(temp, null, null);
            temp.initial = PinyinUtils.getFirstLetter(temp.namePinyin);
            return temp;
        }
        return null;
    }

    private static FriendItem parseNearbyUser(JsonObject oldJson) {
        FriendItem temp = new FriendItem();
        temp.uid = oldJson.getNum("id");
        temp.headUrl = oldJson.getString("headUrl");
        temp.name = oldJson.getString("name");
        temp.gender = 0 == oldJson.getNum("gender") ? "女" : "男";
        temp.friendCount = oldJson.getNum("common_count");
        temp.isFriend = oldJson.getBool("is_friend");
        temp.distance = oldJson.getString("distance");
        // Nameless users are still returned, only without pinyin or initial.
        if (!TextUtils.isEmpty(temp.name)) {
            PinyinUtils.fillPinyin(temp, null, null);
            temp.initial = PinyinUtils.getFirstLetter(temp.namePinyin);
        }
        return temp;
    }

    // #region 生命周期回调

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come first, because the title and the capacity check depend on invite type and
        // group mode.
        readArguments(args);
        resolveTitle();
        // The capacity request is made only for group mode 3.
        if (3 == groupMode) {
            loadGroupCapacity();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent.
        rootView = (ViewGroup) mInflater.inflate(
                R.layout.lbs_group_invite_layout, null);
        searchEdit = (SearchEditText) rootView
                .findViewById(R.id.friend_sub_text);
        // Hidden until onAnimationStart, when loading begins.
        searchEdit.setVisibility(View.GONE);
        searchEdit.setHint(R.string.header_search_friend);
        // The list views are bound in onViewCreated (base class) and the title comes from getTitle.
        // The banner is shown only for nearby invites that have not been agreed to yet.
        if (2 == inviteType && !isNearbyAgreed()) {
            /*
             * 顶部警示信息条
             */
            addAgreementBanner(inflater, rootView);
        }
        // Location tracking is set up only for nearby invites; onStart and onStop rely on the same
        // check.
        if (2 == inviteType) {
            mLocation = new BaseLocationImpl(getBaseActivity());
            mLocation.onCreate();
            mLocation.setLocateFlags(true, false);
            mLocation.enableLocate(true);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class binds the layout holder's list views, so it must run before
        // friendListView is used.
        super.onViewCreated(view, savedInstanceState);
        layoutHolder.friendListView.setOnPullDownListener(this);
        // Must precede any call to refreshSelectedGrid, which needs the adapter, grid, button and
        // badge set up here.
        initSelectedViews();
        addSearchWatcher();
        layoutHolder.searchBox = searchEdit;
        // Needs the list view bound by the base class.
        errorView = new EmptyErrorView(activity, rootView, layoutHolder.friendListView);
        initEmptyViews();
    }

    @Override
    public final void onPause() {
        // Closes the keyboard before the page is paused.
        hideKeyboard();
        super.onPause();
    }

    @Override
    public final void onRefresh() {
        // The friend-list callback reads this flag to keep the old list on error, and clears it
        // when done.
        refreshing = true;
        // A pull-to-refresh drops the current selection and empties the strip before reloading.
        selectedIds.clear();
        selectedFriends.clear();
        refreshSelectedGrid();
        // Reloads from the same source as loadByInviteType; memberIds is not reloaded.
        switch (inviteType) {
            case 1:
                loadFriendList();
                break;
            case 2:
                loadUserList();
                break;
            case 3:
                loadInviteGroupFriends();
                break;
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        if (2 == inviteType) {
            mLocation.onStart();
        }
    }

    @Override
    public final void onStop() {
        if (2 == inviteType) {
            mLocation.onStop();
        }
        super.onStop();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Loading starts when the enter animation starts; offline, the progress bar is shown
        // first.
        if (Methods.isNetworkUnavailable()) {
            showProgressBar();
        }
        // readArguments may have set this to null.
        if (null == memberIds) {
            memberIds = new ArrayList<Long>();
        }
        // 尚未拿到群成员时先加载群成员
        if (memberIds.isEmpty()) {
            loadGroupMembers();
        } else {
            loadByInviteType();
        }

        searchEdit.setVisibility(View.VISIBLE);
    }

    /**
     * 加载群成员，用于过滤已在群中的人
     */
    private void loadGroupMembers() {
        // LbsInviteFrientsFragment$10 fills memberIds and then calls loadByInviteType.
        ServiceProvider.getGroupMembers(new LbsInviteFrientsFragment$10(this), groupId, false);
    }

    /**
     * 请求群人数上限及已加入人数
     */
    private void loadGroupCapacity() {
        // The reply goes to LbsInviteFrientsFragment$1, which stores the maximum and current
        // member counts.
        ServiceProvider.getNearbyRequest(new LbsInviteFrientsFragment$1(this), groupId, 255000000L, 255000000L, false);
    }

    /**
     * 根据邀请方式调用具体方法获得好友数据
     */
    final void loadByInviteType() {
        // Any other invite type loads nothing.
        switch (inviteType) {
            case 1:
                loadFriendList();
                break;
            case 2:
                loadUserList();
                break;
            case 3:
                loadInviteGroupFriends();
                break;
        }

    }

    /**
     * 加载另一个群的成员作为可邀请对象
     */
    private void loadInviteGroupFriends() {
        // Uses the source group's id, not the id of the group being invited to.
        ServiceProvider.getGroupMembers(new LbsInviteFrientsFragment$3(this), inviteGroupId, false);
    }

    /**
     * 根据邀请方式设置标题和提示文字
     */
    private void resolveTitle() {
        // Nearby invites leave the title unset.
        switch (inviteType) {
            case 1:
                titleText5 = activity.getResources().getString(R.string.title_invite_frients);
                break;
            case 2:
                break;
            case 3:
                titleText5 = activity.getResources().getString(R.string.title_invite_group_frients);
                break;
        }
        // LbsInviteFrientsFragment$8 shows this toast text after message invites.
        inviteToast = activity.getResources().getString(R.string.toast_invite_group_frients);
        activity.getResources().getString(R.string.find_more_friends_dialog_text_1);
        activity.getResources().getString(R.string.find_more_friends_dialog_text_2);
    }

    /**
     * 请求附近的人
     */
    private void loadUserList() {
        // The query arguments are fixed values, and the reply goes to LbsInviteFrientsFragment$4.
        ServiceProvider.getNearbyUsers(116442720, 39959970, 0, 1, 30, 0, 0,
                new LbsInviteFrientsFragment$4(this), false);
    }
    // #endregion

    public final void showEmptyError() {
        // Posts the empty image to the UI thread.
        runOnUiThread(new LbsInviteFrientsFragment$15(this));
    }


    public final void showServerError(final JsonObject object) {
        // The error text is read on the calling thread and shown on the UI thread.
        final String errorMessage = object.getString("error_msg");
        runOnUiThread(new LbsInviteFrientsFragment$13(this, object, errorMessage));
    }

    public final void setEmpty() {
        // Clears the adapter's header and section keys at once, then posts the empty image;
        // friendAdapter must already exist.
        friendAdapter.headerKeys.clear();
        friendAdapter.sectionKeys.clear();
        runOnUiThread(new LbsInviteFrientsFragment$14(this));
    }

    @Override
    public final String getTitle() {
        // Returns null for nearby invites, since no title is resolved for them.
        return titleText5;
    }
}
