package com.meltavex.mobile.android.network.talk.db;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.BusinessCard;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeed;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeedComment;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;
import com.meltavex.mobile.android.network.talk.xmpp.node.LiveGiftMsg;

/**
 * Kind of a message. richbodyType is the "type" attribute of the richbody node that carries it
 * (MessageHistory.parseRichNode reads it, buildMessage writes it); nodeClass is the node kept
 * whole in the history row's xml column, for the kinds that keep one.
 */
public enum MessageType {
    TEXT("dialog", null),
    AUDIO("dialog", null),
    MUSIC_AUDIO("audio", null),
    IMAGE("dialog", null),
    BIG_EMJ("bigemj", null),
    SECRET_IMAGE("secret", null),
    READ_SECRET("readsecret", null),
    CAPTURE_SREEN_SECRET("capturesreensecret", null),
    SECRET_GIFT("secret_gift", null),
    OPEN_SECRET_GIFT("open_secret_gift", null),
    SECRET_GIFT_RESET("secret_gift_reset", null),
    POI("location", null),
    BUSINESS_CARD("icard", BusinessCard.class),
    LBS_GROUP_INVITE("invitetogroup", null),
    LBS_GROUP_CREATE_ACTIVITY("createactivity", null),
    LBS_GROUP_CANCEL_ACTIVITY("cancelactivity", null),
    LBS_GROUP_UPLOAD_PHOTOS("uploadphotos", null),
    FEED_TO_TALK("feed_to_talk", FeedTalk.class),
    APPMSG("appmsg", AppMsg.class),
    GROUP_FEED("group_feed", GroupFeed.class),
    GROUP_FEED_COMMENT("group_feed_comment", GroupFeedComment.class),
    GROUP_VOTE("group_vote", GroupVote.class),
    VIDEO("video", null),
    LIVE_GIFT_MSG("giftmsg", LiveGiftMsg.class),
    GROUPSYSMSG("groupsysmsg", null),
    INFO("info", null),
    OTHER("other", null);

    private final String richbodyType;
    private final Class<? extends XMPPNode> nodeClass;

    MessageType(String richbodyType, Class<? extends XMPPNode> nodeClass) {
        this.richbodyType = richbodyType;
        this.nodeClass = nodeClass;
    }

    public String getRichbodyType() {
        return richbodyType;
    }

    public Class<? extends XMPPNode> getNodeClass() {
        return nodeClass;
    }
}
