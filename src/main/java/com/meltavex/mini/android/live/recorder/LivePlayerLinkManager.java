/*
 * Drives the stream owner's side of a two-party live link ("连麦"): it fetches users who are
 * currently live, lets the owner invite one, shows a waiting panel with a 30-second timeout, lists
 * incoming invitees to accept or reject, and records the linked peer in public fields. One root
 * view holds four sibling panels inside a link container, and updatePanels shows at most one of
 * them by an integer panel value, kept apart from linkState, which tracks the link itself. Network
 * responses go through runOnUiThread or the application handler before views or link fields
 * change. RecorderCallback reports panel visibility changes and a completed link to the host.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.LiveLinkRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 连麦管理
 */
public class LivePlayerLinkManager {

    /**
     * Panel values passed to updatePanels: 0 hides all, 1 shows the live-user list, 2 the
     * connecting panel, 3 the connected panel with avatar and cancel button, 4 the invitee panel.
     */
    private static final int STATE_CLOSED = 0;
    private static final int STATE_OPEN = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_SHOWING = 3;
    private static final int STATE_COUNT = 4;
    /**
     * Link values stored in linkState and read through getLinkState; they share numbers with the
     * panel values above but form a separate set, and this class never passes them to
     * updatePanels.
     */
    public static int STATE_DEFAULT = 1;
    public static int STATE_INVITING = 3;
    public static int STATE_LINKED = 4;
    
    private static int pendingState;
    /**
     * May be null; every use in this class checks for null first.
     */
    RecorderCallback callback;
    /**
     * Set only by showConnecting with a non-null item; the timeout task and the cancel button read
     * its userId and roomId to send the "4" message.
     */
    LiveConnectItem currentItem;
    /**
     * Peer fields, filled when an invite is sent, an invitee is accepted, or getLinkInfo succeeds;
     * resetState sets them back to 0 and "".
     */
    public long linkedRoomId;
    public long linkedUserId;
    public String linkedUserName;
    int linkState;
    /**
     * True after an invite click or an accept; cleared by resetState, markNotReady and a reject
     * click.
     */
    boolean linkReady;
    LayoutInflater mInflater;
    private View rootView;
    /**
     * Mirrors the last show argument given to updatePanels; read by isShowing.
     */
    private boolean showing = false;
    int ownerUserId;
    LinearLayout listPanel;
    private ScrollOverListView listView;
    LinearLayout connectingPanel;
    LinearLayout connectedPanel;
    private LinearLayout inviteePanel;
    private ScrollOverListView inviteeListView;
    private LinearLayout linkPanel;
    private RoundedImageView avatarView;
    private TextView nameView;
    private Button cancelButton;
    InvitePlayerAdapter listAdapter;
    private InvitePlayerAdapter inviteeAdapter;
    BaseActivity activity;
    /**
     * Created in the constructor, so it posts to the constructing thread's looper; it schedules
     * and cancels timeoutTask.
     */
    final Handler handler;
    Runnable timeoutTask;
    /**
     * Set on accept; when non-zero it is reported as the room id to onLinkEstablished, otherwise
     * the saved live room id is used.
     */
    public long selectedRoomId;
    
    /**
     * Parses the living-user list. On error only a general error shows a toast and other errors
     * are dropped; on success each element of "userIsLivingInfo" becomes a LiveConnectItem, and a
     * missing or empty array yields an empty list.
     */
    private INetResponse listResponse = new INetResponse()  {
        public final void onResponse(INetRequest request,
                JsonValue response) {
            JsonObject jsonResponse = (JsonObject) response;
            if (!Methods.noError(request, jsonResponse)) {
                if (Methods.isGeneralError(jsonResponse)) {
                    Methods.showToast(activity.getString(R.string.global_toast_net_error), false);
                    return;
                }
            }
            else {
                final List<LiveConnectItem> list = new ArrayList<LiveConnectItem>();
                JsonArray array = jsonResponse.getJsonArray("userIsLivingInfo");
                if (array != null && array.size()>0) {
                    for (int i = 0; i < array.size(); i++) {
                        LiveConnectItem item = new LiveConnectItem();
                        JsonObject obj = (JsonObject) array.getValue(i);
                        item.userId = obj.getNum("userId");
                        item.name = obj.getString("name");
                        item.roomId = obj.getNum("roomId");
                        item.url = obj.getString("headUrl");
                        list.add(item);
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list shows the connecting panel (value 2), otherwise the list
                        // panel (value 1); the adapter is refreshed either way. Example: three
                        // users give updatePanels(true, 1), so listPanel becomes visible.
                        int state = list.isEmpty() ? STATE_LOADING : STATE_OPEN;
                        updatePanels(true, state);
                        listAdapter.setData(list);
                    }
                });
            }
        }
    };
    
    /**
     * Defaults are set and the timeout task built first; initViews runs last because it reads
     * rootView and hands this manager to the adapters, which later inflate rows with mInflater.
     */
    public LivePlayerLinkManager(BaseActivity activity, View rootView, int ownerUserId, RecorderCallback callback) {
        this.showing = false;
        this.linkedRoomId = 0L;
        this.selectedRoomId = 0L;
        this.linkedUserId = 0L;
        this.linkState = STATE_DEFAULT;
        this.handler = new Handler();
        // Runs 30 seconds after an invite unless cancelTimeout or the cancel button removes it; it
        // sends "4" for currentItem, resets the link fields, hides the panels and shows a toast.
        // closePanels already calls onPanelChanged(false), so the callback receives it twice here.
        this.timeoutTask = new Runnable() {
            @Override
            public void run()
            {
                final LiveConnectItem liveConnectItem = currentItem;
                final String s = "4";
                final String head_url = Variables.head_url;
                LiveLinkRequest.sendLiveLink(liveConnectItem.userId, s, head_url, liveConnectItem.roomId);
                resetState();
                closePanels();
                Methods.showToast("\u5bf9\u65b9\u672a\u63a5\u53d7\u60a8\u7684\u8fde\u7ebf\u9080\u8bf7", true);
                if (callback != null) {
                    callback.onPanelChanged(false);
                }
            }
        };
        this.activity = activity;
        // The inflater comes from the application context, not the activity.
        this.mInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        this.rootView = rootView;
        this.ownerUserId = ownerUserId;
        this.callback = callback;
        initViews();
    }

    /**
     * Requests the living list for the current user id narrowed to int; results reach
     * listResponse.
     */
    private void loadInviteList() {
        long user_id = Variables.user_id;
        ServiceProvider.getLivingUserList((int) user_id, listResponse, false);
    }

    /**
     * Shows the panel for the given value with the link container visible.
     */
    private void showPanel(int state) {
        updatePanels(true, state);
    }

    /**
     * The null check on listPanel makes a second call do nothing.
     */
    private void initViews() {
        if (listPanel == null) {
            linkPanel = (LinearLayout) rootView.findViewById(R.id.live_setting_link_panel);
            linkPanel.setVisibility(View.GONE);
            
            listPanel = (LinearLayout) rootView.findViewById(R.id.live_invite_list);
            listView = (ScrollOverListView) rootView.findViewById(R.id.invite_list_view);
            listView.setRefreshable(false);
            listAdapter = new InvitePlayerAdapter(this, false);
            listView.setAdapter(listAdapter);
            // Row clicks do nothing; all row actions come from the buttons bound in getView.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapter, View view, int position, long row) {}
            });
            
            connectingPanel = (LinearLayout) rootView.findViewById(R.id.live_connecting);
            // Setting a click listener makes the panel clickable, so touches on it are consumed
            // there instead of passing to views behind it.
            connectingPanel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {}
            });
            
            connectedPanel = (LinearLayout) rootView.findViewById(R.id.live_connected_layout);
            avatarView = (RoundedImageView) rootView.findViewById(R.id.friend_logo_img);
            nameView = (TextView) rootView.findViewById(R.id.user_name_text);
            cancelButton = (Button) rootView.findViewById(R.id.button2);
            // Withdraws a pending invite: after the repeat-click and network checks it logs, sends
            // "4" for currentItem, resets the link fields, hides the panels and stops the timeout.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LiveVideoUtils.isRepeatedClick()) {
                        if (!Methods.isConnectedToAnyNetwork()) {
                            Methods.showToast(R.string.newsfeed_pull_to_refresh_network_error_tip, false);
                        } else {
                            OpLog.forKey("Bl").setSecondKey("Ra").setThirdKey("Aa").submit();
                            
                            final LiveConnectItem liveConnectItem = currentItem;
                            final String s = "4";
                            final String head_url = Variables.head_url;
                            LiveLinkRequest.sendLiveLink(liveConnectItem.userId, s, head_url, liveConnectItem.roomId);
                            resetState();
                            closePanels();
                            // Without this the timeout would still fire later and send a second
                            // "4" message and its toast.
                            handler.removeCallbacks(timeoutTask);
                            if (callback != null) {
                                callback.onPanelChanged(false);
                            }
                        }
                    }
                }
            });
            
            inviteePanel = (LinearLayout) rootView.findViewById(R.id.live_setting_invite);
            inviteeListView = (ScrollOverListView) rootView.findViewById(R.id.live_invitee_list);
            inviteeListView.setRefreshable(false);
            inviteeAdapter = new InvitePlayerAdapter(this, true);
            inviteeListView.setAdapter(inviteeAdapter);
            inviteeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapter, View view, int position, long row) {}
            });
            
            // A touch on the root hides everything when the list, connecting or connected panel is
            // visible; the invitee panel alone does not trigger it. The listener always returns
            // true, consuming every touch that reaches it, and reports onPanelChanged(true) only
            // when the connected panel was showing.
            rootView.findViewById(R.id.root_view).setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if ((listPanel != null && listPanel.getVisibility() == View.VISIBLE) || (connectingPanel != null && connectingPanel .getVisibility() == View.VISIBLE) || (connectedPanel != null && connectedPanel .getVisibility() == View.VISIBLE)) {
                        if (connectedPanel != null && connectedPanel.getVisibility() == View.VISIBLE
                                && callback != null) {
                            callback.onPanelChanged(true);
                        }
                        updatePanels(false, 0);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Each panel is visible only when state equals its value, so 0 or any value outside 1 to 4
     * hides all four, while show drives the container separately. Example: updatePanels(true, 4)
     * makes inviteePanel and the container visible, hides the rest and sets showing to true.
     */
    final void updatePanels(boolean show, int state) {
        listPanel.setVisibility(state == STATE_OPEN ? View.VISIBLE : View.GONE);
        connectingPanel.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        connectedPanel.setVisibility(state == STATE_SHOWING ? View.VISIBLE : View.GONE);
        inviteePanel.setVisibility(state == STATE_COUNT ? View.VISIBLE : View.GONE);
        linkPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        showing = show;
    }

    /**
     * Removes only the first row whose userId matches, notifies even when nothing matched, and
     * closes the panels once the invitee list is empty.
     */
    public final void removeInvitee(long friendId) {
        InvitePlayerAdapter adapter = inviteeAdapter;
        for (int i = 0; i < adapter.items.size(); i++) {
            LiveConnectItem routeChooseItem = adapter.items.get(i);
            if (routeChooseItem.userId == friendId) {
                adapter.items.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        if (inviteeAdapter.getCount() == 0) {
            closePanels();
        }
    }

    public final int getLinkState() {
        return linkState;
    }
    
    /**
     * Clears the list right away so old entries are not shown while the request runs; listResponse
     * fills it again.
     */
    public final void refreshInviteList() {
        listAdapter.setData(new ArrayList<LiveConnectItem>());
        long user_id = Variables.user_id;
        ServiceProvider.getLivingUserList((int) user_id, listResponse, false);
    }
    
    /**
     * Notifies the callback before hiding; link fields and the pending timeout are left as they
     * are.
     */
    public final void closePanels() {
        if (callback != null) {
            callback.onPanelChanged(false);
        }
        updatePanels(false, 0);
    }

    /**
     * Removes a pending timeoutTask; has no effect when none is pending.
     */
    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Rows are matched by userId, and an existing row is kept rather than replaced; the invitee
     * panel is shown even when nothing was added.
     */
    public final void addInvitee(LiveConnectItem item) {
        InvitePlayerAdapter adapter = inviteeAdapter;
        boolean exist = false;
        Iterator item1 = adapter.items.iterator();
        while (true) {
            if (!item1.hasNext()) {
                break;
            }
            LiveConnectItem connectItem = (LiveConnectItem) item1.next();
            if (connectItem.userId == item.userId) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            adapter.items.add(item);
            adapter.notifyDataSetChanged();
        }
        updatePanels(true, STATE_COUNT);
    }

    /**
     * A null item keeps the previous currentItem, avatar and name but still shows the connected
     * panel; a null or empty url is passed to loadImage as "".
     */
    public final void showConnecting(LiveConnectItem item) {
        if (item != null) {
            currentItem = item;
            avatarView.setTag(item.url);
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.test_default;
            options.imageOnFail = R.drawable.test_default;
            if (TextUtils.isEmpty(item.url)) {
                avatarView.loadImage("", options, null);
            } else {
                avatarView.loadImage(item.url, options, null);
            }
            nameView.setText(item.name);
        }
        updatePanels(true, STATE_SHOWING);
    }

    /**
     * Clears linkReady whatever the argument.
     */
    public final void markNotReady(boolean ready) {
        linkReady = false;
    }

    public final void setLinkState(int state) {
        linkState = state;
    }

    public final boolean isReady() {
        return linkReady;
    }

    public final boolean isShowing() {
        return showing;
    }
    
    /**
     * Asks for link info for this user and room. An error_code of 10202 returns before the general
     * error check; on success the peer is taken from the side that is not user_id. Example:
     * user_id 5 with uidOne 5 and uidTwo 9 stores roomIdTwo, 9 and NameTwo.
     */
    public final void requestLinkWithUser(final long user_id, final long roomId) {
        ServiceProvider.getLinkInfo((int) user_id, roomId, new INetResponse() {

            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                final JsonObject object = (JsonObject) jsonValue;
                if (object.containsKey("error_code")) {
                    int code = (int) object.getNum("error_code");
                    if (code == 10202) {
                        return;
                    }
                }
                if (LiveMethods.noError(iNetRequest, object)) {
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            linkState = LivePlayerLinkManager.STATE_LINKED;
                            int oneId = (int) object.getNum("uidOne");
                            if (oneId == user_id) {
                                linkedRoomId = object.getNum("roomIdTwo");
                                linkedUserId = object.getNum("uidTwo");
                                linkedUserName = object.getString("NameTwo");
                            } else {
                                linkedRoomId = object.getNum("roomIdOne");
                                linkedUserId = object.getNum("uidOne");
                                linkedUserName = object.getString("NameOne");
                            }
                            if (callback != null) {
                                int userId = (int) linkedUserId;
                                // Example: selectedRoomId 0 and a saved live room id 1234 report
                                // "1234"; the peer's room id is not the one passed here.
                                String roomId = "";
                                if (selectedRoomId != 0) {
                                    roomId = String.valueOf(selectedRoomId);
                                } else {
                                    long l = SettingManager.getInstance().getLiveRoomId();
                                    roomId = String.valueOf(l);
                                }
                                callback.onLinkEstablished(userId, roomId);
                            }
                        }
                    });
                }
            }
        }, false);
    }
    
    /**
     * Returns to STATE_DEFAULT with zero ids, an empty name and linkReady false; panels and the
     * timeout are untouched, so callers pair it with closePanels or removeCallbacks as needed.
     */
    public final void resetState() {
        linkState = STATE_DEFAULT;
        selectedRoomId = 0L;
        linkedRoomId = 0L;
        linkedUserId = 0L;
        linkedUserName = "";
        linkReady = false;
    }


    /**
     * One class serves both lists: inviteeMode picks the accept and reject buttons over the invite
     * button. items is package-visible, and the manager edits it directly in addInvitee and
     * removeInvitee before notifying.
     */
    class InvitePlayerAdapter  extends BaseAdapter {
        final LivePlayerLinkManager linkManager;
        List<LiveConnectItem> items = new ArrayList<LiveConnectItem>();
        private boolean inviteeMode = false;
        
        public InvitePlayerAdapter(LivePlayerLinkManager linkManager, boolean fromInvitee) {
            this.linkManager = linkManager;
            inviteeMode = fromInvitee;
        }
        
        /**
         * Called after an accept, so the invitee list starts empty again.
         */
        private void clearData() {
            items.clear();
            notifyDataSetChanged();
        }
        
       /**
        * Removes only the first row whose userId matches and notifies even when none did.
        */
       public final void removeById(long id) {
         for(int i=0;i < items.size();i++) {
           LiveConnectItem item = items.get(i);
            if(item.userId == id) {
              items.remove(i);
              break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same userId check as addInvitee; a duplicate is ignored and no notification is sent.
     */
    public final void addItem(LiveConnectItem item) {
        boolean exist = false;
        Iterator items1 = items.iterator();
        while (true) {
            if (!items1.hasNext()) {
                break;
            }
            LiveConnectItem connectItem = (LiveConnectItem) items1.next();
            if (connectItem.userId == item.userId) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            items.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Uses List.remove(Object), so the row is matched by equals, not by userId.
     */
    public final void removeItem(LiveConnectItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever rows are added or removed.
        return position;
    }

    /**
     * Rows are recycled through the ViewHolder kept in the view tag; the avatar, name and all
     * listeners are set again on every bind, so a recycled row acts on its current item.
     */
    public View getView(int position, View view, ViewGroup parent)  {
        View convertView = view;
        final LiveConnectItem item = items.get(position);
        ViewHolder holder = null;
        
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(this);
            convertView = linkManager.mInflater.inflate(R.layout.invite_player_item, null);
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name_text);
            holder.inviteButton = (Button) convertView.findViewById(R.id.invite_button);
            holder.acceptButton = (Button) convertView.findViewById(R.id.accept_button);
            holder.rejectButton = (Button) convertView.findViewById(R.id.button3);
            convertView.setTag(holder);
        }
        
        holder.avatarView.setTag(item.url);
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.test_default;
        options.imageOnFail = R.drawable.test_default;
        if (TextUtils.isEmpty(item.url)) {
            holder.avatarView.loadImage("", options, null);
        } else {
            holder.avatarView.loadImage(item.url, options, null);
        }
        holder.nameView.setText(item.name);
        
        // Listeners are replaced on each bind rather than added, so a recycled row never keeps a
        // handler for an earlier item.
        if (inviteeMode) {
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.rejectButton.setVisibility(View.VISIBLE);
            holder.inviteButton.setVisibility(View.GONE);
            // Accept asks the server to confirm the link with this row's user and room; errors are
            // silent, a result of 0 shows a toast and stops, and any other result proceeds on the
            // application handler.
            holder.acceptButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    if (!LiveVideoUtils.isRepeatedClick()) {
                        OpLog.forKey("Bl").setSecondKey("Ra").setThirdKey("Ba").submit();
                        ServiceProvider.requestLinkInvite(0,
                                (int) Variables.user_id, linkManager.ownerUserId,
                                (int) item.userId, item.roomId, 1, new INetResponse() {
                                    @Override
                                    public final void onResponse(INetRequest iNetRequest,
                                            JsonValue jsonValue) {
                                        JsonObject object = (JsonObject) jsonValue;
                                        if (Methods.noError(iNetRequest, object)) {
                                            long result = object.getNum("result");
                                            if (result == 0) {
                                                Methods.showToast("连麦失败，请重新连接", false);
                                                return;
                                            }
                                            // The sends, the link fields, the toast, list clearing
                                            // and panel closing are all posted to the application
                                            // handler.
                                            RenrenApplication.getApplicationHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The accepted user gets "1" with ownerUserId as the
                                                    // last argument. Every other row, matched by userId,
                                                    // gets "2" with its own roomId.
                                                    LiveLinkRequest.sendLiveLink(item.userId,
                                                            "1",
                                                            Variables.head_url, linkManager.ownerUserId);
                                                    // Walks this adapter's invitee rows, skipping the
                                                    // accepted user by userId.
                                                    for (int i = 0; i < items.size(); i++) {
                                                        LiveConnectItem invalidItem = items.get(i);
                                                        if (invalidItem.userId != item.userId) {
                                                            LiveLinkRequest.sendLiveLink(invalidItem.userId,
                                                                    "2",
                                                                    Variables.head_url,
                                                                    invalidItem.roomId);
                                                        }
                                                    }
                                                    // The peer is recorded, marked ready and linked
                                                    // before clearData, which drops all rows, so a later
                                                    // accept needs fresh invites; closePanels then
                                                    // reports onPanelChanged(false).
                                                    linkManager.linkedUserId = item.userId;
                                                    linkManager.linkedRoomId = item.roomId;
                                                    linkManager.linkedUserName = item.name;
                                                    linkManager.selectedRoomId = item.roomId;
                                                    linkManager.linkReady = true;
                                                    linkManager.linkState = STATE_LINKED;
                                                    Methods.showToast("正在准备连接...", true);
                                                    clearData();
                                                    linkManager.closePanels();
                                                }
                                            });
                                        }
                                    }
                                }, false);
                    }
                }
            });
            // Reject sends "2" with ownerUserId as the last argument, removes the row by equals,
            // clears linkReady, and closes the panels once no invitees remain.
            holder.rejectButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    if (!LiveVideoUtils.isRepeatedClick()) {
                        if (!Methods.isConnectedToAnyNetwork()) {
                            Methods.showToast(R.string.newsfeed_pull_to_refresh_network_error_tip, false);
                        } else {
                            OpLog.forKey("Bl").setSecondKey("Ra").setThirdKey("Bb").submit();
                            LiveLinkRequest.sendLiveLink(item.userId, "2",
                                    Variables.head_url, linkManager.ownerUserId);
                            items.remove(item);
                            notifyDataSetChanged();
                            linkManager.linkReady = false;
                            if (items.size() == 0) {
                                linkManager.closePanels();
                            }
                        }
                    }
                }
            });
        } else {
            holder.inviteButton.setVisibility(View.VISIBLE);
            holder.acceptButton.setVisibility(View.GONE);
            holder.rejectButton.setVisibility(View.GONE);
            // Invite sends "0", shows the connected panel with this item, records it as the peer
            // in STATE_INVITING, and arms the timeout. showConnecting sets currentItem first, so
            // the timeout and cancel button act on this user.
            holder.inviteButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View arg0) {
                    if (!LiveVideoUtils.isRepeatedClick()) {
                        if (!Methods.isConnectedToAnyNetwork()) {
                            Methods.showToast(R.string.newsfeed_pull_to_refresh_network_error_tip, false);
                        } else {
                            LiveLinkRequest.sendLiveLink(item.userId,
                                    "0", Variables.head_url,
                                    linkManager.ownerUserId);
                            linkManager.showConnecting(item);
                            linkManager.linkState = STATE_INVITING;
                            linkManager.linkedUserId = item.userId;
                            linkManager.linkedRoomId = item.roomId;
                            linkManager.linkedUserName = item.name;
                            linkManager.linkReady = true;
                            // 30000 ms is 30 seconds; cancelTimeout or the cancel button removes
                            // the task before it runs.
                            linkManager.handler.postDelayed(linkManager.timeoutTask, 30000L);
                        }
                    }
                }
            });
        }
        
        return convertView;
    }

    /**
     * Copies the elements into this adapter's own list, so the caller's list is not kept; clearing
     * first means an empty argument empties the rows.
     */
    public final void setData(List<LiveConnectItem> items2) {
        items.clear();
        items.addAll(items2);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views in its tag so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        RoundedImageView avatarView;
        TextView nameView;
        Button inviteButton;
        Button acceptButton;
        Button rejectButton;
        private ImageView unusedIconLeft;
        private ImageView unusedIconRight;
        private InvitePlayerAdapter adapter;
        
        private ViewHolder(InvitePlayerAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
    
    /**
     * onPanelChanged(false) comes from closePanels, the timeout and the cancel button, and true
     * only from the root touch while the connected panel shows; onLinkEstablished comes only from
     * requestLinkWithUser, with the peer id narrowed to int and the room id as a string.
     */
    interface RecorderCallback {
        void onPanelChanged(boolean shown);
        void onLinkEstablished(int linkedUserId, String linkedRoomId);
    }
}
