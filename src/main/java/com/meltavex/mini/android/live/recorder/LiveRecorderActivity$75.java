/*
 * Receives live link broadcasts and acts on the requesttype extra. Type 0 is an incoming link
 * invitation: it is ignored while the PK option is selected and starPkRunning is set. It is
 * declined with a type-3 reply when a link is in progress or the link helper's status is 0 or 1,
 * and otherwise goes to inviteToPlayerLink. Types 1 to 4 update the player link manager's state,
 * panels, timeout and invitees. Types 10 to 12 handle PK messages, and only from the currently
 * linked user.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.LiveLinkRequest;

class LiveRecorderActivity$75 extends BroadcastReceiver {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$75(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String requestType = intent.getStringExtra("requesttype");
        // Every broadcast needs userid as a decimal long; a missing or non-numeric value throws
        // NumberFormatException before any type is handled.
        long userId = Long.parseLong(intent.getStringExtra("userid"));
        String headUrl = intent.getStringExtra("headurl");
        String userName = intent.getStringExtra("username");
        String roomId = intent.getStringExtra("roomid");
        // Types are compared as strings, so an unknown value falls through every branch and does
        // nothing.
        if ("0".equals(requestType)) {
            if (this.activity.pkOptionIcon.isSelected() && this.activity.starPkRunning) {
                return;
            }
            if (this.activity.playerLinkManager != null && this.activity.playerLinkManager.getLinkState() != LivePlayerLinkManager.STATE_DEFAULT) {
                // This replies to the sender with type 3, the same code whose receipt below resets
                // the local link state.
                LiveLinkRequest.sendLiveLink(userId, "3", Variables.head_url, this.activity.liveRoomInfo.id);
                return;
            }
            if (this.activity.linkHelper.getConnectStatus() == 0 || this.activity.linkHelper.getConnectStatus() == 1) {
                LiveLinkRequest.sendLiveLink(userId, "3", Variables.head_url, this.activity.liveRoomInfo.id);
                return;
            }
            LiveConnectItem liveConnectItem = new LiveConnectItem();
            liveConnectItem.userId = userId;
            liveConnectItem.url = headUrl;
            liveConnectItem.name = userName;
            // roomid is parsed only here, so broadcasts of other types may leave it out.
            liveConnectItem.roomId = Long.parseLong(roomId);
            LiveRecorderActivity.inviteToPlayerLink(this.activity, liveConnectItem);
            return;
        }
        if ("1".equals(requestType)) {
            Methods.showToast("正在准备连接...", true);
            if (this.activity.playerLinkManager != null) {
                // Marks the link as established, closes the panels, stops the invitation timeout
                // and records this room as the selected one.
                this.activity.playerLinkManager.setLinkState(LivePlayerLinkManager.STATE_LINKED);
                this.activity.playerLinkManager.closePanels();
                this.activity.playerLinkManager.cancelTimeout();
                this.activity.playerLinkManager.selectedRoomId = this.activity.liveRoomInfo.id;
            }
            return;
        }
        if ("2".equals(requestType)) {
            Methods.showToast("对方未接受你的连线邀请", true);
            if (this.activity.playerLinkManager != null) {
                this.activity.playerLinkManager.resetState();
                this.activity.playerLinkManager.closePanels();
                this.activity.playerLinkManager.cancelTimeout();
                return;
            }
            return;
        }
        if ("3".equals(requestType)) {
            if (this.activity.playerLinkManager != null) {
                this.activity.playerLinkManager.resetState();
                this.activity.playerLinkManager.closePanels();
                this.activity.playerLinkManager.cancelTimeout();
            }
            Methods.showToast("对方正在连线中，暂时无法发送邀请", true);
            return;
        }
        if ("4".equals(requestType)) {
            if (this.activity.playerLinkManager != null) {
                this.activity.playerLinkManager.removeInvitee(userId);
                return;
            }
            return;
        }
        if ("10".equals(requestType)) {
            // PK messages are acted on only while linked and only from the linked user; anything
            // else returns silently.
            if (this.activity.playerLinkManager == null || this.activity.playerLinkManager.getLinkState() != LivePlayerLinkManager.STATE_LINKED || this.activity.playerLinkManager.linkedUserId != userId) {
                return;
            }
            this.activity.pkHelper.onInvited(userId, userName);
            return;
        }
        if ("11".equals(requestType)) {
            if (this.activity.playerLinkManager == null || this.activity.playerLinkManager.getLinkState() != LivePlayerLinkManager.STATE_LINKED || this.activity.playerLinkManager.linkedUserId != userId) {
                return;
            }
            // Sends a PK request from this user and room to the linked user and room. The user ids
            // are narrowed to int, and the arguments 0, 3, null and false are passed as they
            // stand.
            ServiceProvider.sendPkRequest(0, (int) Variables.user_id, this.activity.liveRoomInfo.id, (int) this.activity.playerLinkManager.linkedUserId, this.activity.playerLinkManager.linkedRoomId, 3, null, false);
            return;
        }
        if ("12".equals(requestType)) {
            if (this.activity.playerLinkManager != null && this.activity.playerLinkManager.getLinkState() == LivePlayerLinkManager.STATE_LINKED) {
                if (this.activity.playerLinkManager.linkedUserId != userId) {
                    return;
                }
                // The decline toast and the hiding of the invite are skipped when pkHelper's
                // status is 1.
                if (this.activity.pkHelper.getStatus() != 1) {
                    Methods.showToast("对方拒绝了你的PK邀请", true);
                    this.activity.pkHelper.hideInvite();
                }
            }
        }
    }
}
