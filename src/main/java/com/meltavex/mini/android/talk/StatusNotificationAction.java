/*
 * Turns incoming presence status notifications into Android chat notifications and keeps the
 * desktop chat views up to date through broadcasts. notifyStatus posts a DBEvent request. Its
 * dbOperation loads the last visible message for a source and uid, and its onDbOperationFinishInUI
 * callback drops muted or unwanted messages, builds a title and a one-line text from the message
 * type, and hands them to showNotification. showNotification posts through NotificationHelper and
 * records numeric uid extras in the static notifiedUids set; clearAllNotifications cancels and
 * empties that set, and clearNotification removes one entry from it. handlePresence, onMessageIds
 * and clearUnread override BaseStatusNotification hooks and respond with broadcasts, while
 * stripMentions and htmlToSpannable clean the text before it is shown.
 */
package com.meltavex.mini.android.talk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatSessionContentFragment;
import com.meltavex.mini.android.chat.view.ChatNewsCancelReceiver;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.action.BaseStatusNotification;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.orm.ChatAtType;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state here is static, so notifiedUids and the two compiled patterns are shared by every
 * instance and by the static helpers, and every path that posts or clears notifications works on
 * the same set.
 */
public class StatusNotificationAction extends BaseStatusNotification {
    /**
     * Matches a whole <a> element. The href value may be double-quoted, single-quoted or bare up
     * to whitespace or '>', and the lazy (.*?) stops at the first closing </a>. htmlToSpannable
     * uses it only to decide whether Html.fromHtml is needed at all.
     */
    private static final String anchorTagRegex = "<a[^>]*href=(\"([^\"]*)\"|'([^']*)'|([^\\s>]*))[^>]*>(.*?)</a>";
    private static final String mentionRegex = "@([^@()]+?)\\(\\d+?\\)";
    /**
     * Holds the numbers taken from the "uid" extra of each intent that showNotification has
     * posted. clearAllNotifications passes each one to cancelNotification and then empties the
     * set, and clearNotification removes a single value. Being a HashSet, it keeps each number
     * once, however many times the same uid notifies.
     */
    static HashSet<Integer> notifiedUids = new HashSet<>();
    static Pattern mentionPattern = Pattern.compile(mentionRegex);
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so upper-case tags such as <A HREF=...> are found as
     * well as lower-case ones.
     */
    static Pattern anchorPattern = Pattern.compile(anchorTagRegex, 2);

    /**
     * Passes Presence.class to the base constructor; handlePresence below is the override that
     * receives Presence nodes.
     */
    public StatusNotificationAction() {
        super(Presence.class);
    }

    /**
     * Posts, replaces or clears the notification with the given id. A count of zero or less always
     * clears, whatever the content. Otherwise a null or empty content posts nothing and leaves any
     * earlier notification in place. withAlert is passed twice to NotificationHelper, and flags is
     * passed through unchanged.
     */
    static void showNotification(int notificationId, String title, String content, int count, boolean withAlert, Intent intent, int flags) {
        if (count <= 0) {
            // Besides cancelling, clearNotification also sends the desktop clear broadcast and
            // removes notificationId from notifiedUids.
            clearNotification(Integer.valueOf(notificationId));
        } else if (!"".equals(content) && content != null) {
            // The eighth argument puts the count in brackets in front of the content, so count 3
            // and content "hi" give "[3] hi"; the other content argument is the bare text.
            new NotificationHelper(RenrenApplication.getContext()).showNotification(notificationId, 2131232976, 2131232975, title, content, String.format("[%s] ", Integer.valueOf(count)) + content, withAlert, withAlert, intent, flags);
            // A "uid" extra, when present, must be numeric, because parseInt throws otherwise, and
            // by then the notification has already been posted. The set records the uid, while the
            // notification itself is posted under notificationId; clearAllNotifications later
            // cancels the recorded values as ids.
            String uidExtra = intent.getStringExtra("uid");
            if (uidExtra != null) {
                notifiedUids.add(Integer.parseInt(uidExtra));
            }
        }
    }

    /**
     * Runs the same load, filter and notify sequence as notifyStatus, with the same parameters.
     * uid selects the conversation whose last visible message is read, userName and messageSource
     * are copied into the intent, count decides between posting and clearing, and withAlert is
     * forwarded to showNotification.
     */
    private static void loadAndNotify(final MessageSource messageSource, final String uid, final String userName, final int count, final boolean withAlert) {
        // The application instance serves as the Context both for the request and for the fallback
        // strings read in the callback.
        final Application context = RenrenApplication.getInstance();
        // The anonymous request captures every parameter as a final local. dbOperation produces
        // the MessageHistory, and onDbOperationFinishInUI receives it as result.
        DBEvent.post(new DBInUiRequest(context) {

            // Runs the same query as dbOperation below.
            private MessageHistory loadLastMessage() {
                return BaseTalkDao.getLastVisibleMessage(messageSource, uid);
            }

            // Takes the message as an argument rather than from a result object, and applies the
            // rules that onDbOperationFinishInUI applies; the comments in this method trace each
            // step.
            private void buildNotification(MessageHistory messageHistory) {
                // Nothing is posted when the message is null, when Variables.user_id is 0, or when
                // the message is LIVE_GIFT_MSG. In the mute check below, a null room or a null
                // contact counts as not muted, and any source other than GROUP or SINGLE always
                // passes.
                if (messageHistory != null && Variables.user_id != 0) {
                    if (messageHistory.type != MessageType.LIVE_GIFT_MSG) {
                        // muted group messages only notify when they mention someone; a muted contact's never do
                        if ((messageSource != MessageSource.GROUP || messageHistory.room == null || messageHistory.room.notification || messageHistory.atType != null)
                                && (messageSource != MessageSource.SINGLE || messageHistory.contact == null || messageHistory.contact.isSendNotification)) {
                            String string;
                            // Chooses the notification text from the message type. Each branch
                            // sets string once, except APPMSG subtypes 5, 6, 9 and 11, which
                            // return before anything is posted.
                            switch (messageHistory.type) {
                                // Both audio kinds share one fixed string resource.
                                case AUDIO:
                                case MUSIC_AUDIO:
                                    string = RenrenApplication.getContext().getString(2131755038);
                                    break;
                                case IMAGE:
                                    // Only a data6 of exactly "1" selects the second resource;
                                    // null, empty or any other value gets the first.
                                    if (TextUtils.isEmpty(messageHistory.data6) || !messageHistory.data6.equals("1")) {
                                        string = RenrenApplication.getContext().getString(2131755031);
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755033);
                                        break;
                                    }
                                case SECRET_IMAGE:
                                    string = RenrenApplication.getContext().getString(2131755032);
                                    break;
                                case SECRET_GIFT:
                                    // data0 is placed before the resource text with no separator.
                                    // A null data0 adds the four letters "null", because
                                    // StringBuilder.append writes that for a null String.
                                    string = new StringBuilder().append(messageHistory.data0).append(RenrenApplication.getContext().getString(2131755034)).toString();
                                    break;
                                case OPEN_SECRET_GIFT:
                                    // Uses the same layout as SECRET_GIFT, with a different
                                    // resource text after data0.
                                    string = new StringBuilder().append(messageHistory.data0).append(RenrenApplication.getContext().getString(2131755040)).toString();
                                    break;
                                case BIG_EMJ:
                                    // Uses data0 as the text when it has content; otherwise it
                                    // falls back to the same resource as an IMAGE whose data6 is
                                    // "1".
                                    if (!TextUtils.isEmpty(messageHistory.data0)) {
                                        string = messageHistory.data0;
                                        break;
                                    }
                                    string = RenrenApplication.getContext().getString(2131755033);
                                    break;
                                case READ_SECRET:
                                    string = RenrenApplication.getContext().getString(2131755516);
                                    break;
                                case LBS_GROUP_INVITE:
                                    // A non-empty data3 is shown as it is; otherwise a fixed
                                    // resource string is used.
                                    if (!TextUtils.isEmpty(messageHistory.data3)) {
                                        string = messageHistory.data3;
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755505);
                                        break;
                                    }
                                case CAPTURE_SREEN_SECRET:
                                    string = RenrenApplication.getContext().getString(2131755517);
                                    break;
                                case LBS_GROUP_CREATE_ACTIVITY:
                                    // Both activity cases read their text through
                                    // TalkManager.getString rather than through the application
                                    // context.
                                    string = TalkManager.getString(2131756033);
                                    break;
                                case LBS_GROUP_CANCEL_ACTIVITY:
                                    string = TalkManager.getString(2131756032);
                                    break;
                                case LBS_GROUP_UPLOAD_PHOTOS:
                                    // A null data1 is treated as an empty name. Names longer than
                                    // six characters are cut to their first five, so "Photography"
                                    // (11 characters) becomes "Photo", while the six-character
                                    // "Photos" stays whole. data2 is the second format argument.
                                    string = messageHistory.data1 == null ? "" : messageHistory.data1;
                                    string = TalkManager.getString(2131756034, string.length() > 6 ? TextUtils.substring(string, 0, 5) : string, messageHistory.data2);
                                    break;
                                case APPMSG:
                                    // The app-message subtype is parsed from appMsg.type, so
                                    // appMsg and its type must be present and the value must be a
                                    // decimal integer. Otherwise an exception is thrown and no
                                    // notification is posted.
                                    switch (Integer.parseInt(messageHistory.appMsg.type.getValue())) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 7:
                                        case 8: {
                                            String senderName;
                                            // A missing contact is replaced by a fixed fallback
                                            // name, the same resource used as a single-chat title
                                            // further down.
                                            if (messageHistory.contact == null) {
                                                senderName = context.getString(2131755837);
                                            } else {
                                                senderName = messageHistory.contact.userName;
                                            }
                                            string = RenrenApplication.getContext().getString(2131755386, senderName);
                                            break;
                                        }
                                        case 4:
                                            // Shows the title of the first news item, so the item
                                            // list must hold at least one entry.
                                            string = messageHistory.appMsg.newsItems.items.get(0).title.getValue();
                                            break;
                                        case 5:
                                        case 6:
                                        case 9:
                                        case 11:
                                            // These four subtypes end the method here, so no
                                            // notification is posted or cleared for them, whatever
                                            // count is.
                                            messageHistory.appMsg.description.getValue();
                                            return;
                                        case 10:
                                            // Subtype 10 uses the same resource as FEED_TO_TALK.
                                            string = RenrenApplication.getContext().getString(2131755746);
                                            break;
                                        default:
                                            // Unknown subtypes give an empty text.
                                            // showNotification posts nothing for that in a single
                                            // chat, but in a group with a room the sender prefix
                                            // added below makes the text non-empty, so a
                                            // notification still appears.
                                            string = "";
                                            break;
                                    }
                                    break;
                                case FEED_TO_TALK:
                                    string = RenrenApplication.getContext().getString(2131755746);
                                    break;
                                case GROUP_FEED:
                                    string = RenrenApplication.getContext().getString(2131755816);
                                    break;
                                case GROUP_VOTE:
                                    // The vote title is used directly, so groupVote must be
                                    // non-null for this type.
                                    string = messageHistory.groupVote.title;
                                    break;
                                case GROUP_FEED_COMMENT:
                                    string = RenrenApplication.getContext().getString(2131755812);
                                    break;
                                case POI:
                                    // The contact's name is a format argument, so contact must be
                                    // non-null for POI messages, unlike in the title code, which
                                    // checks for null.
                                    string = RenrenApplication.getContext().getString(2131756569, messageHistory.contact.userName);
                                    break;
                                case BUSINESS_CARD:
                                    // In a group only the card's subType matters: "111" picks one
                                    // resource, and every other value, including null, picks the
                                    // other. In other chats the sender's name and the card's
                                    // username fill the format.
                                    if (messageSource == MessageSource.GROUP) {
                                        string = TalkManager.getString("111".equals(messageHistory.businessCard.subType) ? 2131755459 : 2131755462);
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755460, messageHistory.contact.userName, messageHistory.businessCard.username);
                                        break;
                                    }
                                case INFO:
                                    // INFO text is first run through the emotion builder and
                                    // turned into a String. When data1 is non-empty, that String
                                    // (which comes from data0, not data1) is passed through
                                    // htmlToSpannable, which parses it as HTML only if it holds an
                                    // <a> tag.
                                    string = RenrenEmotionTools.buildEmotionSpannable(messageHistory.data0).toString();
                                    if (!TextUtils.isEmpty(messageHistory.data1)) {
                                        string = StatusNotificationAction.htmlToSpannable(string).toString();
                                        break;
                                    }
                                    break;
                                case VIDEO:
                                    string = RenrenApplication.getContext().getString(2131755522);
                                    break;
                                default:
                                    // Any other type, including plain text, shows data0 after
                                    // emotion processing.
                                    string = RenrenEmotionTools.buildEmotionSpannable(messageHistory.data0).toString();
                                    break;
                            }
                            String title;
                            // Group chats use the room name as the title, or a fixed fallback when
                            // room is null; other sources use the contact's name, or a different
                            // fallback when contact is null.
                            if (messageSource == MessageSource.GROUP) {
                                if (messageHistory.room == null) {
                                    title = context.getString(2131755838);
                                } else {
                                    title = messageHistory.room.roomName;
                                }
                                String atPrefix = "";
                                // AT_PART adds its prefix only when atIds contains the logged-in
                                // user's id as a decimal string. AT_ALL always adds its own
                                // prefix, and any other atType, including null, adds none.
                                if (messageHistory.atType == ChatAtType.AT_PART) {
                                    if (messageHistory.atIds.contains(String.valueOf(Variables.user_id))) {
                                        atPrefix = context.getString(2131756943);
                                    }
                                } else if (messageHistory.atType == ChatAtType.AT_ALL) {
                                    atPrefix = context.getString(2131756948);
                                }
                                // Builds prefix + sender + "：" + text. For example, prefix P,
                                // sender "Ann" and text "@Bob(42) hi" become P followed by
                                // "Ann：@Bob hi" after stripMentions. The sender part uses a
                                // full-width colon and needs contact to be non-null whenever room
                                // is non-null.
                                StringBuilder builder = new StringBuilder().append(atPrefix);
                                if (messageHistory.room != null) {
                                    string = new StringBuilder().append(messageHistory.contact.userName).append("：").append(string).toString();
                                }
                                // stripMentions runs on the whole assembled line, so a prefix or
                                // sender name shaped like @x(123) is rewritten as well.
                                string = StatusNotificationAction.stripMentions(builder.append(string).toString()).toString();
                            } else if (messageHistory.contact == null) {
                                title = context.getString(2131755837);
                            } else {
                                title = messageHistory.contact.userName;
                            }
                            // The notification id is the message's toId parsed as an int, so
                            // messages with the same toId replace one another's notification. A
                            // toId that is not numeric, or is out of int range, throws
                            // NumberFormatException, and nothing is posted.
                            int notificationId = Integer.parseInt(messageHistory.toId);
                            // The intent is addressed to ChatNewsCancelReceiver by class, so it
                            // needs no matching intent filter.
                            Intent intent = new Intent(context, ChatNewsCancelReceiver.class);
                            if (uid != null) {
                                intent.putExtra("uid", uid);
                                intent.putExtra("username", userName);
                                intent.putExtra("chat_type", messageSource);
                            }
                            // A millisecond timestamp as the action makes intents built at
                            // different times differ under Intent.filterEquals, which compares the
                            // action but ignores extras; two intents built in the same millisecond
                            // still share an action.
                            intent.setAction(String.valueOf(System.currentTimeMillis()));
                            StatusNotificationAction.showNotification(notificationId, title, string, count, withAlert, intent, 256);
                        }
                    }
                }
            }

            // Returns the last visible message of the conversation; a null return leads to no
            // notification in the callback.
            @Override
            public final Object dbOperation(Object param) {
                return BaseTalkDao.getLastVisibleMessage(messageSource, uid);
            }

            // Receives the message loaded by dbOperation and applies the steps traced in
            // buildNotification above: filter, text by type, title, group prefix, intent, then
            // showNotification.
            @Override
            public final void onDbOperationFinishInUI(Object param, Object result) {
                // dbOperation only ever returns a MessageHistory or null, so the cast holds, and a
                // null result is rejected by the check below.
                MessageHistory messageHistory = (MessageHistory) result;
                if (messageHistory != null && Variables.user_id != 0) {
                    if (messageHistory.type != MessageType.LIVE_GIFT_MSG) {
                        // muted group messages only notify when they mention someone; a muted contact's never do
                        if ((messageSource != MessageSource.GROUP || messageHistory.room == null || messageHistory.room.notification || messageHistory.atType != null)
                                && (messageSource != MessageSource.SINGLE || messageHistory.contact == null || messageHistory.contact.isSendNotification)) {
                            String string;
                            switch (messageHistory.type) {
                                case AUDIO:
                                case MUSIC_AUDIO:
                                    string = RenrenApplication.getContext().getString(2131755038);
                                    break;
                                case IMAGE:
                                    if (TextUtils.isEmpty(messageHistory.data6) || !messageHistory.data6.equals("1")) {
                                        string = RenrenApplication.getContext().getString(2131755031);
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755033);
                                        break;
                                    }
                                case SECRET_IMAGE:
                                    string = RenrenApplication.getContext().getString(2131755032);
                                    break;
                                case SECRET_GIFT:
                                    string = new StringBuilder().append(messageHistory.data0).append(RenrenApplication.getContext().getString(2131755034)).toString();
                                    break;
                                case OPEN_SECRET_GIFT:
                                    string = new StringBuilder().append(messageHistory.data0).append(RenrenApplication.getContext().getString(2131755040)).toString();
                                    break;
                                case BIG_EMJ:
                                    if (!TextUtils.isEmpty(messageHistory.data0)) {
                                        string = messageHistory.data0;
                                        break;
                                    }
                                    string = RenrenApplication.getContext().getString(2131755033);
                                    break;
                                case READ_SECRET:
                                    string = RenrenApplication.getContext().getString(2131755516);
                                    break;
                                case LBS_GROUP_INVITE:
                                    if (!TextUtils.isEmpty(messageHistory.data3)) {
                                        string = messageHistory.data3;
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755505);
                                        break;
                                    }
                                case CAPTURE_SREEN_SECRET:
                                    string = RenrenApplication.getContext().getString(2131755517);
                                    break;
                                case LBS_GROUP_CREATE_ACTIVITY:
                                    string = TalkManager.getString(2131756033);
                                    break;
                                case LBS_GROUP_CANCEL_ACTIVITY:
                                    string = TalkManager.getString(2131756032);
                                    break;
                                case LBS_GROUP_UPLOAD_PHOTOS:
                                    string = messageHistory.data1 == null ? "" : messageHistory.data1;
                                    string = TalkManager.getString(2131756034, string.length() > 6 ? TextUtils.substring(string, 0, 5) : string, messageHistory.data2);
                                    break;
                                case APPMSG:
                                    switch (Integer.parseInt(messageHistory.appMsg.type.getValue())) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 7:
                                        case 8: {
                                            String senderName;
                                            if (messageHistory.contact == null) {
                                                senderName = context.getString(2131755837);
                                            } else {
                                                senderName = messageHistory.contact.userName;
                                            }
                                            string = RenrenApplication.getContext().getString(2131755386, senderName);
                                            break;
                                        }
                                        case 4:
                                            string = messageHistory.appMsg.newsItems.items.get(0).title.getValue();
                                            break;
                                        case 5:
                                        case 6:
                                        case 9:
                                        case 11:
                                            messageHistory.appMsg.description.getValue();
                                            return;
                                        case 10:
                                            string = RenrenApplication.getContext().getString(2131755746);
                                            break;
                                        default:
                                            string = "";
                                            break;
                                    }
                                    break;
                                case FEED_TO_TALK:
                                    string = RenrenApplication.getContext().getString(2131755746);
                                    break;
                                case GROUP_FEED:
                                    string = RenrenApplication.getContext().getString(2131755816);
                                    break;
                                case GROUP_VOTE:
                                    string = messageHistory.groupVote.title;
                                    break;
                                case GROUP_FEED_COMMENT:
                                    string = RenrenApplication.getContext().getString(2131755812);
                                    break;
                                case POI:
                                    string = RenrenApplication.getContext().getString(2131756569, messageHistory.contact.userName);
                                    break;
                                case BUSINESS_CARD:
                                    if (messageSource == MessageSource.GROUP) {
                                        string = TalkManager.getString("111".equals(messageHistory.businessCard.subType) ? 2131755459 : 2131755462);
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755460, messageHistory.contact.userName, messageHistory.businessCard.username);
                                        break;
                                    }
                                case INFO:
                                    string = RenrenEmotionTools.buildEmotionSpannable(messageHistory.data0).toString();
                                    if (!TextUtils.isEmpty(messageHistory.data1)) {
                                        string = StatusNotificationAction.htmlToSpannable(string).toString();
                                        break;
                                    }
                                    break;
                                case VIDEO:
                                    string = RenrenApplication.getContext().getString(2131755522);
                                    break;
                                default:
                                    string = RenrenEmotionTools.buildEmotionSpannable(messageHistory.data0).toString();
                                    break;
                            }
                            String title;
                            if (messageSource == MessageSource.GROUP) {
                                if (messageHistory.room == null) {
                                    title = context.getString(2131755838);
                                } else {
                                    title = messageHistory.room.roomName;
                                }
                                String atPrefix = "";
                                if (messageHistory.atType == ChatAtType.AT_PART) {
                                    if (messageHistory.atIds.contains(String.valueOf(Variables.user_id))) {
                                        atPrefix = context.getString(2131756943);
                                    }
                                } else if (messageHistory.atType == ChatAtType.AT_ALL) {
                                    atPrefix = context.getString(2131756948);
                                }
                                StringBuilder builder = new StringBuilder().append(atPrefix);
                                if (messageHistory.room != null) {
                                    string = new StringBuilder().append(messageHistory.contact.userName).append("：").append(string).toString();
                                }
                                string = StatusNotificationAction.stripMentions(builder.append(string).toString()).toString();
                            } else if (messageHistory.contact == null) {
                                title = context.getString(2131755837);
                            } else {
                                title = messageHistory.contact.userName;
                            }
                            int notificationId = Integer.parseInt(messageHistory.toId);
                            Intent intent = new Intent(context, ChatNewsCancelReceiver.class);
                            if (uid != null) {
                                intent.putExtra("uid", uid);
                                intent.putExtra("username", userName);
                                intent.putExtra("chat_type", messageSource);
                            }
                            intent.setAction(String.valueOf(System.currentTimeMillis()));
                            StatusNotificationAction.showNotification(notificationId, title, string, count, withAlert, intent, 256);
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancels every number that showNotification collected and then empties the set, so afterwards
     * the set is empty even if some cancel had no matching notification. Notifications whose
     * intent carried no uid extra never enter the set, so they stay up. A new NotificationHelper
     * is built on each call.
     */
    public static void clearAllNotifications() {
        NotificationHelper notificationHelper = new NotificationHelper(RenrenApplication.getContext());
        for (Integer id : notifiedUids) {
            notificationHelper.cancelNotification(id);
        }
        notifiedUids.clear();
    }

    /**
     * Sends an implicit broadcast carrying the id as a long "group_id" extra; no receiver is
     * addressed by class.
     */
    private static void broadcastGroupInfo(long groupId) {
        Intent intent = new Intent("com.meltavex.mini.android.desktop.getGroupInfo");
        intent.putExtra("group_id", groupId);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Ignores id and passes null, so clearNotification cancels nothing and only sends the clear
     * broadcast. notifiedUids is left unchanged, since removing null from it changes nothing.
     */
    @Override
    public final void clearUnread(Integer id) {
        clearNotification(null);
    }

    /**
     * Cancels id when it is not null, always sends the clear broadcast with
     * "clear_chat_notification" set to true, and finally removes id from notifiedUids. A null id
     * leaves the set unchanged.
     */
    public static void clearNotification(Integer id) {
        NotificationHelper notificationHelper = new NotificationHelper(RenrenApplication.getContext());
        if (id != null) {
            notificationHelper.cancelNotification(id);
        }
        Intent intent = new Intent();
        intent.putExtra("clear_chat_notification", true);
        intent.setAction("com.meltavex.mini.android.desktop.chat");
        RenrenApplication.getContext().sendBroadcast(intent);
        notifiedUids.remove(id);
    }

    // Turns "@name(id)" mentions into "@name".
    static String stripMentions(String str) {
        // Null and empty input are returned as given.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Edits go into this builder while the matcher keeps scanning the unchanged str. Match
        // positions therefore refer to the original text and must be shifted by how much the
        // builder has shrunk.
        StringBuilder sb = new StringBuilder(str);
        Matcher matcher = mentionPattern.matcher(str);
        // length follows the builder's current length, so str.length() - length is the total
        // number of characters removed so far.
        int length = str.length();
        while (matcher.find()) {
            String group = matcher.group();
            int length2 = group.length();
            int start = matcher.start();
            int end = matcher.end();
            // Counts the characters between the parentheses, which are the digits: for "@Tom(123)"
            // it is 8 - 4 - 1 = 3.
            int indexOf = (group.indexOf(")") - group.indexOf("(")) - 1;
            // Keeps "@name" by dropping the digits and both parentheses from the end. The start
            // index is 0, because every match begins with '@'. For "@Tom(123)" (length 9) the end
            // index is 9 - 3 - 2 = 4, giving "@Tom".
            String substring = group.substring(group.indexOf("@"), (length2 - indexOf) - 2);
            group.substring((length2 - indexOf) - 1, length2 - 1).trim().startsWith("0");
            // Shifts the original match bounds into the builder. For "@A(1)@B(22)", the first
            // match at 0..5 becomes "@A", leaving 3 characters removed; the second match at 5..11
            // is then replaced at 2..8, and the result is "@A@B".
            int length3 = start - (str.length() - length);
            int length4 = end - (str.length() - length);
            sb.replace(length3, length4, substring);
            // Records the shrink for later matches: 9 - 4 = 5 for "@Tom(123)".
            length -= group.length() - substring.length();
        }
        return sb.toString();
    }

    // Renders text containing <a> tags as plain text without link spans.
    static SpannableStringBuilder htmlToSpannable(String html) {
        // Null or empty input gives a new empty builder rather than null.
        if (TextUtils.isEmpty(html)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder plain = new SpannableStringBuilder(html);
        // Without an <a> tag, the text is returned as a builder over the raw string, so other HTML
        // tags and entities such as &amp; stay unparsed.
        if (!anchorPattern.matcher(html).find()) {
            return plain;
        }
        // Only when an <a> tag is present is the whole string parsed by Html.fromHtml, which turns
        // the markup into plain characters plus spans. The cast relies on fromHtml returning a
        // Spannable.
        Spannable spannable = (Spannable) Html.fromHtml(html);
        SpannableStringBuilder result = new SpannableStringBuilder(spannable);
        // When any URLSpan exists, clearSpans removes every span from the result, not just the
        // link spans. The callers in this class call toString() on the result, which drops spans
        // anyway.
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (spans != null && spans.length != 0) {
            result.clearSpans();
        }
        return result;
    }

    /**
     * Entry point for a status update. It queues the database lookup and lets the callback choose
     * between posting, updating and clearing. Once the message passes the filters, a count of zero
     * or less ends in clearNotification for the message's toId. A null message, or one that is
     * filtered out, leaves any existing notification alone.
     */
    @Override
    public final void notifyStatus(final MessageSource messageSource, final String uid, final String userName, final int count, final boolean withAlert) {
        final Application context = RenrenApplication.getInstance();
        // Posts a request like the one in loadAndNotify. dbOperation loads the message, and
        // onDbOperationFinishInUI decides what, if anything, to post.
        DBEvent.post(new DBInUiRequest(context) {

            // Runs the same query as dbOperation below.
            private MessageHistory loadLastMessage() {
                return BaseTalkDao.getLastVisibleMessage(messageSource, uid);
            }

            // Follows the same rules as buildNotification in loadAndNotify above, which carries
            // the step-by-step comments.
            private void buildNotification(MessageHistory messageHistory) {
                if (messageHistory != null && Variables.user_id != 0) {
                    if (messageHistory.type != MessageType.LIVE_GIFT_MSG) {
                        // muted group messages only notify when they mention someone; a muted contact's never do
                        if ((messageSource != MessageSource.GROUP || messageHistory.room == null || messageHistory.room.notification || messageHistory.atType != null)
                                && (messageSource != MessageSource.SINGLE || messageHistory.contact == null || messageHistory.contact.isSendNotification)) {
                            String string;
                            switch (messageHistory.type) {
                                case AUDIO:
                                case MUSIC_AUDIO:
                                    string = RenrenApplication.getContext().getString(2131755038);
                                    break;
                                case IMAGE:
                                    if (TextUtils.isEmpty(messageHistory.data6) || !messageHistory.data6.equals("1")) {
                                        string = RenrenApplication.getContext().getString(2131755031);
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755033);
                                        break;
                                    }
                                case SECRET_IMAGE:
                                    string = RenrenApplication.getContext().getString(2131755032);
                                    break;
                                case SECRET_GIFT:
                                    string = new StringBuilder().append(messageHistory.data0).append(RenrenApplication.getContext().getString(2131755034)).toString();
                                    break;
                                case OPEN_SECRET_GIFT:
                                    string = new StringBuilder().append(messageHistory.data0).append(RenrenApplication.getContext().getString(2131755040)).toString();
                                    break;
                                case BIG_EMJ:
                                    if (!TextUtils.isEmpty(messageHistory.data0)) {
                                        string = messageHistory.data0;
                                        break;
                                    }
                                    string = RenrenApplication.getContext().getString(2131755033);
                                    break;
                                case READ_SECRET:
                                    string = RenrenApplication.getContext().getString(2131755516);
                                    break;
                                case LBS_GROUP_INVITE:
                                    if (!TextUtils.isEmpty(messageHistory.data3)) {
                                        string = messageHistory.data3;
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755505);
                                        break;
                                    }
                                case CAPTURE_SREEN_SECRET:
                                    string = RenrenApplication.getContext().getString(2131755517);
                                    break;
                                case LBS_GROUP_CREATE_ACTIVITY:
                                    string = TalkManager.getString(2131756033);
                                    break;
                                case LBS_GROUP_CANCEL_ACTIVITY:
                                    string = TalkManager.getString(2131756032);
                                    break;
                                case LBS_GROUP_UPLOAD_PHOTOS:
                                    string = messageHistory.data1 == null ? "" : messageHistory.data1;
                                    string = TalkManager.getString(2131756034, string.length() > 6 ? TextUtils.substring(string, 0, 5) : string, messageHistory.data2);
                                    break;
                                case APPMSG:
                                    switch (Integer.parseInt(messageHistory.appMsg.type.getValue())) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 7:
                                        case 8: {
                                            String senderName;
                                            if (messageHistory.contact == null) {
                                                senderName = context.getString(2131755837);
                                            } else {
                                                senderName = messageHistory.contact.userName;
                                            }
                                            string = RenrenApplication.getContext().getString(2131755386, senderName);
                                            break;
                                        }
                                        case 4:
                                            string = messageHistory.appMsg.newsItems.items.get(0).title.getValue();
                                            break;
                                        case 5:
                                        case 6:
                                        case 9:
                                        case 11:
                                            messageHistory.appMsg.description.getValue();
                                            return;
                                        case 10:
                                            string = RenrenApplication.getContext().getString(2131755746);
                                            break;
                                        default:
                                            string = "";
                                            break;
                                    }
                                    break;
                                case FEED_TO_TALK:
                                    string = RenrenApplication.getContext().getString(2131755746);
                                    break;
                                case GROUP_FEED:
                                    string = RenrenApplication.getContext().getString(2131755816);
                                    break;
                                case GROUP_VOTE:
                                    string = messageHistory.groupVote.title;
                                    break;
                                case GROUP_FEED_COMMENT:
                                    string = RenrenApplication.getContext().getString(2131755812);
                                    break;
                                case POI:
                                    string = RenrenApplication.getContext().getString(2131756569, messageHistory.contact.userName);
                                    break;
                                case BUSINESS_CARD:
                                    if (messageSource == MessageSource.GROUP) {
                                        string = TalkManager.getString("111".equals(messageHistory.businessCard.subType) ? 2131755459 : 2131755462);
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755460, messageHistory.contact.userName, messageHistory.businessCard.username);
                                        break;
                                    }
                                case INFO:
                                    string = RenrenEmotionTools.buildEmotionSpannable(messageHistory.data0).toString();
                                    if (!TextUtils.isEmpty(messageHistory.data1)) {
                                        string = StatusNotificationAction.htmlToSpannable(string).toString();
                                        break;
                                    }
                                    break;
                                case VIDEO:
                                    string = RenrenApplication.getContext().getString(2131755522);
                                    break;
                                default:
                                    string = RenrenEmotionTools.buildEmotionSpannable(messageHistory.data0).toString();
                                    break;
                            }
                            String title;
                            if (messageSource == MessageSource.GROUP) {
                                if (messageHistory.room == null) {
                                    title = context.getString(2131755838);
                                } else {
                                    title = messageHistory.room.roomName;
                                }
                                String atPrefix = "";
                                if (messageHistory.atType == ChatAtType.AT_PART) {
                                    if (messageHistory.atIds.contains(String.valueOf(Variables.user_id))) {
                                        atPrefix = context.getString(2131756943);
                                    }
                                } else if (messageHistory.atType == ChatAtType.AT_ALL) {
                                    atPrefix = context.getString(2131756948);
                                }
                                StringBuilder builder = new StringBuilder().append(atPrefix);
                                if (messageHistory.room != null) {
                                    string = new StringBuilder().append(messageHistory.contact.userName).append("：").append(string).toString();
                                }
                                string = StatusNotificationAction.stripMentions(builder.append(string).toString()).toString();
                            } else if (messageHistory.contact == null) {
                                title = context.getString(2131755837);
                            } else {
                                title = messageHistory.contact.userName;
                            }
                            int notificationId = Integer.parseInt(messageHistory.toId);
                            Intent intent = new Intent(context, ChatNewsCancelReceiver.class);
                            if (uid != null) {
                                intent.putExtra("uid", uid);
                                intent.putExtra("username", userName);
                                intent.putExtra("chat_type", messageSource);
                            }
                            intent.setAction(String.valueOf(System.currentTimeMillis()));
                            StatusNotificationAction.showNotification(notificationId, title, string, count, withAlert, intent, 256);
                        }
                    }
                }
            }

            // Returns the conversation's last visible message, which becomes the result handed to
            // onDbOperationFinishInUI.
            @Override
            public final Object dbOperation(Object param) {
                return BaseTalkDao.getLastVisibleMessage(messageSource, uid);
            }

            // This callback is where notifyStatus's request ends. It applies the steps traced in
            // buildNotification in loadAndNotify to the loaded message.
            @Override
            public final void onDbOperationFinishInUI(Object param, Object result) {
                // The cast holds because dbOperation returns a MessageHistory or null; null is
                // filtered out on the next line.
                MessageHistory messageHistory = (MessageHistory) result;
                if (messageHistory != null && Variables.user_id != 0) {
                    if (messageHistory.type != MessageType.LIVE_GIFT_MSG) {
                        // muted group messages only notify when they mention someone; a muted contact's never do
                        if ((messageSource != MessageSource.GROUP || messageHistory.room == null || messageHistory.room.notification || messageHistory.atType != null)
                                && (messageSource != MessageSource.SINGLE || messageHistory.contact == null || messageHistory.contact.isSendNotification)) {
                            String string;
                            switch (messageHistory.type) {
                                case AUDIO:
                                case MUSIC_AUDIO:
                                    string = RenrenApplication.getContext().getString(2131755038);
                                    break;
                                case IMAGE:
                                    if (TextUtils.isEmpty(messageHistory.data6) || !messageHistory.data6.equals("1")) {
                                        string = RenrenApplication.getContext().getString(2131755031);
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755033);
                                        break;
                                    }
                                case SECRET_IMAGE:
                                    string = RenrenApplication.getContext().getString(2131755032);
                                    break;
                                case SECRET_GIFT:
                                    string = new StringBuilder().append(messageHistory.data0).append(RenrenApplication.getContext().getString(2131755034)).toString();
                                    break;
                                case OPEN_SECRET_GIFT:
                                    string = new StringBuilder().append(messageHistory.data0).append(RenrenApplication.getContext().getString(2131755040)).toString();
                                    break;
                                case BIG_EMJ:
                                    if (!TextUtils.isEmpty(messageHistory.data0)) {
                                        string = messageHistory.data0;
                                        break;
                                    }
                                    string = RenrenApplication.getContext().getString(2131755033);
                                    break;
                                case READ_SECRET:
                                    string = RenrenApplication.getContext().getString(2131755516);
                                    break;
                                case LBS_GROUP_INVITE:
                                    if (!TextUtils.isEmpty(messageHistory.data3)) {
                                        string = messageHistory.data3;
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755505);
                                        break;
                                    }
                                case CAPTURE_SREEN_SECRET:
                                    string = RenrenApplication.getContext().getString(2131755517);
                                    break;
                                case LBS_GROUP_CREATE_ACTIVITY:
                                    string = TalkManager.getString(2131756033);
                                    break;
                                case LBS_GROUP_CANCEL_ACTIVITY:
                                    string = TalkManager.getString(2131756032);
                                    break;
                                case LBS_GROUP_UPLOAD_PHOTOS:
                                    string = messageHistory.data1 == null ? "" : messageHistory.data1;
                                    string = TalkManager.getString(2131756034, string.length() > 6 ? TextUtils.substring(string, 0, 5) : string, messageHistory.data2);
                                    break;
                                case APPMSG:
                                    switch (Integer.parseInt(messageHistory.appMsg.type.getValue())) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 7:
                                        case 8: {
                                            String senderName;
                                            if (messageHistory.contact == null) {
                                                senderName = context.getString(2131755837);
                                            } else {
                                                senderName = messageHistory.contact.userName;
                                            }
                                            string = RenrenApplication.getContext().getString(2131755386, senderName);
                                            break;
                                        }
                                        case 4:
                                            string = messageHistory.appMsg.newsItems.items.get(0).title.getValue();
                                            break;
                                        case 5:
                                        case 6:
                                        case 9:
                                        case 11:
                                            messageHistory.appMsg.description.getValue();
                                            return;
                                        case 10:
                                            string = RenrenApplication.getContext().getString(2131755746);
                                            break;
                                        default:
                                            string = "";
                                            break;
                                    }
                                    break;
                                case FEED_TO_TALK:
                                    string = RenrenApplication.getContext().getString(2131755746);
                                    break;
                                case GROUP_FEED:
                                    string = RenrenApplication.getContext().getString(2131755816);
                                    break;
                                case GROUP_VOTE:
                                    string = messageHistory.groupVote.title;
                                    break;
                                case GROUP_FEED_COMMENT:
                                    string = RenrenApplication.getContext().getString(2131755812);
                                    break;
                                case POI:
                                    string = RenrenApplication.getContext().getString(2131756569, messageHistory.contact.userName);
                                    break;
                                case BUSINESS_CARD:
                                    if (messageSource == MessageSource.GROUP) {
                                        string = TalkManager.getString("111".equals(messageHistory.businessCard.subType) ? 2131755459 : 2131755462);
                                        break;
                                    } else {
                                        string = RenrenApplication.getContext().getString(2131755460, messageHistory.contact.userName, messageHistory.businessCard.username);
                                        break;
                                    }
                                case INFO:
                                    string = RenrenEmotionTools.buildEmotionSpannable(messageHistory.data0).toString();
                                    if (!TextUtils.isEmpty(messageHistory.data1)) {
                                        string = StatusNotificationAction.htmlToSpannable(string).toString();
                                        break;
                                    }
                                    break;
                                case VIDEO:
                                    string = RenrenApplication.getContext().getString(2131755522);
                                    break;
                                default:
                                    string = RenrenEmotionTools.buildEmotionSpannable(messageHistory.data0).toString();
                                    break;
                            }
                            String title;
                            if (messageSource == MessageSource.GROUP) {
                                if (messageHistory.room == null) {
                                    title = context.getString(2131755838);
                                } else {
                                    title = messageHistory.room.roomName;
                                }
                                String atPrefix = "";
                                if (messageHistory.atType == ChatAtType.AT_PART) {
                                    if (messageHistory.atIds.contains(String.valueOf(Variables.user_id))) {
                                        atPrefix = context.getString(2131756943);
                                    }
                                } else if (messageHistory.atType == ChatAtType.AT_ALL) {
                                    atPrefix = context.getString(2131756948);
                                }
                                StringBuilder builder = new StringBuilder().append(atPrefix);
                                if (messageHistory.room != null) {
                                    string = new StringBuilder().append(messageHistory.contact.userName).append("：").append(string).toString();
                                }
                                string = StatusNotificationAction.stripMentions(builder.append(string).toString()).toString();
                            } else if (messageHistory.contact == null) {
                                title = context.getString(2131755837);
                            } else {
                                title = messageHistory.contact.userName;
                            }
                            int notificationId = Integer.parseInt(messageHistory.toId);
                            Intent intent = new Intent(context, ChatNewsCancelReceiver.class);
                            // When uid is null the intent gets no extras, and showNotification
                            // then records no uid.
                            if (uid != null) {
                                intent.putExtra("uid", uid);
                                intent.putExtra("username", userName);
                                intent.putExtra("chat_type", messageSource);
                            }
                            intent.setAction(String.valueOf(System.currentTimeMillis()));
                            StatusNotificationAction.showNotification(notificationId, title, string, count, withAlert, intent, 256);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void handlePresence(Presence presence) {
        // Lets the base class process the presence first, so getUnreadCount() below reads the
        // count as it stands after that call.
        super.handlePresence(presence);
        new StringBuilder("收到SN: ").append(presence.toXml());
        Context context = RenrenApplication.getContext();
        // presence.count must be a decimal integer, or parseInt throws before either broadcast is
        // sent. The chat broadcast goes out only when the presence count and the unread count are
        // both positive.
        if (Integer.parseInt(presence.count) > 0 && getUnreadCount() > 0) {
            context.sendBroadcast(new Intent("com.meltavex.mini.android.desktop.chat"));
        }
        // When ChatSessionContentFragment.sessionActive is set, the session list gets a refresh
        // broadcast, whatever the counts were.
        if (ChatSessionContentFragment.sessionActive) {
            context.sendBroadcast(new Intent("update_chat_session_list"));
        }
    }

    /**
     * Returns true only when a chat state exists, its sessionId equals id, and it is showing (needsReload). A null
     * holder gives false.
     */
    @Override
    protected final boolean isValidId(long id) {
        if (Variables.chatStateHolder == null || Variables.chatStateHolder.sessionId != id || !Variables.chatStateHolder.needsReload) {
            return false;
        }
        return true;
    }

    @Override
    protected final void onMessageIds(ArrayList<Long> ids) {
        // Sends one getGroupInfo broadcast per id, in list order. An empty list sends none, and a
        // repeated id is sent as many times as it appears.
        if (ids.size() > 0) {
            Iterator<Long> it = ids.iterator();
            while (it.hasNext()) {
                broadcastGroupInfo(it.next().longValue());
            }
        }
    }
}
