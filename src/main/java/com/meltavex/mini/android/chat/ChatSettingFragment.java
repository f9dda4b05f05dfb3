/*
 * Settings screen for one chat, either a single contact or a group room, depending on which one
 * the arguments carry. onCreateView reads the arguments, registers two broadcast receivers and
 * builds the views through initView. For groups it also sends room-info and group-config requests
 * whose status 6 rebuilds the screen. Toggles report through onChanged, and annotated clicks open
 * dialogs whose listeners send network, XMPP or database work. Those callbacks return through the
 * numbered helper classes to the package-visible fields here. needsReload links them: when set,
 * onResume and initView reload room, contact and group members from the database.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.view.GroupMembersGridView;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.flashSession.FlashSessionDB;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.OnClick;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.GetGroupConfig;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.NotifyGroupConfig;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.QueryRoomInfo;
import com.meltavex.mobile.android.network.talk.db.CommonGroupFlag;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

@ViewMapping(2131427664)
public class ChatSettingFragment extends BaseFragment implements
        SlipButton$OnChangedListener {
    private static final String TAG = "ChatSettingFragment";
    /**
     * Name of the shared preferences file that stores, per room id, whether member names are shown
     * in that group chat.
     */
    private static String groupChatNameShowPref = "groupchat_name_show";

    private static int entryCounter = 0;

    private static int defaultType = 1;

    /**
     * Request code passed to the chat background screen. onActivityResult finishes the host
     * activity when this code comes back with RESULT_OK.
     */
    private static int backgroundRequestCode = 1001;

    /**
     * Broadcast action that makes finishReceiver close the host activity.
     */
    private static String settingFinishAction = "setting_finish_self_action";

    @ViewMapping(2131301639)
    private FrameLayout noticeOptions;

    @ViewMapping(2131298482)
    private FrameLayout groupNameLayout;

    /**
     * Package-visible so the common-group callbacks can enable and disable it.
     */
    @ViewMapping(2131298487)
    FrameLayout commonGroupLayout;

    @ViewMapping(2131298488)
    TextView commonGroupText;

    @ViewMapping(2131297862)
    private Button quitButton;

    @ViewMapping(2131298443)
    private TextView notifyText;

    @ViewMapping(2131298485)
    private SlipButton onlyNotifyToggle;

    @ViewMapping(2131298484)
    private SlipButton silentToggle;

    @ViewMapping(2131298481)
    private FrameLayout pinLayout;

    @ViewMapping(2131298483)
    private TextView roomNameText;

    @ViewMapping(2131298486)
    private FrameLayout reportLayout;

    @ViewMapping(2131296367)
    private FrameLayout blockLayout;

    @ViewMapping(2131296366)
    private SlipButton blacklistToggle;

    @ViewMapping(2131301578)
    private FrameLayout backgroundLayout;

    /**
     * Holds the member grid; the adapter is attached by initView or by the member task's UI step.
     */
    @ViewMapping(2131298478)
    GroupMembersGridView membersGrid;

    private TextView mTitleView;

    /**
     * Set from the arguments for group chats. If both room and contact are given, contact wins and
     * the source is SINGLE.
     */
    public Room room;

    Contact contact;

    /**
     * Group members, either passed in the arguments or loaded by the member task. Its size is the
     * count shown in the title.
     */
    ArrayList<Contact> contacts = new ArrayList<Contact>();

    /**
     * SINGLE or GROUP, set in readArguments; it stays null when neither argument is present.
     */
    public MessageSource sourceType;

    /**
     * Read from the "type" argument with default 0. The value 110 hides the notice options and
     * makes clearing history use the flash-chat path.
     */
    private int entryType;

    /**
     * Notification switch value, loaded from the contact or room in initView and saved by the
     * notification task.
     */
    boolean topEnabled = true;

    private boolean nameShowEnabled = true;

    /**
     * Last known blacklist state. The blocklist callbacks write it, and the toggle is reset from
     * it.
     */
    boolean inBlacklist = false;

    /**
     * When true, onResume queues a database reload and initView loads group members from the
     * database. It is cleared when a reload's UI step finishes.
     */
    boolean needsReload = false;

    /**
     * Created on the first initView and reused afterwards.
     */
    ChatSettingFragment$GroupMembersAdapter membersAdapter;

    /**
     * Set at the start of onCreateView. The receivers, callbacks and onDestroy all depend on it.
     */
    BaseActivity activity;

    /**
     * Title used for single chats, read from resources when the fragment is constructed.
     */
    private String singleTitle = RenrenApplication.getContext().getResources()
            .getString(2131755863);

    /**
     * Stays -1 until readArguments parses the contact or room id.
     */
    private long sessionId = Long.parseLong("-1");

    /**
     * Registered in onCreateView and unregistered in onDestroy, like chatMessageReceiver.
     */
    private BroadcastReceiver finishReceiver = new ChatSettingFragment$1(this);

    private BroadcastReceiver chatMessageReceiver = new ChatSettingFragment$2(this);

    /**
     * Shared callback for the flash-chat clears sent by the entry-110 confirm listener.
     */
    INetResponse deleteResponse = new ChatSettingFragment$13(this);

    /**
     * Opens the screen for a result with code 110, but only when the context is a BaseActivity;
     * any other context opens nothing.
     */
    public static void startForResult(Context context, Bundle bundle) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragmentForResult(ChatSettingFragment.class, bundle, null, 110);
        }
    }

    /**
     * The contact and list are serialized into the arguments that readArguments reads later. A
     * context that is not a BaseActivity opens nothing.
     */
    public static void startForContact(Context context, Contact contact, ArrayList<Contact> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", contact);
        bundle.putSerializable("contactlist", list);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragment(ChatSettingFragment.class, bundle, null);
        }
    }

    /**
     * Same as startForContact, but stores the room, which makes the screen a group screen.
     */
    public static void startForRoom(Context context, Room room, ArrayList<Contact> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("room", room);
        bundle.putSerializable("contactlist", list);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragment(ChatSettingFragment.class, bundle, null);
        }
    }

    /**
     * Removes local records of a contact: first the session whose sid equals the user id, if there
     * is one, then the friend record. A missing friends DAO is only logged, and the session delete
     * still stands. userId must parse as a long.
     */
    public static void deleteSessionAndFriend(BaseActivity activity, String userId) {
        Session session = (Session) new Select().from(Session.class)
                .where("sid = ?", userId).executeSingle();
        if (session != null) {
            FlashSessionDB.deleteSession(session);
        }
        try {
            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS))
                    .deleteByUid(activity, Long.parseLong(userId));
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the local conversation delete as a database task. It is static so the clear-history
     * listener can call it with the fragment.
     */
    static void deleteLocalHistoryOf(ChatSettingFragment fragment, String sessionKey, long sessionId) {
        DBEvent.post(new ChatSettingFragment$16(fragment, sessionId, sessionKey));
    }

    /**
     * Sets the blacklist toggle directly from a stored state, without a request. The dialogs and
     * blocklist replies use it to resync the switch.
     */
    static void showBlacklistStatus(ChatSettingFragment fragment, boolean status) {
        fragment.blacklistToggle.setStatus(status);
    }

    /**
     * Sends the add-to-blocklist request for the current contact, whose reply is handled by the
     * add callback.
     */
    static void requestAddToBlocklist(ChatSettingFragment fragment) {
        ServiceProvider.addToBlocklist(new ChatSettingFragment$22(fragment), fragment.contact.userId, false);
    }

    @Override
    public final void clear() {

    }

    /**
     * Only the chat background request code is handled. An OK result finishes the host activity,
     * and any other result or code is ignored.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        switch (requestCode) {
        case 1001:
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            activity.finish();
            break;
        }
    }

    /**
     * Does nothing until the title view exists. A group title is formatted with the member count,
     * and that count is also saved into the room's session record if there is one. A single chat
     * uses the fixed single title. Example: 7 contacts give a title formatted with 7 and save
     * roomPeopleNum = 7.
     */
    final void updateTitle() {
        if (mTitleView != null) {
            String title = activity.getString(2131755862,
                    Integer.valueOf(contacts.size()));
            if (sourceType == MessageSource.SINGLE) {
                title = singleTitle;
            } else {
                Session session = (Session) new Select().from(Session.class)
                        .where("sid = ?", room.roomId).executeSingle();
                if (session != null) {
                    session.roomPeopleNum = contacts.size();
                    FlashSessionDB.saveIfValid(session);
                }
            }
            mTitleView.setText(title);
        }
    }

    /**
     * Leaves remove mode and marks the screen for reload on return, then opens the name editor for
     * the room.
     */
    @OnClick(2131298482)
    private void openGroupNameEditor() {
        // collapse Gridview
        resetMemberMode();
        needsReload = true;
        GroupChatNameEditorFragment.show(activity, room);
    }

    /**
     * The member grid's adapter must already be set; initView or the member task's UI step sets
     * it.
     */
    private void resetMemberMode() {
        ChatSettingFragment$GroupMembersAdapter adapter = (ChatSettingFragment$GroupMembersAdapter) membersGrid
                .getAdapter();
        adapter.setMode(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * The response handler and the message are both built before the dialog opens, so the positive
     * button only has to send. Cancelling drops them unsent.
     */
    @OnClick(2131298487)
    private void toggleCommonGroup() {
        resetMemberMode();
        ChatSettingFragment$10 onSuccess = new ChatSettingFragment$10(this, room);
        ChatSettingFragment$11 onResult = new ChatSettingFragment$11(this,
                NotifyGroupConfig.buildGroupFlagIq(room.roomId,
                        CommonGroupFlag.COMMON), onSuccess);
        new RenrenConceptDialog$Builder(activity).setMessage(2131755860)
                .setPositiveButton(2131756704, new ChatSettingFragment$12(this, onResult))
                .setNegativeButton(2131756701, null).create().show();
    }

    private void applyNameShowToggle(boolean isNameEnabled) {
        onlyNotifyToggle.setStatus(isNameEnabled);
    }

    private void applyNotifyToggle(boolean isNotifyEnabled) {
        silentToggle.setStatus(isNotifyEnabled);
    }

    private void applyTopToggle(boolean isTop) {
        blacklistToggle.setStatus(isTop);
    }

    /**
     * Entry type 110 asks and then clears the flash chat on the server. Any other entry first
     * leaves remove mode, then asks before deleting the session history.
     */
    @OnClick(2131298479)
    private void confirmClearHistory() {
        RenrenConceptDialog$Builder builder;
        View.OnClickListener listener;
        if (entryType == 110) {
            builder = new RenrenConceptDialog$Builder(activity).setMessage(2131755755);
            listener = new ChatSettingFragment$14(this);
        } else {
            resetMemberMode();
            builder = new RenrenConceptDialog$Builder(activity).setMessage(2131755840);
            listener = new ChatSettingFragment$15(this);
        }
        builder.setPositiveButton(2131756704, listener).setNegativeButton(2131756701, null).create().show();
    }

    /**
     * Instance form of deleteLocalHistoryOf, which queues the same database task.
     */
    private void deleteLocalHistory(String sessionKey, long sessionId) {
        DBEvent.post(new ChatSettingFragment$16(this, sessionId, sessionKey));
    }

    /**
     * Leaves remove mode first, then asks before the quit-group listener sends its request.
     */
    @OnClick(2131297862)
    private void confirmQuitGroup() {
        resetMemberMode();
        new RenrenConceptDialog$Builder(activity).setMessage(2131755844)
                .setPositiveButton(2131756704, new ChatSettingFragment$17(this))
                .setNegativeButton(2131756701, null).create().show();
    }

    /**
     * Passes the parsed session id and the background request code; an OK result then finishes the
     * activity in onActivityResult.
     */
    @OnClick(2131301578)
    private void openChatBackground() {
        ChatBackgroundFragment.show(activity, sessionId,
                backgroundRequestCode);
    }

    /**
     * Handles all three toggles, and any change first leaves remove mode. The notification toggle
     * stores its state and saves it in a database task. The blacklist toggle asks before adding,
     * but removes at once behind a progress bar. The name toggle writes a per-room preference and
     * refreshes an open group chat.
     */
    @Override
    public final void onChanged(View v, boolean checkState) {
        if (1 == membersAdapter.getMode()) {
            resetMemberMode();
        }
        if (v == silentToggle) {
            topEnabled = checkState;
            applyNotifyToggle(topEnabled);
            DBEvent.post(new ChatSettingFragment$19(this));
        } else if (v == blacklistToggle) {
            // Switching on only opens the dialog. inBlacklist changes only when the add reply
            // arrives, and cancelling resets the toggle.
            if (checkState) {
                String sourceName = RenrenApplication.getContext()
                        .getResources().getString(2131755357);
                // The dialog message is the contact's name placed between two string resources.
                sourceName += contact.userName
                        + RenrenApplication.getContext().getResources()
                                .getString(2131755358);
                new RenrenConceptDialog$Builder(activity).setMessage(sourceName)
                        .setPositiveButton(2131756704, new ChatSettingFragment$21(this))
                        .setNegativeButton(2131756701, new ChatSettingFragment$20(this))
                        .create().show();
            } else {
                showProgressBar();
                ServiceProvider.removeFromBlocklist(new ChatSettingFragment$23(this),
                        contact.userId, false);
            }
        } else if (v == onlyNotifyToggle) {
            nameShowEnabled = checkState;
            applyNameShowToggle(nameShowEnabled);
            // commit writes the preference synchronously, before the chat list refresh is posted.
            activity.getSharedPreferences(groupChatNameShowPref, Context.MODE_PRIVATE).edit()
                    .putBoolean(room.roomId, nameShowEnabled).commit();
            // The refresh is posted only when a chat list for this room is registered in the
            // shared adapter map.
            if (Variables.chatListAdapterMap.containsKey(Long
                    .parseLong(room.roomId))) {
                RenrenApplication.getApplicationHandler().post(
                        new ChatSettingFragment$18(this));
            }
        }
    }

    private void addToBlacklist() {
        ServiceProvider.addToBlocklist(new ChatSettingFragment$22(this), contact.userId, false);
    }

    private void removeFromBlacklist() {
        ServiceProvider.removeFromBlocklist(new ChatSettingFragment$23(this), contact.userId, false);
    }

    @Override
    public final View createCenterView(Context context, ViewGroup parent) {
        // The title view is created once and then refreshed and bound on every call.
        if (mTitleView == null) {
            mTitleView = TitleBarUtils.createTitleTextView(context);
        }
        updateTitle();
        bindTitleText(mTitleView);
        return mTitleView;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup parent) {
        View titleView = TitleBarUtils.createBackButton(context);
        titleView.setOnClickListener(new ChatSettingFragment$9(this));
        return titleView;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
            ViewGroup superContainer, Bundle savedInstanceState) {
        // The activity must be set before the receivers are registered and before initView runs.
        // The arguments must be read before initView uses sourceType, room and contact.
        activity = getBaseActivity();
        View container = ViewMapUtil
                .inflateWithInflater(this, inflater, null);
        ClickMapping.bindOnClick(container, this);
        readArguments(args);
        IntentFilter finishFilter = new IntentFilter(settingFinishAction);
        activity.registerReceiver(finishReceiver, finishFilter);
        IntentFilter messageFilter = new IntentFilter(
                "com.meltavex.mini.chat_soft_message_action");
        activity.registerReceiver(chatMessageReceiver, messageFilter);
        attachToContainer((ViewGroup) container);
        initView();
        membersGrid.setOnItemClickListener(new ChatSettingFragment$4(this));
        // Cleared after the first initView so the first onResume does not queue another reload.
        needsReload = false;
        if (sourceType == MessageSource.GROUP) {
            // Both group requests are wrapped in ReloadNodeMessage, so status 6 of either one
            // reloads the room and rebuilds the screen.
            new ChatSettingFragment$ReloadNodeMessage(this, QueryRoomInfo.newRequest(room.roomId),
                    new ChatSettingFragment$5(this)).send();
            new ChatSettingFragment$ReloadNodeMessage(this, GetGroupConfig
                    .buildGroupConfigIq(room.roomId),
                    new GetGroupConfig()).send();
        }
        // Toggle listeners are attached last, after initView has set their starting states.
        onlyNotifyToggle.setOnChangedListener(this);
        silentToggle.setOnChangedListener(this);
        blacklistToggle.setOnChangedListener(this);
        return container;
    }

    /**
     * Asks the server whether the contact is blocked; the reply updates inBlacklist and the
     * toggle. initView and onResume both call it for single chats, so on first display it runs
     * twice.
     */
    private void refreshBlacklistState() {
        ServiceProvider.getIsInBlockList(false, new ChatSettingFragment$3(this),
                Long.parseLong(contact.userId));
    }

    @Override
    public final void onDestroy() {
        Methods.logDebugMessage(null, "setting", "onDestory");
        super.onDestroy();
        // Unregisters both receivers registered in onCreateView, using the activity stored there.
        activity.unregisterReceiver(finishReceiver);
        activity.unregisterReceiver(chatMessageReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Methods.logDebugMessage(null, "screen", "setting on Pause");
    }

    @Override
    public final void onResume() {
        Methods.logDebugMessage(null, "screen", " setting onResume");
        super.onResume();
        // An existing shared chat state gets its needsReload cleared. Otherwise a new one is
        // created for this chat's numeric id and source type.
        if (Variables.chatStateHolder != null) {
            Variables.chatStateHolder.needsReload = false;
        } else {
            // A group uses the room id and any other source uses the contact id; the chosen id
            // must parse as a long.
            long chatId = Long.parseLong(sourceType == MessageSource.GROUP ? room.roomId
                    : contact.userId);
            Variables.chatStateHolder = new ChatContentFragment$ChatStateHolder(
                    chatId, sourceType, false);
        }
        // A pending reload is queued as a database task, and its UI step rebuilds the screen and
        // clears the flag.
        if (needsReload) {
            DBEvent.post(new ChatSettingFragment$7(this));
        }
        // Focus moves to the notice options before the keyboard is hidden against that view.
        noticeOptions.requestFocus();
        if (sourceType == MessageSource.SINGLE) {
            refreshBlacklistState();
        }
        Methods.hideKeyboard(noticeOptions);
    }

    private void readArguments(Bundle args) {
        contact = (Contact) args.getSerializable("contact");
        entryType = args.getInt("type", 0);
        room = (Room) args.getSerializable("room");
        contacts = (ArrayList<Contact>) args.getSerializable("contactlist");
        // A missing member list becomes empty, which makes initView load group members from the
        // database.
        if (contacts == null) {
            contacts = new ArrayList<Contact>();
        }
        // contact is checked first, so it decides the source type when both are present.
        if (contact != null) {
            sourceType = MessageSource.SINGLE;
            sessionId = Long.parseLong(contact.userId);
        } else if (room != null) {
            sourceType = MessageSource.GROUP;
            sessionId = Long.parseLong(room.roomId);
        }
        // The reload task is queued but not awaited, so initView may run before it finishes.
        DBEvent.post(new ChatSettingFragment$6(this));
    }

    /**
     * Rebuilds the screen from sourceType. A single chat shows one member cell and the blacklist
     * row and hides the group-only rows. A group shows its rows and either builds cells from
     * contacts or queues the member task. Entry type 110 then hides the notice options.
     */
    final void initView() {
        membersGrid.setVisibility(View.VISIBLE);
        if (membersAdapter == null) {
            membersAdapter = new ChatSettingFragment$GroupMembersAdapter(this);
        }
        // The same list is handed to the member task, which fills it later.
        ArrayList<GroupMemberItem> items = new ArrayList<GroupMemberItem>();

        boolean needSendReq = false;
        if (sourceType == MessageSource.SINGLE) {
            topEnabled = contact.isSendNotification;

            GroupMemberItem userItem = new GroupMemberItem(Long
                    .parseLong(contact.userId), contact.userName,
                    contact.headUrl);
            items.clear();
            items.add(userItem);

            blockLayout.setVisibility(View.VISIBLE);
            blacklistToggle.setVisibility(View.VISIBLE);
            pinLayout.setBackgroundDrawable(getResources().getDrawable(2131231194));
            groupNameLayout.setVisibility(View.GONE);
            commonGroupLayout.setVisibility(View.GONE);
            reportLayout.setVisibility(View.GONE);
            quitButton.setVisibility(View.GONE);
            silentToggle.setStatus(contact.isSendNotification);
            refreshBlacklistState();
        } else if (sourceType == MessageSource.GROUP) {
            blockLayout.setVisibility(View.GONE);
            blacklistToggle.setVisibility(View.GONE);
            topEnabled = room.notification;
            // A room already marked common keeps the common-group row disabled and shows the same
            // text and color that the success step sets.
            if (room.commonGroup == CommonGroupFlag.COMMON) {
                commonGroupLayout.setEnabled(false);
                commonGroupText.setEnabled(false);
                commonGroupText.setTextColor(RenrenApplication.getContext()
                        .getResources().getColor(2131099921));
                commonGroupText.setText(RenrenApplication.getContext()
                        .getResources().getString(2131755861));
            }
            // Group members come from the database when none were passed or a reload is pending.
            // needSendReq then stops the still-empty list from being set on the grid below.
            if (contacts == null || contacts.isEmpty() || needsReload) {
                DBEvent.post(new ChatSettingFragment$8(this, null, items));
                needSendReq = true;
            } else {
                items.clear();
                for (Contact contact : contacts) {
                    GroupMemberItem item = new GroupMemberItem(Long
                            .parseLong(contact.userId), contact.userName,
                            contact.headUrl);
                    items.add(item);
                }
            }
            pinLayout.setBackgroundDrawable(getResources().getDrawable(2131231181));
            groupNameLayout.setVisibility(View.VISIBLE);
            commonGroupLayout.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.VISIBLE);
            quitButton.setVisibility(View.VISIBLE);
            // The show-names preference is false for a room that was never toggled. A
            // FRESH_MAN_GROUP room always shows names, recolors the notify text and disables the
            // report row.
            nameShowEnabled = activity.getSharedPreferences(
                    groupChatNameShowPref, Context.MODE_PRIVATE).getBoolean(room.roomId, false);
            if (room.roomType == RoomType.FRESH_MAN_GROUP) {
                nameShowEnabled = true;
                notifyText.setTextColor(RenrenApplication.getContext()
                        .getResources().getColor(2131099921));
                reportLayout.setEnabled(false);
            }
            onlyNotifyToggle.setStatus(nameShowEnabled);
            silentToggle.setStatus(room.notification);
            roomNameText.setText(room.roomName);
        }
        membersGrid.setClickable(false);
        // Skipped when the member task was queued, because its UI step sets the data and adapter
        // itself.
        if (!needSendReq) {
            membersAdapter.setData(items);
            membersGrid.setAdapter(membersAdapter);
            membersAdapter.notifyDataSetChanged();
        }

        // Entry type 110 hides the notice options and sets the notification switch again from the
        // contact or room.
        if (entryType == 110) {
            noticeOptions.setVisibility(View.GONE);
            if (sourceType == MessageSource.SINGLE) {
                silentToggle.setStatus(contact.isSendNotification);
            } else if (sourceType == MessageSource.GROUP) {
                silentToggle.setStatus(room.notification);
            }
        }
    }
}
