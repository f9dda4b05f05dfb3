/*
 * Runs the viewer side of a live co-hosting call. It moves a bottom guide panel through steps 0 to
 * 3 and sends request, quit, accept, permission and info calls through LiveRoomService. It also
 * creates a call engine whose events come back through LiveConnectionHelperForViewer$20. Replies
 * arrive in INetResponse handlers that post view work with runOnUiThread, so mContext must be an
 * Activity. Shared fields such as connectStep, connecting, connectSucceeded, guestId, peerName and
 * liveCaller carry state between these paths, and resetConnection returns them to idle.
 * initConnectView must run before any method that touches connectView.
 */
package com.meltavex.mini.android.live.liveconnection;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.livecall.ILiveCaller;
import com.meltavex.mini.android.live.livecall.KSYPlayerLiveCallerProxy;
import com.meltavex.mini.android.live.livecall.LiveCallConfig;
import com.meltavex.mini.android.live.livecall.LiveCallConfig.LiveCallWinRect;
import com.meltavex.mini.android.live.livecall.OnKSYLiveCallerCallback;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.recorder.liveconnect.IConnectClickCaller;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.live.recorder.liveconnect.LiveRecorderConnectView;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.publisher.photo.MathUtil;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewDismissListener;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LiveConnectionHelperForViewer {
    private static String TAG = "LiveConnectionHelper";
    RenrenConceptDialog bannedDialog;
    private LayoutInflater mInflater;
    RenrenConceptDialog busyDialog;
    private IConnectClickCaller connectClickCaller;
    /**
     * connectEndTime and mStartTime hold wall-clock milliseconds; their difference becomes the
     * duration shown when status 2 is set, and resetConnection zeroes both.
     */
    private long connectEndTime;
    /**
     * Set only by onConnectSuccess; while it is true, resetConnection shows the ended status with
     * a duration before clearing it.
     */
    public boolean connectSucceeded = false;
    /**
     * True from onConnectSuccess until resetConnection; showConnectLayout uses it to decide
     * whether the connect view may be shown.
     */
    public boolean connecting = false;
    RenrenConceptDialog endConnectDialog;
    FullScreenGuideView guideView;
    /**
     * Set when fetchConnectInfo finds a peer in line state 3; cleared by showConnectInfo and
     * resetConnection.
     */
    public boolean guestOnline = false;
    long hostId;
    String hostHeadUrl;
    /**
     * Public flag read by fetchConnectInfo to show the peer as soon as it is found online;
     * resetConnection clears it.
     */
    public boolean hasPendingConnect = false;
    LiveRecorderConnectView connectView;
    /**
     * Current guide step, 0 to 3, written by showGuideView and set back to 0 by resetConnection;
     * confirmGrade asks the server for permission only while it is 0.
     */
    int connectStep = 0;
    RenrenConceptDialog messageDialog;
    String mUserName;
    long mUserId;
    Context mContext;
    private long mStartTime;
    /**
     * Peer user id, with 0 meaning no peer; fetchConnectInfo sends the current value to
     * getLineInfo before the reply replaces it.
     */
    long guestId = 0;

    /**
     * Pairs onConnectStarted with onConnectEnded, so the end callback fires only after a start was
     * reported.
     */
    boolean listenerNotified = false;
    /**
     * Call engine for the current call, or null; releaseLiveCaller unregisters and clears it
     * before a new one is created.
     */
    ILiveCaller liveCaller;
    BaseLiveRoomFragment roomFragment;
    String peerName;
    String peerHeadUrl;
    /**
     * Stream address taken from the request-line reply and used when line state 1 creates the call
     * engine.
     */
    String liveUrl;
    long roomId;
    LiveConnectionHelperForViewer$VideoViewOperatedListener operateListener;

    /**
     * Keeps the ids and the listener and fetches a LayoutInflater for the guide panel; every
     * LiveRoomService call later narrows the ids to int.
     */
    public LiveConnectionHelperForViewer(Context context, BaseLiveRoomFragment roomFragment, long roomId, long hostId,
                                         long roomUserId, LiveConnectionHelperForViewer$VideoViewOperatedListener operateListener) {
        mContext = context;
        this.roomFragment = roomFragment;
        this.roomId = roomId;
        this.hostId = hostId;
        this.mUserId = roomUserId;
        this.operateListener = operateListener;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the values into a new LiveConnectItem for the connect view; if initConnectView has
     * not run yet, nothing is set.
     */
    final void setConnectItem(long liveId, String name, long roomId, String headUrl) {
        LiveConnectItem item = new LiveConnectItem();
        item.userId = liveId;
        item.name = name;
        item.roomId = roomId;
        item.url = headUrl;
        if (connectView != null) {
            connectView.setLiveConnectItem(item);
        }
    }

    /**
     * The dialog is built once and reused; its buttons are LiveConnectionHelperForViewer$4, which
     * dismisses it, and LiveConnectionHelperForViewer$3, which closes the line.
     */
    private void showEndConnectDialog() {
        if (endConnectDialog == null) {
            endConnectDialog = new RenrenConceptDialog$Builder(mContext).setMessage("结束当前连接？").setMessageGravity(
                    Gravity.CENTER_HORIZONTAL).setNegativeButton("取消", new LiveConnectionHelperForViewer$4(this))
                    .setPositiveButton("确定", new LiveConnectionHelperForViewer$3(this)).create();
        }
        endConnectDialog.show();
    }

    /**
     * Built once and reused; outside taps are turned off again on every show.
     */
    private void showBusyDialog() {
        if (busyDialog == null) {
            busyDialog = new RenrenConceptDialog$Builder(mContext).setMessage("主人，主播连线申请太多啦，请过\n会儿再来试吧！")
                    .setMessageGravity(Gravity.CENTER_HORIZONTAL).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            busyDialog.dismiss();
                        }
                    }).create();
        }
        busyDialog.setOutsideCancelable(false);
        busyDialog.show();
    }

    /**
     * Shows guide step 1 before the request goes out, so the asking panel appears at once. The
     * reply either hands the line state to onConnectStateChanged or drops back to step 0 and shows
     * the server error.
     */
    private void askConnection() {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject result = (JsonObject) response;
                int errorCode;
                String errorMsg;
                if (LiveMethods.noError(request, result, false)) {
                    if (result == null) {
                        return;
                    }
                    JsonObject lineInfo = result.getJsonObject("lineLiveInfo");
                    result.getBool("flag");
                    lineInfo.getNum("createTime");
                    final int state = (int) lineInfo.getNum("lineState");
                    final String userName = lineInfo.getString("fromName");
                    final String headUrl = lineInfo.getString("fromHeadUrl");
                    // liveUrl is stored on the delivering thread before the Runnable is posted, so
                    // onConnectStateChanged(1) finds it already set.
                    liveUrl = lineInfo.getString("url");
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Name and head url are stored on the UI thread; onConnectSuccess
                            // later passes them to setConnectItem.
                            mUserName = userName;
                            hostHeadUrl = headUrl;
                            onConnectStateChanged(state);
                        }
                    });
                } else {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGuideView(0, false);
                        }
                    });
                    // In the error branch the guide goes back to step 0, and the code is then
                    // handed to showErrorOnUi, which posts its own Runnable.
                    errorCode = (int) result.getNum("error_code");
                    errorMsg = result.getString("error_msg");
                    showErrorOnUi(errorCode, errorMsg);
                    StringBuilder sb = new StringBuilder("ask connection failed with error code：");
                    sb.append(errorCode);
                    LogMonitor.INSTANCE.log("ask connection failed with error code：" + errorCode);
                }
            }
        };
        showGuideView(1, false);
        LiveRoomService.clientRequestLine((int) roomId, (int) hostId, (int) mUserId, false, 0, response, false);
    }


    /**
     * Resets with false so the guide view stays, then quits the line; when the server confirms,
     * the guide returns to step 0 and a toast is shown. The call-engine callback calls this for
     * events 0 and 2.
     */
    void hangUpConnection() {
        resetConnection(false);
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject result = (JsonObject) response;
                if (LiveMethods.noError(request, result)) {
                    if (result == null) {
                        return;
                    }
                    final boolean succeeded = result.getBool("flag");
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (succeeded) {
                                LogMonitor.INSTANCE.log("recall connection succeed");
                                showGuideView(0, false);
                                Methods.showToast("抱歉，您本次申请失败，请重试", false);
                            } else {
                                LogMonitor.INSTANCE.log("recall connection failed");
                            }
                        }
                    });
                    return;
                }
                LogMonitor.INSTANCE.log("recall connection failed with error code");
            }
        };
        LiveRoomService.clientQuitLine((int) hostId, (int) mUserId, response, false);
    }

    /**
     * Builds or reuses the same endConnectDialog field as showEndConnectDialog, so both methods
     * show one shared dialog.
     */
    private void showEndConnectPrompt() {
        if (endConnectDialog == null) {
            endConnectDialog = new RenrenConceptDialog$Builder(mContext).setMessage("结束当前连接？").setMessageGravity(
                    Gravity.CENTER_HORIZONTAL).setNegativeButton("取消", new LiveConnectionHelperForViewer$4(this))
                    .setPositiveButton("确定", new LiveConnectionHelperForViewer$3(this)).create();
        }
        endConnectDialog.show();
    }

    /**
     * Unregisters before dropping the reference; with no engine it does nothing, so repeated calls
     * are harmless.
     */
    final void releaseLiveCaller() {
        if (liveCaller != null) {
            liveCaller.unregister();
            liveCaller = null;
        }
    }

    /**
     * Marks the call as up and fills the connect view with this user's id and name, the host id
     * and the stored head url. It then shows the camera switch button, sets status 0 and shows
     * guide step 3 with the collapse animation. connectView must already exist.
     */
    final void onConnectSuccess() {
        connecting = true;
        connectSucceeded = true;
        setConnectItem(mUserId, mUserName, hostId, hostHeadUrl);
        connectView.setCameraRevertBtnVisible();
        updateConnectStatus(0);
        showGuideView(3, true);
    }

    /**
     * Tells the server this viewer accepts the line; the reply is only logged, and isAuto is
     * passed straight to clientAcceptLine.
     */
    void acceptConnection(boolean isAuto) {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject result = (JsonObject) response;
                if (LiveMethods.noError(request, result)) {
                    if (result == null) {
                        return;
                    }
                    final boolean succeeded = result.getBool("flag");
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (succeeded) {
                                LogMonitor.INSTANCE.log("accept connection succeed");
                            } else {
                                LogMonitor.INSTANCE.log("accept connection failed");
                            }
                        }
                    });
                    return;
                }
                LogMonitor.INSTANCE.log("accept connection failed with error code");
            }
        };
        LiveRoomService.clientAcceptLine((int) hostId, (int) mUserId, response, isAuto);
    }

    /**
     * Built anew on each call because the message changes; the field keeps the latest dialog so
     * its button can dismiss it.
     */
    private void showMessageDialog(String errorMsg) {
        messageDialog = new RenrenConceptDialog$Builder(mContext).setMessage(errorMsg).setMessageGravity(
                Gravity.CENTER_HORIZONTAL).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageDialog.dismiss();
            }
        }).create();
        messageDialog.setOutsideCancelable(false);
        messageDialog.show();
    }

    /**
     * Uses the same setup as line state 1 in onConnectStateChanged: release any old engine, bind a
     * new one to the cover surface view, attach the callback, then register.
     */
    private void startLiveCaller(String liveUrl) {
        releaseLiveCaller();
        liveCaller = KSYPlayerLiveCallerProxy.newInstance(roomFragment.getLiveActivity(),
                R.id.liveconnect_video_cover_surface_view, liveUrl);
        OnKSYLiveCallerCallback liveCallerCallback = new LiveConnectionHelperForViewer$20(this);
        liveCaller.setCallback(liveCallerCallback);
        liveCaller.register();
    }

    /**
     * Maps the server line state to local steps. State 1 creates and registers a call engine for
     * liveUrl, 2 shows guide step 2, 3 completes the connection, 4 resets, and 5, -1 and -2 end
     * the call. Other values have no effect.
     */
    private void onConnectStateChanged(int state) {
        if (state == 1) {
            String liveUrl = this.liveUrl;
            // The previous engine is released first, so only one engine is registered at a time.
            releaseLiveCaller();
            liveCaller = KSYPlayerLiveCallerProxy.newInstance(roomFragment.getLiveActivity(),
                    R.id.liveconnect_video_cover_surface_view, liveUrl);
            OnKSYLiveCallerCallback liveCallerCallback = new LiveConnectionHelperForViewer$20(this);
            liveCaller.setCallback(liveCallerCallback);
            liveCaller.register();
            LogMonitor.INSTANCE.log("init liveCaller and wait for connection");
        } else if (state == 2) {
            showGuideView(2, false);
            LogMonitor.INSTANCE.log("connection start");
        } else if (state == 3) {
            onConnectSuccess();
            LogMonitor.INSTANCE.log("connection success");
        } else if (state == 4) {
            resetConnection(true);
            LogMonitor.INSTANCE.log("connection cancel");
        } else if (state == 5) {
            // For 5, -1 and -2, an active call is stopped through stopCall2 and an idle engine
            // leads to a direct reset; with no engine only the log line runs.
            if (liveCaller != null) {
                if (liveCaller.isOnCalling()) {
                    liveCaller.stopCall2();
                } else {
                    resetConnection(true);
                }
            }
            LogMonitor.INSTANCE.log("connection finish");
        } else if (state == -1) {
            if (liveCaller != null) {
                if (liveCaller.isOnCalling()) {
                    liveCaller.stopCall2();
                } else {
                    resetConnection(true);
                }
            }
            LogMonitor.INSTANCE.log("connection stopped by unexpected exit");
        } else if (state == -2) {
            if (liveCaller != null) {
                if (liveCaller.isOnCalling()) {
                    liveCaller.stopCall2();
                } else {
                    resetConnection(true);
                }
            }
            LogMonitor.INSTANCE.log("connection stopped by gaged");
        }
    }

    /**
     * Places the connect view over the engine's window when an engine exists, makes it visible and
     * sets the status; connectView must be set.
     */
    final void updateConnectStatus(int status) {
        if (liveCaller != null) {
            LiveCallConfig.LiveCallWinRect winRect = liveCaller.getWinRect();
            connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
        }
        connectView.setVisibility(View.VISIBLE);
        connectView.setConnectStatus(status);
        if (status == 1) {
            // Status 1 stamps the start; for example a start at 10000 ms and status 2 at 75000 ms
            // pass 65000, cast to int, to MathUtil.formatDuration.
            mStartTime = System.currentTimeMillis();
        }
        if (status == 2) {
            connectEndTime = System.currentTimeMillis();
            connectView.setEndTime(MathUtil.formatDuration((int) (connectEndTime - mStartTime)));
        }
    }

    /**
     * False when no guide view exists; otherwise it reports the guide view's own state.
     */
    private boolean isShowing() {
        if (guideView != null) {
            return guideView.isShowing();
        }
        return false;
    }

    /**
     * Posts to the UI thread and picks the reaction by code: 1204 shows the banned dialog, 1205
     * the busy dialog and 1206 a dialog with errorMsg. 1208 shows errorMsg as a toast, and 1207,
     * 1209, 1211 and 1212 show fixed toasts. Any other code shows nothing.
     */
    private void showErrorOnUi(final int errorCode, final String errorMsg) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == 1204) {
                            showBannedDialog();
                        } else if (errorCode == 1205) {
                            showBusyDialog();
                        } else if (errorCode == 1206) {
                            showMessageDialog(errorMsg);
                        } else if (errorCode == 1207) {
                            Methods.showToast("抱歉，您只能申请一个连线", false);
                        } else if (errorCode == 1208) {
                            Methods.showToast(errorMsg, false);
                        } else if (errorCode == 1209) {
                            Methods.showToast("抱歉，您已离线", false);
                        } else if (errorCode == 1211) {
                            Methods.showToast("抱歉，主播拒绝连线", false);
                        } else if (errorCode == 1212) {
                            Methods.showToast("抱歉，此机型暂时不支持连线", false);
                        }
                    }
                }
        );
    }

    /**
     * When fromAudience is true and the player has a surface view, the connect view is placed on
     * the video rectangle computed from the surface and the video size. The same rectangle is also
     * passed to the getPkUserInfoManager manager.
     */
    public final void showConnectView(long liveId, String name, long roomId, String headUrl, boolean fromAudience,
                                      int connectState) {
        if (roomFragment.getPlayerProxy() != null && roomFragment.getPlayerProxy().getSurfaceView() != null && fromAudience) {
            SurfaceView sv = roomFragment.getPlayerProxy().getSurfaceView();
            if (sv != null) {
                LiveCallConfig.LiveCallWinRect winRect =
                        LiveCallConfig.getWinRect(sv, roomFragment.getPlayerProxy().getVideoWidth(),
                                roomFragment.getPlayerProxy().getVideoHeight());
                connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
                if (roomFragment != null && roomFragment.getPkUserInfoManager() != null) {
                    roomFragment.getPkUserInfoManager().setWinRect(winRect);
                }
            }
        }

        setConnectItem(liveId, name, roomId, headUrl);
        // The item is set in every case; connectState 1 shows the connecting view and any other
        // value sets status 6.
        if (connectState == 1) {
            connectView.showConnectingView();
        } else {
            connectView.setConnectStatus(6);
        }
    }

    /**
     * Binds the connect view from the given layout, routes taps on it to operateListener and
     * installs the click caller. The caller object is created on the first call and reused on
     * later calls.
     */
    public final LiveRecorderConnectView initConnectView(View view) {
        connectView = (LiveRecorderConnectView) view.findViewById(R.id.live_room_recorder_connect_view);
        connectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operateListener != null) {
                    operateListener.onConnectViewClicked();
                }
            }
        });
        if (connectClickCaller == null) {
            connectClickCaller = new IConnectClickCaller() {
                // Turns the tapped item into a LiveRoomAudienceModel for the listener; without a
                // listener nothing happens.
                @Override
                public final void onUserInfoClick(LiveConnectItem connectItem) {
                    if (operateListener != null) {
                        LiveRoomAudienceModel audienceModel = new LiveRoomAudienceModel();
                        audienceModel.mainUrl = connectItem.url;
                        audienceModel.userId = connectItem.userId;
                        audienceModel.name = connectItem.name;
                        operateListener.onAudienceSelected(audienceModel);
                    }
                }

                @Override
                public final void onSwitchCamera() {
                    if (liveCaller != null) {
                        liveCaller.switchCamera();
                    }
                }

                @Override
                public final void onConnectViewShown() {
                }

                @Override
                public final void onConnectViewHidden() {
                }

                // Answers through the engine; if answerCall2 returns false, the view is hidden and
                // the helper resets with the guide dismissed.
                @Override
                public final void onAnswerCall() {
                    // answer call
                    if (liveCaller != null) {
                        if (!liveCaller.answerCall2()) {
                            connectView.setVisibility(View.GONE);
                            resetConnection(true);
                        }
                    }
                }

                // Closing from the connect view asks for confirmation through the shared
                // end-connection dialog.
                @Override
                public final void onCloseClick(LiveConnectItem connectItem) {
                    showEndConnectDialog();
                }

                @Override
                public final void onMuteChanged(boolean isMuted) {
                }
            };
        }
        connectView.setPersonalInfoI(connectClickCaller);
        return connectView;
    }


    /**
     * Network changes reach the engine only while one exists; both methods are no-ops otherwise.
     */
    public final void onNetAvailable() {
        if (liveCaller != null) {
            liveCaller.onNetAvailable();
        }
    }

    public final void onNetUnavailable() {
        if (liveCaller != null) {
            liveCaller.onNetUnavailable();
        }
    }


    /**
     * Built once and reused, with outside taps turned off on each show; showErrorOnUi reaches it
     * for code 1204.
     */
    public final void showBannedDialog() {
        if (bannedDialog == null) {
            bannedDialog = new RenrenConceptDialog$Builder(mContext).setMessage("您已被主播禁言，\n暂不能申请连线直播。").setMessageGravity(
                    Gravity.CENTER_HORIZONTAL).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bannedDialog.dismiss();
                }
            }).create();
        }
        bannedDialog.setOutsideCancelable(false);
        bannedDialog.show();
    }


    /**
     * Bound to the recall button of the guide panel. It quits the line and resets fully when the
     * server answers with a true flag. A false flag or an error shows a toast on the UI thread,
     * and a null body does nothing.
     */
    public final void recallConnection() {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject result = (JsonObject) response;
                if (LiveMethods.noError(request, result)) {
                    if (result == null) {
                        return;
                    }
                    final boolean succeeded = result.getBool("flag");
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (succeeded) {
                                LogMonitor.INSTANCE.log("recall connection succeed");
                                resetConnection(true);
                            } else {
                                LogMonitor.INSTANCE.log("recall connection failed");
                                Methods.showToast("撤销连线失败", false);
                            }
                        }
                    });
                    return;
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogMonitor.INSTANCE.log("recall connection failed with error code");
                        Methods.showToast("撤销连线失败", false);
                    }
                });
            }
        };
        LiveRoomService.clientQuitLine((int) hostId, (int) mUserId, response, false);
    }

    /**
     * At step 0 it asks the server whether this viewer may request a line; a true flag shows the
     * guide, and an error goes to showErrorOnUi. At any other step the guide for that step is
     * shown with no request.
     */
    public final void confirmGrade() {
        if (connectStep == 0) {
            INetResponse response = new INetResponse() {
                @Override
                public final void onResponse(INetRequest request, JsonValue response) {
                    JsonObject result = (JsonObject) response;
                    int errorCode;
                    String errorMsg;
                    if (LiveMethods.noError(request, result, false)) {
                        if (result == null) {
                            return;
                        }
                        final boolean succeeded = result.getBool("flag");
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (succeeded) {
                                    LogMonitor.INSTANCE.log("confirm grade for connection succeed");
                                    // connectStep is read when the Runnable runs, not when the
                                    // request was sent, so a step change in between is what gets
                                    // shown.
                                    showGuideView(connectStep, false);
                                } else {
                                    LogMonitor.INSTANCE.log("confirm grade for connection failed");
                                }
                            }
                        });
                    } else {
                        errorCode = (int) result.getNum("error_code");
                        errorMsg = result.getString("error_msg");
                        showErrorOnUi(errorCode, errorMsg);
                        StringBuilder sb = new StringBuilder("confirm grade for connection failed with error code：");
                        sb.append(errorCode);
                        LogMonitor.INSTANCE.log("confirm grade for connection failed with error code：" + errorCode);
                    }
                }
            };
            LiveRoomService.clientHasRightLine((int) roomId, (int) hostId, (int) mUserId, response, false);
        } else {
            showGuideView(connectStep, false);
        }
    }

    /**
     * Queries the line for this host and the current guestId, then works out the peer, usually
     * from the reply's guestId, fromName and fromHeadUrl. A peer equal to this user or 0 is
     * cleared. A peer in line state 3 sets guestOnline and is shown at once if hasPendingConnect
     * is set. Any other state clears the peer and hides the connect view.
     */
    public final void fetchConnectInfo() {
        INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject result = (JsonObject) response;
                if (LiveMethods.noError(request, result, false)) {
                    if (result == null) {
                        return;
                    }
                    JsonObject lineInfo = result.getJsonObject("lineLiveInfo");
                    guestId = lineInfo.getNum("guestId");
                    int lineState = (int) lineInfo.getNum("lineState");
                    peerName = lineInfo.getString("fromName");
                    peerHeadUrl = lineInfo.getString("fromHeadUrl");
                    lineInfo.getString("url");
                    lineInfo.getNum("createTime");
                    // Example: with roomId 500 and a reply guestId of 500, the peer is taken from
                    // hostId, toName and toHeadUrl instead.
                    if (roomId == guestId) {
                        guestId = lineInfo.getNum("hostId");
                        peerName = lineInfo.getString("toName");
                        peerHeadUrl = lineInfo.getString("toHeadUrl");
                    }

                    // These field writes run on the response thread; only the view change in the
                    // last branch is posted to the UI thread.
                    if (guestId == mUserId || guestId == 0) {
                        guestId = 0;
                        peerName = null;
                        peerHeadUrl = null;
                    } else if (lineState == 3) {
                        guestOnline = true;
                        if (hasPendingConnect) {
                            showConnectInfo();
                        }
                    } else {
                        guestId = 0;
                        peerName = null;
                        peerHeadUrl = null;
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                connectView.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    LogMonitor.INSTANCE.log("get connection information failed");
                    int errorCode = (int) result.getNum("error_code");
                    String errorMsg = result.getString("error_msg");
                    showErrorOnUi(errorCode, errorMsg);
                }
            }
        };
        LiveRoomService.getLineInfo((int) hostId, (int) guestId, response, false);
    }

    /**
     * Clears guestOnline, then on the UI thread shows the stored peer in the connecting view and
     * places it on the player's video rectangle when a surface view exists.
     */
    public final void showConnectInfo() {
        guestOnline = false;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setConnectItem(guestId, peerName, hostId, peerHeadUrl);
                connectView.showConnectingView();
                if (roomFragment.getPlayerProxy() != null && roomFragment.getPlayerProxy().getSurfaceView() != null) {
                    SurfaceView sv = roomFragment.getPlayerProxy().getSurfaceView();
                    if (sv != null) {
                        LiveCallConfig.LiveCallWinRect winRect =
                                LiveCallConfig.getWinRect(sv, roomFragment.getPlayerProxy().getVideoWidth(),
                                        roomFragment.getPlayerProxy().getVideoHeight());
                        connectView.setViewPosition(winRect.left, winRect.top, winRect.width, winRect.height);
                    }
                }
            }
        });
    }

    /**
     * The view is revealed only while connecting or when a peer name is known; for an idle helper
     * this method leaves it as it is.
     */
    public final void showConnectLayout() {
        if (connectView != null && (connecting || !TextUtils.isEmpty(peerName))) {
            connectView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideConnectLayout() {
        if (connectView != null) {
            connectView.setVisibility(View.GONE);
        }
    }

    public final int getConnectStep() {
        return connectStep;
    }

    /**
     * Returns every connection field to idle; update false keeps the current guide view on screen.
     */
    public final void resetConnection(boolean update) {
        guestId = 0;
        peerName = null;
        peerHeadUrl = null;
        connecting = false;
        if (operateListener != null && listenerNotified) {
            operateListener.onConnectEnded();
            listenerNotified = false;
        }
        // The order matters: onConnectEnded fires only if a start was reported. The engine is
        // released, and status 2 is set while mStartTime still holds the start, so the duration is
        // right before both times are zeroed.
        releaseLiveCaller();
        if (connectSucceeded) {
            updateConnectStatus(2);
        }
        connectStep = 0;
        if (guideView != null && update) {
            guideView.dismiss();
            guideView = null;
        }
        connectSucceeded = false;
        listenerNotified = false;
        mStartTime = 0;
        connectEndTime = 0;
        hasPendingConnect = false;
        guestOnline = false;
    }

    /**
     * Rebuilds the bottom guide panel for the given step. Moving from step 2 to step 3 while no
     * guide view exists only records the step and shows nothing. Otherwise any existing panel is
     * dismissed and a new one is inflated, with its buttons wired to ask, recall and end.
     */
    public final void showGuideView(int connectStep, boolean isConnectSuccess) {
        if (this.connectStep == 2) {
            if (connectStep == 3 && guideView == null) {
                this.connectStep = connectStep;
                return;
            }
        }
        this.connectStep = connectStep;
        if (guideView != null) {
            guideView.dismiss();
            guideView = null;
        }
        // A new FullScreenGuideView is created on each call, so the listeners bound below refer
        // only to this content.
        guideView = new FullScreenGuideView((Activity) mContext);

        View contentView = mInflater.inflate(R.layout.live_room_recorder_guide, null);
        contentView.setPivotX(0);
        // scaleY shrinks the content toward a pivot at Variables.screenHeightForPortrait.
        contentView.setPivotY(Variables.screenHeightForPortrait);
        LinearLayout defaultView = (LinearLayout) contentView.findViewById(R.id.live_connect_guide_default);
        TextView askConnectBtn = (TextView) contentView.findViewById(R.id.live_room_ask_connect_btn);
        LinearLayout askingView = (LinearLayout) contentView.findViewById(R.id.live_asking_connect);
        LinearLayout connectConfirmView = (LinearLayout) contentView.findViewById(R.id.live_connect_confirm);
        TextView recallBtn = (TextView) contentView.findViewById(R.id.live_revocation_connect_btn);
        LinearLayout connectingView = (LinearLayout) contentView.findViewById(R.id.live_connecting);
        TextView finishBtn = (TextView) contentView.findViewById(R.id.live_finish_connecting);

        askConnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askConnection();
            }
        });

        recallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recallConnection();
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndConnectDialog();
            }
        });

        // Exactly one of the four sections is visible; an unknown step shows the default section,
        // like step 0.
        if (connectStep == 0) {
            defaultView.setVisibility(View.VISIBLE);
            askingView.setVisibility(View.GONE);
            connectConfirmView.setVisibility(View.GONE);
            connectingView.setVisibility(View.GONE);
        } else if (connectStep == 1) {
            defaultView.setVisibility(View.GONE);
            askingView.setVisibility(View.VISIBLE);
            connectConfirmView.setVisibility(View.GONE);
            connectingView.setVisibility(View.GONE);
        } else if (connectStep == 2) {
            defaultView.setVisibility(View.GONE);
            askingView.setVisibility(View.GONE);
            connectConfirmView.setVisibility(View.VISIBLE);
            connectingView.setVisibility(View.GONE);
        } else if (connectStep == 3) {
            defaultView.setVisibility(View.GONE);
            askingView.setVisibility(View.GONE);
            connectConfirmView.setVisibility(View.GONE);
            connectingView.setVisibility(View.VISIBLE);
        } else {
            defaultView.setVisibility(View.VISIBLE);
            askingView.setVisibility(View.GONE);
            connectConfirmView.setVisibility(View.GONE);
            connectingView.setVisibility(View.GONE);
        }

        // The animation shrinks the content vertically over 2000 ms and dismisses the guide when
        // it ends. It starts only for a successful step 3, after a 1000 ms delay, so the panel
        // stays up about 3000 ms in all.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "scaleY", 1f, 0f).setDuration(2000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (guideView != null) {
                    guideView.dismiss();
                    guideView = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator) {

            }
        });
        // Clears the field whenever the guide view reports dismissal, so guideView is null when
        // nothing is shown.
        guideView.setOnDismissListener(new FullScreenGuideView$ViewDismissListener() {
            @Override
            public final void onDismiss() {
                guideView = null;
            }
        });
        // -1 is MATCH_PARENT, so the panel spans the full width and is 115 dp tall; it is added at
        // the bottom with no margins, and a tap can close it early.
        RelativeLayout.LayoutParams guideViewParams =
                new RelativeLayout.LayoutParams(-1, Methods.dpToPx(115));
        guideView.addViewWithParams(contentView, Gravity.BOTTOM, 0, 0, 0, 0, null, guideViewParams);
        guideView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        guideView.setDismissOnClick(true);
        guideView.show();

        if (connectStep == 3 && isConnectSuccess) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animator.start();
                }
            }, 1000);
        }

    }


}
