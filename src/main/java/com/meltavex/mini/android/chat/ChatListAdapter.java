/*
 * Backs a chat ListView with an ordered list of message models, building each row from an incoming
 * or outgoing shell layout and handing the content to a per-type facade that fills it in. The
 * long-press menus are built once in the constructor, and each show method swaps in the items and
 * listener that fit the message's send status before showing the dialog. Before showing, the
 * chosen message is stored on the shared event handler so the listener knows its target. Time
 * labels are worked out by walking messages in order through one running state (start time and
 * counter), which callers reset before a full re-walk. Voice and audio downloads go through static
 * queues shared by every adapter instance.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.CObserver;
import com.meltavex.mini.android.chat.utils.ChatAudioDownloadImpl;
import com.meltavex.mini.android.chat.utils.ChatItemFacade;
import com.meltavex.mini.android.chat.utils.ChatItemLayouts;
import com.meltavex.mini.android.chat.utils.ChatItemfacades;
import com.meltavex.mini.android.chat.utils.ChatUpdateTimeRunnable;
import com.meltavex.mini.android.chat.utils.ChatUpdateViewsRunnable;
import com.meltavex.mini.android.chat.utils.ChatVoiceDownLoadImpl;
import com.meltavex.mini.android.chat.utils.VoiceDownloadResponse;
import com.meltavex.mini.android.chat.view.ChatItemView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.emotion.common.BigEmotionDetailFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.DeleteMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;
import com.meltavex.newnet.http.FileDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Rows come from messageList. The view type of each row is a ChatItemLayouts ordinal, so a
 * recycled row always carries the shell and bubble content for the same layout.
 */
public class ChatListAdapter extends BaseAdapter {
    /**
     * Shared by every adapter. downloadVoice sends a request only when the queue was empty, and
     * otherwise just appends. An appended item waits until downloadFirstVoice requests the head,
     * so at most one request is started from here at a time.
     */
    public final static List<ChatMessageModel> voiceDownloadQueue = new LinkedList<ChatMessageModel>();
    /**
     * Shared by every adapter. downloadAudio appends an entry and requests it at once, skipping
     * entries already present. clearAudioPlayedFlags clears voicePlayed on every entry.
     */
    public final static List<ChatMessageModel> audioDownloadQueue = new LinkedList<ChatMessageModel>();
    /**
     * Display order, oldest first after a sort. reinsertMessage replaces this with a new list, so
     * no other object should keep a reference to the old one.
     */
    public List<ChatMessageModel> messageList = new ArrayList<ChatMessageModel>();

    public BaseActivity activity = null;
    /**
     * messageTime of the last message updateTimeGroup saw. Zero means no group has started, so the
     * next message gets a label.
     */
    private long mStartTime = 0;
    public long originUserId = 0;
    public MessageSource messageSource = MessageSource.SINGLE;
    /**
     * Kept for other classes to read or set. This class never calls it.
     */
    PublicServiceSettingFragment$IProgressHandler progressHandler;
    public ChatListAdapter$IApngAni apngAnimCallback;

    public ListView mListView = null;

    public EditText mEditText = null;

    private RenrenConceptDialog$Builder messageMenuDialog;
    private RenrenConceptDialog$Builder confirmDeleteDialog;
    private RenrenConceptDialog$Builder textMenuDialog;
    private RenrenConceptDialog$Builder photoMenuDialog;
    private RenrenConceptDialog$Builder locationMenuDialog;
    private RenrenConceptDialog$Builder videoMenuDialog;
    private RenrenConceptDialog$Builder audioMenuDialog;
    private RenrenConceptDialog$Builder emotionMenuDialog;
    private RenrenConceptDialog$Builder linkMenuDialog;
    private RenrenConceptDialog$Builder voiceMenuDialog;
    private RenrenConceptDialog$Builder fileMenuDialog;
    private RenrenConceptDialog$Builder resendDialog;
    private RenrenConceptDialog$Builder giftMenuDialog;
    private RenrenConceptDialog$Builder secretGiftDialog;
    private ChatListAdapter$Event eventHandler;

    /**
     * When true, addMessageToListView jumps to the last row even if the caller passed
     * scroll2bottom false.
     */
    public boolean forceScrollOnAdd;

    /**
     * Set by findNextUnplayedVoice and read by playNext. Null means there is nothing to play next.
     */
    public ChatMessageModel nextAudioModel = null;
    /**
     * Compared by findNextUnplayedVoice so the voice now playing is never picked as the next one.
     */
    public ChatMessageModel currentAudioModel = null;

    /**
     * Shared by every adapter. removeMessage takes a deleted row out of it.
     */
    private static List<ChatMessageModel> pendingVoiceModels = new LinkedList<ChatMessageModel>();

    public ChatMessageModel pendingModel = null;

    /**
     * destroy stops this runnable. updateTimeFor and startTimeUpdateFor start and stop timing
     * single messages on it.
     */
    public ChatUpdateTimeRunnable timeUpdateRunnable = new ChatUpdateTimeRunnable(RenrenApplication
            .getApplicationHandler());
    /**
     * Stopped with the time runnable in destroy.
     */
    public ChatUpdateViewsRunnable viewUpdateRunnable = new ChatUpdateViewsRunnable(
            RenrenApplication.getApplicationHandler());
    private static int batchSize = 10;

    /**
     * Rows passed without a label since the last labelled row. updateTimeGroup labels a row once
     * this reaches 9.
     */
    private int timeGroupCount = 0;

    /**
     * Only stored and returned here. Other classes decide when to set it.
     */
    private boolean reloading = false;

    /** 是否在直播间的私聊弹窗里。 */
    boolean isLiveDialog = false;

    /** Message code for a message changed outside the chat page; obj is its MessageHistory. */
    static final int MSG_HISTORY_CHANGED = 27;

    /**
     * Created on the first getChatListView call and then reused, so every caller posts to the same
     * handler.
     */
    private Handler chatListHandler;

    /**
     * The main-thread handler through which other screens (the image viewer) hand in a message
     * they changed: the row with that message's id takes the new history and the list redraws.
     */
    public final Handler getChatListView() {
        if (chatListHandler == null) {
            // Bound to the main looper, so handleMessage updates messageList and calls
            // notifyDataSetChanged on the UI thread.
            chatListHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Any other what code is ignored, and so is an obj that is null or of another
                    // type.
                    if (msg.what != MSG_HISTORY_CHANGED || !(msg.obj instanceof MessageHistory)) {
                        return;
                    }
                    MessageHistory changed = (MessageHistory) msg.obj;
                    for (ChatMessageModel model : messageList) {
                        MessageHistory history = model.getMessageHistory();
                        // Rows whose history or id is null are skipped. Ids are compared with
                        // equals. Only the first matching row is replaced; if no row matches,
                        // nothing changes and the list is not redrawn.
                        if (history != null && history.getId() != null
                                && history.getId().equals(changed.getId())) {
                            // The row's model gets the new history object, so the next getView
                            // binds from the changed message.
                            model.setMessageHistory(changed);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
            };
        }
        return chatListHandler;
    }

    public final void setLiveDialog(boolean liveDialog) {
        this.isLiveDialog = liveDialog;
    }

    /**
     * All dialog builders are made here and kept for the adapter's life. Every later show call
     * reuses them and only swaps the item array and listener.
     */
    public ChatListAdapter(BaseActivity activity, long originUserId, MessageSource messageSource,
            ListView listView, ChatListAdapter$IApngAni apngAnimCallback) {
        this.activity = activity;
        this.mListView = listView;
        this.originUserId = originUserId;
        this.messageSource = messageSource;
        this.apngAnimCallback = apngAnimCallback;
        // Must exist before the builders below, because they take its listeners and those
        // listeners act on its message field.
        this.eventHandler = new ChatListAdapter$Event(this);
        final Resources res = activity.getResources();
        this.messageMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.confirmDeleteDialog = new RenrenConceptDialog$Builder(this.activity);
        this.textMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.photoMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.locationMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.videoMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.audioMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.emotionMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.linkMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.voiceMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.fileMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.resendDialog = new RenrenConceptDialog$Builder(this.activity);
        this.giftMenuDialog = new RenrenConceptDialog$Builder(this.activity);
        this.secretGiftDialog = new RenrenConceptDialog$Builder(this.activity);
        // These item lists are starting values. Each show method sets its own list and listener
        // again right before showing, so a change made only here may not be what users see.
        this.messageMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903111),
                this.eventHandler.itemClickListener1);
        this.confirmDeleteDialog.setTitle(res.getString(2131755055))
                .setPositiveButton(2131757441, this.eventHandler.deleteConfirmListener)
                .setNegativeButton(2131756472, this.eventHandler.noOpClickListener);
        this.textMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903108),
                this.eventHandler.itemClickListener5);
        this.photoMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903104),
                this.eventHandler.itemClickListener3);
        this.locationMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903098),
                this.eventHandler.itemClickListener9);
        this.videoMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903096),
                this.eventHandler.itemClickListener3);
        this.audioMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903096),
                this.eventHandler.itemClickListener3);
        this.emotionMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903096),
                this.eventHandler.itemClickListener3);
        this.linkMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903096),
                this.eventHandler.itemClickListener3);
        this.voiceMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903108),
                this.eventHandler.itemClickListener11);
        this.fileMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903111),
                this.eventHandler.itemClickListener13);
        // Set up once. showResendDialog stores the target message and shows it, and the positive
        // button routes to primaryClickListener.
        this.resendDialog.setMessage(RenrenApplication.getContext().getString(2131755375))
                .setNegativeButton(RenrenApplication.getContext().getString(2131755376),
                        this.eventHandler.noOpClickListener)
                .setPositiveButton(RenrenApplication.getContext().getString(2131755377),
                        this.eventHandler.primaryClickListener);
        this.giftMenuDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903101),
                this.eventHandler.itemClickListener3);
        this.secretGiftDialog.setTitle(res.getString(2131755054)).setItems(res.getStringArray(2130903106),
                this.eventHandler.itemClickListener7);
    }

    /**
     * Static, and it touches only entries still in the shared audio queue.
     */
    public static void clearAudioPlayedFlags(){
        for (ChatMessageModel model : ChatListAdapter.audioDownloadQueue)
            model.voicePlayed = false;
    }

    /**
     * ListView calls are made directly on the main thread. From any other thread the same scroll
     * is posted to the application handler.
     */
    private void scrollToNextItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The target is one past the last visible row. For example, with row 7 last visible
            // the list scrolls to row 8, showing one new message without jumping to the end.
            int lastPositon = mListView.getLastVisiblePosition();
            mListView.smoothScrollToPosition(lastPositon + 1);
        } else
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    int lastPositon = mListView.getLastVisiblePosition();
                    mListView.smoothScrollToPosition(lastPositon + 1);
                }
            });
    }

    public final void scrollToBottom() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Targets getCount(), one past the last index, so the scroll ends at the bottom of the
            // list.
            mListView.smoothScrollToPosition(mListView.getCount());
        } else
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    mListView.smoothScrollToPosition(mListView.getCount());
                }
            });
    }

    /**
     * Re-walks every row through updateTimeGroup in display order. Each caller here calls
     * resetTimeGroup first, so labels are worked out from the first row again.
     */
    private void refreshTimeStamps() {
        for (ChatMessageModel m : this.messageList) {
            this.updateTimeGroup(m);
        }
    }

    public final void setReloading(boolean reloading) {
        this.reloading = reloading;
    }

    public final boolean isReloading() {
        return this.reloading;
    }

    /**
     * Builds the same row as the convertView == null branch of getView. The ChatItemLayouts entry
     * at viewTypeIndex gives the content layout. The message direction picks the incoming or
     * outgoing shell, and the content is inflated into a container inside that shell. A layout id
     * of -1 leaves the shell with no content.
     */
    private static View createItemView(int viewTypeIndex, ChatMessageModel message){
        final int itemLayout = ChatItemLayouts.values()[viewTypeIndex].getLayoutId();
        final View view;
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final ViewGroup bubble;
        if (message.getMessageHistory().direction == MessageDirection.RECV_FROM_SERVER) {
            view = LayoutInflater.from(RenrenApplication.getContext()).inflate(
                    2131427436, null);
            if (itemLayout != -1) {
                // For incoming rows these two content layouts go into a different container of the
                // shell than the other layouts.
                if (itemLayout == 2131428557
                        || itemLayout == 2131428548){
                    bubble = (ViewGroup) view.findViewById(2131296932);
                } else {
                    bubble = (ViewGroup) view.findViewById(2131296964);
                }
                bubble.addView(LayoutInflater.from(RenrenApplication.getContext())
                        .inflate(itemLayout, null), lp);
            }
        } else {
            view = LayoutInflater.from(
                    RenrenApplication.getContext()).inflate(2131427437, null);
            if (itemLayout != -1) {
                bubble = (ViewGroup) view.findViewById(2131296964);
                bubble.addView(LayoutInflater.from(RenrenApplication.getContext())
                        .inflate(itemLayout, null), lp);
            }
        }
        // The TextView is hidden under the default theme and shown under any other theme.
        if (view != null) {
            TextView tv = (TextView) view.findViewById(2131296742);
            if (tv != null) {
                tv.setVisibility(ThemeManager.getInstance().isDefaultTheme() ? View.GONE
                        : View.VISIBLE);
            }
        }
        return view;
    }


    /**
     * Builds the same bundle as forwardChatMessage, for callers that have only a Context and an
     * origin user id. The whole MessageHistory travels as a Serializable.
     */
    public static void forwardMessage(Context context, long originUserId, MessageHistory message) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", 0);
        bundle.putInt("type", 7);
        bundle.putInt("action_type", 4);
        bundle.putLong("orgin_userid", originUserId);
        bundle.putSerializable("forward_message", message);
        TerminalIAcitvity.startFragment(context, ChatContactContentFragment.class, bundle);
    }

    /**
     * The row shell holds an incoming and an outgoing ChatItemView; the outgoing one is used
     * unless the message was received. The chosen view is made an observer of the message, and
     * boundView records it for playNext. The facade then fills it, or the view is hidden when no
     * facade applies.
     */
    private void bindItemView(View view, ChatMessageModel message) {
        final ChatItemView inView = (ChatItemView) view.findViewById(2131296903);
        ChatItemView chatItemView = (ChatItemView) view.findViewById(2131296995);
        if (message.getMessageHistory().direction == MessageDirection.RECV_FROM_SERVER) {
            chatItemView = inView;
        }
        chatItemView.setVisibility(View.VISIBLE);
        ChatItemFacade cf = null;
        if (chatItemView != null) {
            chatItemView.onChanged();
            message.addObserver(chatItemView);
            message.boundView = chatItemView;
        } else {
            message.boundView = null;
        }
        final ChatItemfacades cif = ChatItemfacades.getChatItemFacades(message.getMessageHistory());
        if (cif != null) {
            cf = cif.createFacade();
        }
        final MessageHistory history = message.getMessageHistory();
        // Reads as (cf == null || outgoing LBS invite) ? false : true. The row is bound only when
        // a facade exists and the message is not an outgoing LBS group invite.
        final boolean pass = cf == null
                || (history.direction == MessageDirection.SEND_TO_SERVER && history.type == MessageType.LBS_GROUP_INVITE) ? false
                : true;
        if (pass) {
            chatItemView.setVisibility(View.VISIBLE);
            cf.bind(chatItemView, message, this);
            return;
        }
        chatItemView.setVisibility(View.GONE);
    }

    // Outgoing LBS group invites are not rendered through a facade
    private static boolean canBindFacade(ChatItemFacade facade, ChatMessageModel message) {
        // Gives the same decision as the pass test in bindItemView and getView.
        final MessageHistory history = message.getMessageHistory();
        if (facade == null) {
            return false;
        }
        return history.direction != MessageDirection.SEND_TO_SERVER || history.type != MessageType.LBS_GROUP_INVITE;
    }

    /**
     * Both ints and the false flag go to ServiceProvider unchanged. Results come back through a
     * ChatListAdapter$1 that holds this adapter.
     */
    final void requestData(int first, int second) {
        ServiceProvider.requestData(new ChatListAdapter$1(this), first, second, false);
    }

    /**
     * Starts timing the message on the shared time runnable.
     */
    public final void updateTimeFor(ChatMessageModel message) {
        this.timeUpdateRunnable.startTiming(message);
    }

    /**
     * Drops the message if a row with the same non-empty localId already exists. Rows with no
     * localId are never compared. If any existing row has a localId and the new message has no
     * history, the message is dropped as well. The time group is not reset, so the new row's label
     * depends on the message before it. Received voice with no data2 starts a download.
     */
    public void addMessageToListView(ChatMessageModel message, boolean scroll2bottom) {
        if(message == null){
            return;
        }
        for (ChatMessageModel model : messageList) {
            if(model.getMessageHistory() != null && !TextUtils.isEmpty(model.getMessageHistory().localId)){
                if(message.getMessageHistory() == null){
                    return;
                }
                if(model.getMessageHistory().localId.equals(message.getMessageHistory().localId)){
                    return;
                }
            }
        }
        // Appended at the end, so the new row's label is decided against the previous last row's
        // time.
        this.messageList.add(message);
        this.updateTimeGroup(message);
        this.notifyDataSetChanged();

        if (scroll2bottom || this.forceScrollOnAdd) {
            // setSelection jumps without animation, unlike the smooth scroll to the next row in
            // the other branch.
            this.mListView.setSelection(this.mListView.getCount() - 1);
        } else
            this.scrollToNextItem();
        // Only AUDIO messages with an empty data2 are downloaded. Without an SD card the user gets
        // a toast instead and nothing is queued.
        if(message.getMessageHistory().type == MessageType.AUDIO &&
                TextUtils.isEmpty(message.getMessageHistory().data2)){
            if(ChatUtil.checkHasSDCard()) {
                this.downloadVoice(message);
            } else{
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755056), true);
            }
        }
    }

    /**
     * Merges loaded rows and then keeps only the newest 15 by position. The caller's list is
     * reversed in place. Incoming rows whose localId already appears in messageList are marked,
     * everything is added, and the marked entries are then removed with removeAll. After trimming,
     * the rows are sorted by history id and their labels are worked out again.
     */
    public final void appendMessages(List<ChatMessageModel> olds) {
        if (olds == null)
            return;

        this.resetTimeGroup();
        Collections.reverse(olds);
        List<ChatMessageModel> adds = new ArrayList<ChatMessageModel>();
        for (ChatMessageModel om : olds) {
            for (ChatMessageModel recent : this.messageList) {
                // Each incoming and existing history must have a non-null localId, since equals is
                // called on it directly.
                if (om.getMessageHistory().localId.equals(recent.getMessageHistory().localId)) {
                    adds.add(om);
                    break;
                }
            }
        }
        this.messageList.addAll(olds);
        this.messageList.removeAll(adds);
        // append and strim
        List<ChatMessageModel> append = new ArrayList<ChatMessageModel>();
        // With 19 rows after merging, i starts at 19 - 15 = 4 and indices 4 to 18 are kept. With
        // 15 or fewer rows, Math.max gives 0 and every row is kept.
        for (int i = Math.max(0, this.messageList.size() - 15); i < this.messageList.size(); i++) {
            append.add(this.messageList.get(i));
        }
        this.messageList.clear();
        this.messageList.addAll(append);
        Collections.sort(this.messageList, new Comparator<ChatMessageModel>() {
            @Override
            public int compare(ChatMessageModel model1, ChatMessageModel model2) {
                // Orders by ascending history id, so after the trim the lowest id shows at the
                // top.
                return model1.getMessageHistory().getId() - model2.getMessageHistory().getId() > 0 ? 1 : -1;
            }
        });
        TalkNetLog.logInfo("after reload, size:%s", Integer.valueOf(this.messageList.size()));

        this.refreshTimeStamps();
        this.notifyDataSetChanged();
    }

    /**
     * Adds older rows in front of the current ones. Incoming rows whose localId already appears
     * are taken out of the caller's list, and the rest are reversed in place and inserted at index
     * 0. Labels are then re-walked from the new first row.
     */
    public final void prependMessages(List<ChatMessageModel> olds) {
        if (olds == null || olds.isEmpty()) {
            return;
        }

        new StringBuilder("before remove duplicate size --").append(olds.size());
        List<ChatMessageModel> adds = new ArrayList<ChatMessageModel>();
        for (ChatMessageModel om : olds) {
            for (ChatMessageModel recent : this.messageList) {

                if (om.getMessageHistory().localId.equals(recent.getMessageHistory().localId)) {
                    adds.add(om);
                    break;
                }
            }
        }
        // Mutates the caller's list, so after this call it holds only the rows that were actually
        // added.
        olds.removeAll(adds);
        new StringBuilder("after remove duplicate size ---").append(olds.size());

        this.resetTimeGroup();
        Collections.reverse(olds);
        // For example, incoming [c, b, a] is reversed to [a, b, c] and inserted, so a becomes row
        // 0 and the old first row now follows c.
        this.messageList.addAll(0, olds);
        this.refreshTimeStamps();
        this.notifyDataSetChanged();
    }

    /**
     * With both values zero, the next updateTimeGroup call labels its message and starts a new
     * group.
     */
    public final void resetTimeGroup() {
        this.mStartTime = 0;
        this.timeGroupCount = 0;
    }

    /**
     * Picks the outgoing view unless the message was received, and makes the chosen view visible.
     */
    private static ChatItemView findItemView(View view, ChatMessageModel message) {
        final ChatItemView inView = (ChatItemView) view.findViewById(2131296903);
        final ChatItemView outView = (ChatItemView) view.findViewById(2131296995);
        ChatItemView ret = outView;
        if (message.getMessageHistory().direction == MessageDirection.RECV_FROM_SERVER) {
            ret = inView;
        }
        ret.setVisibility(View.VISIBLE);
        return ret;
    }

    /**
     * Opens BigEmotionDetailFragment with the code under emotion_code.
     */
    final void openBigEmotion(String emotionCode) {
        Methods.logInfo("GifPreViewActivity", "\u8981\u8fdb\u5165\u8868\u60c5\u7ec8\u7aef\u9875");
        Bundle bundle = new Bundle();
        bundle.putString("emotion_code", emotionCode);
        TerminalIAcitvity.startFragment(this.activity, BigEmotionDetailFragment.class, bundle);
    }

    /**
     * Plain concatenation with no separators. For example, user_id "12", userId "34" and a time of
     * 1000 ms give "12341000.mp4".
     */
    public static String buildVideoFileName(String userId) {
        return Variables.user_id + userId + String.valueOf(System.currentTimeMillis()) + ".mp4";
    }

    /**
     * Also resets the time group, so the next added message gets a label.
     */
    public final void clearMessagesAll() {
        this.messageList.clear();
        this.resetTimeGroup();
        this.notifyDataSetChanged();
    }

    /**
     * Does nothing while the message is still sending. The target is stored before show, because
     * the item listener reads it from the event handler.
     */
    public final void showCopyMenu(final ChatMessageModel message) {
        if (message.getMessageHistory().status == MessageStatus.SEND_ING)
            return;

        this.eventHandler.message = message;

        final Resources res = this.activity.getResources();
        this.messageMenuDialog
                .setItems(res.getStringArray(2130903111),
                        this.eventHandler.itemClickListener1);
        this.messageMenuDialog.create().show();
    }

    /**
     * The reload runs as a DBEvent posted with a ChatListAdapter$5 that holds this adapter, not on
     * the calling thread.
     */
    public final void reloadFromDb() {
        DBEvent.post(new ChatListAdapter$5(this, null));
    }

    // Forms other parts call the two above by.
    public final void refresh() {
        reloadFromDb();
    }

    public final void refreshMessages() {
        reloadFromDb();
    }

    public final void clearMessages() {
        clearMessagesAll();
    }

    /**
     * Only the target is stored here. The dialog's buttons were wired in the constructor.
     */
    public final void showResendDialog(ChatMessageModel message) {
        this.eventHandler.message = message;
        this.resendDialog.create().show();
    }

    /**
     * Uses the voice dialog. Sending and normal messages share one listener with different item
     * lists, while failed messages get their own list and listener. Sending messages still get a
     * menu here.
     */
    public final void showMessageMenu(ChatMessageModel message) {
        Resources res;
        if (message.getMessageHistory().status == MessageStatus.SEND_ING) {
            res = this.activity.getResources();
            voiceMenuDialog.setItems(res.getStringArray(2130903110),
                    this.eventHandler.itemClickListener11);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            res = this.activity.getResources();
            voiceMenuDialog.setItems(res.getStringArray(2130903109),
                    this.eventHandler.itemClickListener12);
        } else {

            res = this.activity.getResources();
            voiceMenuDialog.setItems(res.getStringArray(2130903108),
                    this.eventHandler.itemClickListener11);
        }
        // The event handler has one message slot shared by all menus, so it always refers to the
        // most recently opened menu.
        this.eventHandler.message = message;
        this.voiceMenuDialog.create().show();
    }

    /**
     * No menu for a message still sending. Failed messages get a separate item list and listener
     * from all other statuses.
     */
    public final void showFileMenu(ChatMessageModel message) {

        if (message.getMessageHistory().status == MessageStatus.SEND_ING)
            return;

        else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            this.fileMenuDialog.setItems(res.getStringArray(2130903112),
                    this.eventHandler.itemClickListener14);

        } else {

            final Resources res = this.activity.getResources();
            this.fileMenuDialog.setItems(res.getStringArray(2130903111),
                    this.eventHandler.itemClickListener13);
        }

        this.eventHandler.message = message;
        this.fileMenuDialog.create().show();
    }

    /**
     * No menu while sending. MUSIC_AUDIO always gets the audio list with listener 3, whatever its
     * status. Every other type uses the general message dialog, with a separate list and listener
     * for failed messages.
     */
    public final void showMessageOptionsMenu(ChatMessageModel message) {
        if (message.getMessageHistory().status == MessageStatus.SEND_ING)
            return;

        this.eventHandler.message = message;
        final Resources res = this.activity.getResources();
        if (message.getMessageHistory().type == MessageType.MUSIC_AUDIO) {
            this.audioMenuDialog.setItems(res.getStringArray(2130903096),
                    this.eventHandler.itemClickListener3);
            this.audioMenuDialog.create().show();
        } else {
            if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
                this.messageMenuDialog.setItems(res.getStringArray(2130903112),
                        this.eventHandler.itemClickListener2);
            } else {
                this.messageMenuDialog.setItems(res.getStringArray(2130903111),
                        this.eventHandler.itemClickListener1);
            }
            this.messageMenuDialog.create().show();
        }
    }

    /**
     * TEXT messages use the text dialog with three lists chosen by status. Any other type uses the
     * secret gift dialog, which has only failed and non-failed lists, so a sending non-text
     * message still gets a menu.
     */
    public final void showTextMenu(ChatMessageModel message) {
        if (message.getMessageHistory().type == MessageType.TEXT) {
            Resources res;
            if (message.getMessageHistory().status == MessageStatus.SEND_ING) {
                res = this.activity.getResources();

                this.textMenuDialog.setItems(res.getStringArray(2130903110),
                        this.eventHandler.itemClickListener5);
            } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
                res = this.activity.getResources();
                this.textMenuDialog.setItems(res.getStringArray(2130903109),
                        this.eventHandler.itemClickListener6);
            } else {

                res = this.activity.getResources();
                this.textMenuDialog.setItems(res.getStringArray(2130903108),
                        this.eventHandler.itemClickListener5);
            }

            this.eventHandler.message = message;
            this.textMenuDialog.create().show();
        } else {
            if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
                final Resources res = this.activity.getResources();
                this.secretGiftDialog.setItems(res.getStringArray(2130903107),
                        this.eventHandler.itemClickListener8);
            } else {
                final Resources res = this.activity.getResources();
                this.secretGiftDialog.setItems(res.getStringArray(2130903106),
                        this.eventHandler.itemClickListener7);
            }

            this.eventHandler.message = message;
            this.secretGiftDialog.create().show();
        }
    }

    /**
     * Three-way choice by status. Sending and normal messages both use listener 3 with different
     * item lists, and failed messages use listener 4.
     */
    public final void showPhotoMenu(ChatMessageModel message) {


        if (message.getMessageHistory().status == MessageStatus.SEND_ING) {
            final Resources res = this.activity.getResources();
            this.photoMenuDialog.setItems(res.getStringArray(2130903105),
                    this.eventHandler.itemClickListener3);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            photoMenuDialog.setItems(res.getStringArray(2130903102),
                    this.eventHandler.itemClickListener4);
        } else {
            final Resources res = this.activity.getResources();
            this.photoMenuDialog.setItems(res.getStringArray(2130903104),
                    this.eventHandler.itemClickListener3);
        }

        this.eventHandler.message = message;
        this.photoMenuDialog.create().show();
    }

    /**
     * Chooses the same lists and listeners on the same photo dialog as showPhotoMenu.
     */
    public final void showImageMenu(ChatMessageModel message) {

        if (message.getMessageHistory().status == MessageStatus.SEND_ING) {
            final Resources res = this.activity.getResources();
            this.photoMenuDialog.setItems(res.getStringArray(2130903105),
                    this.eventHandler.itemClickListener3);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            photoMenuDialog.setItems(res.getStringArray(2130903102),
                    this.eventHandler.itemClickListener4);
        } else {
            final Resources res = this.activity.getResources();
            this.photoMenuDialog.setItems(res.getStringArray(2130903104),
                    this.eventHandler.itemClickListener3);
        }

        this.eventHandler.message = message;
        this.photoMenuDialog.create().show();
    }

    /**
     * Same three-way pattern as showPhotoMenu, with the gift item lists on the gift dialog.
     */
    public final void showGiftMenu(ChatMessageModel message) {

        if (message.getMessageHistory().status == MessageStatus.SEND_ING) {
            final Resources res = this.activity.getResources();
            this.giftMenuDialog.setItems(res.getStringArray(2130903103),
                    this.eventHandler.itemClickListener3);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            this.giftMenuDialog.setItems(res.getStringArray(2130903102),
                    this.eventHandler.itemClickListener4);
        } else {
            final Resources res = this.activity.getResources();
            giftMenuDialog.setItems(res.getStringArray(2130903101),
                    this.eventHandler.itemClickListener3);
        }

        this.eventHandler.message = message;
        this.giftMenuDialog.create().show();
    }

    /**
     * Same three-way pattern. Sending and normal messages use listener 3 and failed ones use
     * listener 4.
     */
    public final void showVideoMenu(ChatMessageModel message) {

        if (message.getMessageHistory().status == MessageStatus.SEND_ING) {
            final Resources res = this.activity.getResources();
            this.videoMenuDialog.setItems(res.getStringArray(2130903097),
                    this.eventHandler.itemClickListener3);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            this.videoMenuDialog.setItems(res.getStringArray(2130903102),
                    this.eventHandler.itemClickListener4);
        } else {
            final Resources res = this.activity.getResources();
            this.videoMenuDialog.setItems(res.getStringArray(2130903096),
                    this.eventHandler.itemClickListener3);
        }

        this.eventHandler.message = message;
        this.videoMenuDialog.create().show();
    }

    /**
     * Same lists and listeners as showVideoMenu, shown on the audio dialog.
     */
    public final void showAudioMenu(ChatMessageModel message) {
        if (message.getMessageHistory().status == MessageStatus.SEND_ING) {
            final Resources res = this.activity.getResources();
            this.audioMenuDialog.setItems(res.getStringArray(2130903097),
                    this.eventHandler.itemClickListener3);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            this.audioMenuDialog.setItems(res.getStringArray(2130903102),
                    this.eventHandler.itemClickListener4);
        } else {
            final Resources res = this.activity.getResources();
            this.audioMenuDialog.setItems(res.getStringArray(2130903096),
                    this.eventHandler.itemClickListener3);
        }

        this.eventHandler.message = message;
        this.audioMenuDialog.create().show();
    }

    /**
     * Same three-way pattern, but with its own listeners: 9 for sending and normal, 10 for failed.
     */
    public final void showLocationMenu(ChatMessageModel message) {

        if (message.getMessageHistory().status == MessageStatus.SEND_ING) {
            final Resources res = this.activity.getResources();
            this.locationMenuDialog.setItems(res.getStringArray(2130903100),
                    this.eventHandler.itemClickListener9);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            this.locationMenuDialog.setItems(res.getStringArray(2130903099),
                    this.eventHandler.itemClickListener10);
        } else {
            final Resources res = this.activity.getResources();
            this.locationMenuDialog.setItems(res.getStringArray(2130903098),
                    this.eventHandler.itemClickListener9);
        }

        this.eventHandler.message = message;
        this.locationMenuDialog.create().show();
    }

    /**
     * Same lists and listeners as showVideoMenu, on the emotion dialog.
     */
    public final void showEmotionMenu(ChatMessageModel message) {
        if (message.getMessageHistory().status == MessageStatus.SEND_ING){
            final Resources res = this.activity.getResources();
            this.emotionMenuDialog.setItems(res.getStringArray(2130903097),
                    this.eventHandler.itemClickListener3);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            this.emotionMenuDialog.setItems(res.getStringArray(2130903102),
                    this.eventHandler.itemClickListener4);
        } else {
            final Resources res = this.activity.getResources();
            this.emotionMenuDialog.setItems(res.getStringArray(2130903096),
                    this.eventHandler.itemClickListener3);
        }
        this.eventHandler.message = message;
        this.emotionMenuDialog.create().show();
    }

    /**
     * Same lists and listeners as showVideoMenu, on the link dialog.
     */
    public final void showLinkMenu(ChatMessageModel message) {
        if (message.getMessageHistory().status == MessageStatus.SEND_ING){
            final Resources res = this.activity.getResources();
            this.linkMenuDialog.setItems(res.getStringArray(2130903097),
                    this.eventHandler.itemClickListener3);
        } else if (message.getMessageHistory().status == MessageStatus.SEND_FAILED) {
            final Resources res = this.activity.getResources();
            this.linkMenuDialog.setItems(res.getStringArray(2130903102),
                    this.eventHandler.itemClickListener4);
        } else {
            final Resources res = this.activity.getResources();
            this.linkMenuDialog.setItems(res.getStringArray(2130903096),
                    this.eventHandler.itemClickListener3);
        }
        this.eventHandler.message = message;
        this.linkMenuDialog.create().show();
    }

    /**
     * Moves the message in front of the first unsent message with the same msgKey.
     */
    public final boolean reinsertMessage(ChatMessageModel message) {
        // One pass does two things. specIndex becomes the index, in the original list, of the
        // first row with this msgKey that is not SEND_SUCCESS, and every other row is copied into
        // reorderedList.
        final long msgKey = message.getMessageHistory().msgKey;
        final List<ChatMessageModel> reorderedList = new ArrayList<ChatMessageModel>();
        int specIndex = -1;
        for (int i = 0; i < this.messageList.size(); i++) {
            final ChatMessageModel m = this.messageList.get(i);
            if (m.getMessageHistory().msgKey == msgKey
                    && m.getMessageHistory().status != MessageStatus.SEND_SUCCESS) {
                if (specIndex == -1) {
                    specIndex = i;
                }
            }
            // If the message is reached before any match, nothing changes and false is returned.
            // If the message itself matches, specIndex is its own index, so it goes back where it
            // was.
            if (m == message) {
                if (specIndex == -1) {
                    return false;
                }
            } else {
                reorderedList.add(m);
            }
        }
        // For example, [A, B(key 5, failed), C, M(key 5)] gives specIndex 1 and reordered [A, B,
        // C], and M is inserted at 1 to give [A, M, B, C].
        reorderedList.add(specIndex, message);
        this.messageList = reorderedList;
        this.notifyDataSetChanged();
        return true;
    }

    /**
     * Sending messages are left alone. Failed messages are handled by a ChatListAdapter$11 posted
     * as a DBEvent. Any other status sends a delete IQ built from the history, and the server's
     * reply goes to a ChatListAdapter$12.
     */
    final void retryOrDeleteMessage(final ChatMessageModel message) {
        final MessageHistory history = message.getMessageHistory();
        if (history.status == MessageStatus.SEND_ING) {
            return;
        }
        if (history.status == MessageStatus.SEND_FAILED) {
            DBEvent.post(new ChatListAdapter$11(this, message, history));
            return;
        }
        final ChatListAdapter$12 response = new ChatListAdapter$12(this, history, message);
        final IqNodeMessage message2 = new IqNodeMessage(DeleteMessage
                .buildDeleteMessageIq(history), response);
        message2.send();
    }

    /**
     * The confirm dialog's positive button was wired to deleteConfirmListener in the constructor
     * and acts on the message stored here.
     */
    public final void showConfirmDialog(final ChatMessageModel message) {
        this.eventHandler.message = message;
        confirmDeleteDialog.create().show();
    }

    /**
     * The row is removed first, and the history is marked sending with a fresh timestamp. The
     * matching ChatContentFragment resend call then receives this adapter, so it can add the row
     * again. A type not listed is only removed and marked, with nothing sent.
     */
    protected final void resendByType(final ChatMessageModel message) {
        this.removeMessage(message);
        final MessageHistory history = message.getMessageHistory();
        history.status = MessageStatus.SEND_ING;
        history.timeStamp = System.currentTimeMillis();
        switch (message.getMessageHistory().type) {
            case TEXT:
            case POI:
            case BUSINESS_CARD:
            case BIG_EMJ:
            case LBS_GROUP_INVITE:
            case LBS_GROUP_CREATE_ACTIVITY:
            case LBS_GROUP_CANCEL_ACTIVITY:
            case LBS_GROUP_UPLOAD_PHOTOS:
            case FEED_TO_TALK:
            case GROUP_FEED:
            case MUSIC_AUDIO:
            case GROUP_VOTE:
                ChatContentFragment.resendMessage(message, this);
                return;

            case AUDIO:
                ChatContentFragment.resendVoice(message, this);
                return;

            case IMAGE:
                ChatContentFragment.resendImage(message, this);
                return;
            case SECRET_IMAGE:
                ChatContentFragment.resendSecretImage(message, this);
                return;
            case SECRET_GIFT:
                ChatContentFragment.resendSecretGift(message, this);
                return;
            case APPMSG:
                ChatContentFragment.resendAppMsg(message, this);
                return;
            case VIDEO:
                ChatContentFragment.resendVideo(message, this);
                return;
            default:
                return;
        }
    }

    /**
     * Also takes the model out of the shared pending and voice download queues. The time labels
     * are re-walked because removing a row can change which rows start a group.
     */
    public final void removeMessage(ChatMessageModel message) {
        pendingVoiceModels.remove(message);
        voiceDownloadQueue.remove(message);
        this.messageList.remove(message);
        this.resetTimeGroup();
        this.refreshTimeStamps();
        this.notifyDataSetChanged();
    }

    /**
     * Opens the contact picker fragment on this adapter's activity with the message to forward and
     * this adapter's originUserId.
     */
    public final void forwardChatMessage(ChatMessageModel message) {
        final MessageHistory history = message.getMessageHistory();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", 0);
        bundle.putInt("type", 7);
        bundle.putInt("action_type", 4);
        bundle.putLong("orgin_userid", this.originUserId);
        bundle.putSerializable("forward_message", history);
        TerminalIAcitvity.startFragment(this.activity, ChatContactContentFragment.class, bundle);
    }

    /**
     * Scans forward from the message for the first received AUDIO row whose data1 is
     * "voice_unplayed". If the message is not in the list, indexOf gives -1 and the scan starts at
     * row 0. When nothing matches, nextAudioModel keeps its earlier value.
     */
    public final void findNextUnplayedVoice(ChatMessageModel message) {
        int index = this.messageList.indexOf(message);
        new StringBuilder("playnext --currentIndex ").append(index);
        while (true) {
            index++;
            if (index >= this.messageList.size()) {
                break;
            }
            final MessageHistory history = this.messageList.get(index).getMessageHistory();
            // For example, with the message at row 3 in six rows, rows 4 and 5 are checked, and a
            // received unplayed voice at row 5 becomes nextAudioModel.
            if (history.type == MessageType.AUDIO && "voice_unplayed".equals(history.data1)
                    && history.direction == MessageDirection.RECV_FROM_SERVER) {
                this.nextAudioModel = this.messageList.get(index);
                new StringBuilder("playnext --nextIndex ").append(index);
                break;
            }
        }
        if (this.nextAudioModel == this.currentAudioModel) {
            this.nextAudioModel = null;
        }
    }

    /**
     * Scrolls to the next voice and clicks the child view with that id inside its bound row.
     * Playback is left to that view's click listener. A model with no bound view is only scrolled
     * to.
     */
    public final void playNext() {
        if (this.nextAudioModel == null)
            return;
        final int index = this.messageList.indexOf(this.nextAudioModel);
        this.mListView.setSelection(index);
        final CObserver view = this.nextAudioModel.boundView;
        if (view != null)
            ((ChatItemView) view).findViewById(2131297007).performClick();
    }

    // A time label is shown for the first message, after a time gap, and on every tenth message otherwise
    private final void updateTimeGroup(ChatMessageModel message) {
        // Only the first message after a reset takes this branch. It does not reset the counter,
        // which resetTimeGroup has already zeroed.
        if (this.mStartTime == 0) {
            this.mStartTime = message.messageTime;
            message.showTime = true;
        } else if (ChatMessageModel.isTimeOut(this.mStartTime, message.messageTime)) {
            // mStartTime moves on with every message, so the gap is measured between neighbouring
            // messages, not from the start of the group.
            this.mStartTime = message.messageTime;
            this.timeGroupCount = 0;
            message.showTime = true;
        } else {
            this.mStartTime = message.messageTime;

            // Labelled rows are 0, 10, 20 and so on. The count runs 1 to 9 over the unlabelled
            // rows, and on the next row it is 9, which labels that row and resets to 0.
            if (timeGroupCount >= 9) {
                this.timeGroupCount = 0;
                message.showTime = true;
            } else{
                this.timeGroupCount += 1;
                message.showTime = false;
            }
        }
    }

    /**
     * Stops both shared runnables. Row timers started through updateTimeFor stop with it.
     */
    public final void destroy() {
        this.timeUpdateRunnable.stop();
        this.viewUpdateRunnable.stop();
    }

    /**
     * Reloads every SECRET_GIFT row whose recordId equals gift and redraws once for each match.
     * recordId must be non-null on those rows.
     */
    public final void reloadSecretGift(String gift) {
        Methods.logDebugMessage(null, "SecretImage", "on process rr secret");
        for (ChatMessageModel m : this.messageList) {
            MessageHistory history = m.getMessageHistory();
            if (history.type == MessageType.SECRET_GIFT) {
                if (history.recordId
                        .equals(gift)) {
                    Methods.logDebugMessage(null, "SecretImage", "reload message");
                    history.reload();
                    this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same as reloadSecretGift, matching SECRET_IMAGE rows by data1, which must be non-null on
     * those rows.
     */
    public final void reloadSecretImage(String data1) {
        Methods.logDebugMessage(null, "SecretImage", "on process rr secret");
        for (ChatMessageModel m : this.messageList) {
            MessageHistory history = m.getMessageHistory();
            if (history.type == MessageType.SECRET_IMAGE) {
                if (history.data1.equals(data1)) {
                    Methods.logDebugMessage(null, "SecretImage", "reload message");
                    history.reload();
                    this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Calls stopTiming for the message on the shared time runnable.
     */
    public final void startTimeUpdateFor(final ChatMessageModel message) {
        this.timeUpdateRunnable.stopTiming(message);
    }

    public final void setEditText(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The same check guards getItem.
        if (this.messageList != null) {
            return this.messageList.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.messageList != null) {
            return this.messageList.get(position);
        } else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id names a different message after rows are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is the ordinal of its facade's incoming or outgoing layout. This ties
        // each recycled shell to one layout and one direction.
        final ChatMessageModel message = this.messageList.get(position);
        final ChatItemfacades cif = ChatItemfacades.getChatItemFacades(message.getMessageHistory());
        ChatItemLayouts layout = null;
        if (message.getMessageHistory().direction == MessageDirection.RECV_FROM_SERVER) {
            layout = cif.getFromLayout();
        } else {
            layout = cif.getToLayout();
        }
        return layout.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // Covers every ChatItemLayouts value, so any ordinal from getItemViewType is in range.
        return ChatItemLayouts.values().length;
    }

    /**
     * Needs mounted external storage, a network, and a non-empty data0 URL; otherwise it returns
     * after a toast or, with no URL, silently. The file goes to the chat video folder under a name
     * from buildVideoFileName and the message's toId. Success is handled by a ChatListAdapter$9
     * given that path, and failure by a ChatListAdapter$10.
     */
    public final void downloadVideo(final ChatMessageModel message) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Methods.showToast(this.activity.getResources().getString(
                    2131755404), false);
            return;
        }
        if (!ChatUtil.isNetworkAvailable(this.activity)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(
                    2131755057), false);
            return;
        }
        final String url = message.getMessageHistory().data0;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The model is marked downloading and notifies its observers before the request starts, so
        // the bound row can update at once.
        message.isDownloading = true;
        message.notifyState(15, 100);
        final String newPath = VarComponent.SD_CHAT_VIDEO_PATH
                + buildVideoFileName(message.getMessageHistory().toId);
        FileDownloader.downloadToFile(url, newPath,
                new ChatListAdapter$9(this, message, newPath), new ChatListAdapter$10(this, message));
    }

    public final void downloadVoice(final ChatMessageModel message) {
        if(!ChatUtil.isNetworkAvailable(activity)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(
                    2131755057), false);
            return;
        }
        // While the queue holds anything, the new message is only appended, skipping duplicates.
        // It is requested later, when downloadFirstVoice reaches it at the head.
        if (voiceDownloadQueue.size()>0){
            if (voiceDownloadQueue.contains(message)){
                return;
            } else{
                voiceDownloadQueue.add(message);
            }
        } else {
            // The queue was empty, so this message is the head and is requested now.
            voiceDownloadQueue.add(message);
            final ChatVoiceDownLoadImpl callback = new ChatVoiceDownLoadImpl(message, ChatListAdapter.this);
            final VoiceDownloadResponse response=new VoiceDownloadResponse(message, callback);
            ServiceProvider.requestVoiceDownload(message.mVoiceUrl, response);
        }

    }
    /**
     * Requests the head without removing it. Calling it again before the head leaves the queue
     * requests the same message twice.
     */
    public final void downloadFirstVoice() {
        if (voiceDownloadQueue.size() > 0){
            final ChatMessageModel item = voiceDownloadQueue.get(0);
            final ChatVoiceDownLoadImpl callback = new ChatVoiceDownLoadImpl(item, ChatListAdapter.this);
            final VoiceDownloadResponse response=new VoiceDownloadResponse(item,callback);
            ServiceProvider.requestVoiceDownload(item.mVoiceUrl, response);
        }
    }

    /**
     * 下载音频文件
     */
    public final void downloadAudio(final ChatMessageModel message) {
        // Unlike downloadVoice, every new message is requested at once. The queue only keeps the
        // same message from being requested twice while it is listed.
        if(!ChatUtil.isNetworkAvailable(activity)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(
                    2131755057), false);
            return;
        }
        if (audioDownloadQueue.size() > 0 && audioDownloadQueue.contains(message))
            return;

        audioDownloadQueue.add(message);
        final ChatAudioDownloadImpl callback = new ChatAudioDownloadImpl(message, ChatListAdapter.this);
        final VoiceDownloadResponse response=new VoiceDownloadResponse(message, callback);
        new StringBuilder().append(message.mVoiceUrl).append(" ServiceProvider.downLoadVoice");
        ServiceProvider.requestVoiceDownload(message.mVoiceUrl, response);
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    /**
     * When convertView is null, a shell is inflated for the row's direction, the layout's content
     * goes inside it, and a holder is saved as the tag. A recycled view is reused through its tag.
     * Either way, the in or out ChatItemView is then bound through the facade for this message.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatMessageModel message = this.messageList.get(position);
        View view = null;

        final int viewTypeIndex = this.getItemViewType(position);

        ChatListAdapter$ChatViewHolder vhc = null;

        if (convertView == null) {
            vhc = new ChatListAdapter$ChatViewHolder();
            // The layout id comes from the same ChatItemLayouts ordinal that getItemViewType
            // returned for this position.
            final int itemLayout = ChatItemLayouts.values()[viewTypeIndex].getLayoutId();
            view = null;
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            final ViewGroup bubble;
            if (message.getMessageHistory().direction == MessageDirection.RECV_FROM_SERVER) {
                view = LayoutInflater.from(RenrenApplication.getContext()).inflate(
                        2131427436, null);
                // An id of -1 means the layout has no bubble content, so only the shell is used.
                if (itemLayout != -1) {
                    // For incoming rows these two content layouts use a different container of the
                    // shell than the other layouts.
                    if (itemLayout == 2131428557
                            || itemLayout == 2131428548){
                        bubble = (ViewGroup) view.findViewById(2131296932);
                    } else {
                        bubble = (ViewGroup) view.findViewById(2131296964);
                    }
                    bubble.addView(LayoutInflater.from(RenrenApplication.getContext())
                            .inflate(itemLayout, null), lp);
                }
            } else {
                view = LayoutInflater.from(
                        RenrenApplication.getContext()).inflate(2131427437, null);
                if (itemLayout != -1) {
                    bubble = (ViewGroup) view.findViewById(2131296964);
                    bubble.addView(LayoutInflater.from(RenrenApplication.getContext())
                            .inflate(itemLayout, null), lp);
                }

            }

            // Shown only under a non-default theme. This is set once at inflation, so a recycled
            // row keeps the theme it was inflated under.
            if (view != null) {
                TextView tv = (TextView) view.findViewById(2131296742);
                if (tv != null) {
                    tv.setVisibility(ThemeManager.getInstance().isDefaultTheme() ? View.GONE
                            : View.VISIBLE);
                }
            }
            vhc.itemView = view;
            // The holder goes on the row view as its tag, so the else branch can take it back from
            // a recycled convertView.
            vhc.itemView.setTag(vhc);
        } else {
            // This works because getItemViewType gives the recycled view the same layout type as
            // this position.
            vhc = (ChatListAdapter$ChatViewHolder) convertView.getTag();
        }
        view = vhc.itemView;

        final ChatItemView chatItemView = findItemView(view, message);
        if (chatItemView != null) {
            chatItemView.onChanged();
            // The view observes this model, and boundView records the link so playNext can click
            // into the row.
            message.addObserver(chatItemView);
            message.boundView = chatItemView;
        } else {
            message.boundView = null;
        }

        final ChatItemfacades cif = ChatItemfacades.getChatItemFacades(message.getMessageHistory());
        ChatItemFacade cf = null;
        if (cif != null) {
            cf = cif.createFacade();
        }
        final MessageHistory history = message.getMessageHistory();
        // Same rule as bindItemView: the row is bound only when a facade exists and the message is
        // not an outgoing LBS group invite.
        final boolean pass = cf == null
                || (history.direction == MessageDirection.SEND_TO_SERVER && history.type == MessageType.LBS_GROUP_INVITE) ? false
                : true;
        if (pass) {
            chatItemView.setVisibility(View.VISIBLE);
            cf.bind(chatItemView, message, this);
        } else {
            chatItemView.setVisibility(View.GONE);
        }
        return vhc.itemView;
    }

    /**
     * Returns a ChatListAdapter$6 that holds this adapter and the contact.
     */
    public final View.OnClickListener createAvatarClickListener(Contact c) {
        return new ChatListAdapter$6(this, c);
    }

    /**
     * The ChatListAdapter$8 is given senderId first and key second, the reverse of this method's
     * parameter order.
     */
    public final View.OnLongClickListener createLongClickListener(final String key,
            final String senderId) {
        return new ChatListAdapter$8(this, senderId, key);
    }

    /**
     * Returns a ChatListAdapter$7 that holds this adapter and the contact.
     */
    public final View.OnClickListener createNameClickListener(Contact c) {
        return new ChatListAdapter$7(this, c);
    }
}
