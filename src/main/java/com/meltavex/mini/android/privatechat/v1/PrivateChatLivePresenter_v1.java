/*
 * Runs the answering side of a live private video chat: it answers the invite through
 * ServiceProvider, joins the Agora channel named by the returned room id, and keeps joining and
 * inChannel flags that decide which leave dialog appears. onCreate loads the friend's profile and
 * relation status. Then, only when audio and camera permission are already granted, it builds the
 * RTC engine, the local preview, a camera source routed through faceunityRenderer, liveHandler and
 * liveHeart. Engine callbacks start the heartbeat and duration timer once the peer joins, and the
 * lifecycle methods pause, resume and tear these down.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.privatechat.AgoraRecorderMonitor;
import com.meltavex.mini.android.privatechat.PrivateChatRoomLiveHeart;
import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraBufferedCamera2;
import io.agora.rtc.mediaio.CaptureParameters;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;

public class PrivateChatLivePresenter_v1 {
	private static final String NETWORK_ERROR = "网络异常，请重试";
	/**
	 * Request codes passed to ActivityCompat.requestPermissions, so a permission result can tell
	 * the audio request from the camera one.
	 */
	private static int audioPermissionRequestCode = 22;
	private static int cameraPermissionRequestCode = 23;
	/**
	 * Passed unchanged to the engine in configureRtcEngine.
	 */
	private static int clientRoleBroadcaster = 1;
	private static int audioProfile = 2;
	private static final int liveBroadcastProfile = 1;
	private static final int defaultAudioScenario = 0;
	private static final String joiningChannelHint = "正在加入频道";

	private static final String inviteRejectedHint = "您已拒绝该邀请";
	private static final String inviteCancelledHint = "对方已经取消邀请";
	private static final String connectFailedHint = "很不幸，连接失败";
	private static final String exitChatHint = "您已退出私聊";


	/**
	 * Shared with both camera sources and VideoFrameConsumer, which call it on every frame; it
	 * stays null until setupVideoSource runs.
	 */
	FaceunityRenderer faceunityRenderer;
	RtcEngine mRtcEngine;

	private static final int videoProfile = 54;
	PrivateChatLiveActivity_v1 activity;
	private long friendId;
	/**
	 * Stays -1 until joinRoom receives a positive id; exitPrivateChat sends whatever value it
	 * holds.
	 */
	long roomId = -1;
	public boolean audioMuted;

	public boolean videoMuted;






	/**
	 * joining is set by joinRoom and cleared on a failed request or by onJoinChannelSuccess, which
	 * also sets inChannel; showLeaveDialog reads both.
	 */
	boolean inChannel = false;
	boolean joining = false;
	PrivateChatRoomLiveHeart liveHeart;
	ProfileModel profileModel = new ProfileModel();
	public RelationStatus relationStatus = RelationStatus.NO_WATCH;

	/**
	 * Maps the relation flags to relationStatus and pushes it to the activity; a response that is
	 * not a JSON object is ignored without a toast.
	 */
	private INetResponse relationResponse = new INetResponse() {
		@Override
		public void onResponse(INetRequest req, JsonValue response) {
			if (!(response instanceof JsonObject)) {
				return;
			}
			JsonObject jsonObject = (JsonObject) response;
			Methods.logInfo("HttpProviderWrapper", jsonObject.toJsonString());
			if (!Methods.noError(req, jsonObject)) {
				Methods.showToast("网络异常", false);
				return;
			}

			boolean isBlockedA = jsonObject.getLong("aIsBlockedB") == 1;
			boolean isBlockedB = jsonObject.getLong("bIsBlockedA") == 1;

			boolean isFriend = jsonObject.getLong("isFriend") == 1;
			boolean bhasFollowedA = jsonObject.getLong("bhasRequestA") == 1;
			boolean ahasFollowedB = jsonObject.getLong("ahasFollowedB") == 1;
			boolean ahasRequestB = jsonObject.getLong("ahasRequestB") == 1;
			boolean bhasFollowedA2 = jsonObject.getLong("bhasFollowedA") == 1;
			// The first true flag wins, in the order isFriend, bhasRequestA, ahasFollowedB,
			// bhasFollowedA, ahasRequestB; for example, isFriend 0 with both bhasRequestA and
			// ahasFollowedB at 1 gives APPLY_WATCHED.
			if (isFriend) {
				relationStatus = RelationStatus.DOUBLE_WATCH;
			} else if (bhasFollowedA) {
				relationStatus = RelationStatus.APPLY_WATCHED;
				// 申请为你的听众
			} else if (ahasFollowedB) {
				relationStatus = RelationStatus.SINGLE_WATCH;
				// 关注为听众
			} else if (bhasFollowedA2) {
				relationStatus = RelationStatus.SINGLE_WATCHED;
				// 我是他的粉丝
			} else if (ahasRequestB) {
				relationStatus = RelationStatus.APPLY_WATCH;
			} else {
				relationStatus = RelationStatus.NO_WATCH;
			}
			activity.updateRelationStatus(relationStatus);
		}
	};

	/**
	 * Created anew for each peer join and fed by onRtcStats; null until the first onUserJoined.
	 */
	AgoraRecorderMonitor recorderMonitor;
	private static final int recorderMonitorBizId = 910;
	/**
	 * Set when the peer joins, so onResume restarts the heartbeat only for a call that actually
	 * started.
	 */
	boolean liveStarted;
	/**
	 * Used only on the texture path: VideoFrameConsumer.consumeTextureFrame sets it after
	 * initializing the renderer, and TextureCamera.onStop clears it.
	 */
	boolean rendererReady;

	/**
	 * Only stores the arguments; network requests and engine setup wait for onCreate.
	 */
	public PrivateChatLivePresenter_v1(long friendId, PrivateChatLiveActivity_v1 activity) {
		this.activity = activity;
		this.friendId = friendId;
	}

	private void loadRelationStatus() {
		// No relation request is sent when the friend id equals the signed-in user's own id.
		if (friendId != Variables.user_id) {
			ServiceProvider.requestRelationStatus(false, friendId, relationResponse);
		}
	}

	/**
	 * Fetches the friend's profile, merges it into profileModel and shows it; a failed request
	 * only shows a toast.
	 */
	private void loadProfile() {
		INetResponse getProfileInfoResponse = new INetResponse() {

			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				JsonObject result = (JsonObject) response;
				if (!Methods.noError(request, result)) {
					Methods.showToast("网络异常", false);
					return;
				}
				profileModel = ProfileDataHelper.getInstance().parseModel(result, profileModel);
				activity.showProfile(profileModel);
			}
		};
		ServiceProvider.getProfileInfo(friendId, -287293242L, getProfileInfoResponse, false, 0, null, true);
	}



	/**
	 * Any failure is rethrown as a RuntimeException carrying the stack trace, so
	 * configureRtcEngine never runs against a null engine.
	 */
	private void initRtcEngine() {
		try {
			mRtcEngine = io.agora.rtc.RtcEngine.create(activity, activity.getResources().
					getString(R.string.private_chat_live_app_id), rtcEventHandler);
		} catch (Exception e) {
			throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" +
					Log.getStackTraceString(e));
		}
	}

	/**
	 * Requires initRtcEngine first; it sets a live broadcast channel with this client as
	 * broadcaster and both audio and video enabled.
	 */
	private void configureRtcEngine() {
		mRtcEngine.setChannelProfile(liveBroadcastProfile);
		mRtcEngine.setClientRole(clientRoleBroadcaster);
		mRtcEngine.setAudioProfile(audioProfile, defaultAudioScenario);
		mRtcEngine.enableVideo();
		mRtcEngine.enableAudio();

		mRtcEngine.setVideoProfile(videoProfile, true);
		// 观察方不播放视频
		mRtcEngine.muteAllRemoteVideoStreams(true);
	}

	/**
	 * Devices on LOLLIPOP or later capture through Camera2 at 640x480, 15 fps, as I420 byte
	 * arrays; older ones use TextureCamera. Either way the engine's consumer is wrapped in
	 * VideoFrameConsumer.
	 */
	private void setupVideoSource() {
		IVideoSource mLocalSource = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CaptureParameters captureParameters = new CaptureParameters();
			captureParameters.width = 640;
			captureParameters.height = 480;
			captureParameters.fps = 15;
			captureParameters.pixelFormat = MediaIO.PixelFormat.I420.intValue();
			captureParameters.bufferType = MediaIO.BufferType.BYTE_ARRAY.intValue();
			AgoraBufferedCamera2 mBufferedCamera2 = new AgoraBufferedCamera2(activity, captureParameters) {
				@Override
				public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
					return super.onInitialize(new PrivateChatLivePresenter_v1$VideoFrameConsumer(PrivateChatLivePresenter_v1.this, iVideoFrameConsumer));
				}

				@Override
				public boolean onStart() {
					// On this path the renderer is initialized when capture starts, not through
					// rendererReady.
					PrivateChatLivePresenter_v1.this.faceunityRenderer.initRenderer();
					return super.onStart();
				}

				@Override
				public void onStop() {
					super.onStop();
					faceunityRenderer.releaseRenderer();
				}
			};
			mBufferedCamera2.useFrontCamera(true);
			mLocalSource = mBufferedCamera2;
		} else {
			PrivateChatLivePresenter_v1$TextureCamera mTextureCamera = new PrivateChatLivePresenter_v1$TextureCamera(this, activity, 640, 480);
			mLocalSource = mTextureCamera;
		}

		// The source is attached only after faceunityRenderer is assigned, because the camera
		// callbacks above dereference it. Byte-array input is set only for the Camera2 path.
		this.faceunityRenderer = new FaceunityRenderer.Builder(activity)
			.setByteArrayInput(mLocalSource instanceof AgoraBufferedCamera2)
			.build();
		mRtcEngine.setVideoSource(mLocalSource);
	}

	/**
	 * 我想离开私聊，显示确认离开的对话框
	 */
	public final void showLeaveDialog() {
		// A pending join and a joined channel both get the exit dialog; only an invite not yet
		// answered gets the reject dialog.
		if (joining) {
			// 频道加入被中断
			activity.showExitDialog();
		} else if (inChannel) {
			// 退出频道
			activity.showExitDialog();
		} else {
			// The reject dialog's confirm answers the invite with a refusal (leaveRoom).
			activity.showRejectDialog();
		}
	}

	/**
	 * Answers the invite with 1, and the response's roomId field selects the outcome: a positive
	 * value joins the channel, -1 means the caller cancelled, -2 means the connection failed, and
	 * any other value changes nothing on screen.
	 */
	public final void joinRoom() {
		if (joining) {
			activity.showHint("正在加入频道，请勿重复操作", true, false);
			return;
		}
		joining = true;
		INetResponse answerWhisperResponse = new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				JsonObject jsonObject = (JsonObject) response;
				if (!Methods.noError(request, jsonObject)) {
					// Both flags are reset so the user can try again.
					joining = false;
					inChannel = false;
					activity.showHint(NETWORK_ERROR, true, true); // 网络异常
				} else {
					long id = jsonObject.getLong("roomId");
					if (id > 0) {
						//设置房间ID
						roomId = id;
						// The channel name is the id in decimal, so roomId 12345 joins channel
						// "12345"; uid 0 lets the engine assign one.
						mRtcEngine.joinChannel(null, String.valueOf(roomId), null, 0);
						//进入频道时，被叫一方也是进入正在加入频道的状态
						joining = true;
						activity.showConnectedState();
						activity.showHint(joiningChannelHint, false, false);
					} else if (id == -1) {// 对方已经取消邀请
						activity.showHint(inviteCancelledHint, false, true);
					} else if (id == -2) {
						activity.showHint(connectFailedHint, true, true);
					}
				}
			}
		};
		ServiceProvider.answerWhisperHost(friendId, Variables.user_id, 1, false, answerWhisperResponse);
	}

	/**
	 * Answers the invite with 0, and the response reuses the roomId field as a return code: 0
	 * means rejected, -1 means already cancelled by the caller, -2 means the connection failed.
	 */
	public final void leaveRoom() {
		INetResponse answerWhisperResponse = new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				JsonObject jsonObject = (JsonObject) response;
				if (!Methods.noError(request, jsonObject)) {
					activity.showHint(NETWORK_ERROR, true, true);
					return;
				}
				int returnCode = (int)jsonObject.getLong("roomId");

				if (returnCode == 0) {
					// 拒绝邀请
					activity.showHint(inviteRejectedHint, false, true);
				} else if (returnCode == -1) {
					// 对方已经取消邀请
					activity.showHint(inviteCancelledHint, false, true);
				} else if (returnCode == -2) {
					activity.showHint(connectFailedHint, true, true);
				}
			}
		};
		ServiceProvider.answerWhisperHost(friendId, Variables.user_id, 0, false, answerWhisperResponse);
	}

	/**
	 * Uses the roomId stored by joinRoom; an error response shows connectFailedHint and a success
	 * shows exitChatHint.
	 */
	public final void exitPrivateChat() {
		INetResponse exitPrivateChatResponse = new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				JsonObject jsonObject = (JsonObject) response;
				if (!Methods.noError(request, jsonObject)) {
					activity.showHint(connectFailedHint, true, true);
				} else {
					activity.showHint(exitChatHint, false, true);
				}
			}
		};

		ServiceProvider.exitPrivateChatRoom(roomId, false, exitPrivateChatResponse);
	}



	/**
	 * Order matters: the engine is created and configured, the local preview surface is attached
	 * and started, and only then is the custom video source built and set.
	 */
	public final void initRtcAndPreview() {
		initRtcEngine();
		configureRtcEngine();
		// 本地预览画面
		FrameLayout videoContainer = (FrameLayout) activity.findViewById(2131297966);
		SurfaceView videoView = RtcEngine.CreateRendererView(activity.getApplicationContext());
		// Places this surface above other SurfaceViews in the window, though still behind the
		// window itself.
		videoView.setZOrderMediaOverlay(true);
		videoContainer.addView(videoView);
		mRtcEngine.setupLocalVideo(new VideoCanvas(videoView, 1, 0));
		mRtcEngine.startPreview();
		setupVideoSource();
	}

	public final PrivateChatLiveActivity_v1 getActivity() {
		return activity;
	}



	/**
	 * Passed to RtcEngine.create in initRtcEngine; as a field initializer it is already set when
	 * that runs.
	 */
	private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {

		// 只用发一半的包
		boolean flag = true;
		@Override
		public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
			super.onJoinChannelSuccess(channel, uid, elapsed);
			activity.showHint("已成功进入频道", false, false);
			//设置进入频道标记
			inChannel = true;
			joining = false;
		}

		@Override
		public void onLeaveChannel(RtcStats stats) {
			activity.showHint("您已结束私聊", false, true);
		}



		@Override
		public void onRtcStats(RtcStats stats) {
			super.onRtcStats(stats);
			if (flag) {
				// 获得的是KBits，乘以1024
				long txbytes = stats.txKBitRate * 1024;
				if (recorderMonitor != null) {
					recorderMonitor.sendLog(txbytes);
				}

			}
			flag = !flag;
		}

		@Override
		public void onUserJoined(int uid, int elapsed) {
			// The peer's arrival starts the call: the heartbeat for the current room, the duration
			// timer and a fresh recorder monitor.
			super.onUserJoined(uid, elapsed);

			liveHeart.setRoomId(roomId);
			liveHeart.start();
			liveStarted = true;
			// Removing any still-queued message 1 before sending one keeps at most one start
			// pending.
			liveHandler.removeMessages(1);
			liveHandler.sendEmptyMessage(1);

			if (recorderMonitor != null) {
				recorderMonitor.stop();
			}
			recorderMonitor = new AgoraRecorderMonitor(
				recorderMonitorBizId,
				String.valueOf(roomId));
		}
	};
	/**
	 * Created in onCreate and also passed to the PrivateChatRoomLiveHeart constructor.
	 */
	PrivateChatLivePresenter_v1$LiveHandler liveHandler;

	/**
	 * Starts the profile and relation requests, then sets up the engine, handler and heartbeat
	 * only if audio and then camera permission are already granted; otherwise a request is fired
	 * and those fields stay null.
	 */
	public final void onCreate() {
		INetResponse getProfileResponse = new INetResponse() {
			@Override
			public void onResponse(INetRequest request, JsonValue response) {
				JsonObject result = (JsonObject) response;
				if (!Methods.noError(request, result)) {
					Methods.showToast("网络异常", false);
					return;
				}

				profileModel = ProfileDataHelper.getInstance().parseModel(result, profileModel);
				activity.showProfile(profileModel);
			}

		};
		ServiceProvider.getProfileInfo(friendId, -287293242L, getProfileResponse, false, 0, null, true);
		loadRelationStatus();

		if (checkOrRequestPermission(Manifest.permission.RECORD_AUDIO, audioPermissionRequestCode)) {
			if (checkOrRequestPermission(Manifest.permission.CAMERA, cameraPermissionRequestCode)) {
				initRtcAndPreview();
				liveHandler = new PrivateChatLivePresenter_v1$LiveHandler(this);
				liveHeart = new PrivateChatRoomLiveHeart(liveHandler);
			}
		}
	}

	/**
	 * Tears down in order: the heartbeat, all pending handler messages (which ends the
	 * self-reposting duration tick), the channel, the engine and the recorder monitor.
	 */
	public final void onDestory() {
		if (liveHeart != null) {
			liveHeart.stop();
			liveHeart = null;
		}
		if (liveHandler != null) {
			liveHandler.removeCallbacksAndMessages(null);
		}
		if (mRtcEngine != null) {
			mRtcEngine.leaveChannel();
		}
		// destroy is static, so it runs even when the engine was never created.
		RtcEngine.destroy();
		mRtcEngine = null;
		if (recorderMonitor != null) {
			recorderMonitor.stop();
		}
	}

	/**
	 * Only the heartbeat pauses; the duration tick keeps running.
	 */
	public final void onPause() {
		if (liveHeart != null) {
			liveHeart.stop();
		}
	}

	public final void onResume() {
		if (liveHeart != null && liveStarted) {
			liveHeart.start();
		}
	}

	/**
	 * Returns true only when the permission is already granted; otherwise it starts the
	 * asynchronous system request and returns false, leaving the outcome to the activity's
	 * permission callback.
	 */
	public final boolean checkOrRequestPermission(String permission, int requestCode) {
		if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
			return false;
		} else {
			return true;
		}
	}
}
