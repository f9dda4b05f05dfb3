/*
 * Shows a public account's settings page. It loads the account by the id in its arguments and, for
 * service types other than 3, fetches the follow status before binding name, intro, avatar and the
 * subscribe, unsubscribe, mute and share controls. Follow and unfollow requests go out through
 * ServiceProvider, and their numbered response classes update the stored PublicAccount and drive
 * updateButtonsVisibility via focusHandler and unfocusHandler. Many callbacks queue their UI work
 * through runOnUiThread, which holds it in pendingUiTasks until onAnimationStart. A recommend
 * broadcast received while the page is open lets the user share the account as a business card to
 * a friend, a group room or a session.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.contentprovider.DataAdapter;
import com.meltavex.mini.android.contentprovider.DataAdapter$IDataAdapterResponse;
import com.meltavex.mini.android.contentprovider.DataAdapter$Process;
import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.ServiceProvider$CommunicationProgress;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.OnClick;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.node.BusinessCard;

import java.util.ArrayList;

/**
 * 公众账号
 */

@ViewMapping(R.layout.public_service_setting)
public class PublicServiceSettingFragment extends MiniPublishFragment {
    static final String TAG = "sample.dev:"
            + PublicServiceSettingFragment.class.getSimpleName();
    /**
     * Request code given to ChatBackgroundFragment.show; onActivityResult acts only on the literal
     * case 1001, so this value and that case must stay equal.
     */
    private static int pendingRequestCode = 1001;

    BaseActivity activity;
    /**
     * Prepended to the account name to form the link title in shareAccount.
     */
    private static final String sharePrefix = "分享一个公众号：";
    private static final int shareRequestCode = 21701;
    /**
     * Created when the class is initialized, so it is bound to the looper of the thread that first
     * loads the class; the create-room callbacks post their UI work here.
     */
    static Handler mHandler = new Handler();
    /**
     * Latest account load; onViewCreated cancels it before starting a new one, so only one load
     * answers accountResponse.
     */
    private DataAdapter$Process accountProcess;
    @ViewMapping(R.id.avatar_view)
    private RoundedImageView avatarView;
    @ViewMapping(R.id.chat_name_view)
    private TextView nameView;
    @ViewMapping(R.id.intro_view)
    private TextView introView;
    @ViewMapping(R.id.chat_entry)
    private TextView chatEntryView;
    @ViewMapping(R.id.menu)
    private LinearLayout menuLayout;
    @ViewMapping(R.id.subscribe_layout)
    Button subscribeButton;
    @ViewMapping(R.id.unsubscribe_layout)
    Button unsubscribeButton;
    @ViewMapping(R.id.share_text)
    private TextView shareTextView;
    @ViewMapping(R.id.share_layout)
    private LinearLayout shareLayout;
    @ViewMapping(R.id.block_container)
    private LinearLayout blockLayout;
    @ViewMapping(R.id.account_mute_layout)
    private LinearLayout muteLayout;

    @ViewMapping(R.id.detail_text)
    private TextView detailTextView;
    @ViewMapping(R.id.detail_layout)
    private LinearLayout detailLayout;
    @ViewMapping(R.id.intro_detail_text)
    private TextView accountDetailView;
    @ViewMapping(R.id.account_detail_layout)
    private LinearLayout accountDetailLayout;

    @ViewMapping(R.id.mute_switch)
    SlipButton muteSwitch;
    private View titleBarView;

    /**
     * Set from the arguments in getParams; the subscribe, unsubscribe, background and detail
     * actions parse it as a long, so it must hold a number.
     */
    String accountId;
    /**
     * Name, intro and head URL are filled from the loaded account in
     * PublicServiceSettingFragment$3, and recommendReceiver overwrites them from its broadcast
     * extras.
     */
    String accountName;
    String accountIntro;
    String accountHeadUrl;
    /**
     * Share targets that recommendReceiver sets according to receiver_type; only the one matching
     * that type is assigned, and the others keep their earlier values.
     */
    Room room;
    Session session;
    ArrayList<Contact> contacts;
    /**
     * Null until the account load succeeds; updateButtonsVisibility, openPublicAccountChat and
     * shareAccount need it to be set.
     */
    PublicAccount publicAccount;
    String receiverType;

    /**
     * Comes from the from_chat argument; when true, openChat and openPublicAccountChat first
     * broadcast the chat finish action, and a successful background result finishes the activity.
     */
    private boolean fromChat = false;

    @ViewMapping(R.id.bottom_layout)
    private View bottomView;

    @ViewMapping(R.id.focus_text)
    private TextView focusTextView;
    @ViewMapping(R.id.focus_layout)
    private LinearLayout focusLayout;

    /**
     * Set true after a successful unfollow and false after a successful follow; the title bar
     * click broadcasts the finish action only while it is true.
     */
    boolean focusChanged = false;
    /**
     * True until onAnimationStart; while it is true, runOnUiThread only adds tasks to
     * pendingUiTasks.
     */
    private boolean uiReady = true;
    private ArrayList<Runnable> pendingUiTasks = new ArrayList<Runnable>();
    /**
     * Pending follow-status request; requestStatus replaces it and clear cancels it.
     */
    ServiceProvider$CommunicationProgress statusRequest;
    private ServiceProvider$CommunicationProgress cancelRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onDestroy and for the share dialog built in recommendReceiver;
        // createContentView assigns it again.
        activity = this.getBaseActivity();
        IntentFilter filter = new IntentFilter(RECOMMEND_TO_FRIEND_ACTION);
        // API 33 and later accept an export flag, and NOT_EXPORTED keeps broadcasts of this action
        // from other apps away from the receiver; onDestroy unregisters it, so the two calls must
        // stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(recommendReceiver, filter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(recommendReceiver, filter);
        }
    }

    @Override
    public final void onDestroy() {
        // activity is set in onCreate; the null check skips unregistering when it never got a
        // value.
        if (activity != null) {
            activity.unregisterReceiver(recommendReceiver);
        }
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater,
            ViewGroup container, Bundle savedInstanceState) {
        activity = getBaseActivity();
        ImageLoaderManager.get(3, activity);
        // inflate fills the @ViewMapping fields and ClickMapping.bind wires the @OnClick methods;
        // muteSwitch is not assigned anywhere else in this class, so its listener can only be
        // attached after these calls.
        ViewGroup view = (ViewGroup) ViewMapUtil.inflate(this, layoutInflater, null);
        ClickMapping.bind(view, this);

        // 设置开关切换事件监听
        muteSwitch.setOnChangedListener(new PublicServiceSettingFragment$1(this));
        getParams();

        attachLoadingView(view, false);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // An existing chat state holder only has needsReload cleared; otherwise a holder is built
        // for this account once it has loaded, parsing its accountId as a long.
        if (Variables.chatStateHolder != null) {
            Variables.chatStateHolder.needsReload = false;
        } else {
            if (publicAccount != null) {
                long fakeUserId = Long.parseLong(publicAccount.accountId);
                Variables.chatStateHolder = new ChatContentFragment$ChatStateHolder(fakeUserId,
                        MessageSource.SINGLE, false);
            }
        }
    }

    private DataAdapter$IDataAdapterResponse<PublicAccount> accountResponse = new PublicServiceSettingFragment$3(this);

    private void loadAccount() {
        if (accountProcess != null) {
            accountProcess.cancel();
        }
        accountProcess = DataAdapter.requestPublicAccount(accountId,
                accountResponse, null, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Cancels any earlier load so that only the newest reports to accountResponse, then shows
        // the progress bar, which PublicServiceSettingFragment$3 dismisses on failure, on
        // completion or after binding a type 3 account.
        if (accountProcess != null) {
            accountProcess.cancel();
        }
        accountProcess = DataAdapter.requestPublicAccount(accountId,
                accountResponse, null, null);
        showProgressBar();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Treats the network as usable only when an active network exists and reports itself
        // available; a null result means there is no active network.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    @OnClick(R.id.subscribe_layout)
    private void focusAccount() {
        if (isNetworkAvailable()) {
            StatisticsManager.logSquare("8");
            // The button stays disabled until the follow response's onFinally re-enables it, so
            // repeat taps cannot fire while a request is out; with no network the button stays
            // enabled and a toast is shown.
            subscribeButton.setEnabled(false);
            PublicServiceSettingFragment$8 response = new PublicServiceSettingFragment$8(this);

            // Long.valueOf throws on a non-numeric accountId; the response goes to
            // PublicServiceSettingFragment$8.
            ServiceProvider.makeAccountFans(Long.valueOf(accountId),
                    response, false, 10103);
        } else {
            Methods.showToast(R.string.network_exception, false);
        }

    }

    @OnClick(R.id.unsubscribe_layout)
    private void unfocusAccount() {
        if (isNetworkAvailable()) {
            StatisticsManager.logSquare("8");
            // Stays disabled until the handler of PublicServiceSettingFragment$12 re-enables it in
            // onFinally.
            unsubscribeButton.setEnabled(false);
            PublicServiceSettingFragment$12 response = new PublicServiceSettingFragment$12(this);
            ServiceProvider.deleteAccountFans(Long.valueOf(accountId),
                    response, false);
        } else {
            Methods.showToast(R.string.network_exception, false);
        }
    }

    /**
     * Needs publicAccount set. Type 3 shows the detail text, hides the block area and stops; type
     * 2 shows the menu and falls through to the shared path. On that path, focus true shows the
     * focus layout, the subscribe button and the block, mute and share rows and hides unsubscribe,
     * while false reverses each of these. Example: type 1 with focus false leaves the unsubscribe
     * button as the only one of these that is visible.
     */
    final void updateButtonsVisibility(boolean focus) {
        switch (publicAccount.serviceType) {
        case 2:
            menuLayout.setVisibility(View.VISIBLE);
            break;
        case 3:
            detailTextView.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);
            return;
        default:
            break;

        }
        accountDetailView.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
        if (focus) {
            focusLayout.setVisibility(View.VISIBLE);
            unsubscribeButton.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.VISIBLE);
            muteLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            focusLayout.setVisibility(View.GONE);
            unsubscribeButton.setVisibility(View.VISIBLE);
            subscribeButton.setVisibility(View.GONE);
            blockLayout.setVisibility(View.GONE);
            muteLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }

    }

    /**
     * focusHandler and unfocusHandler map arg1 to opposite calls: arg1 1 gives
     * updateButtonsVisibility(true) on focusHandler and false on unfocusHandler. Both use the
     * looper of the thread that constructs the fragment.
     */
    final Handler focusHandler = new PublicServiceSettingFragment$10(this);

    final Handler unfocusHandler = new PublicServiceSettingFragment$11(this);

    /**
     * Stores the notification flag on the contact with that user id; when no contact is saved,
     * nothing is written.
     */
    public static void saveMuteState(String userId, boolean state) {
        Contact contact = Model.load(Contact.class, "userid=?", userId);
        if (contact != null) {
            contact.isSendNotification = state;
            contact.save();
        }
    }

    @Override
    public final void clear() {
        super.clear();
        // Cancels the held follow-status request, if there is one.
        if (statusRequest != null) {
            statusRequest.cancel();
        }
    }

    @Override
    public final void showProgressBar() {
        super.showProgressBar();
        // INVISIBLE hides the bottom bar but keeps its space, so the layout does not shift while
        // loading; dismissProgressBar shows it again.
        bottomView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void dismissProgressBar() {
        super.dismissProgressBar();
        bottomView.setVisibility(View.VISIBLE);
    }

    private void getParams() {
        // args comes from the base class; startFragment fills account_id and from_chat but never
        // url, so accountHeadUrl stays null until the account load sets it.
        Bundle bundle = args;
        accountId = bundle.getString("account_id");
        fromChat = bundle.getBoolean("from_chat");
        accountHeadUrl = bundle.getString("url");
    }

    void bindAccountView() {
        // Does nothing until publicAccount has loaded.
        if (publicAccount == null) {
            return;
        }
        updateButtonsVisibility(publicAccount.isFollow);
        // 如果为会议号，特殊处理
        if (publicAccount.serviceType == 2) {
            // For type 2 the two buttons get different labels and the detail row is shown, after
            // updateButtonsVisibility has already set their visibility.
            unsubscribeButton
                    .setText(R.string.public_service_setting_group_close);
            subscribeButton.setText(R.string.public_service_setting_back);
            detailLayout.setVisibility(View.VISIBLE);
        }
        nameView.setText(accountName);
        introView.setText(accountIntro);
        // The default person photo is shown while the image loads and when it fails.
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_person_photo;
        options.imageOnFail = R.drawable.common_default_person_photo;
        avatarView.loadImage(accountHeadUrl, options, null);
    }

    @OnClick(R.id.shield_container)
    private void openChatBackground() {
        // Opens the background page with pendingRequestCode; its result comes back to
        // onActivityResult.
        ChatBackgroundFragment.show(activity, Long.parseLong(accountId),
                pendingRequestCode);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode,
            Intent imageReturnedIntent) {
        switch (requestCode) {
        case 1001:
            // On success for request 1001: when opened from a chat, the hosting activity finishes;
            // otherwise the finish action is broadcast and the public account chat is started from
            // publicAccount, which must already be loaded.
            if (resultCode == Activity.RESULT_OK) {
                if (fromChat) {
                    activity.finish();
                } else {
                    getBaseActivity().sendBroadcast(
                            new Intent(
                                    "chatcontentfragment_finish_self_action"));

                    if (fromChat) {
                        Intent intent = new Intent(
                                "chatcontentfragment_finish_self_action");
                        getBaseActivity().sendBroadcast(intent);
                    }
                    PublicAccountChatFragment.startChatFromAccountInfo(getBaseActivity(),
                            Long.valueOf(publicAccount.accountId),
                            publicAccount.accountName, MessageSource.SINGLE,
                            ChatAction.NORMAL_MESSAGE);
                }
            }
            break;

        default:
            break;

        }
    }

    @OnClick(R.id.chat_entry)
    private void openChat() {
        if (fromChat) {
            Intent intent = new Intent(
                    "chatcontentfragment_finish_self_action");
            getBaseActivity().sendBroadcast(intent);
        }
        // Without a loaded account nothing happens; otherwise the chat starts, and
        // PublicServiceSettingFragment$4 goes back from this page 800 ms later on the application
        // handler.
        if (publicAccount != null) {
            PublicAccountChatFragment.startChatActivity(activity,
                    Long.parseLong(accountId), publicAccount.accountName,
                    MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
            RenrenApplication.getApplicationHandler().postDelayed(
                    new PublicServiceSettingFragment$4(this), 800L);
        }

    }

    @OnClick(R.id.focus_text)
    private void openPublicAccountChat() {
        if (fromChat) {
            Intent intent = new Intent(
                    "chatcontentfragment_finish_self_action");
            getBaseActivity().sendBroadcast(intent);
        }
        // publicAccount is read without a null check, so this click needs the account to be
        // loaded.
        PublicAccountChatFragment.startChatFromAccountInfo(getBaseActivity(),
                Long.valueOf(publicAccount.accountId),
                publicAccount.accountName, MessageSource.SINGLE,
                ChatAction.NORMAL_MESSAGE);
    }

    /** Stores the follow flag of a saved public account, as a follow from elsewhere changes it. */
    public static void updateFollowState(String accountId, boolean isFollow) {
        PublicAccount.setFollow(accountId, isFollow);
    }

    public static void showSetting(Context context, String accountId, boolean fromChat) {
        startFragment(context, accountId, fromChat);
    }

    public static void startFragment(Context context, String accountId,
            boolean fromChat) {
        // These keys match what getParams reads: account_id and from_chat.
        Bundle args = new Bundle();
        args.putString("account_id", accountId);
        args.putBoolean("from_chat", fromChat);
        TerminalIAcitvity.startFragment(context,
                PublicServiceSettingFragment.class, args);
    }

    // 进场动画开始前提交的任务先排队，动画开始后统一执行
    @Override
    public final synchronized void runOnUiThread(Runnable action) {
        // With uiReady true, the task only joins the queue. Otherwise the task is appended, the
        // whole queue is handed to the base runOnUiThread in insertion order, and the queue is
        // cleared; a null action just flushes. Being synchronized keeps the flag and the list
        // consistent when this is called from several threads.
        if (this.uiReady) {
            if (action != null) {
                pendingUiTasks.add(action);
            }
        } else {
            if (action != null) {
                pendingUiTasks.add(action);
            }

            for (Runnable task : pendingUiTasks) {
                super.runOnUiThread(task);
            }
            pendingUiTasks.clear();
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Clearing the flag before the null call makes runOnUiThread take its flush branch, which
        // releases everything queued before the animation started.
        this.uiReady = false;
        runOnUiThread(null);
    }

    protected final void changeMuteState(boolean checked) {
        // Queues the same task the mute switch listener posts: it stores the state, then sets the
        // switch.
        runOnUiThread(new PublicServiceSettingFragment$9(this, checked));
    }

    void requestStatus(String userId) {
        // When offline, nothing is requested and no progress bar appears; otherwise any earlier
        // status request is cancelled first, so statusRequest holds only the latest one.
        if (Methods.isNetworkConnected()) {
            if (statusRequest != null) {
                statusRequest.cancel();
            }
            showProgressBar();
            statusRequest = ServiceProvider.getFollowStatus(userId,
                    new PublicServiceSettingFragment$7(this));
        }
    }

    protected final void refreshSwitchStatus(final String userId) {
        // The contact is read when the queued task runs, not at the time of this call.
        runOnUiThread(new PublicServiceSettingFragment$18(this, userId));
    }

    private static String RECOMMEND_TO_FRIEND_ACTION = "com.meltavex.mini.android.chat.PublicAccountFocusFragment.recommend_to_friend_action";
    private BroadcastReceiver recommendReceiver = new PublicServiceSettingFragment$5(this);

    protected final void createGroupRoom() {
        // PublicServiceSettingFragment$14 handles the server answer: on success it posts the card
        // send to the new room, and on error it dismisses the progress bar and shows a toast.
        // PublicServiceSettingFragment$15 carries the create-room IQ built from the same contacts.
        PublicServiceSettingFragment$14 requestAction = new PublicServiceSettingFragment$14(
                this, contacts);
        PublicServiceSettingFragment$15 message = new PublicServiceSettingFragment$15(
                this, CreateRoom.buildCreateRoomIq(this.contacts), requestAction);
        message.send();
    }

    protected final void sendRoomBusinessCard(String id, String name, String url,
            String intro, Room room) {
        // Builds a business card message from the current user in Variables to the room; room must
        // be non-null because its roomId is read. PublicServiceSettingFragment$16 saves and sends
        // the message.
        MessageHistory history = new MessageHistory();
        history.type = MessageType.BUSINESS_CARD;
        history.businessCard = new BusinessCard();
        history.businessCard.username = name;
        history.businessCard.description = intro;
        history.businessCard.uid = id;
        history.businessCard.headUrl = url;
        history.businessCard.type = "1000";
        history.status = MessageStatus.SEND_ING;
        history.direction = MessageDirection.SEND_TO_SERVER;
        history.toId = room.roomId;
        history.fromName = Variables.user_name;
        history.source = MessageSource.GROUP;
        history.contact = Contact.getOrCreate(String.valueOf(Variables.user_id),
                Variables.user_name, Variables.head_url);
        DBEvent.post(new PublicServiceSettingFragment$16(this, null, history));
    }

    protected final void sendSessionBusinessCard(String id, String name, String url,
            String intro, Session session) {
        MessageHistory history = new MessageHistory();
        history.type = MessageType.BUSINESS_CARD;
        history.businessCard = new BusinessCard();
        history.businessCard.username = name;
        history.businessCard.description = intro;
        history.businessCard.uid = id;
        history.businessCard.headUrl = url;
        history.businessCard.type = "1000";
        history.status = MessageStatus.SEND_ING;
        history.direction = MessageDirection.SEND_TO_SERVER;
        // Same card as sendRoomBusinessCard, addressed to the session id with the session's own
        // source and sent through PublicServiceSettingFragment$17.
        history.toId = session.sid;
        history.fromName = Variables.user_name;
        history.source = session.source;
        history.contact = Contact.getOrCreate(String.valueOf(Variables.user_id),
                Variables.user_name, Variables.head_url);
        DBEvent.post(new PublicServiceSettingFragment$17(this, null, history));
    }

    void sendBusinessCardToContact(Contact receiver, String accountId,
            String url, String intro, String name) {
        // A null receiver sends nothing; otherwise the card goes to the contact's user id as a
        // single chat through PublicServiceSettingFragment$13.
        if (receiver != null) {
            MessageHistory history = new MessageHistory();
            history.type = MessageType.BUSINESS_CARD;
            history.businessCard = new BusinessCard();
            history.businessCard.username = name;
            history.businessCard.description = intro;
            history.businessCard.uid = accountId;
            history.businessCard.headUrl = url;
            history.businessCard.type = "1000";
            history.status = MessageStatus.SEND_ING;
            history.direction = MessageDirection.SEND_TO_SERVER;
            history.toId = receiver.userId;
            history.fromName = Variables.user_name;
            history.source = MessageSource.SINGLE;
            history.contact = Contact.getOrCreate(String.valueOf(Variables.user_id),
                    Variables.user_name, Variables.head_url);
            DBEvent.post(new PublicServiceSettingFragment$13(this, null, history));
        }
    }

    public static void loadAccountWithProgress(String userId,
            Context context, PublicServiceSettingFragment$IProgressHandler handler) {
        // The returned process is not kept, so this load cannot be cancelled.
        // PublicServiceSettingFragment$19 dismisses the handler's progress and opens the settings
        // page unless the service type is 2.
        if (handler != null) {
            handler.showProgressBar();
        }
        DataAdapter.requestPublicAccount(userId,
                new PublicServiceSettingFragment$19(context, userId, handler), null, null);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.public_account_setting_header_title);
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        // Built once and cached, so the click listener is attached only once however often the
        // title bar asks for the view.
        if (titleBarView == null) {
            titleBarView = TitleBarUtils.createThemedIconView(context);
            titleBarView.setOnClickListener(new PublicServiceSettingFragment$2(this));
        }
        return titleBarView;
    }

    @OnClick(R.id.intro_detail_text)
    private void openAccountDetail() {
        // Uses the same extra keys that recommendReceiver reads from its broadcast; Long.valueOf
        // needs a numeric accountId.
        Bundle args = new Bundle();
        args.putInt("action_type", 8);
        args.putString("account_head_url", accountHeadUrl);
        args.putString("account_name", accountName);
        args.putLong("account_uid", Long.valueOf(accountId));
        args.putString("account_intro", accountIntro);
        TerminalIAcitvity.showFragment(VarComponent.getTopActivity(),
                RecentSessionContentFragment.class, args, null);
    }

    @OnClick(R.id.detail_text)
    private void shareToFeed() {
        // The handler runs on the main looper; when the publisher sends it a message,
        // PublicServiceSettingFragment$6 casts obj to a String and passes it to shareAccount.
        PublicServiceSettingFragment$6 shareHandler = new PublicServiceSettingFragment$6(this,
                RenrenApplication.getContext().getMainLooper());
        InputPublisherActivity.showShareRenrenPublisher(getBaseActivity(), shareHandler);
    }

    private void requestUnfocus() {
        StatisticsManager.logSquare("8");
        unsubscribeButton.setEnabled(false);
        PublicServiceSettingFragment$12 response = new PublicServiceSettingFragment$12(this);
        ServiceProvider
                .deleteAccountFans(Long.valueOf(accountId), response, false);
    }

    private void requestFocusChange() {
        StatisticsManager.logSquare("8");
        subscribeButton.setEnabled(false);
        PublicServiceSettingFragment$8 response = new PublicServiceSettingFragment$8(this);
        ServiceProvider.makeAccountFans(Long.valueOf(accountId),
                response, false, 10103);
    }

    public final void showFocusToast(String title, String content) {
        // Type 2 accounts get the second, service text; all other types, and a null account, get
        // the first. Example: after unfollowing a type 1 account, the general unsubscribe text is
        // shown.
        if (publicAccount != null
                && publicAccount.serviceType == 2) {
            Methods.showToast(content, false);
        } else {
            Methods.showToast(title, false);
        }
    }

    public final void shareAccount(String accessToken) {
        // The description template depends on the service type and is formatted with accountId;
        // the title is sharePrefix plus the account name, and the outcome goes to
        // PublicServiceSettingFragment$20.
        String description = getResources().getString(
                publicAccount.serviceType == 2 ? R.string.chat_account_share_description_busi
                        : R.string.chat_account_share_description_serv);
        String url = String.format(description, accountId);

        PublicServiceSettingFragment$20 response = new PublicServiceSettingFragment$20(this);
        ServiceProvider.publishLink(sharePrefix + publicAccount.accountName,
                publicAccount.desc, url, 0, publicAccount.headUrl, accessToken,
                response);
    }

}
