/*
 * Runs the screen shown before a live broadcast starts, where the host sets a title, a cover,
 * tags, location, privacy and sharing options while a camera preview plays on a SurfaceView.
 * onCreate builds the views, fetches the tag list and registers this activity as the surface
 * callback, so surfaceCreated and onResume open the camera through LivePreCameraManager, and
 * onPause and surfaceDestroyed close it. Location flows from startLocation to refreshPoiList to
 * buildLocationParams, which fills locationJson, while liveState is shown in titleView. Cover
 * picks and crops go through uploadCover and loadCover, and a broadcast later sets coverUrl. The
 * start button runs startLive and createRoom, which send all the gathered fields to
 * LiveRoomService. When sharing is checked, the start is deferred to onResume through
 * resumeStartPending.
 */
package com.meltavex.mini.android.live.preview;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbs.LbsConst;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.log.LogcatCollector;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.photo.PhotoManager;
import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.reward.MsgInputFilter;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.networkdetection.Utils.NetworkUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements SurfaceHolder.Callback so the preview surface's lifecycle decides when the camera
 * opens and closes. Implements View.OnClickListener so most buttons share one onClick switch keyed
 * on view id.
 */
public class LivePreRoomActivity extends BaseActivity implements
		SurfaceHolder.Callback, View.OnClickListener {
	private final static int OPTION_ONE = 1;
	private final static int OPTION_TWO = 2;
	private final static int OPTION_THREE = 3;
	private final static int OPTION_FOUR = 4;
	private final static int STATE_IDLE = 0;
	private final static int STATE_CREATING = 3;
	private final static int STATE_PREVIEW = 4;
	private final static int STATE_PUBLISHING = 5;
	private final static int STATE_FAILED = 6;
	private final static int STATE_DONE = 7;

	private static String TIPS_URL = "http://static.example/a85070/wap/mobile/Stardust/tips.html";
	private static String SHARE_TO_WEIXIN = "share_to_weixin";
	private static String SHARE_TO_SINA = "share_to_sina";
	private static String SHARE_TO_PYQ = "share_to_pyq";
	private static String SHARE_TO_QZ = "share_to_qz";
	private static String ACTION_LIVE_VIDEO_SHARE = "action_live_video_share";
	private static String ACTION_UPDATE_COVER_IMG = "action_update_cover_img";
	private static final int STATE_START = 0;
	private static int tempIndex;
	private static int tempCount;
	private static int DEFAULT_CATEGORY = 1;
	private static int ALT_CATEGORY = 2;
	private static int DEFAULT_PAGE_SIZE = 100;
	private String TAG;
	private SurfaceHolder surfaceHolder;
	private long timestamp;
	private int previewWidth;
	private int previewHeight;
	BDMapLocationImpl locator;
	private ImageView closeButton;
	private TextView startButton;
	private SlipButton locationSwitch;
	private ImageView backButton;
	private ImageView switchCameraButton;
	/**
	 * CameraManager相机管理类
	 */
	LivePreCameraManager cameraManager;
	private View previewPanel;
	private View livePanel;
	private ImageButton closeCameraButton;
	private RenrenConceptProgressDialog progressDialog;
	long hostUserId;
	private int hostUid;
	private int pendingValue;
	int roomType;
	private SurfaceView previewSurface;
	private float previewScale;
	TextView titleView;
	long roomId;
	String coverUrl;
	// 分享按钮
	ImageView shareWeixinButton;
	ImageView shareSinaButton;
	ImageView shareQzButton;
	AutoAttachRecyclingImageView coverImageView;
	private int tagCount;
	View selectedTagView;
	TextView tagSelectView;
	LinearLayout tagContainer;
	private int contentWidth;
	int frameWidth;
	private View tagsPanel;
	private View footerView;
	int contentCoverHeight;
	/** 屏幕宽度 */
	private int screenWidth;
	/** 屏幕高度 */
	private int screenHeight;
	int liveCategory;
	TextView tipsText;
	TextView locationToggleText;
	private TextView mirrorText;
	private TextView tipsLink;
	private TextView protocolText;
	private TextView statusText;
	private View loadingView;
	int titleBarHeight;
	/** 列表高度 */
	private int listHeight;
	private LinearLayout bottomPanel;
	private FrameLayout coverFrame;
	ImageView pickPhotoButton;
	/** 封面宽度 */
	int coverWidth;
	/** 封面高度 */
	int coverHeight;
	private int thumbWidth;
	private int thumbHeight;
	private String shareTemplate;
	CheckBox shareCheckBox;
	private ImageView coverPlaceholder;
	boolean shareEnabled;
	View mContentView;
	LayoutInflater mInflater;
	EditText titleEdit = null;
	/** 是否打开位置信息开关 */
	boolean locationEnabled = true;
	String poiName = "";
	/**
	 * Holds the located position in millionths of a degree. onLocateSuccess overwrites it before
	 * refreshPoiList sends it.
	 */
	long defaultLatitude = 255000000L;
	long defaultLongitude = 255000000L;
	/**
	 * 0：已关闭 1：获取位置中 2：获取失败，可点击重试
	 */
	private int liveState = 2;
	/**
	 * Serialised by buildLocationParams. createRoom clears it when location is switched off, so
	 * the room is then created with an empty location.
	 */
	String locationJson = "";
	boolean isFirstLoad = true;

	/**
	 * 显示预览
	 */
	private boolean showingPreview = true;

	/**
	 * 0为后置摄像头，1为前置
	 */
	private int cameraFacing = 1;
	/**
	 * 目前仅支持两个摄像头
	 */
	private int[] cameraFacings = { Camera.CameraInfo.CAMERA_FACING_BACK,
			Camera.CameraInfo.CAMERA_FACING_FRONT };
	/**
	 * 切换摄像头图标
	 */
	private int[] cameraIcons = { 2131230974, 2131230975 };

	/**
	 * Set only between surfaceCreated and surfaceDestroyed. onResume reopens the camera only while
	 * it is true, because before then the holder has no surface to draw on.
	 */
	private boolean isSurfaceCreated = false;
	/**
	 * 直播主题
	 */
	String title = "";
	/**
	 * 获取本机ip
	 */
	private String localIp = "";

	String extraInfo = "";

	private boolean tagsVisible = false;

	/**
	 * 0 loads coverUrl into coverImageView. 1 and 2 show the placeholder and status text instead.
	 * onCoverLoadFailed sets 2.
	 */
	int coverState = 0;
	/** 直播分类标签 */
	private int tagPageIndex = 1;
	private int tagPageSize = 100;

	/** 直播分类标签列表 */
	List<LivePreRoomActivity$LiveRoomTag> tagList = new ArrayList<LivePreRoomActivity$LiveRoomTag>();
	/** 选择的标签 */
	String tags = "";
	String pendingCover = null;
	/**
	 * Set by tagResponse to whether the reply carried a non-empty token.
	 */
	AtomicBoolean loadingFlag = new AtomicBoolean(false);
	/** 拍照保存的路径 */
	String capturedPhotoPath;
	/** 选中标签的名称 */
	String selectedTagName = "";
	/** 标签列表已拉取成功 */
	AtomicBoolean tagsLoaded = new AtomicBoolean(false);
	/** 标签行剩余的宽度 */
	int remainingTagWidth;
	/** 布局完成后聚焦标题输入框 */
	boolean needFocusInput;
	boolean optionChecked;
	/** 裁剪封面的请求码，结果在onActivityResult中处理 */
	final int cropRequestCode = 100;
	/** 封面上传的回调，由$10上传封面字节时使用 */
	INetResponse uploadCoverResponse = new LivePreRoomActivity$11(this);
	/**
	 * Ratio of cover height to width. layoutPreview and layoutContent both multiply by it, so at
	 * 1.0 both cover areas are square.
	 */
	private float coverScale = 1.0f;
	/** 来源为分享微信等返回时，需要重新开启直播 */
	boolean resumeStartPending = false;
	/** 镜像开关 */
	boolean mirrorEnabled = true;
	/**
	 * Holds the activity only through a WeakReference. initViews and onCoverLoadFailed send it
	 * message 5.
	 */
	Handler mHandler = new LivePreRoomActivity$LivePreHandler(new WeakReference<>(this));

	/**
	 * Registered in onCreate and unregistered in onDestroy. The intent carries the new cover_url.
	 * updateCoverView wraps a local path as a file URI before loading it.
	 */
	private BroadcastReceiver coverUpdateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_UPDATE_COVER_IMG.equals(intent.getAction())) {
				coverUrl = intent.getStringExtra("cover_url");
				updateCoverView();
			}
		}
	};

	/**
	 * Closes the progress dialog once the share broadcast arrives, since the dialog was left
	 * showing while the share screen was open.
	 */
	private BroadcastReceiver shareReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_LIVE_VIDEO_SHARE.equals(intent.getAction())) {
				dismissProgress();
			}
		}
	};

	boolean tagsLoading = false;
	String lastToken = "";
	/**
	 * Replies that are not JSON objects are ignored. Otherwise lastToken is replaced, and
	 * loadingFlag becomes true only when the token is non-empty.
	 */
	INetResponse tagResponse = new INetResponse() {

		@Override
		public void response(INetRequest request, JsonValue value) {
			JsonObject json = value instanceof JsonObject ? (JsonObject) value : null;
			if (json != null) {
				lastToken = json.getString("token");
				loadingFlag.set(!TextUtils.isEmpty(lastToken));
			}
		}
	};

	/**
	 * Only the first picked photo is used. showPickedPhotos passes it to uploadCover with fromList
	 * true.
	 */
	private PhotoManager$PickListener pickListener = new PhotoManager$PickListener() {

		@Override
		public void onCancel() {

		}

		@Override
		public final void onPicked(
				ArrayList<PhotoInfoModel> photos) {
			if (photos != null && photos.size() > 0) {
				showPickedPhotos(photos);
			}
		}
	};

	/**
	 * Switches panels the same way as showLivePanel, but first opens the camera on a background
	 * AsyncTask. onActivityResult calls it when the gallery returns open_camera set to true.
	 */
	void openCameraPreview() {
		OpLog.forKey("Bl").withAction("Bb").commit();
		runPhotoTask();
		showingPreview = false;
		previewPanel.setVisibility(View.GONE);
		livePanel.setVisibility(View.VISIBLE);
		previewSurface.setBackgroundColor(Color.TRANSPARENT);
		bottomPanel.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Looks up the local IP off the main thread. The result lands in localIp, which createRoom and
	 * shareLiveDirect send.
	 */
	public final void startBackgroundTask() {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				localIp = NetworkUtil.getLocalIp(LivePreRoomActivity.this);
			}
		});
		thread.start();
	}

	/**
	 * Asks for points of interest near the stored coordinates. A missing reply shows a network
	 * toast and sets state 2. A non-zero error_code goes to handleCreateError. A good reply is
	 * turned into locationJson. State 3 is set only if location is still enabled, because the user
	 * may switch it off while the request is pending. setLiveState posts its text change to
	 * titleView, so this callback can call it.
	 */
	public final void refreshPoiList(boolean valid) {
		locator.setListening(valid);
		INetResponse response = new INetResponse() {

			@Override
			public final void response(INetRequest request, JsonValue jsonValue) {
				final JsonObject json = jsonValue instanceof JsonObject ? (JsonObject) jsonValue : null;
				if (json == null) {
					Methods.showToastByNetworkError();
					setLiveState(2);
					return;
				}
				if (json.getNum("error_code") != 0) {
					handleCreateError(json);
					return;
				}
				buildLocationParams(json);
				if (locationEnabled) {
					setLiveState(3);
				}
			}
		};
		ServiceProvider.getPoiList(1L, defaultLongitude, defaultLatitude, 0,
				null, null, response, this, false, false, 383);
	}

	/**
	 * 根据定位结果构造位置参数
	 */
	public final void buildLocationParams(JsonObject location) {
		// Converts the reply's millionths of a degree to degrees and writes the same value into
		// both the Exif and the Gps fields. For example, a lat of 39904200 becomes 39.9042. The
		// place name comes from poiName, which starts as an empty string. The JSON text is kept in
		// locationJson for createRoom.
		JsonObject json = new JsonObject();
		String pid = location.getString("pid");
		long lat = location.getNum("lat");
		long lon = location.getNum("lon");
		int needToDeflect = (int) location.getNum("need2deflect");
		int locateType = (int) location.getNum("locateType");
		String city = location.getString("city");
		json.put("appId", LbsConst.appId);
		json.put("latExif", lat / 1e6);
		json.put("latGps", lat / 1e6);
		json.put("locateType", locateType);
		json.put("lonExif", lon / 1e6);
		json.put("lonGps", lon / 1e6);
		json.put("needToDeflect", needToDeflect);
		json.put("pid", pid);
		json.put("pname", poiName);
		json.put("sourceType", 5L);
		json.put("uploadType", 0L);
		json.put("city", city);
		locationJson = json.toJsonString();
	}

	/**
	 * 创建直播间
	 */
	final void createRoom() {
		// Saves the cover so that initViews restores it the next time this screen opens.
		SettingManager.getInstance().setLiveCoverUrl(coverUrl);
		if (!locationEnabled) {
			locationJson = "";
		}
		LiveRoomService.createLiveRoom(hostUserId, title, coverUrl, coverWidth,
				coverHeight, locationJson, hostUid, localIp, roomId, tags,
				false, new INetResponse() {
					@Override
					public void response(final INetRequest request, JsonValue responseValue) {
						// The dialog is a window, so it is closed on the UI thread before the
						// reply is handed on.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dismissProgress();
							}
						});
						// $17 starts the recorder with the new room, or shows the error's toast or dialog.
						new LivePreRoomActivity$17(LivePreRoomActivity.this).onResponse(request, responseValue);
					}

				});
	}

	/**
	 * 请求失败的错误处理
	 */
	public final void handleCreateError(final JsonObject json) {
		// Both branches set state 2 so that the title click can retry. General errors show the
		// network toast, and any other error shows the server's error_msg.
		final String error = json.getString("error_msg");
		if (Methods.isGeneralError(json)) {
			Methods.showToastByNetworkError();
			setLiveState(2);
		} else {
			setLiveState(2);
			Methods.showToast(error, false);
		}
	}

	/**
	 * Makes the two views behave as a radio pair that mirrors SettingManager's only-friend flag.
	 * Each click selects its own view, deselects the other, and writes the setting only when the
	 * value actually changes.
	 */
	private void initPrivacyOptions() {
		final View onlyFriend = findViewById(2131298540);
		final View selfVisible = findViewById(2131301861);
		if (SettingManager.getInstance().isOnlyFriendVisible()) {
			onlyFriend.setSelected(true);
			selfVisible.setSelected(false);
		} else {
			onlyFriend.setSelected(false);
			selfVisible.setSelected(true);
		}
		onlyFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				onlyFriend.setSelected(true);
				selfVisible.setSelected(false);
				if (!SettingManager.getInstance().isOnlyFriendVisible()) {
					SettingManager.getInstance().setOnlyFriendVisible(true);
				}
			}

		});
		selfVisible.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selfVisible.setSelected(true);
				onlyFriend.setSelected(false);
				if (SettingManager.getInstance().isOnlyFriendVisible()) {
					SettingManager.getInstance().setOnlyFriendVisible(false);
				}
			}

		});
	}

	/**
	 * 使用给定SurfaceHolder，预览摄像头
	 * 
	 * @param surfaceHolder
	 * @throws IOException
	 */
	private void openCamera(SurfaceHolder surfaceHolder) throws IOException {
		// Opens the camera facing cameraFacing on the given holder. Every caller catches the
		// exception.
		cameraManager.openCamera(surfaceHolder, cameraFacing);
	}

	/**
	 * 设置定位状态
	 */
	final void setLiveState(final int state) {
		// Stores the state at once but changes the text through titleView.post, so it can be
		// called from network and locate callbacks. Any state other than 0, 1 or 3, including 2,
		// shows the "cannot get location" text.
		this.liveState = state;
		titleView.post(new Runnable() {

			@Override
			public void run() {
				switch (state) {
				case 0:
					titleView.setText("定位关");
					break;
				case 1:
					titleView.setText("定位中...");
					break;
				case 3:
					titleView.setText("定位开");
					break;
				default:
					titleView.setText("定位无法获取");
					break;
				}
			}
		});
	}

	/**
	 * With coverState 0, a non-http path is wrapped with the FILE scheme before loading, and
	 * coverUrl itself is rewritten. Later createRoom and share calls therefore send the wrapped
	 * form. A null coverUrl is passed to loadImage unchanged.
	 */
	public final void updateCoverView() {
		if (coverState == 0) {
			LoadOptions options = new LoadOptions();
			options.setSize(coverWidth, coverHeight);
			if (coverUrl != null && !coverUrl.startsWith("http")) {
				coverUrl = RecyclingUtils$Scheme.FILE.wrap(coverUrl);
			}
			coverImageView.loadImage(coverUrl, options, null);
			coverImageView.setVisibility(View.VISIBLE);
		} else if (coverState == 1) {
			coverPlaceholder.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(getResources().getString(2131756216));
		} else if (coverState == 2) {
			coverPlaceholder.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(getResources().getString(2131756216));
		}
	}

	/**
	 * Sizes the cover frame to the portrait screen width minus 30dp, with height equal to width
	 * times coverScale. For example, with a width of 1080px and 30dp converting to 90px, the frame
	 * is 990 by 990 at scale 1.0.
	 */
	private void layoutPreview() {
		previewWidth = Variables.screenWidthForPortrait
				- Methods.dpToPx(30);
		previewHeight = (int) (previewWidth * coverScale);
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverFrame
				.getLayoutParams();
		params.width = previewWidth;
		params.height = previewHeight;
		coverFrame.setLayoutParams(params);
	}

	/**
	 * Gives bottomPanel whatever height is left below the title bar and the cover band. For
	 * example, a 1920px screen with a 150px bar and a 1080px-wide band at scale 1.0 leaves 1920 −
	 * 150 − 1080 = 690px.
	 */
	private void layoutContent() {
		contentWidth = frameWidth = screenWidth;
		contentCoverHeight = (int) (contentWidth * coverScale);
		titleBarHeight = (int) getResources().getDimension(2131165504);
		listHeight = screenHeight - titleBarHeight - contentCoverHeight;
		final ViewGroup.LayoutParams params = bottomPanel.getLayoutParams();
		params.height = listHeight;
		bottomPanel.setLayoutParams(params);
	}

	/**
	 * Must run after initViews, because it needs surfaceHolder, previewSurface and the screen
	 * size. The manager receives the screen's width-to-height ratio, for example 1080/1920 =
	 * 0.5625.
	 */
	private void initCameraPreview() {
		surfaceHolder.addCallback(this);
		// setType is needed by camera preview on old platform versions and is ignored on newer
		// ones.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		ViewGroup.LayoutParams params = previewSurface.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		DisplayUtil.setFullScreen(this);
		previewSurface.setLayoutParams(params);
		double ratio = (double) screenWidth / screenHeight;
		cameraManager = new LivePreCameraManager(this, ratio);
		cameraManager.setCameraListener(new LivePreCameraManager.CameraListener() {

			@Override
			public void onOpenFailed() {
				Methods.showToast("相机打开失败", false);
			}
		});
	}

	/**
	 * Returns to the preview panel and shows the placeholder and loading text while a cover loads.
	 * The image view is made INVISIBLE rather than GONE, so it keeps its space in the layout.
	 */
	private void showCoverPlaceholder() {
		showPreviewPanel();
		statusText.setText(getResources().getString(2131756217));
		coverImageView.setImageResource(2131234142);
		coverImageView.setVisibility(View.INVISIBLE);
		coverPlaceholder.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
	}

	private void hideStatus() {
		statusText.setVisibility(View.GONE);
	}

	private void updateTagsVisibility() {
		tagsPanel.setVisibility(tagsVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 停止预览
	 */
	void stopCamera() {
		// A failure to stop the preview is only logged. The placeholder is shown either way.
		try {
			cameraManager.stopPreview();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		showCoverPlaceholder();
	}

	/**
	 * The mirror image of showPreviewPanel. showingPreview decides what the back key does.
	 */
	private void showLivePanel() {
		showingPreview = false;
		previewPanel.setVisibility(View.GONE);
		livePanel.setVisibility(View.VISIBLE);
		previewSurface.setBackgroundColor(Color.TRANSPARENT);
		bottomPanel.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}

	private void showPreviewPanel() {
		showingPreview = true;
		previewPanel.setVisibility(View.VISIBLE);
		livePanel.setVisibility(View.GONE);
		previewSurface.setBackgroundResource(2131100046);
		bottomPanel.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the camera on an AsyncTask background thread. Unlike surfaceCreated, a failure here is
	 * only printed and shows no toast.
	 */
	private void runPhotoTask() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					openCamera(surfaceHolder);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
		}.execute();
	}

	/**
	 * 拉取标签列表
	 */
	final synchronized void loadTags() {
		// The tagsLoading check, under the method's lock, drops calls made while a request is
		// already in flight. The flag is cleared when the reply arrives. The old chips are removed
		// before the request is sent.
		if (tagsLoading) {
			return;
		}
		tagsLoading = true;
		tagContainer.removeAllViews();
		LiveRoomService.getCategoryTagList(tagPageIndex, tagPageSize, false,
				new INetResponse() {

					@Override
					public void response(INetRequest request, JsonValue jsonValue) {
						tagsLoading = false;
						// $4 lists the reply's tags as chips.
						new LivePreRoomActivity$4(LivePreRoomActivity.this).onResponse(request, jsonValue);
					}
				});
	}

	/**
	 * 开启定位时开始定位，否则置为关闭状态
	 */
	final void updateLocationState() {
		// Called from onCreate, the location switch and the toggle text. When on, it shows state 1
		// and starts locating. When off, it shows state 0 and starts nothing.
		if (locationEnabled) {
			setLiveState(1);
			startLocation();
			return;
		}
		setLiveState(0);
	}

	/**
	 * Cancel and failure both set state 2, so a click on titleView can retry.
	 */
	private void startLocation() {
		locator.setListening(false);
		locator.startLocate(new BDMapLocationImpl$LocateStatusListener() {

			@Override
			public void onLocateStart() {
			}

			@Override
			public void onLocateCancel() {
				setLiveState(2);
			}

			// Coordinates are kept in millionths of a degree, as the poi requests take them.
			@Override
			public void onLocateSuccess(double latitude, double longitude) {
				// The cast truncates toward zero, so a latitude of 39.90421234 becomes 39904212.
				defaultLatitude = (long) (latitude * 1000000);
				defaultLongitude = (long) (longitude * 1000000);
				refreshPoiList(false);
			}

			@Override
			public void onLocateFailed(String result) {
				setLiveState(2);
			}
		});
	}

	/** 封面图读取失败：与上传失败($11)一样置为失败状态并通知界面 */
	final void onCoverLoadFailed() {
		coverState = 2;
		mHandler.sendEmptyMessage(5);
	}

	/**
	 * Static bridge that lets code outside this instance reach the private uploadCover.
	 */
	static void uploadCoverFor(LivePreRoomActivity activity, String path, boolean fromList) {
		activity.uploadCover(path, fromList);
	}

	/**
	 * Static bridge that lets code outside this instance reach the private toggleKeyboard.
	 */
	static void toggleKeyboardFor(LivePreRoomActivity activity) {
		activity.toggleKeyboard();
	}

	/** Logs the start-live error code that $3 handles. */
	static void logStartError(int errorCode) {
		Methods.logInfo("LivePreRoomActivity", "start live error " + errorCode);
	}

	/** 开播失败的错误码交给$3在主线程弹出对应的提示 */
	static void onStartLiveError(LivePreRoomActivity activity, int errorCode) {
		activity.runOnUiThread(new LivePreRoomActivity$3(activity, errorCode));
	}

	/**
	 * toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
	 */
	private void toggleKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void switchCamera() {
		try {
			// Facing and icon change before the manager switches. If the switch throws, they keep
			// the new index. For example, 1 becomes (1 + 1) % 2 = 0.
			cameraFacing++;
			cameraFacing %= cameraFacings.length;
			switchCameraButton.setImageResource(cameraIcons[cameraFacing]);
			cameraManager.switchCamera(surfaceHolder, cameraFacing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 启动直播 */
	public final void startLive() {
		// Repeated taps are dropped first. Every early return closes the dialog it just opened. On
		// the success path, the createRoom reply closes it instead.
		if (LiveVideoUtils.isRepeatedClick()) {
			return;
		}
		OpLog.forKey("Bl").withAction("Ba").commit();
		if (progressDialog != null && !isFinishing()
				&& !progressDialog.isShowing()) {
			progressDialog.setMessage("加载中...");
			progressDialog.show();
		}

		if (TextUtils.isEmpty(coverUrl)) {
			dismissProgress();
			Methods.showToast("有封面的直播会更受欢迎哦！", false);
			return;
		}
		title = "";
		final String text = titleEdit.getText().toString().trim();

		// The pattern removes every run of whitespace anywhere in the text, not only at the ends.
		// For example, "my  live\n" becomes "mylive". A title made only of spaces is therefore
		// empty and rejected.
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m = p.matcher(text);
		title = m.replaceAll("");
		if (!TextUtils.isEmpty(title)) {
			hostUserId = Variables.user_id;
			// hostUid is the user id narrowed to int, while hostUserId keeps the full long value.
			hostUid = (int) Variables.user_id;
			localIp = NetworkUtil.getLocalIp(this);
			createRoom();
			LogcatCollector.INSTANCE.start("host");
		} else {
			dismissProgress();
			Methods.showToast("有主题的直播会更受欢迎哦！", false);
		}
	}

	/**
	 * Hops to the UI thread because uploadCover's onPreExecute touches views, and it runs on the
	 * thread that calls execute.
	 */
	private void showPickedPhotos(final ArrayList<PhotoInfoModel> photos) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (photos != null && photos.size() > 0) {
					uploadCover(photos.get(0).filePath, true);
				}
			}
		});
	}

	/**
	 * The share title is the user name followed by a formatted string that contains title, and the
	 * cover is used as the image. Each platform constant maps to its share_to code. An unknown
	 * platform leaves share_to unset.
	 */
	private void shareToPlatform(String platform) {
		Bundle bundle = new Bundle();
		bundle.putString("type", "live_video");
		bundle.putInt("share_type", 8);
		String shareTitle = Variables.user_name
				+ getResources().getString(2131756267, title);
		String url = coverUrl;
		bundle.putString("title", shareTitle);
		bundle.putString("img_url", url);
		bundle.putLong("source_id", roomId);
		bundle.putLong("onwerid", Variables.user_id);
		if (SHARE_TO_WEIXIN.equals(platform)) {
			bundle.putString("share_to", "wx");
		} else if (SHARE_TO_SINA.equals(platform)) {
			bundle.putString("share_to", "wb_web");
		} else if (SHARE_TO_QZ.equals(platform)) {
			bundle.putString("share_to", "qz");
		} else if (SHARE_TO_PYQ.equals(platform)) {
			bundle.putString("share_to", "pyq");
		}
		WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
	}

	/**
	 * Hands the file path to LiveLoadCoverImgService. onDestroy stops that service.
	 */
	private void loadCover(String filePath) {
		LiveLoadCoverImgService.launch(this, filePath);
	}

	/**
	 * Shows the dialog only when it is not already showing and the activity is not finishing, so a
	 * second call never stacks or reopens it.
	 */
	private void showProgress(String tips) {
		if (progressDialog != null && !isFinishing()
				&& !progressDialog.isShowing()) {
			progressDialog.setMessage(tips);
			progressDialog.show();
		}
	}
	
	public final void dismissProgress(){
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * share intent : share_to_weixin share_to_sina share_to_qz share_to_pyq
	 * @param share_to
	 */
	private void shareLive(String share_to) {
		final String text = titleEdit.getText().toString().trim();
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m = p.matcher(text);
		title = m.replaceAll("");
		// 无封面时不能分享
		if(TextUtils.isEmpty(coverUrl)){
			Methods.showToast("有封面的直播才能分享哦！", false);
			return;
		}
		if(TextUtils.isEmpty(title)){
			Methods.showToast("有主题的直播才能分享哦！", false);
			return;
		}
		shareLiveDirect(share_to);
	}

	/**
	 * When no room id exists yet, the first share requests one and stores room_id. Later shares
	 * and createRoom reuse it. Both branches run shareToPlatform on the UI thread.
	 */
	private void shareLiveDirect(final String share_to) {
		if (TextUtils.isEmpty(localIp))
			localIp = NetworkUtil.getLocalIp(this);
		if (roomId == 0) {
			ServiceProvider.generateRoomId(localIp, false,
					new INetResponse() {

						@Override
						public void response(INetRequest request, JsonValue jsonValue) {
				final JsonObject json = jsonValue instanceof JsonObject ? (JsonObject) jsonValue : null;
							if (json == null) {
								Methods.showToastByNetworkError();
								return;
							}
							if (json.getNum("error_code") != 0) {
								Methods.showToast(json.getString("error_msg"), false);
								return;
							}
							roomId = json.getNum("room_id");
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									shareToPlatform(share_to);
								}
							});
						}
					});
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					shareToPlatform(share_to);
				}
			});
		}
	}

	/**
	 * 更新开启按钮
	 */
	private void updateLiveStatus(final int status) {
		// Status 1 disables the start button, and any other value enables it.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				startButton.setEnabled(status != 1);
			}
		});
	}

	/**
	 * Bounds are compared strictly, so a point exactly on an edge counts as outside. For example,
	 * with left 100 and width 200, only x values strictly between 100 and 300 are inside. Anything
	 * that is not an EditText returns false.
	 */
	private static boolean isTouchOutside(View v, MotionEvent event) {
		if ((v != null) && (v instanceof EditText)) {
			int previewX = 0, previewY = 0;
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			previewX = location[0];
			previewY = location[1];
			final int top = previewY;
			final int bottom = previewY + v.getHeight();
			final int left = previewX;
			final int right = previewX + v.getWidth();

			return !((event.getX() > left) && (event.getX() < right)
					&& (event.getY() > top) && (event.getY() < bottom));
		}
		return false;
	}

	/**
	 * A null context does nothing, and a null bundle opens the screen with no extras.
	 */
	private static void open(Context context, Bundle bundle) {
		if (context == null)
			return;
		Intent intent = new Intent(context, LivePreRoomActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * Returns null when data is null or has no photo list.
	 */
	private static ArrayList<PhotoInfoModel> getPickedPhotos(
			final Intent data) {
		ArrayList<PhotoInfoModel> photos = null;
		if (data != null)
			photos = data.getParcelableArrayListExtra("photo_info_list");
		return photos;
	}
	
	/**
	 * An empty path is ignored. When fromList is true, the placeholder appears on the UI thread
	 * before loadCover runs in the background.
	 */
	private void uploadCover(final String path, final boolean fromList) {
		if (TextUtils.isEmpty(path))
			return;
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				if (fromList) {
					showCoverPlaceholder();
				}
			}

			@Override
			protected Void doInBackground(Void... params) {
				loadCover(path);
				return null;
			}
		}.execute();
	}
	

	@Override
	public void onBackPressed() {
		if (showingPreview) {
			finish();
		} else {
			showPreviewPanel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10011:
			if (resultCode == RESULT_OK && data != null) {
				if (data.hasExtra("photo_info_list")) {
					showPickedPhotos(getPickedPhotos(data));
				} else {
					if (data.hasExtra("open_camera")) {
						if (data.getBooleanExtra("open_camera", false)) {
							openCameraPreview();
						}
					}
				}
			}
			break;
		case 100:
			if (resultCode == RESULT_OK) {
				Uri uri = (Uri) data
						.getParcelableExtra("extra_image_uri");
				if (uri != null) {
					showCoverPlaceholder();
					loadCover(uri.getPath());
				}
			} else {
				hideStatus();
			}
			break;
		}
	}

	/**
	 * Must run right after setContentView, because every field below comes from findViewById. The
	 * cover size is fixed at 110dp square, and the same size is passed to createLiveRoom.
	 */
	private void initViews() {
		RecyclingImageLoader.clearMemoryCache();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		coverWidth = Methods.dpToPx(110);
		coverHeight = Methods.dpToPx(110);

		bottomPanel = (LinearLayout) findViewById(2131299566);
		pickPhotoButton = (ImageView) findViewById(2131301590);
		statusText = (TextView) findViewById(2131297283);
		coverPlaceholder = (ImageView) findViewById(2131297281);
		tagContainer = (LinearLayout) findViewById(2131299489);
		tagsPanel = findViewById(2131299490);
		tagSelectView = (TextView) findViewById(2131299491);
		progressDialog = new RenrenConceptProgressDialog(LivePreRoomActivity.this);
		previewSurface = (SurfaceView) findViewById(2131299493);
		surfaceHolder = previewSurface.getHolder();
		previewPanel = findViewById(2131299488);
		livePanel = findViewById(2131299492);
		backButton = ((ImageView) findViewById(2131296793));
		switchCameraButton = (ImageView) findViewById(2131302041);
		coverImageView = (AutoAttachRecyclingImageView) findViewById(2131297277);
		closeCameraButton = (ImageButton) findViewById(2131302111);
		tipsText = (TextView) findViewById(2131302448);
		locationToggleText = (TextView) findViewById(2131302467);
		mirrorText = (TextView) findViewById(2131299837);
		tipsLink = (TextView) findViewById(2131302454);
		coverFrame = (FrameLayout) findViewById(2131299149);
		titleEdit = (EditText) findViewById(2131298917);
		MsgInputFilter.applyLengthFilter(titleEdit, 40, "");
		titleView = (TextView) findViewById(2131299666);
		closeButton = ((ImageView) findViewById(2131297064));
		startButton = ((TextView) findViewById(2131301979));
		locationSwitch = (SlipButton) findViewById(2131298108);
		protocolText = (TextView) findViewById(2131301565);
		loadingView = findViewById(2131301564);
		shareWeixinButton = (ImageView) findViewById(2131301721);
		shareCheckBox = (CheckBox) findViewById(2131301715);
		shareSinaButton = (ImageView) findViewById(2131301719);
		shareQzButton = (ImageView) findViewById(2131301717);

		shareWeixinButton.setOnClickListener(this);
		shareSinaButton.setOnClickListener(this);
		shareQzButton.setOnClickListener(this);
		coverImageView.setOnClickListener(this);
		tipsText.setOnClickListener(this);
		locationToggleText.setOnClickListener(this);
		mirrorText.setOnClickListener(this);
		tipsLink.setOnClickListener(this);
		findViewById(2131297278).setOnClickListener(this);
		findViewById(2131297279).setOnClickListener(this);
		shareEnabled = SettingManager.getInstance().isLiveShareChecked();
		shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				shareEnabled = isChecked;
			}
		});
		shareCheckBox.setChecked(shareEnabled);
		// The switch starts from locationEnabled, which is true initially. Changing the switch
		// re-runs updateLocationState.
		if (locationEnabled) {
			locationSwitch.setStatus(true);
		} else {
			locationSwitch.setStatus(false);
		}
		
		locationSwitch.setOnChangedListener(new SlipButton$OnChangedListener() {

			@Override
			public void onChanged(View view, boolean checked) {
				locationEnabled = checked;
				updateLocationState();
			}
		});
		locator = new BDMapLocationImpl(getApplicationContext());

		closeButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		closeCameraButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);

		layoutContent();
		showPreviewPanel();
		layoutPreview();
		// The listener removes itself on the first layout pass.
		shareCheckBox.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						shareCheckBox.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		updateTagsVisibility();
		// Restores the cover saved by createRoom. Message 5 is sent only when one exists.
		coverUrl = SettingManager.getInstance().getLiveCoverUrl();
		if (!TextUtils.isEmpty(coverUrl)) {
			mHandler.sendEmptyMessage(5);
		}
		initPrivacyOptions();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must come first: loadTags clears tagContainer, initCameraPreview needs
		// surfaceHolder and the screen size, and updateLocationState uses locator and titleView.
		// The three receivers registered here are each unregistered in onDestroy.
		super.onCreate(savedInstanceState);
		RecyclingImageLoader.clearMemoryCache();
		System.gc();
		setContentView(2131427815);
		initViews();
		loadTags();
		initCameraPreview();
		updateLocationState();
		registerReceiver(shareReceiver,new IntentFilter(ACTION_LIVE_VIDEO_SHARE));
		registerReceiver(coverUpdateReceiver, new IntentFilter(ACTION_UPDATE_COVER_IMG));
	    registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
	/**
	 * Refreshes localIp whenever connectivity changes, so createRoom sends the current address.
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
			{
				localIp = NetworkUtil.getLocalIp(context);
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Closes the dialog while the window still exists, then unregisters every receiver
		// registered in onCreate.
		dismissProgress();
		unregisterReceiver(shareReceiver);
		unregisterReceiver(coverUpdateReceiver);
		unregisterReceiver(networkReceiver);
		LiveLoadCoverImgService.stop(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Releases the camera. onResume reopens it if the surface still exists.
		cameraManager.closeCamera();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// A start deferred by the share flow runs here on return. The camera is reopened only if
		// the surface exists; otherwise surfaceCreated opens it.
		super.onResume();
		if (resumeStartPending) {
			resumeStartPending = false;
			startLive();
		}
		try {

			if (previewSurface != null && surfaceHolder != null
					&& isSurfaceCreated) {
				openCamera(surfaceHolder);
			}
		} catch (final Exception e) {
			e.printStackTrace();
			Methods.showToast("相机打开失败", false);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// On ACTION_DOWN, decides the title box's focus using the same strict bounds test as
		// isTouchOutside. A tap outside hides the keyboard and makes the box unfocusable, so it
		// cannot keep focus. Other actions go to the window first and then to onTouchEvent.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = titleEdit;
			boolean isOutside = false;
			if ((v != null) && (v instanceof EditText)) {
				int previewX = 0, previewY = 0;
				int[] location = { 0, 0 };
				v.getLocationInWindow(location);
				previewX = location[0];
				previewY = location[1];
				final int top = previewY;
				final int bottom = previewY + v.getHeight();
				final int left = previewX;
				final int right = previewX + v.getWidth();

				isOutside = !((event.getX() > left) && (event.getX() < right)
						&& (event.getY() > top) && (event.getY() < bottom));
			}
			if (isOutside) {
				Methods.hideKeyboard(titleEdit);// 隐藏键盘
				titleEdit.setFocusableInTouchMode(false);
				titleEdit.setFocusable(false);
				titleEdit.clearFocus();
			} else {
				titleEdit.setFocusableInTouchMode(true);
				titleEdit.setFocusable(true);
				titleEdit.requestFocus();
			}
			return super.dispatchTouchEvent(event);
		}
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(final SurfaceHolder h) {
		// Marks the surface as ready for onResume, then opens the camera on it.
		isSurfaceCreated = true;
		try {
			openCamera(h);
		} catch (final Exception e) {
			e.printStackTrace();
			Methods.showToast("相机打开失败", false);
		}
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		// Clears the flag so that onResume does not open the camera on a surface that no longer
		// exists.
		isSurfaceCreated = false;
		cameraManager.closeCamera();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131296793:
			showPreviewPanel();
			break;
		case 2131297064:
			finish();
			break;
		case 2131297277:
		// These three views all open the gallery under request code 10011 with show_camera set.
		// The reply is handled in onActivityResult.
		case 2131297278:
		case 2131297279:
			Bundle b = new Bundle();
			b.putBoolean("is_from_live_pre", true);
			b.putInt("request_code", 10011);
			b.putBoolean("show_camera", true);
			Intent tentedIntent = new Intent(LivePreRoomActivity.this,GalleryActivity.class);
			tentedIntent.putExtras(b);
			startActivityForResult(tentedIntent, 10011);
			AnimationManager.applyTransition(this, true,
					AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
			break;
		case 2131299666:
			// Retries locating only from the failed state 2, so taps while locating or located do
			// nothing.
			if (liveState == 2) {
				setLiveState(1);
				startLocation();
			}
			break;
		case 2131302448:
			tagsVisible = !tagsVisible;
			updateTagsVisibility();
			break;
		case 2131302467:
			// Flips location, updates the toggle's own text and icon, and then updateLocationState
			// also updates titleView.
			locationEnabled = !locationEnabled;
			if (locationEnabled) {
				locationToggleText.setText("定位开");
				locationToggleText.setCompoundDrawablesWithIntrinsicBounds(
						2131232177, 0, 0, 0);
			} else {
				locationToggleText.setText("定位关");
				locationToggleText.setCompoundDrawablesWithIntrinsicBounds(
						2131232176, 0, 0, 0);
			}
			updateLocationState();
			break;
		case 2131299837:
			mirrorEnabled = !mirrorEnabled;
			mirrorText.setText(mirrorEnabled ? "镜像开" : "镜像关");
			return;
		case 2131302041:
			switchCamera();
			break;
		case 2131302111:
			stopCamera();
			break;
		case 2131301979:
			// When sharing is checked, the share runs first. If shareLive passed its cover and
			// title checks, resumeStartPending makes onResume call startLive after the share
			// screen returns. Otherwise the live starts at once.
			boolean isSharing = shareEnabled;
			if (isSharing) {
				shareLive(SHARE_TO_PYQ);
				if(!TextUtils.isEmpty(coverUrl)){
					if(!TextUtils.isEmpty(title)){
						resumeStartPending = true;
					}
				}
			} else {
				startLive();
			}
			break;
		case 2131301565:
			Bundle bundle = new Bundle();
			bundle.putBoolean("conf_bool_show_menu", false);
			BaseWebViewFragment.openUrl(LivePreRoomActivity.this, "用户服务协议", "http://events.example/common/liveProtocol");
			break;
		case 2131302454:
			BaseWebViewFragment.openUrl(LivePreRoomActivity.this,
					getString(2131756218),TIPS_URL);
			break;
		case 2131301721:
			shareLive(SHARE_TO_WEIXIN);
			break;
		case 2131301715:
			shareLive(SHARE_TO_PYQ);
			break;
		case 2131301717:
			shareLive(SHARE_TO_QZ);
			break;
		case 2131301719:
			shareLive(SHARE_TO_SINA);
			break;
		case 2131301590:
			pickPhotos(pickListener, 1, 0);
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void applyTransition(boolean openOrClose) {
		if (!openOrClose)
			AnimationManager.applyTransition(this, openOrClose,
					AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
		else
			super.applyTransition(openOrClose);
	}
}
