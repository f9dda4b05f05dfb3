/*
 * Base binder for one chat list row. bind fills the parts shared by every message type and then
 * hands over to the subclass's bindContent. It first shows or hides the avatar. For non-INFO
 * messages it then sets the sender name, star badge, avatar image, frame, click handlers and
 * send-status icons. Last it sets the timestamp and clears the root view's listeners. The private
 * bindHeader, bindTime and bindSendStatus helpers apply the same rules as separate steps, except
 * that bindHeader always shows the avatar.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.view.MessageHeadView;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.utils.T;
import android.content.Context;

public abstract class ChatItemFacade {
    /**
     * Binds the header part of a row: sender name, star badge, and the avatar with its click,
     * long-click and freshman marker. contact must be set, and room must also be set for received
     * group messages.
     */
    private static void bindHeader(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        View.OnClickListener createNameClickListener;
        TextView textView = (TextView) view.findViewById(R.id.send_from_name);
        MessageHistory history = chatMessageModel.getMessageHistory();
        AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.chatlist_item_head_star_badge);
        // The name label can only show for received group messages. All other messages hide it and
        // apply the star badge from the contact's flags.
        if (history.source != MessageSource.GROUP || history.direction != MessageDirection.RECV_FROM_SERVER) {
            textView.setVisibility(View.GONE);
            StarUtil.applyStarBadge(autoAttachRecyclingImageView, history.contact.isZhubo.booleanValue() ? 6 : 0, history.contact.isStar.booleanValue() ? 1L : 0L, history.contact.liveVipState, history.contact.vipIconUrl, history.contact.planetType, history.contact.planetLogoUrl, history.contact.salesmanType, history.contact.salesmanLogUrl, history.contact.isMyGuard == 1, false, false);
        } else {
            boolean z = false;
            // A per-room preference turns names on; it is keyed by roomId in the
            // groupchat_name_show file and is false by default. A FRESH_MAN_GROUP room shows names
            // regardless.
            if (chatListAdapter.activity.getSharedPreferences("groupchat_name_show", Context.MODE_PRIVATE).getBoolean(history.room.roomId, false)) {
                z = true;
            }
            if (history.source == MessageSource.GROUP && history.room.roomType == RoomType.FRESH_MAN_GROUP) {
                z = true;
            }
            if (z) {
                textView.setVisibility(View.VISIBLE);
                Methods.logDebugMessage(null, "chatItem", "name---" + history.contact.toString());
                textView.setText(history.contact.userName);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        MessageHeadView messageHeadView = (MessageHeadView) view.findViewById(R.id.send_from_avatar);
        messageHeadView.setVisibility(View.VISIBLE);
        // In groups, tapping another member's avatar uses the name listener and tapping one's own
        // uses the avatar listener. Outside groups the avatar listener is used.
        if (history.source == MessageSource.GROUP) {
            // userId must parse as a long, because a non-numeric id throws NumberFormatException
            // here.
            if (Long.parseLong(history.contact.userId) != Variables.user_id) {
                createNameClickListener = chatListAdapter.createNameClickListener(history.contact);
            } else {
                createNameClickListener = chatListAdapter.createAvatarClickListener(history.contact);
            }
        } else {
            createNameClickListener = chatListAdapter.createAvatarClickListener(history.contact);
        }
        messageHeadView.setOnClickListener(createNameClickListener);
        // Received messages show the contact's headUrl, as does any message when the user's own
        // head_url is empty. Sent messages show the user's own head_url.
        String headUrl = (history.direction == MessageDirection.RECV_FROM_SERVER || TextUtils.isEmpty(Variables.head_url)) ? history.contact.headUrl : Variables.head_url;
        // If the chosen URL equals the user's head URL, the user's own headFrameUrl is the second argument.
        // Otherwise headFrameUrl comes from the Session row whose sid equals toId.
        String headFrameUrl = headUrl.equals(Variables.head_url) ? Variables.headFrameUrl : Model.load(Session.class, "sid = ?", history.toId).headFrameUrl;
        messageHeadView.setData(headUrl, headFrameUrl, false);
        // Group avatars also get a long-click listener built from the sender's name and id. The
        // star badge is hidden for them, so the badge applied earlier stays only on non-group
        // rows.
        if (history.source == MessageSource.GROUP) {
            messageHeadView.setOnLongClickListener(chatListAdapter.createLongClickListener(history.contact.userName, history.contact.userId));
            if (autoAttachRecyclingImageView != null) {
                autoAttachRecyclingImageView.setVisibility(View.GONE);
            }
        }
        messageHeadView.refresh();
        // The freshman marker appears only when the sender is the owner of a FRESH_MAN_GROUP room.
        if (history.source == MessageSource.GROUP && history.room != null && history.room.roomType == RoomType.FRESH_MAN_GROUP && history.contact.userId.equals(history.room.groupOwnerId)) {
            messageHeadView.showFresh();
        }
    }

    /**
     * Shows formatChatTime of messageTime when showTime is set and hides the label otherwise.
     * Visibility is set in both cases, so a recycled row never keeps the previous row's state.
     */
    private static void bindTime(View view, ChatMessageModel chatMessageModel) {
        TextView textView = (TextView) view.findViewById(R.id.msg_timeline);
        textView.setVisibility(View.VISIBLE);
        if (chatMessageModel.showTime) {
            textView.setText(DateFormat.formatChatTime(chatMessageModel.messageTime));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the failure icon when isSendFailed is true, the sending spinner when status is
     * SEND_ING, and neither otherwise. Both are hidden when isOutgoing is true.
     */
    private static void bindSendStatus(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        ImageView imageView = (ImageView) view.findViewById(R.id.msg_item_failed);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.msg_item_sending);
        if (!chatMessageModel.isOutgoing()) {
            // A NullPointerException from a layout without the failure icon is printed and
            // swallowed at this step.
            try {
                imageView.setOnClickListener(new ChatItemFacade$FailSendOnClick(chatMessageModel, chatListAdapter));
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            }
            MessageHistory messageHistory = chatMessageModel.getMessageHistory();
            // The failure check runs first, so it wins over the SEND_ING check.
            if (chatMessageModel.isSendFailed()) {
                T.logInfo("UI: sendFailed showSendStatus :type=%s,data(%s, %s), msgkey=%d, localid=%s", messageHistory.type, messageHistory.data0, messageHistory.data1, Long.valueOf(messageHistory.msgKey), messageHistory.localId);
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                return;
            } else if (chatMessageModel.getMessageHistory().status == MessageStatus.SEND_ING) {
                T.logInfo("UI: sending in showSendStatus :type=%s,data(%s, %s), msgkey=%d, localid=%s", messageHistory.type, messageHistory.data0, messageHistory.data1, Long.valueOf(messageHistory.msgKey), messageHistory.localId);
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                return;
            } else {
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the shared parts of a row and then the type-specific content. Every visibility and
     * listener is reset here rather than assumed, so a recycled view shows only this model's
     * state.
     */
    public final void bind(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        MessageHeadView messageHeadView = (MessageHeadView) view.findViewById(R.id.send_from_avatar);
        // The avatar is hidden only for an outgoing APPMSG whose appMsg type value is "4". An
        // incoming APPMSG of that type still shows it, and appMsg is read only when the first two
        // tests hold.
        if (chatMessageModel.getMessageHistory().type != MessageType.APPMSG || !chatMessageModel.isOutgoing() || !chatMessageModel.getMessageHistory().appMsg.type.getValue().equals("4")) {
            messageHeadView.setVisibility(View.VISIBLE);
        } else {
            messageHeadView.setVisibility(View.GONE);
        }
        boolean z = true;
        View findViewById = view.findViewById(R.id.send_cotainer_layout);
        // INFO messages skip the header and send status and hide the send container. All other
        // types show the container.
        if (chatMessageModel.getMessageHistory().type != MessageType.INFO) {
            TextView textView = (TextView) view.findViewById(R.id.send_from_name);
            MessageHistory history = chatMessageModel.getMessageHistory();
            AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.chatlist_item_head_star_badge);
            if (history.source != MessageSource.GROUP || history.direction != MessageDirection.RECV_FROM_SERVER) {
                textView.setVisibility(View.GONE);
                StarUtil.applyStarBadge(autoAttachRecyclingImageView, history.contact.isZhubo.booleanValue() ? 6 : 0, history.contact.isStar.booleanValue() ? 1L : 0L, history.contact.liveVipState, history.contact.vipIconUrl, history.contact.planetType, history.contact.planetLogoUrl, history.contact.salesmanType, history.contact.salesmanLogUrl, history.contact.isMyGuard == 1, false, false);
            } else {
                boolean z2 = false;
                // Same per-room preference as bindHeader, false when the room has no entry.
                if (chatListAdapter.activity.getSharedPreferences("groupchat_name_show", Context.MODE_PRIVATE).getBoolean(history.room.roomId, false)) {
                    z2 = true;
                }
                // Inside this branch source is always GROUP, so the test reduces to the room type.
                // A FRESH_MAN_GROUP room keeps z true, and any other room takes the preference
                // read above.
                if (history.source != MessageSource.GROUP || history.room.roomType != RoomType.FRESH_MAN_GROUP) {
                    z = z2;
                }
                if (z) {
                    textView.setVisibility(View.VISIBLE);
                    Methods.logDebugMessage(null, "chatItem", "name---" + history.contact.toString());
                    textView.setText(history.contact.userName);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
            MessageHeadView messageHeadView2 = (MessageHeadView) view.findViewById(R.id.send_from_avatar);

            // Group messages from other users open the name listener. Own group messages and all
            // non-group messages open the avatar listener.
            messageHeadView2.setOnClickListener((history.source != MessageSource.GROUP || Long.parseLong(history.contact.userId) == Variables.user_id) ? chatListAdapter.createAvatarClickListener(history.contact) : chatListAdapter.createNameClickListener(history.contact));
            String str = (history.direction == MessageDirection.RECV_FROM_SERVER || TextUtils.isEmpty(Variables.head_url)) ? history.contact.headUrl : Variables.head_url;
            // The frame is the user's own headFrameUrl when the chosen URL equals head_url;
            // otherwise it comes from the Session whose sid is toId. A contact whose headUrl
            // equals the user's also gets the user's frame.
            messageHeadView2.setData(str, str.equals(Variables.head_url) ? Variables.headFrameUrl : Model.load(Session.class, "sid = ?", history.toId).headFrameUrl, false);
            if (history.source == MessageSource.GROUP) {
                messageHeadView2.setOnLongClickListener(chatListAdapter.createLongClickListener(history.contact.userName, history.contact.userId));
                if (autoAttachRecyclingImageView != null) {
                    autoAttachRecyclingImageView.setVisibility(View.GONE);
                }
            }
            messageHeadView2.refresh();
            if (history.source == MessageSource.GROUP && history.room != null && history.room.roomType == RoomType.FRESH_MAN_GROUP && history.contact.userId.equals(history.room.groupOwnerId)) {
                messageHeadView2.showFresh();
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.msg_item_failed);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.msg_item_sending);
            // Send status follows the same order as bindSendStatus: failure icon first, then the
            // spinner for SEND_ING, then neither. Outgoing models hide both.
            if (!chatMessageModel.isOutgoing()) {
                // A NullPointerException here is printed and binding continues.
                try {
                    imageView.setOnClickListener(new ChatItemFacade$FailSendOnClick(chatMessageModel, chatListAdapter));
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
                MessageHistory history2 = chatMessageModel.getMessageHistory();
                if (chatMessageModel.isSendFailed()) {
                    T.logInfo("UI: sendFailed showSendStatus :type=%s,data(%s, %s), msgkey=%d, localid=%s", history2.type, history2.data0, history2.data1, Long.valueOf(history2.msgKey), history2.localId);
                    imageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else if (chatMessageModel.getMessageHistory().status == MessageStatus.SEND_ING) {
                    T.logInfo("UI: sending in showSendStatus :type=%s,data(%s, %s), msgkey=%d, localid=%s", history2.type, history2.data0, history2.data1, Long.valueOf(history2.msgKey), history2.localId);
                    imageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } else {
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            if (findViewById != null) {
                findViewById.setVisibility(View.VISIBLE);
            }
        } else if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
        // Timestamp handling matches bindTime and runs for INFO messages too.
        TextView timeView = (TextView) view.findViewById(R.id.msg_timeline);
        timeView.setVisibility(View.VISIBLE);
        if (chatMessageModel.showTime) {
            timeView.setText(DateFormat.formatChatTime(chatMessageModel.messageTime));
        } else {
            timeView.setVisibility(View.GONE);
        }
        // Listeners are cleared before bindContent so a recycled view drops the previous row's
        // handlers. Clearing them afterwards would erase the ones the subclass sets.
        clearListeners(view);
        bindContent(view, chatMessageModel, chatListAdapter);
    }

    /**
     * Subclasses fill the type-specific views. They run after the shared parts and after
     * clearListeners, so any root listener they set stays in place.
     */
    protected abstract void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter);

    /**
     * Only the root view's touch, click and long-click listeners are removed; child views keep
     * theirs.
     */
    public void clearListeners(View view) {
        view.setOnTouchListener(null);
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
    }
}
