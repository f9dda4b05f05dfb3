/*
 * Shows the recent chat session list. The list is held in the static sessionList, so all instances
 * share it, and broadcasts and lifecycle callbacks keep it current. onCreate registers the
 * public-account receiver for the fragment's whole life, while onResume and onPause register and
 * unregister the session-update receiver, so those two calls must stay paired. Each resume either
 * shows the login tip or marks sessionActive and posts a reload through updateAdapter. Arguments
 * can send the user straight into a chat, a public-account chat or the group system-message
 * screen, and a pull-down re-requests details for the listed sessions.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.friends.ExpandableFriendsDataHolder;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import android.view.Gravity;

@BackTop(method = "returnTop")
public class ChatSessionContentFragment extends BaseFragment implements MenuEvent$ExitCallback, MenuEvent$ReturnTopCallback, ScrollOverListView$OnPullDownListener {
    private static int defaultCode = 99;
    private static String TAG = "ChatSessionContentFragment";
    /**
     * Action that chatUpdateReceiver listens for, only between onResume and onPause.
     */
    private static String updateChatSessionAction = "update_chat_session_list";
    /**
     * Static and changed in place by removeDuplicateSessions, addLiveSession and the refresh
     * paths, so a change made through any instance is seen by every other.
     */
    public static final List<Session> sessionList = new LinkedList<>();
    /**
     * Set true on resume and false on pause or destroy, but on resume and pause only when the
     * login tip is hidden; being static, it holds whatever the last instance set.
     */
    public static boolean sessionActive = false;
    private ScrollOverListView sessionListView;
    protected ChatSessionContentFragment$SessionAdapter sessionAdapter;
    private boolean pendingRefresh;
    private RelativeLayout emptyView;
    /**
     * When true, the next resume clears it and hides the title bar through the search animation,
     * using parentView.
     */
    boolean needSearchAnimation;
    /**
     * Saved in onSaveInstanceState and restored in onCreate under the key "position".
     */
    private int position = 0;
    private int sortIndex;
    BaseActivity activity;
    /**
     * Set only by the live-mode constructor; it decides whether the compose header row is added
     * and which left title view is built.
     */
    boolean isLiveMode = false;
    LiveRoomInfo liveRoomInfo;
    private ImageView titleActionView;
    private TextView titleText;
    private LinearLayout titleLayout;
    private String titleString;
    /**
     * Created once by initMenuPopup; the two menu entry listeners dismiss it, so they rely on it
     * being built first.
     */
    PopupWindow menuPopup;
    private PopupWindow unusedPopup;

    protected List<FriendItem> friendItems = new ArrayList<>();

    /**
     * loadFriendsData replaces myFriends, recentFriends and friendGroups with new lists instead of
     * filling these ones.
     */
    List<FriendItem> myFriends = new ArrayList<>();

    List<FriendItem> recentFriends = new ArrayList<>();

    List<FriendItem> friendGroups = new ArrayList<>();
    ExpandableFriendsDataHolder friendsDataHolder;
    boolean isFirstLoad = true;
    /**
     * Set false when the arguments opened a chat directly, and true otherwise and after onStop;
     * onResume logs its value.
     */
    private boolean needUpdateData;
    private TextView headerText;
    private FrameLayout emptyActionContainer;
    private ViewGroup container;
    private LinearLayout loginTipLayout;
    View parentView;
    /**
     * Registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver chatUpdateReceiver = new ChatSessionContentFragment$1(this);
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver sessionChangedReceiver = new ChatSessionContentFragment$8(this);
    /**
     * Index that findNextUnreadIndex last returned, or -1 after a reset.
     */
    private int lastHighlightIndex = -1;

    public ChatSessionContentFragment() {
        Methods.dpToPx(48);
        this.needSearchAnimation = false;
    }

    /**
     * With the no-argument constructor, liveRoomInfo stays null, so addLiveSession returns at
     * once.
     */
    public ChatSessionContentFragment(boolean liveMode, LiveRoomInfo roomInfo) {
        Methods.dpToPx(48);
        this.needSearchAnimation = false;
        this.isLiveMode = liveMode;
        this.liveRoomInfo = roomInfo;
    }

    /**
     * For every session except sessionType 2 and the group notices, this requests fresh details:
     * single chats through the unknown-user broadcast, all others through a room lookup. A null or
     * empty list does nothing.
     */
    static void processSessions(List<Session> list) {
        if (list != null && list.size() > 0) {
            for (Session session : list) {
                // A sessionType of 2 is what addLiveSession gives a session it creates itself, so
                // such sessions are not refreshed here.
                if (session.sessionType != 2 && session.lastMsgType != MessageType.GROUPSYSMSG) {
                    if (session.source == MessageSource.SINGLE) {
                        TalkManager.sendUnknownUserBroadcase(session.sid);
                    } else {
                        Room.fetchRoomDetails(session.sid);
                    }
                }
            }
        }
    }

    // Moves the live anchor's session to the top, creating it when missing.
    final void addLiveSession() {
        if (this.liveRoomInfo == null) {
            return;
        }
        // Runs only in live mode, with a positive player id that is not the current user's own id.
        if (this.isLiveMode && this.liveRoomInfo.playerId > 0 && this.liveRoomInfo.playerId != Variables.user_id) {
            Session session = null;
            for (Session item : sessionList) {
                // Long.parseLong throws NumberFormatException for a non-numeric sid, so every sid
                // in the list must be numeric here.
                if (Long.parseLong(item.sid) == this.liveRoomInfo.playerId) {
                    // An existing player session is kept with type 1, so processSessions still
                    // refreshes it, unlike a created one of type 2.
                    item.sessionType = 1;
                    session = item;
                    break;
                }
            }
            if (session == null) {
                session = new Session();
                session.sid = Long.toString(this.liveRoomInfo.playerId);
                session.lastMsgText = "实力主播";
                session.lastMsgType = MessageType.TEXT;
                session.source = MessageSource.SINGLE;
                session.name = this.liveRoomInfo.roomDesc;
                session.lastMsgStatus = MessageStatus.SEND_SUCCESS;
                session.headUrls = new ArrayList();
                session.headUrls.add(this.liveRoomInfo.faceUrl);
                session.isZhubo = true;
                session.sessionType = 2;
            } else {
                // Removing the session and then inserting it at 0 moves it to the top without a
                // duplicate: with player P, [A, P, B] becomes [P, A, B].
                sessionList.remove(session);
            }
            sessionList.add(0, session);
        }
    }

    // Drops the current user's own session and any later duplicate of an earlier session.
    static void removeDuplicateSessions() {
        if (sessionList.size() != 0) {
            // Walks backwards, so removing at index size leaves the indexes still to visit
            // unchanged. Each entry is compared only with the entries before it, so the first
            // occurrence survives: sids [1, 2, 1] become [1, 2].
            for (int size = sessionList.size() - 1; size >= 0; size--) {
                Session session = sessionList.get(size);
                // This test fails only when the sid is non-empty and equals the current user's id,
                // and that session goes to the else branch and is removed.
                if (session == null || TextUtils.isEmpty(session.sid) || Long.parseLong(session.sid) != Variables.user_id) {
                    int i = 0;
                    while (true) {
                        if (i < size) {
                            if (sessionList.get(i).sid.equals(session.sid)) {
                                sessionList.remove(size);
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                } else {
                    sessionList.remove(size);
                }
            }
        }
    }

    private void setHeadUrl(ChatGroupHeadView headerView, String url) {
        if (!TextUtils.isEmpty(url)) {
            headerView.setUrl(url);
        }
    }

    private static void setHeadUrlIfNotEmpty(ChatGroupHeadView headerView, String url) {
        if (!TextUtils.isEmpty(url)) {
            headerView.setUrl(url);
        }
    }

    /**
     * Any keys it acts on are removed from the bundle before the next screen opens, so a later
     * call with the same bundle, from onViewCreated or onArgsChanged, does not open that screen
     * twice.
     */
    private void handleArguments() {
        Methods.logInfo("ChatSessionContentFragment", ">>>onArgumentsReset()");
        if (this.args != null) {
            // The group system-message request takes precedence and returns before any chat keys
            // are read.
            if (!TextUtils.isEmpty(this.args.getString("showlbsmessage"))) {
                this.args.remove("showlbsmessage");
                getBaseActivity().startFragment(LBSGroupSysMsgContentFragment.class, null, null);
                return;
            }
            String source = this.args.getString("messagesource");
            String username = this.args.getString("username");
            String uid = this.args.getString("uid");
            String action = this.args.getString("chataction");
            // All four chat keys must be non-empty; if any one is missing, the keys stay in the
            // bundle and needUpdateData becomes true.
            if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(action)) {
                this.args.remove("messagesource");
                this.args.remove("username");
                this.args.remove("uid");
                this.args.remove("chataction");
                // A public-account uid opens the public-account chat; any other uid opens the
                // regular chat screen. Either way the uid must parse as a long.
                if (Utils.isPublicAccount(uid)) {
                    this.needUpdateData = false;
                    PublicAccountChatFragment.startChatActivity(getBaseActivity(), Long.parseLong(uid), username, MessageSource.valueOf(source), ChatAction.valueOf(action));
                    return;
                }
                this.needUpdateData = false;
                openChatContent(getBaseActivity(), Long.parseLong(uid), username, MessageSource.valueOf(source), ChatAction.valueOf(action));
            } else {
                this.needUpdateData = true;
            }
        } else {
            this.needUpdateData = true;
        }
    }

    /**
     * Needs friendsDataHolder, which onCreateView builds, so it must not run before the view
     * exists.
     */
    private void loadFriendsData() {
        this.myFriends = MyFriendsDataManager.getInstance().loadFriendsFromDb();
        this.friendGroups = ExpandableFriendsDataHolder.getPublicAccountItems();
        this.recentFriends = this.friendsDataHolder.getJoinedLbsGroupItems();
    }

    protected final void loadSessionsFromServer(String ids) {
        // Requests online state for the given ids, with ChatSessionContentFragment$4 as the
        // callback.
        ServiceProvider.getOnlineState(ids, new ChatSessionContentFragment$4(this), false);
    }

    /**
     * Used for both the compose button in the list header and the compose container in the empty
     * view, so both share one ChatSessionContentFragment$3 behaviour.
     */
    private void bindClickListener(View titleBarView) {
        titleBarView.setOnClickListener(new ChatSessionContentFragment$3(this));
    }

    /**
     * Opens the chat screen through ChatContentActivity.start with the given user, name, source
     * and action, passing false as its final flag.
     */
    private static void openChatContent(Context context, long toUserID, String userName, MessageSource messageSource, ChatAction chatAction) {
        Bundle bundle = new Bundle();
        bundle.putLong("toUserId", toUserID);
        bundle.putString("userName", userName);
        bundle.putSerializable("chatAction", chatAction);
        bundle.putSerializable("messageSource", messageSource);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        ChatContentActivity.start(context, toUserID, userName, messageSource, chatAction, false);
    }

    public final void onPullDownIdle() {
    }

    /**
     * A pull-down only re-requests details for the current sessions and then ends the refresh at
     * once, without waiting for those requests.
     */
    @Override
    public final void onRefresh() {
        processSessions(sessionList);
        this.sessionListView.refreshComplete();
    }

    public final void onLoadComplete() {
    }

    /**
     * True when the setting type is 2 and no login has happened yet; most lifecycle and title-bar
     * work below is skipped while this holds.
     */
    private static boolean shouldShowLoginTip() {
        return LoginUtils.getSettingType() == 2 && !SettingManager.getInstance().hasLoggedIn();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start keeps position at 0.
        if (savedInstanceState != null) {
            this.position = savedInstanceState.getInt("position");
        }
        this.activity = getBaseActivity();
        this.titleString = this.activity.getResources().getString(R.string.recent_session_list_message);
        // This receiver stays registered until onDestroy, unlike chatUpdateReceiver, which follows
        // resume and pause.
        this.activity.registerReceiver(this.sessionChangedReceiver, new IntentFilter(Contact.publicAccountAction));
    }

    @Override
    public final void onDestroy() {
        Methods.logInfo("ChatSessionContentFragment", "onDestroy()");
        super.onDestroy();
        sessionActive = false;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so that failure is swallowed here.
        try {
            this.activity.unregisterReceiver(this.sessionChangedReceiver);
        } catch (Exception e) {
        }
        Variables.cachedIsVip = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With the login tip hidden, it marks the list active and always posts a reload, whatever
        // needUpdateData holds.
        if (!shouldShowLoginTip()) {
            this.loginTipLayout.setVisibility(View.GONE);
            sessionActive = true;
            Methods.logInfo("ChatSessionContentFragment", ">>>onResume() needUpdateData = " + this.needUpdateData);
            if (this.needUpdateData) {
                Methods.logInfo("ChatSessionContentFragment", "updateAdapter");
            }
            updateAdapter();
            if (this.needSearchAnimation) {
                this.needSearchAnimation = false;
                SearchFriendAnimationUtil.hideTitleBar(getBaseActivity(), this.view, this.parentView);
            }
        } else {
            this.loginTipLayout.setVisibility(View.VISIBLE);
        }
        // Registered in both branches, matching the unconditional unregister in onPause; a resume
        // without a following pause leaves it registered.
        this.activity.registerReceiver(this.chatUpdateReceiver, new IntentFilter(updateChatSessionAction));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!shouldShowLoginTip()) {
            sessionActive = false;
            Variables.cachedIsVip = false;
        }
        // Must match the registration made in onResume, because unregistering a receiver that is
        // not registered throws.
        this.activity.unregisterReceiver(this.chatUpdateReceiver);
    }

    @Override
    public final void onStop() {
        Methods.logInfo("ChatSessionContentFragment", "onStop()");
        super.onStop();
        // Marks the data stale after the fragment stops, so the next resume logs true unless
        // arguments clear it first.
        this.needUpdateData = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the list, adds the compose header row only outside live mode, and creates the
        // adapter, the empty view and the login tip.
        View view = layoutInflater.inflate(R.layout.newfriends_main_list_view, (ViewGroup) null);
        attachLoadingView((ViewGroup) view, false);
        this.sessionListView = (ScrollOverListView) view.findViewById(R.id.list_sessions);
        View itemLayout = layoutInflater.inflate(R.layout.chat_session_bottom_view, (ViewGroup) null);
        if (!this.isLiveMode) {
            this.sessionListView.addHeaderView(itemLayout);
        }
        this.sessionListView.isSessionList = true;
        bindClickListener(itemLayout.findViewById(R.id.btn_compose_message));
        this.sessionAdapter = new ChatSessionContentFragment$SessionAdapter(this, this.activity);
        this.sessionListView.setAdapter(this.sessionAdapter);
        this.emptyView = (RelativeLayout) view.findViewById(R.id.recent_session_empty_view);
        this.emptyActionContainer = (FrameLayout) this.emptyView.findViewById(R.id.btn_compose_message);
        this.emptyView.setVisibility(View.GONE);
        // Built here because loadFriendsData depends on it.
        this.friendsDataHolder = new ExpandableFriendsDataHolder(this.activity);
        // Auto refresh is turned off and this fragment takes the pull-down callbacks, so a refresh
        // starts only when the user pulls, which runs onRefresh.
        this.sessionListView.setAutoRefresh(false);
        this.sessionListView.setOnPullDownListener(this);
        this.loginTipLayout = (LinearLayout) view.findViewById(R.id.layout_user_not_login_tip);
        ((TextView) view.findViewById(R.id.login_tip_friend_title)).setText("登录后与你关注的人");
        TextView login_chat_title = (TextView) view.findViewById(R.id.login_tip_chat_title);
        login_chat_title.setVisibility(View.VISIBLE);
        login_chat_title.setText("面对面视频畅聊");
        view.findViewById(R.id.login_tip_login_btn).setOnClickListener(new ChatSessionContentFragment$2(this));
        // The same check runs again on each resume, so the tip's visibility follows later login
        // changes.
        if (shouldShowLoginTip()) {
            this.loginTipLayout.setVisibility(View.VISIBLE);
        } else {
            this.loginTipLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("position", this.position);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // While the login tip shows, the arguments stay unprocessed and the empty view's compose
        // container gets no listener.
        if (!shouldShowLoginTip()) {
            Methods.logInfo("ChatSessionContentFragment", ">>>>>>onViewCreated()");
            bindClickListener(this.emptyActionContainer);
            handleArguments();
            return;
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup parent) {
        // No left view is given while the login tip shows. Outside live mode, one plus icon is
        // created and reused, and its click goes through ChatSessionContentFragment$6. In live
        // mode, a new text action with the ChatSessionContentFragment$7 listener is built on every
        // call.
        if (shouldShowLoginTip()) {
            return null;
        }
        if (!this.isLiveMode) {
            if (this.titleActionView == null) {
                this.titleActionView = TitleBarUtils.createDefaultIconView(context);
                this.titleActionView.setOnClickListener(new ChatSessionContentFragment$6(this, context));
            }
            addTitleBarNode(this.titleActionView, R.drawable.common_top_bar_btn_plus, R.drawable.common_top_bar_btn_plus);
            return this.titleActionView;
        }
        TextView ignoreAllTextView = TitleBarUtils.createSelectorTextView(context, "忽略未读");
        ignoreAllTextView.setTextColor(this.activity.getResources().getColorStateList(R.color.main_tab_text_color));
        ignoreAllTextView.setOnClickListener(new ChatSessionContentFragment$7(this));
        return ignoreAllTextView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public final View createRightView(Context context, ViewGroup parent) {
        // The title row is built only once: a horizontal, vertically centred layout that holds the
        // ellipsized title. Later calls reuse it and only bind the title text again.
        if (this.titleLayout == null) {
            if (this.titleText == null) {
                this.titleText = TitleBarUtils.createEllipsizedTextView(context);
            }
            this.titleText.setText(this.titleString);
            this.titleLayout = new LinearLayout(context);
            this.titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.titleLayout.setGravity(Gravity.CENTER_VERTICAL);
            this.titleLayout.setOrientation(0);
            this.titleLayout.addView(this.titleText);
        }
        bindTitleText(this.titleText);
        return this.titleLayout;
    }

    /**
     * Builds the popup only once, at wrap-content size (-2 for both sizes). It is focusable and
     * outside-touchable with a background drawable, so a touch outside it can close it.
     */
    final void initMenuPopup(Context context) {
        if (this.menuPopup == null) {
            LinearLayout menuPopupLayout = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.chat_session_menu_overlay, (ViewGroup) null);
            this.menuPopup = new PopupWindow(menuPopupLayout, -2, -2);
            this.menuPopup.setFocusable(true);
            this.menuPopup.setOutsideTouchable(true);
            this.menuPopup.setBackgroundDrawable(new ColorDrawable());
            menuPopupLayout.setOnTouchListener(new ChatSessionContentFragment$9(this));
            menuPopupLayout.findViewById(R.id.chat_session_menu_one_with_multi).setOnClickListener(new ChatSessionContentFragment$10(this));
            menuPopupLayout.findViewById(R.id.chat_session_menu_find_friend).setOnClickListener(new ChatSessionContentFragment$11(this));
        }
    }

    // Returns the next session with unread messages, or -1 when the same one was already highlighted.
    private int findNextUnreadIndex(int startIndex) {
        for (int i = startIndex; i < sessionList.size(); i++) {
            Session session = sessionList.get(i);
            // Only the first unread session at or after startIndex counts. If that session is the
            // one last highlighted, the highlight resets to -1 instead of moving to a later unread
            // session. With unread sessions at 2 and 5 and startIndex 0, the calls return 2, then
            // -1, then 2 again.
            if (session.unreadCount.intValue() > 0) {
                if (this.lastHighlightIndex != i) {
                    this.lastHighlightIndex = i;
                    return i;
                }
                this.lastHighlightIndex = -1;
                return -1;
            }
        }
        return -1;
    }

    /**
     * Skips group system-message sessions. It builds a friend item for every other session: a
     * single chat is hidden when its contact is a public account, a discussion group is checkable,
     * and any other group is marked as a group. Each sid must parse as a long; an empty list gives
     * an empty result.
     */
    protected static List<FriendItem> toFriendItems(List<Session> sessions) {
        List<FriendItem> items = new ArrayList<>();
        if (!sessions.isEmpty()) {
            for (Session session : sessions) {
                if (session.lastMsgType != MessageType.GROUPSYSMSG) {
                    FriendItem item = new FriendItem();
                    item.uid = Long.parseLong(session.sid);
                    item.type = 0;
                    item.name = session.name;
                    item.showDivider = true;
                    item.vipIconUrl = session.vipIconUrl;
                    item.session = session;
                    if (session.source == MessageSource.SINGLE) {
                        item.hidden = session.contactType == ContactType.PUBLIC_ACCOUNT;
                    } else if (session.roomType == RoomType.DISCUESSION_GROUP) {
                        item.checkable = true;
                    } else {
                        item.isGroup = true;
                    }
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Joins the sids of sessions that are neither group sessions nor public accounts, with ";"
     * between them; isOutter records that the first id is already written. For sids 3 (single), 7
     * (group) and 9 (single), it returns "3;9". A null list or no matching session gives an empty
     * string.
     */
    protected static String joinSessionIds(List<Session> sessions) {
        if (sessions == null) {
            return "";
        }
        String ids = "";
        boolean isOutter = false;
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).source != MessageSource.GROUP && sessions.get(i).contactType != ContactType.PUBLIC_ACCOUNT) {
                if (isOutter) {
                    ids = ids + ";" + sessions.get(i).sid;
                } else {
                    ids = ids + sessions.get(i).sid;
                    isOutter = true;
                }
            }
        }
        return ids;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void onFragmentResult(int i, Bundle bundle) {
    }

    @Override
    public final boolean isArgsChanged(Bundle newArgs) {
        return false;
    }

    @Override
    @ProguardKeep
    public void returnTop() {
    }

    /**
     * Used by onResume when it runs the search animation that hides the title bar.
     */
    public final void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    @Override
    public final void onArgsChanged(boolean z, Bundle bundle) {
        super.onArgsChanged(z, bundle);
        // Processes the new arguments in the same way as on view creation.
        handleArguments();
    }

    /**
     * Does nothing until onCreateView has created the adapter; after that, it posts a DBEvent
     * carrying ChatSessionContentFragment$5 to do the reload.
     */
    public final void updateAdapter() {
        Methods.logDebugMessage(null, "session", "enter updateAdapter");
        if (this.sessionAdapter != null) {
            DBEvent.post(new ChatSessionContentFragment$5(this, null));
        }
    }

    /**
     * Shows the empty view instead of the list when the shared sessionList is empty, and the list
     * otherwise; onCreateView must already have set both views.
     */
    public final void updateEmptyView() {
        if (sessionList.size() == 0) {
            this.sessionListView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.sessionListView.setVisibility(View.VISIBLE);
    }

}
