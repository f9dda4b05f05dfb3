/*
 * Takes a LiveRoomState update and handles each non-empty message field it carries, in a fixed
 * order, with the part of the fragment that shows it. Gift, upgrade, barrage and live-event
 * payloads go to giftShowManager, and notices go to the top or bottom lane of noticeShowManager.
 * Red-envelope and gift-packet payloads start their own popups, and a manager message opens a
 * dialog. Treasure-box, mute, user, room, guard and comment notices become LiveCommentData rows in
 * commentManager. Many handlers first compare the payload's roomId, or playerId for guard
 * messages, with the fragment's roomInfo, so payloads for other rooms are dropped.
 */
package com.meltavex.mini.android.live;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.live.giftShow.LiveCommentNoticeData;
import com.meltavex.mini.android.live.giftShow.LiveGiftShowManager;
import com.meltavex.mini.android.live.giftShow.LiveNoticeData;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.live.manager.ManagerMessageModel;
import com.meltavex.mini.android.live.redenvelope.RedEnvelopeShowAnimUtils;
import com.meltavex.mini.android.live.service.LiveRoomInfoReceiver$IUpdateLiveRoomInfo;
import com.meltavex.mini.android.live.util.JsonStringHelper;
import com.meltavex.mini.android.live.util.LogHelper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import android.view.View;

/**
 * Keeps only the fragment it was built with and reads that fragment's managers and roomInfo on
 * every update, so a manager that is set later is used by the next message.
 */
class BaseLiveRoomFragment$24 implements LiveRoomInfoReceiver$IUpdateLiveRoomInfo {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$24(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each field is checked on its own, so one state can run several of the blocks below, always
     * in this order. A null or empty field, as TextUtils.isEmpty sees it, skips its block.
     */
    @Override
    public final void onLiveRoomInfoChanged(LiveRoomState liveRoomState) {
        new StringBuilder("talk消息").append(liveRoomState.guardMessage);
        // Normal, high-level and common-level gift payloads are passed on as raw strings;
        // giftShowManager parses and shows them.
        if (this.fragment.giftShowManager != null && !TextUtils.isEmpty(liveRoomState.normalGiftMessage)) {
            this.fragment.giftShowManager.parseNormalGift(liveRoomState.normalGiftMessage);
        }
        if (this.fragment.giftShowManager != null && !TextUtils.isEmpty(liveRoomState.highLevelGiftMessage)) {
            new StringBuilder("升级消息").append(liveRoomState.commonLevelGiftMessage);
            this.fragment.giftShowManager.parseHighLevelGift(liveRoomState.highLevelGiftMessage);
        }
        if (this.fragment.giftShowManager != null && !TextUtils.isEmpty(liveRoomState.commonLevelGiftMessage)) {
            new StringBuilder("升级消息").append(liveRoomState.commonLevelGiftMessage);
            this.fragment.giftShowManager.parseCommonLevelGift(liveRoomState.commonLevelGiftMessage);
        }
        if (this.fragment.giftShowManager != null && !TextUtils.isEmpty(liveRoomState.giftAnimMessage)) {
            LiveGiftShowManager liveGiftShowManager = this.fragment.giftShowManager;
            String giftAnimJson = liveRoomState.giftAnimMessage;
            // The current room id is read at this point, so the check below compares against the
            // room the fragment holds when this update arrives.
            long currentRoomId = this.fragment.roomInfo.id;
            JsonObject jsonObject = (JsonObject) JsonParser.parse(giftAnimJson);
            if (jsonObject != null) {
                long roomId = jsonObject.getLong("roomId");
                long userId = jsonObject.getLong("userId");
                // Only show the animation for the current user in the current room
                if (currentRoomId == roomId && userId == Variables.user_id) {
                    String text = jsonObject.getString("text");
                    String dynamicUrl = jsonObject.getString("dynamicUrl");
                    GiftAnimItem giftAnimItem = new GiftAnimItem();
                    giftAnimItem.sampleSize = 16;
                    giftAnimItem.extraData = text;
                    giftAnimItem.actUrl = dynamicUrl;
                    // Playback depends on the manager already having a current gift animation;
                    // with none, this update shows nothing.
                    if (liveGiftShowManager.getCurrentGiftAnim() != null) {
                        liveGiftShowManager.playGiftAnimItem(giftAnimItem);
                    }
                }
            }
        }
        if (this.fragment.giftShowManager != null && !TextUtils.isEmpty(liveRoomState.barrageGiftMessage)) {
            this.fragment.giftShowManager.parseBarrageGift(liveRoomState.barrageGiftMessage);
        }
        if (this.fragment.giftShowManager != null && !TextUtils.isEmpty(liveRoomState.liveEventMessage)) {
            this.fragment.giftShowManager.handleLiveEvent(liveRoomState.liveEventMessage);
        }
        if (this.fragment.noticeShowManager != null && !TextUtils.isEmpty(liveRoomState.noticeMessage)) {
            new StringBuilder("liveRoomState.notice:").append(liveRoomState.noticeMessage.toString());
            // A notice whose extendString is "first" goes to the bottom lane (barrageViewBottom).
            // Any other notice goes to the top lane (barrageViewLeft), which has the same three
            // cases.
            LiveNoticeData noticeData = LiveNoticeData.parse(liveRoomState.noticeMessage);
            if ("first".equals(noticeData.extendString)) {
                // A bottom-lane notice also resets liveHeart's tick count when liveHeart exists.
                if (this.fragment.liveHeart != null) {
                    this.fragment.liveHeart.resetTickCount();
                }
                // Case one: the queue is missing or empty and the lane is already running, so the
                // notice is added and the next step is rescheduled from bottomTotal.
                if (this.fragment.noticeShowManager.bottomQueue == null || this.fragment.noticeShowManager.bottomQueue.size() == 0) {
                    if (this.fragment.noticeShowManager.bottomActive) {
                        this.fragment.noticeShowManager.addBottomNotice(noticeData);
                        this.fragment.barrageViewBottom.setVisibility(View.VISIBLE);
                        if (this.fragment.noticeShowManager.bottomTotal != 0) {
                            // The delay is bottomTotal*1000 divided by three times
                            // computePixels(12), plus 300. For example, bottomTotal 1080 with
                            // computePixels(12) returning 36 gives 1080000/108 + 300 = 10300. When
                            // bottomTotal is 0, nothing is rescheduled.
                            this.fragment.noticeShowManager.scheduleBottom((long) (((this.fragment.noticeShowManager.bottomTotal * 1000) / (Methods.computePixels(12) * 3)) + 300));
                        }
                    } else {
                        this.fragment.noticeShowManager.addBottomNotice(noticeData);
                        // The flag is checked again under the class lock. Among callers using this
                        // lock, just the one that flips bottomActive to true starts the lane with
                        // scheduleBottom(0); a later caller only adds its notice.
                        synchronized (BaseLiveRoomFragment.class) {
                            if (!this.fragment.noticeShowManager.bottomActive) {
                                this.fragment.noticeShowManager.bottomActive = true;
                                this.fragment.barrageViewBottom.setVisibility(View.VISIBLE);
                                this.fragment.noticeShowManager.scheduleBottom(0);
                            }
                        }
                    }
                } else {
                    // With notices already waiting in the queue, this one is only appended and the
                    // view made visible; no new scheduling is started.
                    this.fragment.noticeShowManager.addBottomNotice(noticeData);
                    this.fragment.barrageViewBottom.setVisibility(View.VISIBLE);
                }
            } else if (this.fragment.noticeShowManager.topQueue == null || this.fragment.noticeShowManager.topQueue.size() == 0) {
                if (this.fragment.noticeShowManager.topActive) {
                    this.fragment.noticeShowManager.addTopNotice(noticeData);
                    this.fragment.barrageViewLeft.setVisibility(View.VISIBLE);
                    if (this.fragment.noticeShowManager.topTotal != 0) {
                        // Uses the same delay formula as the bottom lane, taken from topTotal.
                        this.fragment.noticeShowManager.scheduleTop((long) (((this.fragment.noticeShowManager.topTotal * 1000) / (Methods.computePixels(12) * 3)) + 300));
                    }
                } else {
                    this.fragment.noticeShowManager.addTopNotice(noticeData);
                    synchronized (BaseLiveRoomFragment.class) {
                        if (!this.fragment.noticeShowManager.topActive) {
                            this.fragment.noticeShowManager.topActive = true;
                            this.fragment.barrageViewLeft.setVisibility(View.VISIBLE);
                            this.fragment.noticeShowManager.scheduleTop(0);
                        }
                    }
                }
            } else {
                this.fragment.noticeShowManager.addTopNotice(noticeData);
                this.fragment.barrageViewLeft.setVisibility(View.VISIBLE);
            }
        }
        // Red-envelope and gift-packet payloads are not filtered by room; both use the current
        // roomInfo.id.
        if (!TextUtils.isEmpty(liveRoomState.redEnvelopeMessage)) {
            JsonObject redEnvelopeJson = (JsonObject) JsonParser.parse(liveRoomState.redEnvelopeMessage);
            // The (int) cast keeps only the low 32 bits of packetId. The new helper replaces
            // whatever redEnvelopeAnim held before its window is shown.
            this.fragment.redEnvelopeAnim = new RedEnvelopeShowAnimUtils(this.fragment.liveActivity, (int) redEnvelopeJson.getLong("packetId"), Long.valueOf(this.fragment.roomInfo.id).longValue(), false);
            this.fragment.redEnvelopeAnim.showAnimWindow(0);
        }
        if (!TextUtils.isEmpty(liveRoomState.treasureBoxMessage)) {
            new StringBuilder("liveRoomState.treasureBox:").append(liveRoomState.treasureBoxMessage.toString());
            LogHelper.BUG10490FIX.logForFile(liveRoomState.treasureBoxMessage.toString());
            JsonObject treasureBoxJson = (JsonObject) JsonParser.parse(liveRoomState.treasureBoxMessage);
            long roomId = treasureBoxJson.getLong("roomId");
            String message = JsonStringHelper.nullToEmpty(treasureBoxJson.getString("message"));
            long userId = treasureBoxJson.getLong("userId");
            // The system row is added only for this room and when commentManager exists. The
            // broadcast and ticket refresh are nested inside this check, so a box for another room
            // triggers none of them.
            if (roomId == this.fragment.roomInfo.id && this.fragment.commentManager != null) {
                LiveCommentData liveCommentData = new LiveCommentData();
                liveCommentData.commentType = 2;
                liveCommentData.userId = userId;
                liveCommentData.userName = "系统消息";
                liveCommentData.content = message;
                this.fragment.commentManager.addComment(liveCommentData);
                // When the box belongs to the current user, a NEW_TASK_STEP4_ACTION broadcast goes
                // out with type 1 and isUpdateTokensAccount true. If the message also contains the
                // fixed keyword and danmuManager exists, the ticket count is requested again.
                if (userId == Variables.user_id) {
                    Intent intent = new Intent(LiveGiftMallFragment.NEW_TASK_STEP4_ACTION);
                    intent.putExtra("type", 1);
                    intent.putExtra("isUpdateTokensAccount", true);
                    this.fragment.liveActivity.sendBroadcast(intent);
                    if (message.contains("弹幕券") && this.fragment.danmuManager != null) {
                        this.fragment.danmuManager.requestTicketCount(false);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(liveRoomState.giftPacketMessage)) {
            new StringBuilder("liveRoomState.giftPacket:").append(liveRoomState.giftPacketMessage.toString());
            JsonObject giftPacketJson = (JsonObject) JsonParser.parse(liveRoomState.giftPacketMessage);
            CommonGrabGiftUtils.CommonGrabGiftData commonGrabGiftData = new CommonGrabGiftUtils.CommonGrabGiftData();
            // packetId is cast to int here as well. The payload's comeGif, redDownGif and
            // resultUrl map onto the static image, gif and background fields.
            commonGrabGiftData.id = (int) giftPacketJson.getLong("packetId");
            commonGrabGiftData.staticImageUrl = giftPacketJson.getString("comeGif");
            commonGrabGiftData.gifUrl = giftPacketJson.getString("redDownGif");
            commonGrabGiftData.backgroundUrl = giftPacketJson.getString("resultUrl");
            // The CommonGrabGiftUtils instance is not stored on the fragment.
            new CommonGrabGiftUtils(this.fragment.liveActivity, Long.valueOf(this.fragment.roomInfo.id).longValue(), false, commonGrabGiftData);
        }
        if (!TextUtils.isEmpty(liveRoomState.managerMessage)) {
            new StringBuilder("管理员消息").append(liveRoomState.managerMessage);
            JsonObject managerJson = (JsonObject) JsonParser.parse(liveRoomState.managerMessage);
            ManagerMessageModel managerMessageModel = new ManagerMessageModel();
            if (managerJson != null) {
                managerJson.optLong("player_helper", -1L);
                // Only roomId is copied into the model. A missing key gives -1, and then the room
                // check below fails unless roomInfo.id is also -1.
                managerMessageModel.roomId = managerJson.optLong("roomId", -1L);
                managerJson.optLong("helperId", -1L);
                managerJson.getString("message");
            }
            if (managerMessageModel.roomId == this.fragment.roomInfo.id) {
                // An earlier dialog is dismissed before the field is overwritten, so it is not
                // left on screen without a reference. The viewer is marked as admin before the new
                // dialog is shown.
                if (this.fragment.managerDialog != null) {
                    this.fragment.managerDialog.dismiss();
                }
                this.fragment.audienceModel.isAdmin = true;
                this.fragment.managerDialog = new BaseLiveRoomFragment$24$1(this, this.fragment.liveActivity);
                this.fragment.managerDialog.show();
            }
        }
        if (!TextUtils.isEmpty(liveRoomState.muteMessage)) {
            JsonObject muteJson = (JsonObject) JsonParser.parse(liveRoomState.muteMessage);
            long roomId = muteJson.getLong("roomId");
            muteJson.getString("message");
            String name = muteJson.getString("name");
            long userId = muteJson.getLong("userId");
            int nobilityType = (int) muteJson.getLong("nobilityType");
            String nobilityLogo = muteJson.getString("nobilityLogo");
            if (muteJson.containsKey("imageLevel")) {
                muteJson.getLong("imageLevel");
            }
            if (muteJson.containsKey("level")) {
                muteJson.getLong("level");
            }
            muteJson.getString("levelColor");
            if (roomId == this.fragment.roomInfo.id && this.fragment.commentManager != null) {
                LiveCommentData liveCommentData2 = new LiveCommentData();
                liveCommentData2.commentType = 9;
                // When name is empty, the user id is shown as text instead; for example, userId
                // 1024 with no name shows "1024".
                liveCommentData2.userName = TextUtils.isEmpty(name) ? new StringBuilder().append(userId).toString() : name;
                liveCommentData2.userId = userId;
                // updateConsumeLevel reads the level data from the whole JSON. The nobility type
                // and logo are set on planetUrlInfo, and the content is a fixed text.
                liveCommentData2.updateConsumeLevel(muteJson);
                liveCommentData2.planetUrlInfo.planetNobilityType = nobilityType;
                liveCommentData2.planetUrlInfo.planetNobilityLogo = nobilityLogo;
                liveCommentData2.content = "被管理员禁言";
                this.fragment.commentManager.addComment(liveCommentData2);
            }
        }
        if (!TextUtils.isEmpty(liveRoomState.userNoticeMessage)) {
            JsonObject userNoticeJson = (JsonObject) JsonParser.parse(liveRoomState.userNoticeMessage);
            long roomId = userNoticeJson.getLong("roomId");
            // Appending through a StringBuilder turns a null message into the text "null", so
            // message is never null and the contains call below cannot throw.
            String message = new StringBuilder().append(userNoticeJson.getString("message")).toString();
            String name = userNoticeJson.getString("name");
            long userId = userNoticeJson.getLong("userId");
            int nobilityType = (int) userNoticeJson.getLong("nobilityType");
            String nobilityLogo = userNoticeJson.getString("nobilityLogo");
            // This token-account broadcast depends only on the keyword, so it is sent even when
            // the notice belongs to another room.
            if (message.contains("星尘")) {
                Intent intent2 = new Intent(LiveGiftMallFragment.NEW_TASK_STEP4_ACTION);
                intent2.putExtra("type", 1);
                intent2.putExtra("isUpdateTokensAccount", true);
                this.fragment.liveActivity.sendBroadcast(intent2);
            }
            if (roomId == this.fragment.roomInfo.id && this.fragment.commentManager != null) {
                LiveCommentData liveCommentData3 = new LiveCommentData();
                liveCommentData3.commentType = 7;
                liveCommentData3.userName = name;
                liveCommentData3.userId = userId;
                liveCommentData3.content = message;
                liveCommentData3.planetUrlInfo.planetNobilityType = nobilityType;
                liveCommentData3.planetUrlInfo.planetNobilityLogo = nobilityLogo;
                liveCommentData3.updateConsumeLevel(userNoticeJson);
                liveCommentData3.parseExtraInfo(userNoticeJson);
                this.fragment.commentManager.addComment(liveCommentData3);
            }
        }
        if (!TextUtils.isEmpty(liveRoomState.roomNoticeMessage)) {
            JsonObject roomNoticeJson = (JsonObject) JsonParser.parse(liveRoomState.roomNoticeMessage);
            String roomIdString = roomNoticeJson.getString("roomId");
            // A missing or empty roomId becomes 0, which fails the match below unless roomInfo.id
            // is 0.
            long roomId = !TextUtils.isEmpty(roomIdString) ? Long.parseLong(roomIdString) : 0;
            String message = new StringBuilder().append(roomNoticeJson.getString("message")).toString();
            if (roomId == this.fragment.roomInfo.id && this.fragment.commentManager != null) {
                LiveCommentData liveCommentData4 = new LiveCommentData();
                liveCommentData4.commentType = 11;
                liveCommentData4.userName = "";
                liveCommentData4.content = message;
                this.fragment.commentManager.addComment(liveCommentData4);
            }
        }
        if (!TextUtils.isEmpty(liveRoomState.guardMessage)) {
            new StringBuilder("守护消息").append(liveRoomState.guardMessage);
            JsonObject guardJson = (JsonObject) JsonParser.parse(liveRoomState.guardMessage);
            String content = guardJson.getString("content");
            String playerIdString = guardJson.getString("playerId");
            long playerId;
            // Whitespace is trimmed before parsing, so " 42 " gives 42. An empty or non-numeric
            // value becomes -1.
            if (!TextUtils.isEmpty(playerIdString)) {
                try {
                    playerId = Long.parseLong(playerIdString.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    playerId = -1;
                }
            } else {
                playerId = -1;
            }
            // Guard notices are matched against the room's playerId, not its room id. They are
            // shown as a type-2 row with userId -1 and a fixed sender name.
            if (playerId == this.fragment.roomInfo.playerId && this.fragment.commentManager != null) {
                LiveCommentData liveCommentData5 = new LiveCommentData();
                liveCommentData5.commentType = 2;
                liveCommentData5.userId = -1;
                liveCommentData5.userName = "星河平台";
                liveCommentData5.content = content;
                this.fragment.commentManager.addComment(liveCommentData5);
            }
        }
        if (!TextUtils.isEmpty(liveRoomState.commentNoticeMessage)) {
            LiveCommentNoticeData fromJsonString = LiveCommentNoticeData.fromJsonString(liveRoomState.commentNoticeMessage);
            // The comment notice carries its own roomId; setFromNotice fills the new row from the
            // parsed notice.
            if (fromJsonString.roomId == this.fragment.roomInfo.id && this.fragment.commentManager != null) {
                LiveCommentData liveCommentData6 = new LiveCommentData();
                liveCommentData6.setFromNotice(fromJsonString);
                this.fragment.commentManager.addComment(liveCommentData6);
            }
        }
    }
}
