package com.meltavex.mini.android.privatechat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ksyun.media.streamer.filter.imgtex.ImgBeautySoftExtFilter;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The host side of one paid private video chat. It loads the caller's profile and relation,
 * shows the camera with the beauty settings on the activity's GL view, answers the invite and
 * runs the call (RTC engine), the heartbeat and the elapsed-time counter, and ends or rejects the
 * chat through the server.
 */
public class PrivateChatLivePresenter {
    private static final String NETWORK_ERROR = "网络异常，请重试";
    private static final int audioPermissionRequestCode = 22;
    private static final int cameraPermissionRequestCode = 23;
    private static final int liveBroadcastProfile = 1;
    private static final int clientRoleBroadcaster = 1;
    private static final int audioProfile = 2;
    private static final int videoProfile = 54;
    private static final int MSG_TICK = 2;

    final PrivateChatLiveActivity activity;
    private final long friendId;
    long roomId = -1;
    boolean joining = false;
    boolean inChannel = false;
    boolean liveStarted = false;
    int elapsedSeconds = 0;
    private boolean lowBalanceWarned = false;
    private KSYStreamer streamer;
    RtcEngine rtcEngine;
    PrivateChatRoomLiveHeart liveHeart;
    private final BeautyParameters beautySettings = new BeautyParameters();
    ProfileModel profileModel = new ProfileModel();

    /** Counts the seconds of the call and takes the heartbeat's user states. */
    final Handler liveHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof PrivateChatUserState) {
                PrivateChatUserState state = (PrivateChatUserState) msg.obj;
                if (state.remainTime <= 2 && !lowBalanceWarned) {
                    activity.showToastAndMaybeFinish("对方余额不足2分钟", true, false);
                    lowBalanceWarned = true;
                } else if (state.remainTime > 2) {
                    lowBalanceWarned = false;
                }
                if (state.status == 1) {
                    elapsedSeconds = (int) (state.useTime / 1000L);
                } else if (state.status == 2) {
                    activity.showToastAndMaybeFinish("用户已退出连线", true, true);
                }
                return;
            }
            if (msg.what == MSG_TICK) {
                activity.updateTimer(elapsedSeconds);
                elapsedSeconds++;
                sendEmptyMessageDelayed(MSG_TICK, 1000);
            }
        }
    };

    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            inChannel = true;
            joining = false;
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // The caller is in: the heartbeat and the clock start.
            liveHeart.setRoomId(roomId);
            liveHeart.start();
            liveStarted = true;
            liveHandler.removeMessages(MSG_TICK);
            liveHandler.sendEmptyMessage(MSG_TICK);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            activity.showDisconnected();
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            inChannel = false;
        }
    };

    public PrivateChatLivePresenter(long friendId, PrivateChatLiveActivity activity) {
        this.friendId = friendId;
        this.activity = activity;
    }

    public final void onCreate() {
        ServiceProvider.getProfileInfo(friendId, -287293242L, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject result = (JsonObject) response;
                if (!Methods.noError(request, result)) {
                    Methods.showToast("网络异常", false);
                    return;
                }
                profileModel = ProfileDataHelper.getInstance().parseModel(result, profileModel);
                activity.onProfileLoaded(profileModel);
            }
        }, false, 0, null, true);
        if (friendId != Variables.user_id) {
            ServiceProvider.requestRelationStatus(false, friendId, new INetResponse() {
                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (!(response instanceof JsonObject)) {
                        return;
                    }
                    JsonObject json = (JsonObject) response;
                    if (!Methods.noError(request, json)) {
                        return;
                    }
                    activity.onRelationStatus(parseRelation(json));
                }
            });
        }
        liveHeart = new PrivateChatRoomLiveHeart(liveHandler);
        // Audio is asked first; the activity asks for the camera once audio is granted.
        if (requestPermission(Manifest.permission.RECORD_AUDIO, audioPermissionRequestCode)
                && requestPermission(Manifest.permission.CAMERA, cameraPermissionRequestCode)) {
            onPermissionsGranted();
        }
    }

    static RelationStatus parseRelation(JsonObject json) {
        if (json.getLong("isFriend") == 1) {
            return RelationStatus.DOUBLE_WATCH;
        } else if (json.getLong("bhasRequestA") == 1) {
            return RelationStatus.APPLY_WATCHED;
        } else if (json.getLong("ahasFollowedB") == 1) {
            return RelationStatus.SINGLE_WATCH;
        } else if (json.getLong("bhasFollowedA") == 1) {
            return RelationStatus.SINGLE_WATCHED;
        } else if (json.getLong("ahasRequestB") == 1) {
            return RelationStatus.APPLY_WATCH;
        }
        return RelationStatus.NO_WATCH;
    }

    /**
     * True when the permission is held; otherwise it is asked for and the answer comes to the
     * activity under requestCode.
     */
    public final boolean requestPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /** Both permissions are held: the camera preview starts and the invite is answered. */
    public final void onPermissionsGranted() {
        if (streamer != null) {
            return;
        }
        streamer = new KSYStreamer(activity);
        streamer.setDisplayPreview(activity.getGLSurfaceView());
        streamer.setCameraFacing(1);
        streamer.setFrontCameraMirror(true);
        streamer.getImgTexFilterMgt().setFilter(new ImgBeautySoftExtFilter(streamer.getGLRender()));
        streamer.startCameraPreview();
        try {
            rtcEngine = RtcEngine.create(activity, activity.getResources().getString(R.string.private_chat_live_app_id), rtcEventHandler);
        } catch (Exception e) {
            activity.showToastAndMaybeFinish(NETWORK_ERROR, true, true);
            return;
        }
        rtcEngine.setChannelProfile(liveBroadcastProfile);
        rtcEngine.setClientRole(clientRoleBroadcaster);
        rtcEngine.setAudioProfile(audioProfile, 0);
        rtcEngine.enableVideo();
        rtcEngine.enableAudio();
        rtcEngine.setVideoProfile(videoProfile, true);
        joinRoom();
    }

    /** Accepts the invite (answer 1) and joins the room the server gives. */
    final void joinRoom() {
        if (joining || inChannel) {
            return;
        }
        joining = true;
        ServiceProvider.answerWhisperHost(friendId, Variables.user_id, 1, false, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject json = (JsonObject) response;
                if (!Methods.noError(request, json)) {
                    joining = false;
                    activity.showToastAndMaybeFinish(NETWORK_ERROR, true, true);
                    return;
                }
                long id = json.getLong("roomId");
                if (id > 0) {
                    roomId = id;
                    activity.setLiveId(id);
                    activity.onLiveGiftEvent(id);
                    if (rtcEngine != null) {
                        rtcEngine.joinChannel(null, String.valueOf(id), null, 0);
                    }
                } else {
                    joining = false;
                    activity.showToastAndMaybeFinish(id == -1 ? "对方已经取消邀请" : "很不幸，连接失败", true, true);
                }
            }
        });
    }

    public final void onBackClicked() {
        if (joining || inChannel) {
            activity.showEndConversationDialog();
        } else {
            activity.showRejectConfirmDialog();
        }
    }

    public final void onEndClicked() {
        activity.showEndConversationDialog();
    }

    /** Declines the invite (answer 0). */
    public final void confirmReject() {
        ServiceProvider.answerWhisperHost(friendId, Variables.user_id, 0, false, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject json = (JsonObject) response;
                if (!Methods.noError(request, json)) {
                    activity.showToastAndMaybeFinish(NETWORK_ERROR, true, true);
                    return;
                }
                activity.showToastAndMaybeFinish("您已拒绝该邀请", false, true);
            }
        });
    }

    /** Ends the chat on the server, then leaves the call. */
    public final void confirmEnd() {
        ServiceProvider.exitPrivateChatRoom(roomId, false, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                JsonObject json = (JsonObject) response;
                if (!Methods.noError(request, json)) {
                    activity.showToastAndMaybeFinish("很不幸，连接失败", true, true);
                } else {
                    activity.showToastAndMaybeFinish("您已退出私聊", false, true);
                }
            }
        });
    }

    public final BeautyParameters getBeautySettings() {
        return beautySettings;
    }

    public final void switchCamera() {
        if (streamer != null) {
            streamer.switchCamera();
        }
    }

    public final void onResume() {
        if (streamer != null) {
            streamer.onResume();
        }
        if (liveHeart != null && liveStarted) {
            liveHeart.start();
        }
    }

    public final void onPause() {
        if (streamer != null) {
            streamer.onPause();
        }
        if (liveHeart != null) {
            liveHeart.stop();
        }
    }

    public final void onDestroy() {
        if (liveHeart != null) {
            liveHeart.stop();
            liveHeart = null;
        }
        liveHandler.removeCallbacksAndMessages(null);
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcEngine = null;
        }
        RtcEngine.destroy();
        if (streamer != null) {
            streamer.stopCameraPreview();
            streamer.release();
            streamer = null;
        }
    }
}
