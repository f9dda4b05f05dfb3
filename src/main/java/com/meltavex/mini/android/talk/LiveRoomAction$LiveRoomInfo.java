/*
 * Converts a LiveRoom stanza into a LiveRoomState. Each pushed child node's text fills one message
 * field of the state. The wrapper's own string fields and animItem are then copied over the
 * state's values, but only when they are set. toLiveRoomState returns null when no room was
 * wrapped.
 */
package com.meltavex.mini.android.talk;

import android.text.TextUtils;

import com.meltavex.mini.android.live.LiveRoomState;
import com.meltavex.mini.android.live.giftanim.DynamicAnimItem;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveRoom;

public class LiveRoomAction$LiveRoomInfo {
    private String roomIdText;
    private String pushUrl;
    private String streamUrl;
    private String headUrl;
    private String ownerName;
    private String userName;
    private String avatarUrl;
    private String notice;
    private String location;
    private String category;
    private String bubbleText;
    private String tag;
    private String coverUrl;
    private String roomTitle;
    private String ticket;
    private String password;
    private String sign;
    private String level;
    private String serialNumber;
    private String reserved1;
    private String reserved2;
    private String reserved3;
    private String reserved4;
    private String reserved5;
    private String reserved6;
    private String reserved7;
    private String reserved8;
    private String extraInfo;
    private LiveRoom liveRoom;
    private String description;
    private DynamicAnimItem animItem;
    private LiveRoomAction action;

    public LiveRoomAction$LiveRoomInfo(LiveRoomAction liveRoomAction, LiveRoom liveRoom) {
        this.liveRoom = null;
        this.ticket = "";
        this.password = "";
        this.sign = "";
        this.level = "";
        this.serialNumber = "";
        // ticket, password, sign, level and serialNumber start as empty strings, which the isEmpty
        // checks below treat the same as absent.
        this.liveRoom = liveRoom;
    }

    /** The text a pushed child carries (a JSON message), or null when the stanza has no such child. */
    private static String valueOf(XMPPNode node) {
        return node != null ? node.getValue() : null;
    }

    public final LiveRoomState toLiveRoomState() {
        if (this.liveRoom != null) {
            LiveRoomState liveRoomState = new LiveRoomState();
            XMPPNode node = this.liveRoom.common;
            // Each child is read by reassigning node and then calling valueOf. A missing child
            // sets its state field to null rather than leaving the field untouched.
            node = this.liveRoom.notice;
            liveRoomState.noticeMessage = valueOf(node);
            node = this.liveRoom.chestReward;
            // Stanza and state names differ here: chestReward feeds treasureBoxMessage, and
            // giftRedPacket feeds giftPacketMessage.
            liveRoomState.treasureBoxMessage = valueOf(node);
            node = this.liveRoom.giftRedPacket;
            liveRoomState.giftPacketMessage = valueOf(node);
            node = this.liveRoom.expGift;
            node = this.liveRoom.redPacket;
            // redPacket feeds redEnvelopeMessage.
            liveRoomState.redEnvelopeMessage = valueOf(node);
            node = this.liveRoom.guoRedPacket;
            node = this.liveRoom.chatMessage;
            node = this.liveRoom.roomId;
            node = this.liveRoom.playerHelper;
            // playerHelper feeds managerMessage, and the following helperGag feeds muteMessage.
            liveRoomState.managerMessage = valueOf(node);
            node = this.liveRoom.helperGag;
            liveRoomState.muteMessage = valueOf(node);
            node = this.liveRoom.shareLive;
            node = this.liveRoom.higeLevel;
            // higeLevel feeds highLevelGiftMessage, and commonLevel feeds commonLevelGiftMessage.
            liveRoomState.highLevelGiftMessage = valueOf(node);
            node = this.liveRoom.commonLevel;
            liveRoomState.commonLevelGiftMessage = valueOf(node);
            node = this.liveRoom.singleUserLevel;
            node = this.liveRoom.activity;
            // activity feeds liveEventMessage, and guard feeds guardMessage.
            liveRoomState.liveEventMessage = valueOf(node);
            node = this.liveRoom.guard;
            liveRoomState.guardMessage = valueOf(node);
            node = this.liveRoom.wish;
            node = this.liveRoom.noLine;
            node = this.liveRoom.comment;
            // comment feeds commentNoticeMessage, and dynamicGift feeds giftAnimMessage.
            liveRoomState.commentNoticeMessage = valueOf(node);
            node = this.liveRoom.dynamicGift;
            liveRoomState.giftAnimMessage = valueOf(node);
            // From here on, the wrapper overrides the state only with values that are present. A
            // null animItem or an empty string leaves the value LiveRoomState already had.
            if (this.animItem != null) {
                liveRoomState.animItem = this.animItem;
            }
            if (!TextUtils.isEmpty(this.description)) {
                liveRoomState.description = this.description;
            }
            if (!TextUtils.isEmpty(this.avatarUrl)) {
                liveRoomState.avatarUrl = this.avatarUrl;
            }
            if (!TextUtils.isEmpty(this.userName)) {
                liveRoomState.userName = this.userName;
            }
            if (!TextUtils.isEmpty(this.ownerName)) {
                // ownerName and headUrl become the host name and host head URL, streamUrl becomes
                // playUrl, and notice becomes announcement.
                liveRoomState.hostName = this.ownerName;
            }
            if (!TextUtils.isEmpty(this.headUrl)) {
                liveRoomState.hostHeadUrl = this.headUrl;
            }
            if (!TextUtils.isEmpty(this.streamUrl)) {
                liveRoomState.playUrl = this.streamUrl;
            }
            TextUtils.isEmpty(this.pushUrl);
            if (!TextUtils.isEmpty(this.notice)) {
                liveRoomState.announcement = this.notice;
            }
            if (!TextUtils.isEmpty(this.roomIdText)) {
                // roomIdText must be a decimal number that fits in a long. For example, "42" gives
                // 42L, while non-numeric text throws NumberFormatException out of toLiveRoomState.
                liveRoomState.roomId = Long.parseLong(this.roomIdText);
            }
            if (!TextUtils.isEmpty(this.location)) {
                liveRoomState.location = this.location;
            }
            if (!TextUtils.isEmpty(this.category)) {
                liveRoomState.category = this.category;
            }
            if (!TextUtils.isEmpty(this.bubbleText)) {
                liveRoomState.bubbleText = this.bubbleText;
            }
            if (!TextUtils.isEmpty(this.coverUrl)) {
                // coverUrl feeds roomCoverUrl, and tag feeds tagName.
                liveRoomState.roomCoverUrl = this.coverUrl;
            }
            if (!TextUtils.isEmpty(this.roomTitle)) {
                liveRoomState.roomTitle = this.roomTitle;
            }
            if (!TextUtils.isEmpty(this.tag)) {
                liveRoomState.tagName = this.tag;
            }
            if (!TextUtils.isEmpty(this.ticket)) {
                liveRoomState.ticket = this.ticket;
            }
            if (!TextUtils.isEmpty(this.password)) {
                liveRoomState.password = this.password;
            }
            if (!TextUtils.isEmpty(this.sign)) {
                liveRoomState.sign = this.sign;
            }
            if (!TextUtils.isEmpty(this.level)) {
                liveRoomState.level = this.level;
            }
            if (!TextUtils.isEmpty(this.serialNumber)) {
                liveRoomState.serialNumber = this.serialNumber;
            }
            return liveRoomState;
        }
        // No wrapped room gives no state, and LiveRoomAction then sends no broadcast.
        return null;
    }
}
