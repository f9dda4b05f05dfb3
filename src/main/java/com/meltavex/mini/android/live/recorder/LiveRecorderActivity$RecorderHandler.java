/*
 * Applies each room-state update, delivered as a Message, to the recorder screen. It reaches the
 * activity through a Reference and does nothing once that reference is cleared. While the room is
 * living, it refreshes the guess game, the star and hot counters, PK data, the red packet, PK user
 * info and the audience list. In every state, close reasons finish the activity and change flags
 * refresh gift records, comments, the link dialog and the seasonal activities.
 */
package com.meltavex.mini.android.live.recorder;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.live.LiveRoomState;
import com.meltavex.mini.android.live.liveconnection.LiveConnectionHelperForPK;
import com.meltavex.mini.android.live.redenvelope.RedEnvelopeShowAnimUtils;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.Reference;
import android.view.View;
import android.view.View;

class LiveRecorderActivity$RecorderHandler extends Handler {
    /**
     * The Reference lets the activity be collected while messages are still queued; get() then
     * yields null.
     */
    private Reference<LiveRecorderActivity> activityRef;

    public LiveRecorderActivity$RecorderHandler(Reference<LiveRecorderActivity> reference) {
        this.activityRef = reference;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        LiveRecorderActivity liveRecorderActivity = this.activityRef.get();
        // message.obj must be a LiveRoomState; the cast happens before the activity check, so it
        // applies even after the activity is gone.
        LiveRoomState liveRoomState = (LiveRoomState) message.obj;
        if (liveRecorderActivity != null) {
            if (liveRoomState.roomState == LiveRoomState.STATUS_LIVING) {
                if (liveRecorderActivity.guessGameHelper != null) {
                    // A game change and a guessing-user change each refetch the joiner list, so
                    // both flags at 1 send two requests.
                    switch (liveRoomState.gameChanged) {
                        case 1:
                            liveRecorderActivity.guessGameHelper.requestJoinerList(false, false, false);
                            break;
                    }
                    switch (liveRoomState.guessingUserChanged) {
                        case 1:
                            liveRecorderActivity.guessGameHelper.requestJoinerList(false, false, false);
                            break;
                    }
                }
                if (liveRoomState.giftCount != 0) {
                    liveRecorderActivity.starCountText.setText(DataService.formatCompact(liveRoomState.giftCount));
                    // The bottom bar is made visible only while overlayVisible is set; otherwise
                    // it is left as it is.
                    if (liveRecorderActivity.overlayVisible) {
                        liveRecorderActivity.bottomBarLayout.setVisibility(View.VISIBLE);
                    }
                    // Example: giftCount 12345 shows the unit 万 (at least 10000 and below
                    // 100000000), 150000000 shows 亿, and 9999 hides the unit view.
                    if (liveRoomState.giftCount < 10000) {
                        liveRecorderActivity.giftCountText.setVisibility(View.GONE);
                    } else {
                        liveRecorderActivity.giftCountText.setVisibility(View.VISIBLE);
                        if (liveRoomState.giftCount < 100000000) {
                            liveRecorderActivity.giftCountText.setText("万");
                        } else {
                            liveRecorderActivity.giftCountText.setText("亿");
                        }
                    }
                    LiveRecorderActivity.applyStarCountFor(liveRecorderActivity, liveRoomState.giftCount);
                } else {
                    // A giftCount of 0 skips both the unit update and applyStarCountFor, so the
                    // unit view keeps its previous state.
                    liveRecorderActivity.starCountText.setText("0");
                }
                if (liveRoomState.giftRank != 0) {
                    liveRecorderActivity.hotText.setText(DataService.formatKInt(liveRoomState.giftRank));
                    if (liveRecorderActivity.overlayVisible) {
                        liveRecorderActivity.bottomBarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    liveRecorderActivity.hotText.setText("0");
                }
                if (liveRecorderActivity.connectionHelperPk != null) {
                    // PK data is rebuilt on every living message from the state's PK fields plus
                    // this room's host id and room id.
                    LiveConnectionHelperForPK.PKData liveConnectionHelperForPK$PKData = new LiveConnectionHelperForPK.PKData(liveRoomState.pkPlayerIdOne, liveRoomState.pkPlayerIdTwo, liveRoomState.linePkState, liveRoomState.endTime, liveRoomState.serverTime, liveRoomState.startTime, liveRecorderActivity.liveRoomInfo.playerId, liveRecorderActivity.liveRoomInfo.id);
                    liveRecorderActivity.connectionHelperPk.onRecorderPkData(liveConnectionHelperForPK$PKData);
                }
                if (liveRoomState.haveRedPacket == 1) {
                    // The gif is started only while the box is not visible, so repeated messages
                    // with haveRedPacket 1 do not restart it; any other value hides the box.
                    if (liveRecorderActivity.treasureBoxImage.getVisibility() != View.VISIBLE) {
                        RedEnvelopeShowAnimUtils.showRedPacketGif(liveRecorderActivity, liveRecorderActivity.treasureBoxImage, "renrenguo_red_envelope.gif", liveRecorderActivity.liveRoomInfo.id);
                    }
                } else {
                    liveRecorderActivity.treasureBoxImage.setVisibility(View.GONE);
                }
                // A PK on the host link (the beat names its two rooms) goes on in the PK bar: each beat
                // fetches its record, then its stars and time left. The console is the room's host (role 0).
                if (liveRoomState.lineLivePkState == 1 && liveRecorderActivity.pkHelper != null) {
                    // Example: this room 5 with roomIdOne 5 and roomIdTwo 9 passes 9 as the other
                    // room, and roomIdOne 9 with roomIdTwo 5 also passes 9.
                    long myRoomId = liveRecorderActivity.liveRoomInfo.id;
                    liveRecorderActivity.pkHelper.onPkUpdate(myRoomId, liveRoomState.roomIdOne == myRoomId ? liveRoomState.roomIdTwo : liveRoomState.roomIdOne, 0);
                }
                // PK state is pushed on every living message, whatever the PK flags.
                LiveRecorderActivity.updatePkState(liveRecorderActivity, liveRoomState.pkStatus, liveRoomState.pkId);
                if (liveRecorderActivity.pkUserInfoManager == null) {
                    // The PK user info manager is created on first use and reused afterwards;
                    // setRoomState relies on this call having set the field.
                    LiveRecorderActivity.ensurePkUserInfoManager(liveRecorderActivity);
                }
                liveRecorderActivity.pkUserInfoManager.setRoomState(liveRoomState);
                // Audience flag 1 refetches up to 20 room users, but only if roomInfo is set; the
                // reply refreshes the header's count and audience list.
                switch (liveRoomState.userChanged) {
                    case 1:
                        LiveRecorderActivity$4 userListResponse = new LiveRecorderActivity$4(liveRecorderActivity);
                        if (liveRecorderActivity.liveRoomInfo != null) {
                            RoomUserService.getRoomUserList(20, liveRecorderActivity.liveRoomInfo.id, false, userListResponse);
                        }
                        break;
                }
            }
            // Close reasons are checked whatever the room state. Reason 1, which reports that only
            // one live room may be open at a time, finishes the activity only if the user did not
            // stop the stream; reasons 2 and 3 always finish it.
            switch (liveRoomState.closeReason) {
                case 1:
                    if (!liveRecorderActivity.stoppedByUser) {
                        Methods.showToast("对不起，只能同时开启一个直播间哦~", true);
                        // finish() does not end this method, so the remaining flags are still
                        // processed for this message.
                        liveRecorderActivity.finish();
                        break;
                    }
                    break;
                case 2:
                    Methods.showToast("对不起，您的直播已被封禁。", true);
                    liveRecorderActivity.finish();
                    break;
                case 3:
                    Methods.showToast("对不起，您的直播因为异常情况已结束。", true);
                    liveRecorderActivity.finish();
                    break;
            }
            switch (liveRoomState.giftRecordChanged) {
                case 1:
                    liveRecorderActivity.giftShowManager.loadGiftRecords(2, false);
                    break;
            }
            switch (liveRoomState.commentChanged) {
                case 1:
                    // Comments and the link dialog refresh only when their helper exists; flag 1
                    // with no helper does nothing.
                    if (liveRecorderActivity.commentManager != null) {
                        liveRecorderActivity.commentManager.refreshComments();
                        break;
                    }
                    break;
            }
            switch (liveRoomState.lineChanged) {
                case 1:
                    if (liveRecorderActivity.linkHelper != null) {
                        liveRecorderActivity.linkHelper.refreshConnectDialog();
                        break;
                    }
                    break;
            }
            // The black activity state is the number of lit panels; the manager ignores negative
            // values (no activity).
            if (liveRecorderActivity.blackActivityManager != null) {
                liveRecorderActivity.blackActivityManager.setCurrentIndex(liveRoomState.blackActivityState);
            }
            // christmasWishState triggers on 0, unlike the other flags, which trigger on 1.
            switch (liveRoomState.christmasWishState) {
                case 0:
                    // Setup runs in this order (init, then decor views, then wish views), and it
                    // repeats on every message that carries state 0 while the manager exists.
                    if (liveRecorderActivity.christmasActivityManager != null) {
                        liveRecorderActivity.christmasActivityManager.init();
                        liveRecorderActivity.christmasActivityManager.addDecorView(liveRecorderActivity.overlayViews);
                        liveRecorderActivity.initWishViews();
                        break;
                    }
                    break;
            }
            switch (liveRoomState.christmasWishChanged) {
                case 1:
                    // Wish refresh needs both flag 1 and an existing wishViewManager.
                    if (liveRecorderActivity.wishViewManager != null) {
                        liveRecorderActivity.wishViewManager.refreshWish();
                        break;
                    }
                    break;
            }
            if (liveRecorderActivity.collegeActivityHelper != null) {
                // checkTimeUp runs on every message, living or not, as long as the helper exists.
                liveRecorderActivity.collegeActivityHelper.checkTimeUp();
            }
        }
    }
}
