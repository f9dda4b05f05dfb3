/*
 * Builds and posts a status-bar notification for the newest valid message in one chat. dbOperation
 * loads that message through BaseTalkDao using the captured source and uid.
 * onDbOperationFinishInUI takes a MessageHistory as its second argument and drops it when the
 * filters say so. Otherwise it turns the message type into preview text, picks a title and a group
 * mention prefix, and hands everything to StatusNotificationAction.showNotification with an intent
 * for ChatNewsCancelReceiver. The private queryLastMessage and notifyLastMessage run the same
 * query and the same steps for a message passed in directly.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.view.ChatNewsCancelReceiver;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.orm.ChatAtType;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.utils.Variables;

/**
 * Each instance is bound to one chat, given by source plus uid, because the fields are assigned
 * only in the constructor.
 */
final class StatusNotificationAction$1 extends DBInUiRequest
{
    /**
     * Selects group or single handling for the filters, the title and the content prefix, and is
     * also sent as the "chat_type" extra.
     */
    private MessageSource source;
    private Context context;
    /**
     * Serves as the lookup key for the last message; when non-null it also triggers adding the
     * chat extras to the cancel intent.
     */
    private String uid;
    private String userName;
    /**
     * count and ringEnabled are not inspected here; both pass unchanged into showNotification.
     */
    private int count;
    private boolean ringEnabled;
    
    StatusNotificationAction$1(final Object o, final MessageSource source, final Context context, final String uid, final String userName, final int count, final boolean ringEnabled) {
        // The first argument is handed to DBInUiRequest untouched.
        super(o);
        this.source = source;
        this.context = context;
        this.uid = uid;
        this.userName = userName;
        this.count = count;
        this.ringEnabled = ringEnabled;
    }
    
    /**
     * Runs the same lookup as dbOperation and may return whatever the DAO returns, including null.
     */
    private MessageHistory queryLastMessage() {
        return BaseTalkDao.getLastValidMessage(this.source, this.uid);
    }
    
    /**
     * Follows the same rules as onDbOperationFinishInUI for a message supplied by the caller, so a
     * change to one takes effect in the other only if it is made in both.
     */
    private void notifyLastMessage(final MessageHistory history) {
        String content = null;
        // Muted group chats only notify when the message mentions someone; a muted contact's never do
        if (history == null || Variables.user_id == 0L || history.type == MessageType.LIVE_GIFT_MSG || (this.source == MessageSource.GROUP && history.room != null && !history.room.notification && history.atType == null)
                || (this.source == MessageSource.SINGLE && history.contact != null && !history.contact.isSendNotification)) {
            return;
        }
        // Each case yields the preview text. Most cases use a fixed string resource; some embed
        // fields from the message itself.
        switch (history.type) {
            case IMAGE: {
                // An image whose data6 equals "1" gets the emotion label instead of the image
                // label.
                if (!TextUtils.isEmpty(history.data6) && history.data6.equals("1")) {
                    content = RenrenApplication.getContext().getString(R.string.chat_notify_emotion);
                    break;
                }
                content = RenrenApplication.getContext().getString(R.string.chat_notify_image);
                break;
            }
            case VIDEO: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_video);
                break;
            }
            case AUDIO: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_voice);
                break;
            }
            case SECRET_IMAGE: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_secret_image);
                break;
            }
            case SECRET_GIFT: {
                // fromName is joined to the label with no separator; under Java string
                // concatenation a null fromName shows as "null".
                content = history.fromName + RenrenApplication.getContext().getString(R.string.chat_notify_secret_gift);
                break;
            }
            case OPEN_SECRET_GIFT: {
                content = history.fromName + RenrenApplication.getContext().getString(R.string.chat_notify_secret_gift_opened);
                break;
            }
            case BIG_EMJ: {
                // Shows the data0 text as it is, and falls back to the emotion label only when
                // data0 is null or empty.
                if (TextUtils.isEmpty(history.data0)) {
                    content = RenrenApplication.getContext().getString(R.string.chat_notify_emotion);
                    break;
                }
                content = history.data0;
                break;
            }
            case READ_SECRET: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_secret_read);
                break;
            }
            case LBS_GROUP_INVITE: {
                // Uses data5 when it is non-empty, otherwise the generic invite label.
                content = (TextUtils.isEmpty(history.data5) ? RenrenApplication.getContext().getString(R.string.chat_notify_group_invite) : history.data5);
                break;
            }
            case CAPTURE_SREEN_SECRET: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_secret_captured);
                break;
            }
            case LBS_GROUP_CREATE_ACTIVITY: {
                content = TalkManager.getString(R.string.chat_notify_group_activity_created);
                break;
            }
            case LBS_GROUP_CANCEL_ACTIVITY: {
                content = TalkManager.getString(R.string.chat_notify_group_activity_cancelled);
                break;
            }
            case LBS_GROUP_UPLOAD_PHOTOS: {
                String data1 = history.data1;
                // A null data1 is treated as empty so that the length check below cannot fail.
                if (data1 == null) {
                    data1 = "";
                }
                // data1 is shortened only when it is longer than 6 characters, and then only its
                // first 5 are kept. A 7-character name becomes 5 characters, while a 6-character
                // name stays whole.
                content = TalkManager.getString(R.string.chat_notify_group_photos_uploaded, data1.length() > 6 ? TextUtils.substring(data1, 0, 5) : data1, history.data2);
                break;
            }
            case FEED_TO_TALK: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_share);
                break;
            }
            case GROUP_FEED: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_group_feed);
                break;
            }
            case GROUP_VOTE: {
                // Uses the vote's own userMessage as the preview with no fallback.
                content = history.groupVote.userMessage;
                break;
            }
            case GROUP_FEED_COMMENT: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_group_feed_comment);
                break;
            }
            case BUSINESS_CARD: {
                // In a group, subType "111" selects the joined label and any other subType the
                // generic card label. In a single chat the contact's name and the card's username
                // fill the label.
                if (this.source == MessageSource.GROUP) {
                    if ("111".equals(history.businessCard.subType)) {
                        content = TalkManager.getString(R.string.chat_notify_group_card_joined);
                        break;
                    }
                    content = TalkManager.getString(R.string.chat_notify_group_card);
                    break;
                }
                else {
                    content = RenrenApplication.getContext().getString(R.string.chat_notify_card, new Object[] { history.contact.userName, history.businessCard.username });
                    break;
                }
            }
            case APPMSG: {
                // The app message type is parsed from its string value; a non-numeric value throws
                // NumberFormatException.
                switch (Integer.parseInt(history.appMsg.type.getValue())) {
                    case 1:
                    case 2:
                    case 3:
                    case 7:
                    case 8: {
                        String speakerName;
                        // Falls back to the default name when the message has no contact.
                        if (history.contact == null) {
                            speakerName = this.context.getString(R.string.chat_notify_default_name);
                        }
                        else {
                            speakerName = history.contact.userName;
                        }
                        content = RenrenApplication.getContext().getString(R.string.chat_notify_link, new Object[] { speakerName });
                        break;
                    }
                    // These types end the method here, so no notification is shown for them.
                    case 5:
                    case 6:
                    case 9:
                    case 11: {
                        history.appMsg.description.getValue();
                        return;
                    }
                    case 4: {
                        // Previews the title of the first news item.
                        content = history.appMsg.newsItems.items.get(0).title.getValue();
                        break;
                    }
                    case 10: {
                        content = RenrenApplication.getContext().getString(R.string.chat_notify_share);
                        break;
                    }
                    default: {
                        // Unknown app message types still notify, but with empty text.
                        content = "";
                        break;
                    }
                }
                break;
            }
            case INFO: {
                // data0 goes through buildEmotionSpannable and only the plain string is kept.
                content = RenrenEmotionTools.buildEmotionSpannable(history.data0).toString();
                // When data1 is non-empty, the converted text is also wrapped by htmlToSpannable.
                if (!TextUtils.isEmpty(history.data1)) {
                    content = StatusNotificationAction.htmlToSpannable(content).toString();
                    break;
                }
                break;
            }
            case POI: {
                // Fills the place label with the contact's name.
                content = RenrenApplication.getContext().getString(R.string.chat_notify_place, new Object[] { history.contact.userName });
                break;
            }
            case MUSIC_AUDIO: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_voice);
                break;
            }
            default: {
                // Any other type, including ordinary text, previews data0 through
                // buildEmotionSpannable as a plain string.
                content = RenrenEmotionTools.buildEmotionSpannable(history.data0).toString();
                break;
            }
        }
        String title;
        // Group chats are titled with the room name, or with the default group label when there is
        // no room.
        if (this.source == MessageSource.GROUP) {
            if (history.room == null) {
                title = this.context.getString(R.string.chat_notify_default_group);
            }
            else {
                title = history.room.roomName;
            }
            String atPrefix = "";
            // AT_PART adds the at-me prefix only when atIds contains the current user id as a
            // string. AT_ALL always adds the at-all prefix, and every other value leaves the
            // prefix empty.
            if (history.atType == ChatAtType.AT_PART) {
                if (history.atIds.contains(String.valueOf(Variables.user_id))) {
                    atPrefix = this.context.getString(R.string.chat_notify_at_me);
                }
            }
            else if (history.atType == ChatAtType.AT_ALL) {
                atPrefix = this.context.getString(R.string.chat_notify_at_all);
            }
            // With an empty prefix, a sender named S and content "hi", the text becomes "S：hi"
            // before stripMentions runs on the whole string. Without a room, the sender name is
            // left out.
            content = StatusNotificationAction.stripMentions(atPrefix + ((history.room == null) ? content : (history.contact.userName + "：" + content))).toString();
        }
        else {
            // Single chats are titled with the contact's name, or with the default name when there
            // is no contact.
            title = ((history.contact == null) ? this.context.getString(R.string.chat_notify_default_name) : history.contact.userName);
        }
        // Messages with the same toId get the same notification id. A non-numeric or out-of-range
        // toId throws NumberFormatException.
        final int notificationId = Integer.parseInt(history.toId);
        final Intent intent = new Intent(this.context, ChatNewsCancelReceiver.class);
        // With a null uid the intent carries no chat extras.
        if (this.uid != null) {
            intent.putExtra("uid", this.uid);
            intent.putExtra("username", this.userName);
            intent.putExtra("chat_type", this.source);
        }
        // The current time as the action makes intents built in different milliseconds unequal
        // under Intent.filterEquals.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        StatusNotificationAction.showNotification(notificationId, title, content, this.count, this.ringEnabled, intent, 256);
    }
    
    @Override
    public final Object dbOperation(final Object o) {
        return BaseTalkDao.getLastValidMessage(this.source, this.uid);
    }
    
    @Override
    public final void onDbOperationFinishInUI(final Object o, final Object o2) {
        // content stays null only on paths that return before the notification is shown.
        String content = null;
        // The second argument must be a MessageHistory, or the cast throws ClassCastException.
        final MessageHistory history = (MessageHistory)o2;
        // Muted group chats only notify when the message mentions someone; a muted contact's never do
        if (history == null || Variables.user_id == 0L || history.type == MessageType.LIVE_GIFT_MSG || (this.source == MessageSource.GROUP && history.room != null && !history.room.notification && history.atType == null)
                || (this.source == MessageSource.SINGLE && history.contact != null && !history.contact.isSendNotification)) {
            return;
        }
        // The preview text is chosen by message type exactly as in notifyLastMessage.
        switch (history.type) {
            case IMAGE: {
                // When data6 equals "1" the emotion label is used; otherwise the image label is.
                if (!TextUtils.isEmpty(history.data6) && history.data6.equals("1")) {
                    content = RenrenApplication.getContext().getString(R.string.chat_notify_emotion);
                    break;
                }
                content = RenrenApplication.getContext().getString(R.string.chat_notify_image);
                break;
            }
            case VIDEO: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_video);
                break;
            }
            case AUDIO: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_voice);
                break;
            }
            case SECRET_IMAGE: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_secret_image);
                break;
            }
            case SECRET_GIFT: {
                content = history.fromName + RenrenApplication.getContext().getString(R.string.chat_notify_secret_gift);
                break;
            }
            case OPEN_SECRET_GIFT: {
                content = history.fromName + RenrenApplication.getContext().getString(R.string.chat_notify_secret_gift_opened);
                break;
            }
            case BIG_EMJ: {
                if (TextUtils.isEmpty(history.data0)) {
                    content = RenrenApplication.getContext().getString(R.string.chat_notify_emotion);
                    break;
                }
                content = history.data0;
                break;
            }
            case READ_SECRET: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_secret_read);
                break;
            }
            case LBS_GROUP_INVITE: {
                content = (TextUtils.isEmpty(history.data5) ? RenrenApplication.getContext().getString(R.string.chat_notify_group_invite) : history.data5);
                break;
            }
            case CAPTURE_SREEN_SECRET: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_secret_captured);
                break;
            }
            case LBS_GROUP_CREATE_ACTIVITY: {
                content = TalkManager.getString(R.string.chat_notify_group_activity_created);
                break;
            }
            case LBS_GROUP_CANCEL_ACTIVITY: {
                content = TalkManager.getString(R.string.chat_notify_group_activity_cancelled);
                break;
            }
            case LBS_GROUP_UPLOAD_PHOTOS: {
                String data1 = history.data1;
                // As above, null counts as empty, and names over 6 characters are cut to their
                // first 5, so 8 characters become 5.
                if (data1 == null) {
                    data1 = "";
                }
                content = TalkManager.getString(R.string.chat_notify_group_photos_uploaded, data1.length() > 6 ? TextUtils.substring(data1, 0, 5) : data1, history.data2);
                break;
            }
            case FEED_TO_TALK: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_share);
                break;
            }
            case GROUP_FEED: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_group_feed);
                break;
            }
            case GROUP_VOTE: {
                content = history.groupVote.userMessage;
                break;
            }
            case GROUP_FEED_COMMENT: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_group_feed_comment);
                break;
            }
            case BUSINESS_CARD: {
                if (this.source == MessageSource.GROUP) {
                    // Only subType "111" gets the joined wording inside groups.
                    if ("111".equals(history.businessCard.subType)) {
                        content = TalkManager.getString(R.string.chat_notify_group_card_joined);
                        break;
                    }
                    content = TalkManager.getString(R.string.chat_notify_group_card);
                    break;
                }
                else {
                    content = RenrenApplication.getContext().getString(R.string.chat_notify_card, new Object[] { history.contact.userName, history.businessCard.username });
                    break;
                }
            }
            case APPMSG: {
                // A non-numeric type string throws here before any notification is built.
                switch (Integer.parseInt(history.appMsg.type.getValue())) {
                    case 1:
                    case 2:
                    case 3:
                    case 7:
                    case 8: {
                        String speakerName;
                        if (history.contact == null) {
                            speakerName = this.context.getString(R.string.chat_notify_default_name);
                        }
                        else {
                            speakerName = history.contact.userName;
                        }
                        content = RenrenApplication.getContext().getString(R.string.chat_notify_link, new Object[] { speakerName });
                        break;
                    }
                    case 5:
                    case 6:
                    case 9:
                    // These app types return early and show nothing.
                    case 11: {
                        history.appMsg.description.getValue();
                        return;
                    }
                    case 4: {
                        content = history.appMsg.newsItems.items.get(0).title.getValue();
                        break;
                    }
                    case 10: {
                        content = RenrenApplication.getContext().getString(R.string.chat_notify_share);
                        break;
                    }
                    default: {
                        // Unlisted app types still notify, with empty text.
                        content = "";
                        break;
                    }
                }
                break;
            }
            case INFO: {
                content = RenrenEmotionTools.buildEmotionSpannable(history.data0).toString();
                if (!TextUtils.isEmpty(history.data1)) {
                    content = StatusNotificationAction.htmlToSpannable(content).toString();
                    break;
                }
                break;
            }
            case POI: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_place, new Object[] { history.contact.userName });
                break;
            }
            case MUSIC_AUDIO: {
                content = RenrenApplication.getContext().getString(R.string.chat_notify_voice);
                break;
            }
            default: {
                // Other types fall back to data0 as plain text.
                content = RenrenEmotionTools.buildEmotionSpannable(history.data0).toString();
                break;
            }
        }
        String title;
        // The title comes from the room for groups and from the contact for single chats, each
        // with a default label when absent.
        if (this.source == MessageSource.GROUP) {
            if (history.room == null) {
                title = this.context.getString(R.string.chat_notify_default_group);
            }
            else {
                title = history.room.roomName;
            }
            String atPrefix = "";
            // Only AT_PART with the current user's id, or AT_ALL, adds a prefix.
            if (history.atType == ChatAtType.AT_PART) {
                if (history.atIds.contains(String.valueOf(Variables.user_id))) {
                    atPrefix = this.context.getString(R.string.chat_notify_at_me);
                }
            }
            else if (history.atType == ChatAtType.AT_ALL) {
                atPrefix = this.context.getString(R.string.chat_notify_at_all);
            }
            // The prefix, the sender name, "：" and the content are joined, and then the whole
            // string passes through stripMentions.
            content = StatusNotificationAction.stripMentions(atPrefix + ((history.room == null) ? content : (history.contact.userName + "：" + content))).toString();
        }
        else {
            title = ((history.contact == null) ? this.context.getString(R.string.chat_notify_default_name) : history.contact.userName);
        }
        // toId must parse as an int; equal toIds share one notification id.
        final int notificationId = Integer.parseInt(history.toId);
        final Intent intent = new Intent(this.context, ChatNewsCancelReceiver.class);
        // The chat extras are added only when a uid was captured.
        if (this.uid != null) {
            intent.putExtra("uid", this.uid);
            intent.putExtra("username", this.userName);
            intent.putExtra("chat_type", this.source);
        }
        // The millisecond action keeps each intent distinct under Intent.filterEquals.
        intent.setAction(String.valueOf(System.currentTimeMillis()));
        StatusNotificationAction.showNotification(notificationId, title, content, this.count, this.ringEnabled, intent, 256);
    }
}
