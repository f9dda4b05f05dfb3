/*
 * Shows the current user's groups in an expandable list fed from two sources: the disGroup list
 * over an XMPP query, which goes into updateGroup0, and the LBS group list over a network request,
 * which goes into updateGroup1. onEnterAnimationEnd or a pull-down refresh calls loadData, which
 * clears the loaded and error flags and posts a DB job that starts both requests. Each response or
 * failure sets its loaded flag and calls afterLoading, which posts the UI update only when both
 * flags are true. Broadcast receivers reload a group from local data, and a letter bar with a
 * window overlay jumps through the list.
 */
package com.meltavex.mini.android.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryGroupList;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.util.List;

public class MyGroupListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    /**
     * Set in onCreate from getBaseActivity; the receivers, the window manager and the views all go
     * through it.
     */
    BaseActivity activity;
    /**
     * Read once when the fragment is constructed, so later changes to Variables.user_id do not
     * reach it.
     */
    long mUserId = Variables.user_id;


    /**
     * 数据
     */
    ExpandableFriendsDataHolder dataHolder;

    /**
     * Created in setupListView, so onResume and other callers need onViewCreated to have run
     * first.
     */
    ExpandableFriendsListAdapter adapter;

    ExpandableFriendListView listView;
    ExpandableFriendsListLayoutHolder layoutHolder;
    EmptyErrorView emptyErrorView;

    /**
     *新首字母视图
     */
    TextView overlayView;
    /**
     * 首字母点击事件
     */
    Handler handler;
    /**
     * Hides overlayView when handler runs it; the letter listener posts it again on each change.
     */
    MyGroupListFragment$OverlayThread overlayThread;

    /**
     * Set to the adapter itself in setLetterListener.
     */
    SectionIndexer sectionIndexer;
    private LayoutInflater mInflater;

    /**
     * Per-user first-visit flag read in onCreate; onEnterAnimationEnd stores false once it has
     * been true.
     */
    private boolean friendListFirst = true;

    /**
     * Each loaded flag is set by its response or failure path, and afterLoading posts the UI
     * update only when both are true.
     */
    boolean disGroupLoaded = false;
    boolean lbsGroupLoaded = false;

    /**
     * The error flags choose the message in getErrorMsg and the toast or empty view in $4.
     */
    boolean disGroupError = false;
    boolean lbsGroupError = false;

    String disGroupErrorMsg = "";
    String lbsGroupErrorMsg = "";

    /**
     * disGroupItems feeds updateGroup0 and lbsGroupItems feeds updateGroup1; either may be null.
     */
    protected List<FriendItem> disGroupItems;
    protected List<FriendItem> lbsGroupItems;

    private String mUserName;

    private long updateTime;

    /**
     * Created at construction, registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver commonGroupChangeReceiver = new MyGroupListFragment$11(this);

    private BroadcastReceiver groupDeleteReceiver = new MyGroupListFragment$12(this);

    /**
     * Receives one message per room-info reply from $9 and redraws the list.
     */
    Handler roomInfoHandler = new MyGroupListFragment$14(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        handler = new Handler();
        // Both receivers are registered on the activity, so onDestroy unregisters them there.
        IntentFilter filter = new IntentFilter("com.meltavex.mini.android.notify_commongroup_change");
        activity.registerReceiver(commonGroupChangeReceiver, filter);
        IntentFilter groupFilter = new IntentFilter("com.meltavex.mini.android.LbsGroupProfileSettingFragment_delete_group_action");
        // Two actions share groupDeleteReceiver, so either one reloads the LBS groups.
        groupFilter.addAction("LbsGroupProfileFragment_refresh_action_tag");
        activity.registerReceiver(groupDeleteReceiver, groupFilter);

        //initDatas
        mUserName = getResources().getString(R.string.my_groups);
        // The key is the user id plus a suffix: user 42 reads 42_friend_list_first, which defaults
        // to true.
        friendListFirst = SharedPrefHelper.getBoolean(Variables.user_id + "_friend_list_first", true);

        disGroupError = false;
        lbsGroupError = false;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Stored before attachToContainer runs, because attachToContainer inflates the loading
        // view with it.
        mInflater =inflater;
        ViewGroup content = (ViewGroup)mInflater.inflate(R.layout.friends_commom_list_layout, null, false);
        listView =  (ExpandableFriendListView)content.findViewById(R.id.all_friends_list);
        layoutHolder =  new ExpandableFriendsListLayoutHolder();
        layoutHolder.findViews(content);
        emptyErrorView  =  new EmptyErrorView(activity, content, listView);
        handler = new Handler();
        overlayThread = new MyGroupListFragment$OverlayThread(this, (byte) 0);
        overlayView = (TextView)mInflater.inflate(R.layout.overlay, null);
        // The tag records whether the overlay is attached to the window. It must hold a Boolean
        // before showOverlay or hideOverlay unboxes it.
        overlayView.setTag(false);
        overlayView.setVisibility(View.INVISIBLE);
        // Adds the overlay to the window right away. onResume calls showOverlay again, and the tag
        // makes that call a no-op.
        showOverlay();
        //container
        attachToContainer(layoutHolder.rootLayout);
        return content;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so listView and layoutHolder already exist.
        setupListView();

    }

    @Override
    public final void onResume() {
        // Reattaches the overlay removed in onPause, then redraws with whatever data the holder
        // has.
        showOverlay();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPause() {
        // The overlay lives in the window, not in the view tree, so it is removed while the
        // fragment is paused.
        hideOverlay();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so each
        // receiver must have been registered in onCreate.
        activity.unregisterReceiver(commonGroupChangeReceiver);
        activity.unregisterReceiver(groupDeleteReceiver);
        super.onDestroy();
    }

    private void initViews(ViewGroup content) {
        listView = (ExpandableFriendListView) content.findViewById(R.id.all_friends_list);
        layoutHolder = new ExpandableFriendsListLayoutHolder();
        layoutHolder.findViews(content);
        emptyErrorView = new EmptyErrorView(activity, content, listView);
        initOverlay();
    }

    private void initOverlay() {
        handler = new Handler();
        overlayThread = new MyGroupListFragment$OverlayThread(this, (byte) 0);
        overlayView = (TextView) mInflater.inflate(R.layout.overlay, null);
        overlayView.setTag(false);
        overlayView.setVisibility(View.INVISIBLE);
        showOverlay();
    }

    /**
     * 把首字母视图加到窗口上
     */
    private void showOverlay() {
        // WindowManager.addView throws for a view that is already added, so the tag guard lets
        // repeated calls add it only once.
        if (overlayView != null && !(Boolean) overlayView.getTag()) {
            // Not focusable and not touchable, so the overlay never takes input from the list
            // below it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).addView(overlayView, params);
            overlayView.setTag(true);
        }
    }

    /**
     * 把首字母视图从窗口上移除
     */
    private void hideOverlay() {
        // Only an attached overlay is removed, since removeView on a detached view throws.
        if (overlayView != null && (Boolean) overlayView.getTag()) {
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).removeView(overlayView);
            overlayView.setTag(false);
        }
    }

    /**
     * 初始化listView相关的数据
     */
    private void setupListView() {
        // Order matters: the holder comes before the adapter that reads it, and the adapter comes
        // before setLetterListener, which makes it the section indexer.
        dataHolder = new ExpandableFriendsDataHolder(activity);
        dataHolder.setUserName(mUserName);
        //adapter
        adapter = new ExpandableFriendsListAdapter(activity, dataHolder,
                listView, layoutHolder, true, false, false);
        listView.setAdapter(adapter);
        // The first-name grid gets its own adapter, which wraps the list adapter.
        layoutHolder.firstNameAdapter = new ExpandableFirstNameAdapter(activity, adapter);
        layoutHolder.gridView.setAdapter(layoutHolder.firstNameAdapter);
        listView.setAllFriendsListLayoutHolder(layoutHolder);
        listView.setFriendsData(dataHolder);
        //scrollListener
        ExpandableFriendOnscrollListener scrollListener
        = new ExpandableFriendOnscrollListener(listView, adapter,
                dataHolder, layoutHolder);
        listView.setOnScrollListener(scrollListener);
        // The fragment itself receives pull-down events through onRefresh and onReset.
        listView.setOnPullDownListener(this);
        listView.setOnGroupCollapseListener(new MyGroupListFragment$1(this));
        listView.setOnGroupExpandListener(new MyGroupListFragment$2(this));
        //首字母点击
        setLetterListener();
    }

    private void setLetterListener() {
       layoutHolder.letterListView.setOnTouchingLetterChangedListener(new MyGroupListFragment$LetterListViewListener(this, (byte) 0));
       // getPositionForSection calls from the letter listener go to the adapter.
       sectionIndexer = adapter;
    }

    /**
     * update Section index
     */
    void updateSectionIndex() {
        List<String> sectionLabels = adapter.sectionLabels;
        // With no section labels the letter bar is hidden and its chars are left unchanged.
        if(sectionLabels.size() == 0){
            layoutHolder.letterListView.setVisibility(View.INVISIBLE);
            return;
        }
        else{
            layoutHolder.letterListView.setVisibility(View.VISIBLE);
        }
        // Layout of the array: a blank at index 0, group symbols from index 1, section initials
        // from index groupSize + 1, and a blank at the end.
        int sectionLength = adapter.getGroupCount() + sectionLabels.size() + 2;
        // Example: two groups of types 0 and 1 with labels A, B and C give length 7: blank, @, $,
        // A, B, C, blank.
        char[] indexs = new char[sectionLength];
        indexs[0] = ' ';
        int groupSize = adapter.getGroupCount();
        for (int index = 0; index < groupSize; index++) {
            ExpandableFriendGroupModel model = adapter.getGroupModel(index);
            // Types other than 0, 1 and 3 leave the default zero char in that slot.
            switch (model.getType()) {
            case 0:
                indexs[index + 1] = '@';
                break;
            case 1:
                indexs[index + 1] = '$';
                break;
            case 3:
                indexs[index + 1] = '&';
                break;
            default:
                break;
            }
        }
        for(int index = groupSize + 1; index < indexs.length - 1; index++){
            // Only the first char of each label is used.
            indexs[index] = sectionLabels.get(index - groupSize - 1).charAt(0);
        }
        indexs[indexs.length-1]=' ';
        layoutHolder.letterListView.setChars(indexs);
        // postInvalidate schedules a redraw and may be called off the UI thread.
        layoutHolder.letterListView.postInvalidate();
    }

    /**
     * 获取错误信息
     */
    private String getErrorMsg() {
        String msg;
        // Example: if only disGroup failed, this returns disGroupErrorMsg; if both or neither
        // failed, it returns the default string.
        if (disGroupError && !lbsGroupError) {
            msg = disGroupErrorMsg;
            new StringBuilder("getErrorMsg return mDisGroupLoadErrorMsg = ").append(msg);
        } else if (!disGroupError && lbsGroupError) {
            msg = lbsGroupErrorMsg;
            new StringBuilder("getErrorMsg return mLBSGroupLoadErrorMsg = ").append(msg);
        } else {
            msg = getResources().getString(R.string.friend_nosns_error_default_info);
        }
        return msg;
    }

    /**
     * 网络请求
     * @param isRefresh
     */
    private void loadData(boolean isRefresh) {
        // Only an initial load shows the progress bar; a pull-down refresh reports through the
        // list header in $4.
        if(this.hasProgressBar() && !isRefresh) {
            super.showProgressBar();
            // Stays hidden until updateSectionIndex rebuilds it after loading.
            layoutHolder.letterListView.setVisibility(View.GONE);
        }

        // Clearing all four flags makes afterLoading wait for fresh results from both requests.
        disGroupLoaded = false;
        lbsGroupLoaded = false;

        disGroupError = false;
        lbsGroupError = false;
        DBEvent.post(new MyGroupListFragment$3(this, isRefresh));
    }

    /**
     * Pushes cached disGroup items through updateGroup0. A refresh always pushes them; an initial
     * load marks the group loaded only when the cache is non-empty.
     */
    private void loadDisGroupItems(boolean isRefresh) {
        disGroupItems = dataHolder.getDisGroupItems();
        if (isRefresh) {
            dataHolder.updateGroup0(disGroupItems, false);
            return;
        }
        if (disGroupItems != null && disGroupItems.size() > 0) {
            disGroupLoaded = true;
            dataHolder.updateGroup0(disGroupItems, false);
        }
    }

    /**
     * Follows the same rule as loadDisGroupItems, here for lbsGroupItems and updateGroup1.
     */
    private void loadLbsGroupItems(boolean isRefresh) {
        lbsGroupItems = ExpandableFriendsDataHolder.getLbsGroupItems();
        if (isRefresh) {
            dataHolder.updateGroup1(lbsGroupItems, false);
            return;
        }
        if (lbsGroupItems != null && lbsGroupItems.size() > 0) {
            lbsGroupLoaded = true;
            dataHolder.updateGroup1(lbsGroupItems, false);
        }
    }

    INetRequest createGroupListRequest(boolean isRefresh, boolean is_lbs_group) {
        // The reply goes to $5, which fills lbsGroupItems; the user id is passed as an int.
        return ServiceProvider.getGroupsForUser(new MyGroupListFragment$5(this, isRefresh), (int) mUserId, 0L, 0L, is_lbs_group);
    }

    void requestDisGroupList(final boolean isRefresh) {
        // $7 handles the reply, and $8 sends the request and catches failed send statuses; both
        // carry the refresh flag on to afterLoading.
        final MyGroupListFragment$7 disGroupListener = new MyGroupListFragment$7(this, isRefresh);

        new MyGroupListFragment$8(this, QueryGroupList.groupListRequest(), disGroupListener, isRefresh).send();
    }

    void queryRoomInfo(Room room) {
        // Items without a chatRoom send no query.
        if (room == null) {
            return;
        }
        final MyGroupListFragment$9 roomInfoAdapter = new MyGroupListFragment$9(this);

        final Iq mQueryRoomInfoIq = QueryRoomInfo.newRequest(room.roomId);
        // When the reply arrives, $9 updates the group's members and pings roomInfoHandler.
        IqNodeMessage queryRoomInfo = new MyGroupListFragment$10(this, mQueryRoomInfoIq, roomInfoAdapter);
        queryRoomInfo.send();

    }

    @Override
    public final String getTitle() {
        return getResources().getString(2131757352);
    }

    @Override
    public final View createRightView(Context context, ViewGroup group) {
        TextView addTextView = TitleBarUtils
                .createSelectorTextView(activity, activity.getString(R.string.add));
        addTextView.setOnClickListener(new MyGroupListFragment$13(this));
        return addTextView;
    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        // Loading waits until the enter animation ends.
        loadData(false);
        // Clears the per-user first-visit flag; the value already read in onCreate stays as it is.
        if (friendListFirst) {
            SharedPrefHelper.putBoolean(Variables.user_id + "_friend_list_first", false);
        }
    }

    @Override
    public final void attachToContainer(ViewGroup container) {
        // The loading view is built once and reused. Its touch listener swallows touches, and its
        // key listener lets Back cancel requests.
        if (loadingView == null) {
            loadingView = mInflater.inflate(2131428459, null);
            loadingView.setFocusable(true);
            loadingView.setOnTouchListener(new MyGroupListFragment$15(this));
            loadingView.requestFocus();
            loadingView.setOnKeyListener(new MyGroupListFragment$16(this));
        }
        loadingView.setVisibility(View.GONE);
        this.containerView = container;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(loadingView, params);
    }

    @Override
    public final void showProgressBar() {
        super.showProgressBar();
    }

    @Override
    public final void dismissProgressBar() {
        super.dismissProgressBar();
    }


    final void afterLoading(final boolean isRefresh) {
        // Serialises callers on the fragment, so only one at a time checks both flags and posts.
        synchronized (this) {

            new StringBuilder("new afterLoading isRefresh = ").append(isRefresh);

            // Example: when the disGroup reply arrives first, nothing is posted; the LBS reply
            // then finds both flags true and posts $4.
            if (disGroupLoaded && lbsGroupLoaded) {
                // These values are computed here and captured by $4, which runs later on the
                // application handler.
                final boolean isEmpty = dataHolder.getGroupCount() == 0;
                final boolean isError = disGroupError || lbsGroupError;
                final String errorMsg = getErrorMsg();
                new StringBuilder("afterLoading isEmpty=").append(isEmpty).append(" isError=").append(isError);
                RenrenApplication.getApplicationHandler().post(
                        new MyGroupListFragment$4(this, isRefresh, isError, errorMsg, isEmpty));
            }
        }
    }

    void expandAllGroups(final boolean isRefresh){
        // Walks from the last group down and skips groups with no children.
        for(int i = adapter.getGroupCount()-1; i >= 0; i--){
            if(adapter.getChildrenCount(i) <= 0){
                continue;
            }
           listView.expandGroup(i);
        }
        // After a refresh the list jumps back to the top.
        if(isRefresh){
            listView.setSelection(0);
        }
    }

    /**
     * A pull-down reset needs no action.
     */
    public final void onReset() {
    };

    /**
     * 下拉刷新
     */
    @Override
    public final void onRefresh(){
        // The letter bar stays hidden until updateSectionIndex runs after the reload.
        layoutHolder.letterListView.setVisibility(View.GONE);
        loadData(true);
    };

    void saveFriendItems(final List<FriendItem> friendItems) {
        // A null list is passed through, and $6 then saves every stored room with the flag false.
        DBEvent.post(new MyGroupListFragment$6(this, friendItems));
    }

    /**
     * Writes one room through LbsGroupDao; $6 passes true for rooms in the latest list and false
     * for rooms no longer in it.
     */
    static void saveRoom(Room room, boolean isLbsOrDisGroup) {
        if(room != null){
            // The owner argument is 0 when groupOwnerId parses to the current user id and 1
            // otherwise, including when the owner id is null; for example, owner 42 and user 42
            // give 0. A non-numeric owner id throws NumberFormatException.
            LbsGroupDao.saveRoom(
                    room.groupId,
                    room.roomName,
                    room.groupHeadUrl,
                    room.groupDescription,
                    room.groupMemberCount,
                    room.maxMemberCount,
                    room.notifyType,
                    room.visibleType,
                    room.groupNumber,
                    "",
                    room.notification,
                    room.groupOwnerName,
                    Integer.valueOf(room.groupOwnerId != null && Long.parseLong(room.groupOwnerId) == Variables.user_id ? 0 : 1),
                        isLbsOrDisGroup,
                        room.latitude,
                        room.longitude,
                        room.poiName,
                        room.groupType,
                        Integer.valueOf(room.groupLevel),
                        room.groupScore,
                        Integer.valueOf(room.groupVipType),
                        room.levelIcon);

        }
    }
}
