/*
 * Screen for inviting people into a location-based group. Its header rows either hand the group's
 * args and current member ids to other invite screens or fetch a short invite link. Below the
 * header is a list of recent one-to-one chats, each of which can be invited directly. When the
 * enter animation starts, it requests the group's members; the reply fills memberIds and then
 * loads recent sessions, which the UI thread places in sessions for the adapter to show. Typing in
 * the search box switches the adapter to searchResults built by filterSessions. Confirming a row
 * adds its session to selectedSessions, and sendInvites then delivers the invites either as chat
 * messages or by a server call, depending on the group type.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.actions.action.message.ChatResponsableMessage;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LbsInviteTypeSelectFragment extends BaseFragment {
    /**
     * Hidden when the view is built, though its text watcher still drives search mode.
     */
    SearchEditText searchEditText;
    private TextView defaultHintText;
    /**
     * Shown by filterSessions when a search finds nothing, and hidden when the query is cleared.
     */
    View emptyView;
    private TextView headerTextView;
    private ListView listView;
    private LinearLayout inviteFriendLayout;
    private LinearLayout inviteLbsGroupLayout;
    private LinearLayout invitePhoneContactLayout;
    private LinearLayout inviteNearbyLayout;
    LinearLayout inviteLinkLayout;
    /**
     * Copied from groupInfo when the args are read, and sent with every server call and every
     * invite message.
     */
    long groupId;
    /**
     * Selects the path sendInvites takes, and hides the nearby row when it equals 3.
     */
    int groupType;
    GroupInfo groupInfo;
    /**
     * When true, a successful server invite goes back and opens the group feed.
     */
    boolean fromGroupCreate;
    LbsInviteTypeSelectFragment$RecentSessionAdapter adapter;
    /**
     * The previous search key, which lets filterSessions narrow searchResults instead of scanning
     * all sessions again.
     */
    String lastSearchKey;
    /**
     * Pinyin form of the current query; the text watcher sets it to "" when the query becomes
     * blank.
     */
    String searchKey;
    LayoutInflater mInflater;
    /**
     * User ids of current members, filled by collectMemberIds; they are passed to the other invite
     * screens and checked before a recent session is invited.
     */
    ArrayList<Long> memberIds = new ArrayList<>();
    /**
     * Recent one-to-one sessions, replaced as a whole on the UI thread by
     * LbsInviteTypeSelectFragment$1.
     */
    List<Session> sessions = new LinkedList<>();
    /**
     * Set by the search-box watcher, and read by the adapter on every count, item lookup and bind
     * to choose between searchResults and sessions.
     */
    AtomicBoolean isSearching = new AtomicBoolean(false);
    List<Session> searchResults = new ArrayList<>();
    /**
     * Maps a session id to its name with the matched part coloured; filterSessions adds an entry
     * for each match, and the adapter reads it while searching.
     */
    HashMap<Long, CharSequence> highlightedNames = new HashMap<>();
    /**
     * Sessions the user confirmed in a row dialog; sendInvites sends to every entry.
     */
    final ArrayList<Session> selectedSessions = new ArrayList<>();

    /**
     * The bundle must carry a GroupInfo under group_info, because onCreate dereferences it
     * directly.
     */
    public static void show(Context context, Bundle bundle) {
        TerminalIAcitvity.startFragment(context, LbsInviteTypeSelectFragment.class, bundle);
    }

    /**
     * Reads the same keys as onCreate. A null bundle leaves the fields unchanged, but a bundle
     * without group_info fails at groupInfo.groupId.
     */
    private void parseArgs(Bundle bundle) {
        if (bundle != null) {
            this.groupInfo = (GroupInfo) bundle.getSerializable("group_info");
            this.groupId = this.groupInfo.groupId;
            this.groupType = this.groupInfo.groupType;
            this.fromGroupCreate = bundle.getBoolean("from_group_create", false);
        }
    }

    /**
     * Looks up the header rows, list and search views, attaches the header and adapter, wires each
     * row to its click handler, and sets the title. The adapter must already exist, because
     * setAdapter reads the field.
     */
    private void initViews(View rootView, View headerView) {
        this.inviteFriendLayout = (LinearLayout) headerView.findViewById(R.id.invite_friend_layout);
        this.inviteNearbyLayout = (LinearLayout) headerView.findViewById(R.id.invite_nearby_layout);
        // This relies on groupType having already been read from the args before any view is
        // built.
        if (3 == this.groupType) {
            this.inviteNearbyLayout.setVisibility(View.GONE);
        }

        this.inviteLbsGroupLayout = (LinearLayout) headerView.findViewById(R.id.invite_lbs_group_layout);
        this.invitePhoneContactLayout = (LinearLayout) headerView.findViewById(R.id.invite_phone_contact_layout);
        this.inviteLinkLayout = (LinearLayout) headerView.findViewById(R.id.invite_link_layout);
        this.listView = (ListView) rootView.findViewById(R.id.group_people_listview);
        // The header is added before setAdapter, which older platform versions require for list
        // headers.
        this.listView.addHeaderView(headerView);
        this.listView.setCacheColorHint(0);
        this.listView.setDivider(null);
        this.searchEditText = (SearchEditText) rootView.findViewById(R.id.edt_search_box);
        this.searchEditText.setVisibility(View.GONE);
        this.emptyView = rootView.findViewById(R.id.empty_view);
        rootView.findViewById(R.id.header_layout);
        this.defaultHintText = (TextView) rootView.findViewById(R.id.default_hint_textview);
        this.defaultHintText.setVisibility(View.GONE);
        this.listView.setAdapter(this.adapter);
        this.inviteFriendLayout.setOnClickListener(new LbsInviteTypeSelectFragment$3(this));
        this.inviteNearbyLayout.setOnClickListener(new LbsInviteTypeSelectFragment$4(this));
        this.inviteLbsGroupLayout.setOnClickListener(new LbsInviteTypeSelectFragment$5(this));
        this.invitePhoneContactLayout.setOnClickListener(new LbsInviteTypeSelectFragment$6(this));
        this.inviteLinkLayout.setOnClickListener(new LbsInviteTypeSelectFragment$7(this));
        setTitleFromRes(getBaseActivity(), R.string.groups_invite_friend);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When args are present they must hold a GroupInfo under group_info; groupId and groupType
        // are copied from it.
        if (this.args != null) {
            this.groupInfo = (GroupInfo) this.args.getSerializable("group_info");
            this.groupId = this.groupInfo.groupId;
            this.groupType = this.groupInfo.groupType;
            this.fromGroupCreate = this.args.getBoolean("from_group_create", false);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        // Starting here begins the load chain: LbsInviteTypeSelectFragment$10 collects member ids
        // and then calls loadSessions.
        this.loadGroupMembers();
    }

    private void initSearchBox() {
        // Caps the query at 20 characters before the watcher is attached.
        this.searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        this.searchEditText.addTextChangedListener(new LbsInviteTypeSelectFragment$2(this));
    }

    /**
     * Builds the root and header views and performs the same wiring as initViews and initSearchBox
     * inline. The adapter is created first because setAdapter reads the field.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mInflater = inflater;
        View rootView = this.mInflater.inflate(R.layout.group_people_select, null, false);
        View headerView = this.mInflater.inflate(R.layout.group_invite_type_select_header_view, null,
                false);

        this.adapter = new LbsInviteTypeSelectFragment$RecentSessionAdapter(this);
        this.inviteFriendLayout = (LinearLayout) headerView.findViewById(R.id.invite_friend_layout);
        this.inviteNearbyLayout = (LinearLayout) headerView.findViewById(R.id.invite_nearby_layout);
        // groupType was set in onCreate, which runs before the view is created.
        if (3 == this.groupType) {
            this.inviteNearbyLayout.setVisibility(View.GONE);
        }

        this.inviteLbsGroupLayout = (LinearLayout) headerView.findViewById(R.id.invite_lbs_group_layout);
        this.invitePhoneContactLayout = (LinearLayout) headerView.findViewById(R.id.invite_phone_contact_layout);
        this.inviteLinkLayout = (LinearLayout) headerView.findViewById(R.id.invite_link_layout);
        this.listView = (ListView) rootView.findViewById(R.id.group_people_listview);
        this.listView.addHeaderView(headerView);
        this.listView.setCacheColorHint(0);
        this.listView.setDivider(null);
        this.searchEditText = (SearchEditText) rootView.findViewById(R.id.edt_search_box);
        this.searchEditText.setVisibility(View.GONE);
        this.emptyView = rootView.findViewById(R.id.empty_view);
        rootView.findViewById(R.id.header_layout);
        this.defaultHintText = (TextView) rootView.findViewById(R.id.default_hint_textview);
        this.defaultHintText.setVisibility(View.GONE);
        this.listView.setAdapter(this.adapter);
        this.inviteFriendLayout.setOnClickListener(new LbsInviteTypeSelectFragment$3(this));
        this.inviteNearbyLayout.setOnClickListener(new LbsInviteTypeSelectFragment$4(this));
        this.inviteLbsGroupLayout.setOnClickListener(new LbsInviteTypeSelectFragment$5(this));
        this.invitePhoneContactLayout.setOnClickListener(new LbsInviteTypeSelectFragment$6(this));
        this.inviteLinkLayout.setOnClickListener(new LbsInviteTypeSelectFragment$7(this));
        setTitleFromRes(getBaseActivity(), R.string.groups_invite_friend);
        // The same length cap and watcher as in initSearchBox.
        this.searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        this.searchEditText.addTextChangedListener(new LbsInviteTypeSelectFragment$2(this));
        return rootView;
    }

    /**
     * Position 0 is the header view, so this scrolls to the very top. It does nothing before the
     * list view exists.
     */
    public final void returnTop() {
        if (this.listView != null) {
            this.listView.setSelection(0);
        }
    }

    /**
     * Reads the sessions on the calling thread, then posts the result so that sessions and the
     * adapter are changed only on the UI thread. A failed read is printed and null is posted in
     * its place.
     */
    protected final void loadSessions() {
        List<Session> list;
        try {
            list = Session.listCommonContactSessions();
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        runOnUiThread(new LbsInviteTypeSelectFragment$1(this, list));
    }

    /**
     * Thin wrapper that forwards to setHeadUrl.
     */
    private void bindHeadUrl(ChatGroupHeadView headView, String url) {
        setHeadUrl(headView, url);
    }

    /**
     * Static so the adapter can call it; a null or empty URL leaves the head view unchanged.
     */
    static void setHeadUrl(ChatGroupHeadView headView, String url) {
        if (!TextUtils.isEmpty(url)) {
            headView.setUrl(url);
        }
    }

    /**
     * Rebuilds searchResults and highlightedNames for searchKey, then shows the empty view if
     * nothing matched.
     */
    void filterSessions() {
        List<Session> allSessions;
        // A key that extends the previous one only needs to narrow the previous results
        if (this.lastSearchKey == null || this.lastSearchKey.equals("") || !this.searchKey.contains(this.lastSearchKey)) {
            allSessions = this.sessions;
        } else {
            // The results are copied before searchResults is cleared below, because they are the
            // source being narrowed. Example: if "zh" matched three sessions, "zha" scans only
            // those three.
            allSessions = new ArrayList<>(this.searchResults);
        }
        this.searchResults.clear();
        Iterator<Session> it = allSessions.iterator();
        while (it.hasNext()) {
            Session session = it.next();
            // Matching is a case-sensitive substring test of the raw session name against the
            // pinyin key.
            if (session.name.contains(this.searchKey)) {
                this.searchResults.add(session);
                SpannableStringBuilder sb = new SpannableStringBuilder(session.name);
                // indexOf finds only the first occurrence, so later repeats of the key are not
                // coloured.
                int indexOf = session.name.indexOf(this.searchKey);
                if (indexOf != -1) {
                    // Example: for the name "lilei" and the key "le", indexOf gives 2, so
                    // characters 2 and 3 are coloured (span 2 to 4, end exclusive).
                    sb.setSpan(new ForegroundColorSpan(-1714657792), indexOf, this.searchKey.length() + indexOf, 33);
                }

                // Keyed by session id, which is the key the adapter uses for its lookup.
                this.highlightedNames.put(Long.valueOf(session.getId()), sb);
            }
        }
        View view;
        int i;
        // 0 and 8 are View.VISIBLE and View.GONE, so the empty view appears only when there are no
        // matches.
        if (this.searchResults.size() == 0) {
            view = this.emptyView;
            i = 0;
        } else {
            view = this.emptyView;
            i = 8;
        }
        view.setVisibility(i);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sends an invite to every session in selectedSessions. Group type 0 writes one
     * LBS-group-invite chat message per session inside a database task. Types 1 to 3 join the sids
     * into a single comma-separated list and make one server call. Any other type does nothing.
     */
    void sendInvites() {
        String stName = "";
        int stId = 0;
        int idSize = 0;
        switch (this.groupType) {
            case 0:
                // The toast is shown when the database task reports completion in the UI,
                // regardless of each message's own send status.
                DBEvent.post(new SampleDBUIRequest() {
                    @Override
                    public void dbOperation() {
                        for (Session session : selectedSessions) {
                            // Each selected session gets its own history record: a single-chat LBS
                            // group invite, marked as sending to the server.
                            final MessageHistory history = new MessageHistory();
                            history.type = MessageType.LBS_GROUP_INVITE;
                            history.source = MessageSource.SINGLE;
                            history.status = MessageStatus.SEND_ING;
                            history.direction = MessageDirection.SEND_TO_SERVER;
                            history.toId = String.valueOf(session.sid);
                            // data0 to data4 carry the group id, type, name, description and image
                            // URL.
                            history.data0 = String.valueOf(groupId);
                            history.data1 = String.valueOf(groupInfo.groupType);
                            history.data2 = groupInfo.groupName;
                            history.data3 = groupInfo.groupDescription;
                            history.data4 = groupInfo.groupImgUrl;
                            history.fromName = Variables.user_name;
                            // The sender contact is fetched or created from the current user's id,
                            // name and head URL.
                            history.contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
                            // The action keeps a reference to the history record and updates its
                            // saved status as sending progresses.
                            final BaseSendAction action = new BaseSendAction(history) {
                                private MessageHistory historyRecord = history;

                                @Override
                                public final void resend() {
                                    Methods.logDebugMessage(null, "dev", "onUpdate");
                                    // resend only refreshes the recipient's chat list adapter, and
                                    // only if one is registered in chatListAdapterMap under the
                                    // recipient id.
                                    if (Variables.chatListAdapterMap.containsKey(Long.parseLong(this.historyRecord.toId))) {
                                        Variables.chatListAdapterMap.get(Long.parseLong(this.historyRecord.toId)).refresh();
                                    }
                                }

                                @Override
                                public final void setSending(boolean sending) {
                                    // Ignores its argument: it logs, then saves the record as
                                    // SEND_FAILED.
                                    TalkNetLog.logInfo("UI: sendFailed CausedBy Talk :type=%s,data(%s, %s), msgkey=%d, localid=%s",
                                            this.historyRecord.type, this.historyRecord.data0, this.historyRecord.data1, this.historyRecord.msgKey, this.historyRecord.localId);
                                    this.historyRecord.status = MessageStatus.SEND_FAILED;
                                    this.historyRecord.save();
                                }

                                @Override
                                public final void onSendSuccess() {
                                    // Saves the record as SEND_SUCCESS.
                                    this.historyRecord.status = MessageStatus.SEND_SUCCESS;
                                    this.historyRecord.save();
                                }
                            };
                            // Wraps the message converted from the history record together with
                            // the action, and starts sending it.
                            new ChatResponsableMessage(history.toMessage(), action) {
                                private BaseSendAction sendAction = action;

                                @Override
                                public final void onStatusChanged(int status) {
                                    super.onStatusChanged(status);
                                    // After the base handling, statuses 3 and 5 go to setSending,
                                    // which saves the record as failed; other statuses change
                                    // nothing here.
                                    switch (status) {
                                        case 3:
                                        case 5:
                                            this.sendAction.setSending(true);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }.send();
                        }
                    }

                    @Override
                    public void onDbOperationFinishInUI() {
                        Toast.makeText(LbsInviteTypeSelectFragment.this.getBaseActivity(), getBaseActivity().getString(R.string.groups_invite_invitations_already_send), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 1:
            case 2:
            case 3:
                // Example: sids "11", "22" and "33" become "11,22,33"; the last index takes the
                // branch without a comma, so there is no trailing comma.
                stName = "";
                // Join the selected session ids with commas
                while (true) {
                    // The bound is read again on each pass. With an empty selection, the first
                    // pass goes straight to the server call with an empty string.
                    stId = this.selectedSessions.size();
                    if (idSize < stId) {
                        if (idSize != this.selectedSessions.size() - 1) {
                            stName = new StringBuilder(String.valueOf(stName)).append(this.selectedSessions.get(idSize).sid).append(",").toString();
                        } else {
                            stName = new StringBuilder(String.valueOf(stName)).append(this.selectedSessions.get(idSize).sid).toString();
                        }

                        idSize += 1;
                    } else {
                        // Made once the list is complete; the break then leaves both the loop and
                        // the switch.
                        ServiceProvider.inviteGroupMembers(new INetResponse() {
                            @Override
                            public final void onResponse(INetRequest request, JsonValue response) {
                                if (response instanceof JsonObject) {
                                    JsonObject jsonObject = (JsonObject) response;
                                    if (Methods.noError(request, jsonObject)) {
                                        // The server's summary text is shown as a toast.
                                        Methods.showToast(jsonObject.getString("summary"), false);
                                        // When this screen was opened from group creation, a
                                        // successful invite goes back and opens that group's feed
                                        // on the UI thread.
                                        if (fromGroupCreate) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getBaseActivity().goBack();
                                                    LbsGroupFeedFragment.start(getBaseActivity(), new LbsGroupFeedFragment$ParamsBuilder(groupId));
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }, this.groupId, stName, false);
                        break;
                    }
                }
        }
    }

    private void loadGroupMembers() {
        // The response handler LbsInviteTypeSelectFragment$10 continues the chain by collecting
        // ids and loading sessions.
        ServiceProvider.getGroupMembers(new LbsInviteTypeSelectFragment$10(this), this.groupId, false);
    }

    /**
     * Copies the array into JsonObject slots and appends each user_id to memberIds without
     * clearing the list first.
     */
    void collectMemberIds(JsonArray members) {
        JsonObject[] memberObjs = new JsonObject[members.size()];
        members.copyTo(memberObjs);
        JsonObject[] jsonObjects = memberObjs;
        int length = jsonObjects.length;
        // The short cast on the starting value changes nothing; the loop visits every copied
        // element.
        for (int index = (short) 0; index < length; index++) {
            JsonObject obj = jsonObjects[index];
            // A user_id of zero is skipped and not added.
            if (obj.getNum("user_id") != 0) {
                this.memberIds.add(obj.getNum("user_id"));
            }
        }
    }
}
