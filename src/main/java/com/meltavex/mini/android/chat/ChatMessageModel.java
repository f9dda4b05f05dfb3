/*
 * Wraps one stored MessageHistory for the chat UI and sends chat messages of many kinds. The
 * constructor copies display fields out of the row, and a single observer is told of state changes
 * through setStatus and notifyState. The static senders check their input and post a database
 * request, ChatMessageModel$1 to $11, through DBEvent. Most of those build and save a row and call
 * dispatchMessage, which sets a TextSendImpl callback, posts the model to the peer's chat list
 * adapter and calls sendNodeMessage; the rest call sendNodeMessage directly. sendMessage pairs a
 * ChatMessageModel$13 action with a ChatMessageModel$14 message, so the saved status and the
 * callback follow the network result.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.utils.CObserver;
import com.meltavex.mini.android.chat.view.ChatItemView;
import com.meltavex.mini.android.chat.utils.CSubject;
import com.meltavex.mini.android.chat.utils.MessageSendCallBack;
import com.meltavex.mini.android.chat.utils.TextSendImpl;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.MessageUtils;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.eventhandler.NodeMessage;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.utils.T;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Ack;
import com.meltavex.mobile.android.network.talk.xmpp.node.Album;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppInfo;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.LbsActivity;
import com.meltavex.mobile.android.network.talk.xmpp.node.NewsItems;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatMessageModel implements CSubject, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The stored row behind this model, package-private so the send action and its runnables read
     * it directly. Most public fields below are copied from it once in the constructor and are not
     * refreshed when the row changes.
     */
    MessageHistory messageHistory;
    public String fromUserName;
    public String content;
    public String mVoiceUrl = "";//声音的URL
    public boolean enabled = true;

    public long messageTime;
    public boolean isPlaying = false;
    public boolean isPaused = false;
    public CObserver observer = null;
    public long peerUserId;
    /**
     * The last state passed to setStatus; it starts at 3.
     */
    public int mState = 3;
    public boolean isRead = false;

    public String from_status;
    public String voip_duration; //语音通话时间
    public boolean isSyncing = false;

    private FeedDataModel feedDataModel = null;

    public ArrayList<Item> itemList = new ArrayList<Item>();

    private String extraText1;
    private String extraText2;
    private String extraText3;
    private long fromUserId;


    /**
     * Set by dispatchMessage or setMessagSendCallBack. sendMessage reads it once and hands it to
     * the send action, so changing it later does not affect a send already started.
     */
    private MessageSendCallBack sendCallBack;

    /**
     * Voice playback start in milliseconds; at 0, the initial value, getSecond returns -1.
     */
    public long mStartTime = 0;
    /** 列表里这一行是否显示时间（同一时间段只在第一条显示），由 ChatListAdapter 计算。 */
    public boolean showTime = false;
    /** 语音、图片等附件正在下载。 */
    public boolean isDownloading = false;
    /** 点了播放但语音还在下载，下载完成后自动播放。 */
    public boolean playPending = false;
    /** 语音已播放过（离开聊天时清掉）。 */
    public boolean voicePlayed = false;
    public boolean isVideoLoading = false;
    public boolean isVideoLoadCanceled = false;
    /** 当前显示这条消息的列表行，行被复用时清空。 */
    public transient ChatItemView boundView;
    /**
     * 5 * 60 * 1000 = 300000 ms, or five minutes; isTimeOut compares time gaps against it.
     */
    private static int timeOutMillis = 5 * 60 * 1000;

    /**
     * Copies display fields from the row: content from data0, peerUserId from the second value of
     * the pair, from_status from data2, voip_duration from data4 and messageTime from timeStamp.
     */
    public ChatMessageModel(MessageHistory messageHistory) {
        this.messageHistory = messageHistory;
        this.content = messageHistory.data0;
        // Both values of the pair must be non-null; unboxing a null throws NullPointerException.
        Pair<Long, Long> pair = messageHistory.getUserAndPeerPair();
        long userId = pair.first;
        peerUserId = pair.second;
        fromUserName = messageHistory.fromName;
        String fromId = messageHistory.data1;
        from_status = messageHistory.data2;
        String duration = messageHistory.data3;
        voip_duration = messageHistory.data4;
        String media_id = messageHistory.data5;
        // Public-account image-text messages carry their entries in appMsg.newsItems.
        if(messageHistory.appMsg != null && messageHistory.appMsg.newsItems != null){
        	// The list is the appMsg's own list, not a copy, so changes made through itemList show
        	// in the row's news items.
        	itemList = messageHistory.appMsg.newsItems.items;
        }
        messageTime = messageHistory.timeStamp;
        this.messageHistory.playTime = messageHistory.playTime;

        // For AUDIO and MUSIC_AUDIO rows, data0 is both the content and the voice URL.
        if (messageHistory.type == MessageType.AUDIO
                || messageHistory.type == MessageType.MUSIC_AUDIO) {
            mVoiceUrl = messageHistory.data0;
        }
        // A system alert stores its code in data1, the user it is about in data2 and the key of
        // the message it refers to in msgKey; actions on the alert send them back.
        if (messageHistory.type == MessageType.INFO) {
            extraText1 = messageHistory.data2;
            extraText2 = messageHistory.data1;
            extraText3 = String.valueOf(messageHistory.msgKey);
        }
        // FeedDataModel receives this model while the constructor is still running, so it sees
        // only the fields set above.
        feedDataModel = new FeedDataModel(this);

    }

    /** The user, code and message key of a system alert (all null for other messages). */
    public final ChatMessageModel$ExtraInfo getExtraInfo() {
        // The arguments follow the field order: the user from data2, the code from data1, then the
        // key as text, e.g. msgKey 42 gives "42".
        return new ChatMessageModel$ExtraInfo(extraText1, extraText2, extraText3);
    }

    public final FeedDataModel getFeedDataModel() {
        return feedDataModel;
    }

    public final MessageSendCallBack getMessageSendCallBack() {
        return sendCallBack;
    }

    public final MessageHistory getMessageHistory() {
        return this.messageHistory;
    }

    public final void setMessageHistory(MessageHistory message) {
        this.messageHistory = message;
    }

    public final boolean isReceived(){
        // True only for direction RECV_FROM_SERVER; a row with a null direction is neither
        // received nor outgoing.
        return (this.messageHistory.direction == MessageDirection.RECV_FROM_SERVER);
    }

    /**
     * True only for rows with direction SEND_TO_SERVER (messages this user sent).
     */
    public final boolean isOutgoing() {
        return (this.messageHistory.direction == MessageDirection.SEND_TO_SERVER);
    }

    public final boolean isSendFailed() {
        // Reads the row's current status, so it reflects the SEND_FAILED written by the send
        // action's setSending.
        return (this.messageHistory.status == MessageStatus.SEND_FAILED);
    }

    public void setMessagSendCallBack(MessageSendCallBack callback) {
        // Must be set before sendMessage to reach the send action; dispatchMessage sets a
        // TextSendImpl here.
        this.sendCallBack = callback;
    }

    @Override
    public final void addObserver(CObserver observer) {
        if (observer != null) {
            observer.onChanged();
            observer.onSubjectChanged(this);
        } else {
            observer = null;
        }
        this.observer = observer;
    }

    /**
     * 设置发送状态
     */
    public final void setMessageStatus(MessageStatus status) {
        // Changes the status in memory only; nothing is saved here.
        this.messageHistory.status = status;
    }

    @Override
    public final void removeObserver(CObserver observer) {
        // Clears the observer only when this same instance is registered; any other argument
        // leaves the current observer in place.
        if (this.observer == observer) {
            this.observer = null;
        }
    }

    @Override
    public final void setStatus(int state) {
        // The state is stored even when no observer is set; the observer also receives the row's
        // direction.
        mState = state;
        if (observer != null) {
            observer.onMessageEvent(state, this.messageHistory.direction);
        }
    }

    @Override
    public final void notifyState(int state, int pending) {
        // Without an observer the update is lost, and only the message details go to T.logInfo.
        if (observer != null) {
            observer.onStateChanged(state, pending);
        } else {
            T.logInfo("UI: Observer is NULL in notifyRedraw :type=%s,data(%s, %s), msgkey=%d, localid=%s",
                    messageHistory.type, messageHistory.data0, messageHistory.data1, messageHistory.msgKey, messageHistory.localId);
        }
    }

    /**
     * Remaining whole seconds of voice playback: the seconds elapsed since mStartTime are
     * subtracted from playTime, e.g. playTime 10 with 3 s elapsed gives 7. It returns -1 when
     * mStartTime is 0 or the elapsed time passes playTime, and 0 at exactly playTime.
     */
    public final int getSecond() {
        int times = (int)((System.currentTimeMillis() - mStartTime)/1000);
        Methods.logDebugMessage(null,"voicetime","time---" +times);
        if(mStartTime != 0 && times <= messageHistory.playTime){
            return messageHistory.playTime - times;
        }
        return -1;
    }

    /**
     * Builds an outgoing single-chat row to peerId in SEND_ING state, with the text in data0 and
     * the current user as sender and contact; the row is not saved here.
     */
    public static MessageHistory createMessageHistory(long peerId, String text, MessageType msgType) {
        MessageHistory tmpMessage = new MessageHistory();
        tmpMessage.type = msgType;
        tmpMessage.source = MessageSource.SINGLE;
        tmpMessage.status = MessageStatus.SEND_ING;
        tmpMessage.direction = MessageDirection.SEND_TO_SERVER;
        tmpMessage.toId = String.valueOf(peerId);
        tmpMessage.data0 = text;
        tmpMessage.fromName = Variables.user_name;
        Contact contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        if (contact != null) {
            tmpMessage.contact = contact;
        } else {
            tmpMessage.contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        }
        return tmpMessage;
    }

    /**
     * Only FEED_TO_TALK and APPMSG rows change; any other type comes back as the same object
     * untouched. When toId is set, a new row is made that holds the same appMsg or feedTalk node
     * by reference; when toId is null, the passed row itself is changed. Either way the result is
     * an outgoing single-chat message to peerId from the current user in SEND_ING state, not saved
     * here.
     */
    public static MessageHistory toForwardMessage(MessageHistory message, long peerId) {
        MessageHistory msgHistory = message;
        if (msgHistory.type == MessageType.FEED_TO_TALK || msgHistory.type == MessageType.APPMSG) {// copy
            if (msgHistory.toId != null) {
            	MessageHistory history = new MessageHistory();
            	if(msgHistory.type == MessageType.APPMSG){
            		history.type = MessageType.APPMSG;
            		history.appMsg = new AppMsg();
                	history.appMsg = msgHistory.appMsg;
            	}else{
            		history.type = MessageType.FEED_TO_TALK;
            		history.feedTalk = new FeedTalk();
            		history.feedTalk = msgHistory.feedTalk;
            	}
                msgHistory = history;
            }
            msgHistory.source = MessageSource.SINGLE;
            msgHistory.status = MessageStatus.SEND_ING;
            msgHistory.direction = MessageDirection.SEND_TO_SERVER;
            msgHistory.toId = String.valueOf(peerId);
            msgHistory.fromName = Variables.user_name;
            Contact contact = Contact.getOrCreate(String.valueOf(Variables.user_id),Variables.user_name,Variables.head_url);
            if (contact != null) {
            	msgHistory.contact = contact;
            } else {
            	msgHistory.contact = Contact.getOrCreate(String.valueOf(Variables.user_id),Variables.user_name,Variables.head_url);;
            }
        }
        return msgHistory;
    }

    public static void dispatchMessage(ChatMessageModel tmpMessage, long peerId) {
        // The adapter is null when none is registered for peerId, and ChatMessageModel$12 then
        // skips the list. The callback is set before sendNodeMessage so the send action captures
        // it. Adding the row to the list is posted to the handler, but sendNodeMessage is called
        // right away, so sending may start before the row appears.
        final ChatListAdapter adatper = Variables.chatListAdapterMap.get(peerId);
        tmpMessage.setMessagSendCallBack(new TextSendImpl(tmpMessage));
        RenrenApplication.getApplicationHandler().post(new ChatMessageModel$12(adatper, tmpMessage));
        tmpMessage.sendNodeMessage();
    }

    public void sendNodeMessage() {
        // A first send: isResend false goes to toMessage.
        sendMessage(false);
    }

    /**
     * The session-list broadcast goes out before the Ack is sent, so the list may refresh before
     * the report is delivered.
     */
    public static void sendReadReport(MessageSource messageSource, String toId, boolean isNull) {
        Ack ack = MessageUtils.getReadReportNode(messageSource, toId, isNull);
        Methods.logDebugMessage(ChatMessageModel.class, "RR", ack.toXml());
        if (ChatSessionContentFragment.sessionActive) {// 如果在session中
            TalkManager.INSTANCE.getContext().sendBroadcast(new Intent("update_chat_session_list"));// 则更新
        }
        new NodeMessage<Ack>(ack, EventType.DIRECT).send();
    }


    public static void sendGroupVote(String roomId, final GroupVote groupVote) {
        // voteId must be numeric, or parseLong throws NumberFormatException, and so does a null
        // voteId; a zero or negative id or an empty title drops the vote without notice.
        if (Long.parseLong(groupVote.voteId) > 0 && !TextUtils.isEmpty(groupVote.title)) {
            DBEvent.post(new ChatMessageModel$7(roomId, groupVote));
        }
    }
    
    public static void sendGroupFeed(String roomId, final String feedId, final String description) {
        // Nothing is posted unless feedId is a number greater than 0 and description is non-empty;
        // a non-numeric feedId throws NumberFormatException, and roomId is not checked here.
        if (Long.parseLong(feedId) > 0 && !TextUtils.isEmpty(description)) {
            DBEvent.post(new ChatMessageModel$6(roomId, feedId, description));
        }
    }
    
    /**
     * album, its photos and their list must all be non-null. The item count later picks the feed type.
     */
    public static void sendGroupAlbumMessage(final Room room, final Album album,
            final String text, final String description) {
        if (album != null && album.photos != null && album.photos.photos != null) {
            DBEvent.post(new ChatMessageModel$8(room, text, album, description));
        }
    }

    public static void sendSecretRead(final MessageHistory tmpMsgHistory) {
        // Two separate steps: the READ_SECRET reply is posted to the database queue, then data1 of
        // the same row goes to ServiceProvider.markSecretStatusRead with ChatMessageModel$2 as the
        // response handler.
        DBEvent.post(new ChatMessageModel$1(tmpMsgHistory));
        String ids = tmpMsgHistory.data1;
        ServiceProvider.markSecretStatusRead(new ChatMessageModel$2(), ids);
    }

    /**
     * Unlike the reset and capture senders below, the resulting notice goes through
     * dispatchMessage and so is added to the chat list.
     */
    public static void sendOpenSecretGift(final MessageHistory tmpMsgHistory) {
        DBEvent.post(new ChatMessageModel$3(tmpMsgHistory));
    }

    public static void sendSecretGiftReset(final MessageHistory tmpMsgHistory) {
        DBEvent.post(new ChatMessageModel$4(tmpMsgHistory));
    }

    public static void sendCaptureScreenSecret(final MessageHistory tmpMsgHistory) {
        DBEvent.post(new ChatMessageModel$5(tmpMsgHistory));
    }

    public static void sendAppGameMessage(final long roomId,
            final AppMsg appMsg) {
        // ChatMessageModel$11 uses roomId both as the peer of a single-chat message and as the
        // dispatch key.
        DBEvent.post(new ChatMessageModel$11(roomId, appMsg));
    }

    /**
     * Builds the AppMsg with version "1.0", action "1" and type "11" whatever the action and type
     * arguments are: the action argument goes into url, type into reslowurl and typeurl into
     * reshighurl.
     */
    public static void sendAppGameMessage(final long roomId,
            final String appid, final String title, final String des,
            final String action, final String type, final String typeurl,
            final String extinfo, final AppInfo appinfo) {
        AppMsg appMsgNode = new AppMsg();
        appMsgNode.appId = appid;
        appMsgNode.version = "1.0";
        appMsgNode.title = new XMPPNode("title");
        appMsgNode.title.setValue(title);
        appMsgNode.description = new XMPPNode("des");
        appMsgNode.description.setValue(des);
        appMsgNode.action = new XMPPNode("action");
        appMsgNode.action.setValue("1");
        appMsgNode.type = new XMPPNode("type");
        appMsgNode.type.setValue("11");
        appMsgNode.url = new XMPPNode("url");
        appMsgNode.url.setValue(action);
        appMsgNode.resLowUrl = new XMPPNode("reslowurl");
        appMsgNode.resLowUrl.setValue(type);
        appMsgNode.resHighUrl = new XMPPNode("reshighurl");
        appMsgNode.resHighUrl.setValue(typeurl);
        appMsgNode.extInfo = new XMPPNode("extinfo");
        appMsgNode.extInfo.setValue(extinfo);
        appMsgNode.appInfo = appinfo;
        sendAppGameMessage(roomId, appMsgNode);
    }
    /**
     * Builds an AppInfo from the app details, with isInternalApp written as "1" or "0", and passes
     * it to the overload above.
     */
    public static void sendAppGameMessage(final long roomId,
            final String appid, final String title, final String des,
            final String action, final String type, final String typeurl,
            final String extinfo, final String appName, final String appUrl,
            final String packageName, final String scheme,
            final String version, final String param, final String appSize,
            final boolean isInternalApp) {
        AppInfo appinfo = new AppInfo();
        appinfo.appName = new XMPPNode("appname");
        appinfo.appName.setValue(appName);
        appinfo.appUrl = new XMPPNode("appurl");
        appinfo.appUrl.setValue(appUrl);
        appinfo.packageName = new XMPPNode("packagename");
        appinfo.packageName.setValue(packageName);
        appinfo.scheme = new XMPPNode("scheme");
        appinfo.scheme.setValue(scheme);
        appinfo.version = new XMPPNode("version");
        appinfo.version.setValue(version);
        appinfo.param = new XMPPNode("param");
        appinfo.param.setValue(param);
        appinfo.appSize = new XMPPNode("appsize");
        appinfo.appSize.setValue(appSize);
        appinfo.isInternalApp = new XMPPNode("isinternalapp");
        appinfo.isInternalApp.setValue(isInternalApp ? "1" : "0");
        sendAppGameMessage(roomId, appid, title, des, action, type, typeurl,
                extinfo, appinfo);
    }
    /**
     * Works like the previous overload, but adds a newDownloadUrl node only when that URL is
     * non-empty; null or "" leave the node unset.
     */
    public static void sendAppGameMessage(final long roomId,
            final String appid, final String title, final String des,
            final String action, final String type, final String typeurl,
            final String extinfo, final String appName, final String appUrl,
            final String packageName, final String scheme,
            final String version, final String param, final String appSize,
            final boolean isInternalApp, final String newDownloadUrl) {
        AppInfo appinfo = new AppInfo();
        appinfo.appName = new XMPPNode("appname");
        appinfo.appName.setValue(appName);
        appinfo.appUrl = new XMPPNode("appurl");
        appinfo.appUrl.setValue(appUrl);
        appinfo.packageName = new XMPPNode("packagename");
        appinfo.packageName.setValue(packageName);
        appinfo.scheme = new XMPPNode("scheme");
        appinfo.scheme.setValue(scheme);
        appinfo.version = new XMPPNode("version");
        appinfo.version.setValue(version);
        appinfo.param = new XMPPNode("param");
        appinfo.param.setValue(param);
        appinfo.appSize = new XMPPNode("appsize");
        appinfo.appSize.setValue(appSize);
        appinfo.isInternalApp = new XMPPNode("isinternalapp");
        appinfo.isInternalApp.setValue(isInternalApp ? "1" : "0");
        
        if(!TextUtils.isEmpty(newDownloadUrl)){
        	appinfo.newDownloadUrl = new XMPPNode("newDownloadUrl");
            appinfo.newDownloadUrl.setValue(newDownloadUrl);
        }
        sendAppGameMessage(roomId, appid, title, des, action, type, typeurl,
                extinfo, appinfo);
    }
    
    /**
     * Posts only when activity, its location and room are all non-null; otherwise nothing happens.
     */
    public static void sendLbsCreateActivity(final Room room,
            final LbsActivity activity) {
        if (activity != null) {
            if (activity.location != null) {
                if (room != null) {
                    DBEvent.post(new ChatMessageModel$9(room, activity));
                }
            }
        }

    }

    public static void sendLbsCancelActivity(final Room room,
            final LbsActivity activity) {
        // This block only logs; the check below decides whether anything is posted.
        if (activity != null && activity.location != null) {
            if (activity.time != null) {
                Methods.log("sendLbsCancleGroupActivity  act "
                        + activity.time + " location "  + activity.location);
                       
            }
        }

        // Makes the same three null checks as sendLbsCreateActivity before posting the cancel
        // request.
        if (activity != null) {
            if (activity.location != null) {
                if (room != null) {
                    DBEvent.post(new ChatMessageModel$10(room, activity));
                }
            }
        }

    }

    // Forms other parts call the senders above by.
    public static void addGroupVoteMessage(String roomId, GroupVote groupVote) {
        sendGroupVote(roomId, groupVote);
    }

    /** A status published from a group chat goes into that chat as a group feed message. */
    public static void saveSentMessage(String roomId, String feedId, String description) {
        sendGroupFeed(roomId, feedId, description);
    }

    public static void addActivityMessage(Room room, LbsActivity activity) {
        sendLbsCreateActivity(room, activity);
    }

    /**
     * Calls sendLbsCancelActivity, so it posts an LBS_GROUP_CANCEL_ACTIVITY message.
     */
    public static void saveLbsActivityMessage(Room room, LbsActivity activity) {
        sendLbsCancelActivity(room, activity);
    }

    public static void sendAlbumMessage(Room room, Album album, String text, String description) {
        sendGroupAlbumMessage(room, album, text, description);
    }

    /**
     * Deletes every row of the conversation with toId; refresh is not used, as the session list is
     * refreshed anyway.
     */
    public static void deleteMessages(MessageSource source, String toId, boolean refresh) {
        MessageHistory.deleteConversation(toId, source);
    }

    /**
     * True when the two times differ by more than timeOutMillis in either order, e.g. 0 and 300001
     * give true, and 0 and 300000 give false.
     */
    public static boolean isTimeOut(long tmp, long tmp1) {
        long longTmp = tmp1 - tmp;
        if (Math.abs(longTmp) > timeOutMillis) {
            return true;
        }
        return false;
    }

    /**
     * Takes the current callback once and wraps it in a new ChatMessageModel$13 action. It then
     * sends the row's node as a ChatMessageModel$14 that uses that action both as response handler
     * and as the action to fail, with isResend passed to toMessage. Each call makes a new pair, so
     * a resend has its own action.
     */
    public final void sendMessage(boolean isResend) {
        // handle message send
        Methods.log("=============>>>>>>>>  " + this.messageHistory.data2);
        T.logInfo("UI: send :type=%s,data(%s, %s), msgkey=%d, localid=%s",
                messageHistory.type, messageHistory.data0, messageHistory.data1, messageHistory.msgKey, messageHistory.localId);
        final MessageSendCallBack callBack = sendCallBack;
        ChatMessageModel$13 sendAction = new ChatMessageModel$13(this, messageHistory, callBack);
        new ChatMessageModel$14(this, messageHistory.toMessage(isResend), sendAction, sendAction).send();
    }
}
