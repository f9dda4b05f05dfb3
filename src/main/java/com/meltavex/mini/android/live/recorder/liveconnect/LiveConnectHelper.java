/*
 * Coordinates the recorder side of a live connection, tying the connect dialog, the floating
 * connect view, the call engine and the server line requests together. Requests go out through
 * LiveRoomService or ServiceProvider with one of this package's callback classes, whose replies
 * move to the UI thread and write back into the package-private fields here. Three item slots
 * track the line: pendingConnect for a line this side started, currentConnect for one set through
 * setCurrentConnect, and queuedConnect for the target of a switch. connectStatus mirrors the
 * view's status and decides whether a new request needs confirmation, while call-engine events
 * arrive through onEvent.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.livecall.ILiveCaller;
import com.meltavex.mini.android.live.livecall.LiveCallConfig;
import com.meltavex.mini.android.live.livecall.OnKSYLiveCallerCallback;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.recorder.KSYLiveRecorder;
import com.meltavex.mini.android.live.recorder.LivePlayerLinkManager;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.publisher.photo.MathUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

public class LiveConnectHelper implements OnKSYLiveCallerCallback, IConnectClickCaller {
    BaseActivity activity;
    public LiveConnectDialog connectDialog;
    public ILiveCaller liveCaller;
    LiveRecorderConnectView connectView;
    /**
     * Copy of the item passed to requestConnect or setPendingConnect; its userId is the call
     * target for startCall2, and closes fall back to it when currentConnect has no room.
     */
    LiveConnectItem pendingConnect;
    /**
     * A roomId of 0 is treated the same as null in every check below.
     */
    LiveConnectItem currentConnect;
    /**
     * Target of a confirmed switch, set by SwitchConnectRunnable and consumed and cleared in
     * onConnectViewHidden.
     */
    LiveConnectItem queuedConnect;
    /**
     * Replace-connection confirmation built in requestConnect; CancelClickListener dismisses it.
     */
    RenrenConceptDialog confirmDialog;
    private KSYLiveRecorder recorder;
    private RenrenConceptDialog mRenrenConceptDialog;
    /**
     * Set when event 4 arrives; endConnect and onEvent subtract it from the end time to get the
     * shown duration.
     */
    private long mStartTime;
    private long endTime;
    /**
     * Starts at -1; the values written in this package are -1, 0, 1, 2 and 6, and requestConnect
     * treats 0 or 1 as a line in use that needs confirmation before it is replaced.
     */
    int connectStatus = -1;
    /**
     * While true, the closing events in onEvent send their own close request and
     * CloseResponseCallback ignores the reply; the proactive close paths set it false before
     * sending.
     */
    boolean passiveCloseEnabled = true;
    /**
     * Set by SwitchConnectRunnable once the old line is closed; onConnectViewHidden then starts
     * the queued line and clears it.
     */
    boolean switchPending = false;
    /**
     * Each callback is created once and shared by every request of its kind, so it carries only
     * the helper reference and no state of its own.
     */
    private INetResponse connectResponse = new ConnectResponseCallback(this);
    private INetResponse hangUpResponse = new HangUpResponseCallback(this);
    INetResponse closeResponse = new CloseResponseCallback(this);

    /**
     * connectView must be a LiveRecorderConnectView or the cast throws; the view reports its
     * clicks back to this helper as the IConnectClickCaller.
     */
    public LiveConnectHelper(BaseActivity baseActivity, View connectView, int connectType) {
        this.activity = baseActivity;
        this.connectView = (LiveRecorderConnectView) connectView;
        this.connectDialog = new LiveConnectDialog(baseActivity, this, connectType);
        this.connectView.setPersonalInfoI(this);
    }

    /**
     * Must be called before any call event or connect reply arrives, since most paths dereference
     * liveCaller without a null check.
     */
    public final void setLiveCaller(ILiveCaller iLiveCaller) {
        this.liveCaller = iLiveCaller;
    }

    /**
     * Builds an audience model from the clicked item, with this user as player, and asks the
     * activity to fetch the details; the activity must be a LiveRecorderActivity.
     */
    @Override
    public final void onUserInfoClick(LiveConnectItem liveConnectItem) {
        LiveRoomAudienceModel liveRoomAudienceModel = new LiveRoomAudienceModel();
        liveRoomAudienceModel.liveRoomId = liveConnectItem.roomId;
        liveRoomAudienceModel.userId = liveConnectItem.userId;
        liveRoomAudienceModel.playerId = Variables.user_id;
        ((LiveRecorderActivity) this.activity).fetchAudienceDetail(liveRoomAudienceModel);
    }

    /**
     * Sets status 6 when z is true or an item is given; with z false it first places and shows the
     * view for the item. With z true and a null item, as handleCallEnd passes, only the status
     * changes, and with z false and a null item nothing happens.
     */
    public final void showConnectStatus(boolean z, LiveConnectItem liveConnectItem) {
        if (z || liveConnectItem != null) {
            if (!z) {
                LiveCallConfig.LiveCallWinRect winRect = this.liveCaller.getWinRect();
                this.connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
                // The PK info manager gets the same rectangle only when the activity is a
                // LiveRecorderActivity that has one.
                if (!(this.activity == null || !(this.activity instanceof LiveRecorderActivity) || ((LiveRecorderActivity) this.activity).getPkUserInfoManager() == null)) {
                    ((LiveRecorderActivity) this.activity).getPkUserInfoManager().setWinRect(winRect);
                }
                this.connectView.setVisibility(View.VISIBLE);
                this.connectView.setLiveConnectItem(liveConnectItem);
            }
            this.connectStatus = 6;
            this.connectView.setConnectStatus(6);
        }
    }

    public final void setLeftPanel(View view) {
        this.connectDialog.setLeftPanel(view);
    }

    public final void setRightPanel(View view) {
        this.connectDialog.setRightPanel(view);
    }

    @Override
    public final void onSwitchCamera() {
    }

    /**
     * Sets status 0 without updating the view and opens the line in the anchor fragment; only a
     * currentConnect with a room is moved to owner id 2 and fragment status 2.
     */
    @Override
    public final void onConnectViewShown() {
        this.connectStatus = 0;
        this.connectDialog.anchorFragment.setLineOpen(true);
        if (!(this.currentConnect == null || this.currentConnect.roomId == 0)) {
            this.currentConnect.ownerId = 2;
            this.connectDialog.anchorFragment.setStatus(2);
        }
    }

    /**
     * Answers only when currentConnect has a room, so a line held only in pendingConnect is never
     * answered here.
     */
    @Override
    public final void onAnswerCall() {
        if (!(this.currentConnect == null || this.currentConnect.roomId == 0)) {
            this.liveCaller.answerCall2();
            this.connectDialog.anchorFragment.setStatus(3);
            this.connectView.showConnectingView();
        }
    }

    /**
     * Resets the status to -1 and closes the line in the fragment. A queued switch is started
     * here, so a switch only goes ahead once the view reports hidden; the current and queued slots
     * are cleared at the end either way.
     */
    @Override
    public final void onConnectViewHidden() {
        this.connectStatus = -1;
        if (!(this.currentConnect == null || this.currentConnect.roomId == 0)) {
            this.connectDialog.anchorFragment.setStatus(1);
            this.currentConnect.roomId = 0;
        }
        this.connectDialog.anchorFragment.setLineOpen(false);
        if (this.switchPending && this.queuedConnect != null) {
            // A fresh copy is taken because queuedConnect is set to null at the end of this
            // method.
            this.pendingConnect = new LiveConnectItem(this.queuedConnect);
            ServiceProvider.startPlayerLine(this.connectResponse, (int) Variables.user_id, (int) this.pendingConnect.roomId, (int) this.pendingConnect.userId, false);
            this.switchPending = false;
        }
        this.currentConnect = null;
        this.queuedConnect = null;
    }

    /**
     * A dialog that is already showing is dismissed and then shown again.
     */
    public final void showConnectDialog() {
        if (this.connectDialog.isShowing()) {
            this.connectDialog.dismiss();
        }
        this.connectDialog.show();
    }

    public final void refreshConnectDialog() {
        this.connectDialog.requestConnectList();
    }

    public final void setRecorder(KSYLiveRecorder kSYLiveRecorder) {
        this.recorder = kSYLiveRecorder;
    }

    /**
     * Ignored until setRecorder has supplied a recorder.
     */
    @Override
    public final void onMuteChanged(boolean z) {
        if (this.recorder != null) {
            this.recorder.setMicMuted(z);
        }
    }

    /**
     * Asks for confirmation before closing the given line; the positive button closes it through
     * ConfirmConnectClickListener and the negative one goes to DismissClickListener.
     */
    @Override
    public final void onCloseClick(LiveConnectItem liveConnectItem) {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this.activity);
        builder.setMessage(this.activity.getString(R.string.live_connect_desc)).setMessageGravity(1).setNegativeButton(this.activity.getString(R.string.cancel), new DismissClickListener(this, builder)).setPositiveButton(this.activity.getString(R.string.paimai_confirm), new ConfirmConnectClickListener(this, liveConnectItem)).create();
        builder.create().show();
    }

    /**
     * Stops a running call and sets status 6 through showConnectStatus(true, null), leaving the
     * view's position and item as they are.
     */
    private void handleCallEnd() {
        if (this.liveCaller.isOnCalling()) {
            this.liveCaller.stopCall2();
        }
        showConnectStatus(true, null);
    }

    /**
     * Shows currentConnect in the connect view at the caller's window rectangle with status 0, the
     * same steps HangUpResponseRunnable performs.
     */
    private void showPlayerConnect() {
        if (this.connectDialog.isShowing()) {
            this.connectDialog.dismiss();
        }
        LiveCallConfig.LiveCallWinRect winRect = this.liveCaller.getWinRect();
        this.connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
        if (!(this.activity == null || !(this.activity instanceof LiveRecorderActivity) || ((LiveRecorderActivity) this.activity).getPkUserInfoManager() == null)) {
            ((LiveRecorderActivity) this.activity).getPkUserInfoManager().setWinRect(winRect);
        }
        this.connectView.setVisibility(View.VISIBLE);
        this.connectView.setLiveConnectItem(this.currentConnect);
        this.connectStatus = 0;
        this.connectView.setConnectStatus(this.connectStatus);
    }

    /**
     * Whatever z is, the view's mute state is set to false.
     */
    private void updateConnectView(boolean z) {
        if (this.connectView != null) {
            this.connectView.setMuted(false);
        }
    }

    /**
     * The flag reaches the view inverted: z true passes false to setIsShowName.
     */
    public final void setNameShown(boolean z) {
        if (this.connectView != null) {
            this.connectView.setIsShowName(!z);
        }
    }

    /**
     * Closes whichever line is held, currentConnect as client when it has a room or else
     * pendingConnect as player, with a switch callback that queues the given item once the close
     * succeeds.
     */
    private void sendHangUpRequest(LiveConnectItem liveConnectItem) {
        SwitchConnectResponse switchConnectResponse = new SwitchConnectResponse(this, liveConnectItem);
        if (this.currentConnect != null && this.currentConnect.roomId != 0) {
            LiveRoomService.closeLine((int) Variables.user_id, (int) this.currentConnect.roomId, (int) this.currentConnect.userId, switchConnectResponse, "client", false);
        } else if (this.pendingConnect != null) {
            LiveRoomService.closeLine((int) Variables.user_id, (int) this.pendingConnect.roomId, (int) this.pendingConnect.userId, switchConnectResponse, "player", false);
        }
    }

    /**
     * Entry point for connecting to a chosen item. It refuses while a player link is busy, asks
     * for confirmation when status is 0 or 1, and otherwise sends startPlayerLine for a copy of
     * the item, with the reply going to ConnectResponseCallback.
     */
    public final void requestConnect(LiveConnectItem liveConnectItem) {
        if (this.connectDialog.isShowing()) {
            this.connectDialog.dismiss();
        }
        // The request proceeds when the activity is not a LiveRecorderActivity, has no link
        // manager, or the link state is STATE_DEFAULT; any other state falls through to the
        // refusal toast.
        if (!(this.activity instanceof LiveRecorderActivity) || (((LiveRecorderActivity) this.activity).getPlayerLinkManager() == null || ((LiveRecorderActivity) this.activity).getPlayerLinkManager().getLinkState() == LivePlayerLinkManager.STATE_DEFAULT)) {
            // When a line is in use, ReplaceConnectClickListener closes it first, and the new item
            // is started later from onConnectViewHidden.
            if (this.connectStatus == 0 || this.connectStatus == 1) {
                this.confirmDialog = new RenrenConceptDialog$Builder(this.activity).setMessage(this.activity.getString(R.string.live_connect_desc)).setMessageGravity(1).setNegativeButton(this.activity.getString(R.string.cancel), new CancelClickListener(this)).setPositiveButton(this.activity.getString(R.string.paimai_confirm), new ReplaceConnectClickListener(this, liveConnectItem)).create();
                this.confirmDialog.show();
                return;
            }
            // currentConnect is dropped so that later closes fall back to pendingConnect with the
            // player role.
            this.currentConnect = null;
            this.pendingConnect = new LiveConnectItem(liveConnectItem);
            ServiceProvider.startPlayerLine(this.connectResponse, (int) Variables.user_id, (int) this.pendingConnect.roomId, (int) this.pendingConnect.userId, false);
            return;
        }
        Methods.showToast("您正在主播连线中，无法开启新的连线", false);
    }

    public final void setCurrentConnect(LiveConnectItem liveConnectItem) {
        this.currentConnect = new LiveConnectItem(liveConnectItem);
    }

    /**
     * A null item leaves the previous pendingConnect in place.
     */
    public final void setPendingConnect(LiveConnectItem liveConnectItem) {
        if (liveConnectItem != null) {
            this.pendingConnect = new LiveConnectItem(liveConnectItem);
        }
    }

    public final int getConnectStatus() {
        return this.connectStatus;
    }

    public final void clearCurrentConnect() {
        if (this.currentConnect != null) {
            this.currentConnect.roomId = 0;
            this.currentConnect = null;
        }
    }

    /**
     * Closes the line from this side, clearing passiveCloseEnabled first so CloseResponseCallback
     * acts on the reply. A current line with a room is closed as client, or else a pending one as
     * player; with neither, nothing is sent.
     */
    public final void requestProactiveClose() {
        this.passiveCloseEnabled = false;
        if (this.currentConnect != null && this.currentConnect.roomId != 0) {
            LiveRoomService.closeLine((int) Variables.user_id, (int) this.currentConnect.roomId, (int) this.currentConnect.userId, this.closeResponse, "client", false);
        } else if (this.pendingConnect != null) {
            LiveRoomService.closeLine((int) Variables.user_id, (int) this.pendingConnect.roomId, (int) this.pendingConnect.userId, this.closeResponse, "player", false);
        }
    }

    /**
     * Ends the call locally without a server request: it unmutes the view, stops the call, sets
     * status 2, shows the elapsed time and clears the PK flag. The activity must be a
     * LiveRecorderActivity.
     */
    public final void endConnect() {
        updateConnectView(false);
        if (this.liveCaller.isOnCalling()) {
            this.liveCaller.stopCall2();
        }
        this.connectStatus = 2;
        this.connectView.setConnectStatus(this.connectStatus);
        this.endTime = System.currentTimeMillis();
        // The difference is in milliseconds: start 10000 and end 75000 give 65000, which
        // formatTime turns into the shown end time. A negative difference is clamped to 0.
        int duration = (int) (this.endTime - this.mStartTime);
        if (duration < 0) {
            duration = 0;
        }
        this.connectView.setEndTime(MathUtil.formatTime(duration));
        ((LiveRecorderActivity) this.activity).connectionHelperPk.pkActive = false;
    }

    /**
     * Codes 3, 5 and 7 share the closing path, code 4 sets status 1 and records the start time,
     * code 6 accepts or shows a currentConnect line, and any other code is ignored.
     */
    @Override
    public final void onEvent(int i, Object... objArr) {
        switch (i) {
            case 3:
            case 5:
            case 7:
                // This branch runs outside PK or when the activity is not a LiveRecorderActivity:
                // a close request is sent if passive close is on, then status 2 and the elapsed
                // time are shown.
                if (!(this.activity instanceof LiveRecorderActivity) || !((LiveRecorderActivity) this.activity).connectionHelperPk.pkActive) {
                    if (this.passiveCloseEnabled) {
                        long j;
                        long j2 = 0;
                        long j3 = 0;
                        boolean z2 = false;
                        // The target is currentConnect when it has a room, or else pendingConnect;
                        // with neither, room and user stay 0 and no request is sent. After the
                        // swap, j holds the room id and j3 the user id.
                        if (this.currentConnect == null || this.currentConnect.roomId == 0) {
                            if (this.pendingConnect != null) {
                                j3 = this.pendingConnect.roomId;
                                j2 = this.pendingConnect.userId;
                                z2 = this.pendingConnect.isPlayer;
                            }
                            j = j3;
                            j3 = j2;
                        } else {
                            j3 = this.currentConnect.roomId;
                            j2 = this.currentConnect.userId;
                            z2 = this.currentConnect.isPlayer;
                            j = j3;
                            j3 = j2;
                        }
                        // Both ids must be nonzero, and the item's isPlayer flag picks the role
                        // string.
                        if (!(j == 0 || j3 == 0)) {
                            if (z2) {
                                LiveRoomService.closeLine((int) Variables.user_id, (int) j, (int) j3, this.closeResponse, "player", false);
                            } else {
                                LiveRoomService.closeLine((int) Variables.user_id, (int) j, (int) j3, this.closeResponse, "client", false);
                            }
                        }
                    }
                    this.connectStatus = 2;
                    this.connectView.setConnectStatus(this.connectStatus);
                    this.endTime = System.currentTimeMillis();
                    int i2 = (int) (this.endTime - this.mStartTime);
                    if (i2 < 0) {
                        i2 = 0;
                    }
                    this.connectView.setEndTime(MathUtil.formatTime(i2));
                    // Only a currentConnect line with a room moves the fragment to status 5.
                    if (!(this.currentConnect == null || this.currentConnect.roomId == 0)) {
                        this.connectDialog.anchorFragment.setStatus(5);
                    }
                    return;
                } else if (i == 3 || i == 7) {
                    handleCallEnd();
                }
                this.connectView.hideNameAndMute();
                ((LiveRecorderActivity) this.activity).connectionHelperPk.requestPending = false;
                return;
            case 4:
                // Status 1 and the start time later used for the elapsed-time calculation.
                this.connectStatus = 1;
                this.connectView.setConnectStatus(this.connectStatus);
                this.mStartTime = System.currentTimeMillis();
                return;
            case 6:
                // Ignored unless currentConnect has a room.
                if (this.currentConnect == null || this.currentConnect.roomId == 0) {
                    return;
                }
                // Outside PK the acceptance goes to the server and HangUpResponseRunnable shows
                // the view later; during PK the view is shown right away.
                if (!(this.activity instanceof LiveRecorderActivity) || !((LiveRecorderActivity) this.activity).connectionHelperPk.pkActive) {
                    LiveRoomService.clientAcceptLine((int) this.currentConnect.roomId, (int) Variables.user_id, this.hangUpResponse, false);
                    return;
                }
                if (this.connectDialog.isShowing()) {
                    this.connectDialog.dismiss();
                }
                LiveCallConfig.LiveCallWinRect winRect = this.liveCaller.getWinRect();
                this.connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
                if (!(this.activity == null || !(this.activity instanceof LiveRecorderActivity) || ((LiveRecorderActivity) this.activity).getPkUserInfoManager() == null)) {
                    ((LiveRecorderActivity) this.activity).getPkUserInfoManager().setWinRect(winRect);
                }
                this.connectView.setVisibility(View.VISIBLE);
                this.connectView.setLiveConnectItem(this.currentConnect);
                this.connectStatus = 0;
                this.connectView.setConnectStatus(this.connectStatus);
                return;
            default:
                return;
        }
    }

    /**
     * Restarts the call with pendingConnect's user and shows that item at status 0; pendingConnect
     * must be set, since it is read without a null check.
     */
    public final void resumeConnectView() {
        this.liveCaller.startCall2(Long.toString(this.pendingConnect.userId));
        LiveCallConfig.LiveCallWinRect winRect = this.liveCaller.getWinRect();
        this.connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
        if (!(this.activity == null || !(this.activity instanceof LiveRecorderActivity) || ((LiveRecorderActivity) this.activity).getPkUserInfoManager() == null)) {
            ((LiveRecorderActivity) this.activity).getPkUserInfoManager().setWinRect(winRect);
        }
        this.connectView.setVisibility(View.VISIBLE);
        this.connectView.setLiveConnectItem(this.pendingConnect);
        this.connectStatus = 0;
        this.connectView.setConnectStatus(0);
    }
}
