/*
 * Runs a full-screen photo capture screen: it reads the caller's options from the intent or saved
 * state, builds the views, and opens the camera through CameraManager once the preview surface
 * exists. Buttons cycle flash, aspect ratio, grid and camera facing, each stored in the
 * "camera_setting" preferences and restored on the next launch, while horizontal flings step
 * through live filters. The photo goes either to the photo editor or back to the caller, and
 * results from screens started here are passed straight through. The camera is closed on pause and
 * on surface loss and reopened on resume.
 */
package com.meltavex.mini.android.publisher.camera;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.PublisherOpLog;
import com.meltavex.mini.android.publisher.photo.CameraFilter;
import com.meltavex.mini.android.publisher.photo.PhotoEditActivity;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps capture state in instance fields that the UI thread, the save thread and the static
 * helpers below all touch; isCapturing is static, so every instance shares one flag.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private static String ACTION_IMAGE_CAPTURE = "com.meltavex.mini.android.camera";
    private static String EXTRA_OUTPUT = "output";
    private static final String TAG = "CameraActivity";

    private static int maxPreviewSize = 1024;
    private static int cameraStateFlag;
    private static int defaultFlashState = 1;


    /**
     * Set true when focusing starts; cleared by focus done or failure, by each shutter press and
     * by the save helpers.
     */
    public static boolean isCapturing;
    View layoutRoot, controlBar, backButton, focusRing, focusIndicator, confirmView, topAnimView, bottomAnimView;
    /**
     * Forward transitions use the publisher show animation; reversed ones fall back to the base
     * activity behaviour.
     */
    @Override
    public final void applyTransition(boolean needReverse) {
        if (needReverse) {
            super.applyTransition(needReverse);
        } else {
            AnimationManager.applyTransition(this, needReverse,
                    AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
        }
    }
    StampPaser stampParser;
    HListView filterListView;
    ImageView thumbView;
    Bundle extras;
    String tempPath;
    String tempPath2;
    int previewOffset;
    ImageView flashButton;
    ImageView shutterButton;

    SurfaceView focusSurface;
    CameraGridCover gridCover;
    boolean fromPush;
    Uri outputUri;
    int requestCode;
    private FullScreenGuideView guideView;
    private CameraFilterListAdapter filterAdapter;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private boolean isSurfaceCreated = false;
    /**
     * Selected live filter; it starts from the caller's "camera_filter_type" ordinal and changes
     * only through switchFilter.
     */
    private FilterType filterType = FilterType.NORMAL;
    /**
     * Index into flashModes and flashIcons, which are parallel arrays; each press advances it
     * modulo 3, so off, on, auto, then off again.
     */
    int flashModeIndex = 0;
    int facingModeIndex = 0;
    private int ratioModeIndex = 0;
    int gridModeIndex = 0;
    /**
     * Facing requested by the caller; -1 means none, and only 0 or 1 (the back and front camera
     * constants) override the stored facing in restoreSettings.
     */
    private int faceModeIndex = -1;
    /**
     * Target preview shapes chosen by ratioModeIndex: index 0 is square (1.0), index 1 is 4:3;
     * layoutPreview uses them as height-over-width factors.
     */
    private float[] ratioOptions = {1.0f, 4.0f / 3.0f};
    String[] flashModes = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_AUTO};
    int[] facingModes = {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT};
    int[] flashIcons = {2131230968, 2131230969, 2131230967};
    private int[] ratioIcons = {2131230973, 2131230972};
    private int[] gridIcons = {2131230971, 2131230970};
    private int[] facingIcons = {2131230974, 2131230974};
    /**
     * Width over height of the camera's preview size; 4:3 until openCamera reads the real size.
     */
    private float cameraRatio = 4.0f / 3.0f;
    private SharedPreferences prefs;
    private boolean showVideo = false;
    private int pendingCode;
    private int pendingIndex;
    private String tagsName;
    boolean isReversal = true;
    boolean needPhotoEffect = false;
    ArrayList<PhotoInfoModel> photoInfoList = null;
    ArrayList<Stamp> stampList = new ArrayList<Stamp>();
    boolean showConfirm = false;
    boolean previewReady = true;
    boolean focusDone = false;
    boolean previewFlag = true;
    CameraManager cameraManager;
    Handler mHandler = new Handler(Looper.getMainLooper());
    int lastTouchCount = 0;
    private SurfaceHolder surfaceHolder;
    private SurfaceView previewSurface;
    private View previewHolder;
    private ImageView ratioButton;
    private ImageView gridButton;
    private ImageView facingButton;
    private View closeButton;
    private View retakeButton;
    private View saveButton;
    private boolean showThumb;
    /**
     * Detects horizontal flings on the preview to step through filters; taps for focus are handled
     * by the touch listeners in initViews.
     */
    GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // 当前禁止使用双击事件
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Mostly vertical flings are ignored and not consumed.
            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                return false;
            }
            // A rightward fling (positive velocity) selects the previous filter and a leftward one
            // the next; a zero horizontal velocity changes nothing but still consumes the event.
            if (velocityX > 0) {
                switchFilter(true);
            } else if (velocityX < 0) {
                switchFilter(false);
            }
            return true;
        }

        // Returning true from onDown lets the detector keep receiving the move and up events it
        // needs to recognise a fling.
        @Override
        public boolean onDown(MotionEvent e1) {
            // for avoid conflict with onFling
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131428277);
        // The state bundle takes priority; a fresh launch reads the intent extras instead.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        // Arguments must be parsed before initViews, which reads showThumb and showVideo to hide
        // the thumbnail and close buttons; parseArguments may call finish on missing extras, but
        // the setup below still runs.
        parseArguments(savedInstanceState);
        // initCamera and restoreSettings both depend on the views found here: the surfaces, the
        // filter list, the buttons and the animation covers.
        initViews();
        initCamera();
        if (showThumb) {
            loadLatestPhoto();
        }
        // restoreSettings lays out the preview with the default cameraRatio; openCamera repeats
        // the layout with the real preview ratio once the surface exists.
        restoreSettings();
        // Returning false removes this idle handler after its first call.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                return false;
            }
        });
        loadStamps();
    }

    /**
     * Sizes the preview surface to the full screen width and a height of width times cameraRatio,
     * sizes the grid cover to width times targetRatio, and shifts the preview up so a square frame
     * is centred. For example, on a 720x1280 screen at density 2 with cameraRatio 4:3 the preview
     * is 720x960; a square target gives a 720-high grid and previewOffset (960-720)/2 = 120, so
     * topMargin is -120.
     */
    private void layoutPreview(float cameraRatio, float targetRatio) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float ratio = displayMetrics.density;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Heights of the top control bar (44dp) and the bottom area (100dp) in pixels; they are
        // used only to find the space left for a 4:3 grid.
        float controlHeight = 44 * ratio;
        float bottomHeight = 100 * ratio;
        int previewWidth = screenWidth;
        // Adding 0.5 before the int cast rounds to nearest: 720 * 4/3 = 960.0 gives 960.
        int previewHeight = (int) (previewWidth * cameraRatio + 0.5);
        SurfaceView focusSurface = this.focusSurface;
        CameraManager cameraManager = this.cameraManager;
        SurfaceView previewSurface = this.previewSurface;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) previewSurface.getLayoutParams();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        CameraGridCover gridCover = this.gridCover;
        ViewGroup.MarginLayoutParams mgParams = (ViewGroup.MarginLayoutParams) gridCover.getLayoutParams();
        mgParams.height = (int) (previewWidth * targetRatio + 0.5);
        // Each animation cover is half the grid height plus 85 px, so a 720 grid gives 445; it is
        // computed before the 4:3 clamp below, so the covers keep the unclamped size.
        int blackHeight = mgParams.height / 2 + 80 + 5;
        topAnimView.getLayoutParams().height = blackHeight;
        bottomAnimView.getLayoutParams().height = blackHeight;
        // The covers start moved fully out of view, one above and one below, each by its own
        // height.
        topAnimView.setTranslationY(-blackHeight);
        bottomAnimView.setTranslationY(blackHeight);
        previewOffset = 0;
        if (targetRatio != 1) {
            // For 4:3 the grid is cut to the space between the bars when the preview would not
            // fit: on a 720x1184 screen at density 2 that space is 1184 - 200 - 88 = 896, below
            // 960, so the grid becomes 896 high.
            float blankHeight = (screenHeight - bottomHeight - controlHeight);
            if (blankHeight < previewHeight) {
                // resize gridCover
                mgParams.height = (int) blankHeight;
            }
        } else {
            // 正方形的时候顶部向上移动一定距离，居中显示。
            previewOffset = (previewHeight - previewWidth) / 2;
        }
        // The negative top margin pulls the surface up by previewOffset, which is 0 for 4:3.
        layoutParams.topMargin = -previewOffset;
        previewSurface.setLayoutParams(layoutParams);
        gridCover.setLayoutParams(mgParams);
    }

    /**
     * Fetches stamps for the caller's tag name; an empty name skips the request and leaves
     * stampParser null, and a response is parsed only when Methods.isJsonOk accepts it.
     */
    private void loadStamps() {
        if (TextUtils.isEmpty(tagsName)) {
            return;
        }
        stampParser = new StampPaser(this);
        ServiceProvider.getStampsByTag(new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue jsonValue) {
                if (Methods.isJsonOk(jsonValue) && stampParser != null) {
                    stampParser.parseGroup((JsonObject) jsonValue, false);
                }
            }
        }, tagsName, 1, 1, false);
    }

    /**
     * Loads the four saved indices, each defaulting to 0, and applies them to the icons, the
     * preview layout and the grid. The stored values index the icon and option arrays directly, so
     * they must stay within those arrays' lengths; grid index 0 means the grid is shown.
     */
    private void restoreSettings() {
        prefs = getSharedPreferences("camera_setting", Context.MODE_PRIVATE);
        flashModeIndex = prefs.getInt("mFlashModeIndex", 0);
        facingModeIndex = prefs.getInt("mFacingModeIndex", 0);
        ratioModeIndex = prefs.getInt("mRatioModeIndex", 0);
        gridModeIndex = prefs.getInt("mGridModeIndex", 0);
        // 处理特殊的前置摄像头以及后置摄像头。
        if (faceModeIndex == Camera.CameraInfo.CAMERA_FACING_BACK
                || faceModeIndex == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The caller's facing wins for this session but is not written to the preferences.
            facingModeIndex = faceModeIndex;
        }
        ratioButton.setImageResource(ratioIcons[ratioModeIndex]);
        flashButton.setImageResource(flashIcons[flashModeIndex]);
        gridButton.setImageResource(gridIcons[gridModeIndex]);
        facingButton.setImageResource(facingIcons[facingModeIndex]);
        layoutPreview(cameraRatio, ratioOptions[ratioModeIndex]);
        gridCover.setVisibility(gridModeIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        // This listener is added in onResume and removed in onPause on layoutRoot's tree observer.
        mOnGlobalLayoutListener = (new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
            }
        });
    }

    private void startFocusDelayed() {
        // isCapturing is cleared at once; the posted runnable runs 50 ms later on the view's
        // thread.
        isCapturing = false;
        previewHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 50);
    }

    /**
     * Returns the screen to a ready state after a shot: it re-enables the shutter that the shutter
     * click disabled, then restarts the preview. It runs from the restart listener and from
     * onSaveFailed on the UI thread.
     */
    private void resumePreview() {
        shutterButton.setEnabled(true);
        previewReady = true;
        focusSurface.requestLayout();
        cameraManager.startPreview();
    }


    /**
     * Builds the result from the caller's extras plus the photo list, the push flag and the
     * stamps. With needPhotoEffect the same intent opens PhotoEditActivity under the caller's
     * request code, and its result comes back through onActivityResult; otherwise the result goes
     * straight to the caller.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putExtras(extras);
        data.putExtra("photo_info_list", photoInfoList);
        data.putExtra("from_push", fromPush);
        if (stampList != null) {
            data.putParcelableArrayListExtra("stamp_list", stampList);
        }
        if (needPhotoEffect) {
            data.setClass(this, PhotoEditActivity.class);
            Methods.putUserExtras(data);
            startActivityForResult(data, requestCode);
        } else {
            setResult(RESULT_OK, data);
            finishWithAnimation(false);
        }
    }

    /** Leaves the camera with the publisher's exit animation (reversed when needReverse). */
    final void finishWithAnimation(boolean needReverse) {
        finish();
        applyTransition(needReverse);
    }

    /** The shutter has fired: the capture may go on once the photo is saved. */
    static void onShutterDone(CameraActivity activity, boolean done) {
        // focusDone is cleared again by onSaveFailed.
        activity.focusDone = done;
    }

    /** The photo is saved: the capture state is cleared for the next shot. */
    static void onSaveSuccess(CameraActivity activity) {
        isCapturing = false;
        activity.lastTouchCount = 0;
    }

    /** Saving failed: tells the user and brings the preview back for another try. */
    static void onSaveFailed(final CameraActivity activity) {
        isCapturing = false;
        activity.lastTouchCount = 0;
        activity.focusDone = false;
        // resumePreview touches views, so it and the toast are posted to the UI thread; the state
        // resets above run on the calling thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Methods.showToast("拍照失败", false);
                activity.resumePreview();
            }
        });
    }

    /** Hands the saved photos on: to the photo editor with effects, otherwise back to the caller. */
    static void goNext(CameraActivity activity, boolean needReverse) {
        // Delegates to returnResult, which chooses between the editor and the caller by
        // needPhotoEffect.
        activity.returnResult();
    }

    /**
     * Looks up every view by id, hides the thumbnail and close buttons when the caller turned them
     * off, and wires clicks to onClick and touches to focus and the gesture detector. The filter
     * list is filled with the camera filters and scrolled so the selected one sits near the screen
     * centre.
     */
    private void initViews() {
        previewSurface = (SurfaceView) findViewById(2131296766);
        focusSurface = (SurfaceView) findViewById(2131296773);
        gridCover = (CameraGridCover) findViewById(2131296772);
        previewHolder = findViewById(2131296765);
        layoutRoot = findViewById(2131302113);
        shutterButton = (ImageView) findViewById(2131302112);
        thumbView = (ImageView) findViewById(2131300449);
        if (!showThumb) {
            thumbView.setVisibility(View.GONE);
        }
        controlBar = findViewById(2131296779);
        backButton = findViewById(2131296764);
        ratioButton = (ImageView) findViewById(2131296776);
        flashButton = (ImageView) findViewById(2131296774);
        gridButton = (ImageView) findViewById(2131296775);
        facingButton = (ImageView) findViewById(2131296777);
        focusRing = findViewById(2131296770);
        focusIndicator = findViewById(2131296771);
        closeButton = findViewById(2131302638);
        if (!showVideo) {
            closeButton.setVisibility(View.INVISIBLE);
        }
        confirmView = findViewById(2131302110);
        retakeButton = findViewById(2131302108);
        saveButton = findViewById(2131302109);
        topAnimView = findViewById(2131296781);
        bottomAnimView = findViewById(2131296780);
        // measure the focus ring so its size is known before the first touch
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        focusRing.measure(widthSpec, heightSpec);
        // The facing button is shown only when a front camera exists.
        if (CameraUtil.hasFrontCamera()) {
            facingButton.setVisibility(View.VISIBLE);
        } else {
            facingButton.setVisibility(View.GONE);
        }
        shutterButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        gridButton.setOnClickListener(this);
        facingButton.setOnClickListener(this);
        ratioButton.setOnClickListener(this);
        thumbView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        retakeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Both surfaces feed the same gesture detector; only the preview surface also places the
        // focus ring.
        focusSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        previewSurface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The ring is placed on ACTION_UP before the event reaches the detector, so a
                // fling also leaves the ring at the lift point.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showFocusAt(event);
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
        filterListView = (HListView) findViewById(2131296768);
        filterListView.setCacheColorHint(0);
        filterListView.setSelector(2131234143);
        // The list is disabled, so filters change only through flings handled by switchFilter.
        filterListView.setEnabled(false);
        filterAdapter = new CameraFilterListAdapter(this);
        filterListView.setAdapter(filterAdapter);
        filterAdapter.setData(CameraFilter.getCameraFilterList(true));
        filterAdapter.setSelectedFilter(filterType);
        // Offsets the selected item from the left edge by half the portrait screen width minus
        // 37dp, placing it near the centre.
        filterListView.setSelectionFromLeft(filterAdapter.getSelectedPosition(),
                Variables.screenWidthForPortrait / 2 - Methods.dpToPx(37));
    }

    /**
     * Creates the CameraManager and registers this activity as the preview surface callback, so
     * the camera opens in surfaceCreated rather than here. The focus surface and filter list start
     * hidden, leaving the preview surface to take touches.
     */
    private void initCamera() {
        cameraManager = new CameraManager(this);
        CameraManager cameraManager = this.cameraManager;
        previewSurface.setVisibility(View.VISIBLE);
        focusSurface.setVisibility(View.GONE);
        filterListView.setVisibility(View.GONE);
        surfaceHolder = previewSurface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // use for camera focus.
        this.cameraManager.setOnFocusListener(new CameraManager.OnFocusListener() {

            @Override
            public void onFocus(int mode) {
                // Focus progress drives the ring and isCapturing: the ring hides while focusing
                // and on failure, and shows once focus is done.
                switch (mode) {
                    case CameraManager.FOCUS_STARTING:
                        focusRing.setVisibility(View.GONE);
                        isCapturing = true;
                        break;
                    case CameraManager.FOCUS_DONE:
                        focusRing.setVisibility(View.VISIBLE);
                        isCapturing = false;
                        break;
                    case CameraManager.FOCUS_FAIL:
                        focusRing.setVisibility(View.GONE);
                        isCapturing = false;
                        break;
                }
            }
        });
        // A restart requested by CameraManager goes through resumePreview, which re-enables the
        // shutter as well as restarting the preview.
        this.cameraManager.setOnRestartPreviewListener(new CameraManager.OnRestartPreviewListener() {
            @Override
            public void onRestartPreview() {
                resumePreview();
            }
        });
    }

    /**
     * Centres the focus ring on the touch, using screen coordinates as margins and the size
     * measured in initViews: with a 100 px ring and a lift at (300, 500) the margins are 250 and
     * 450. The indicator then pulses to 1.25 times its size and back over 500 ms.
     */
    final void showFocusAt(MotionEvent event) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) focusRing.getLayoutParams();
        layoutParams.leftMargin = (int) (event.getRawX() - focusRing.getMeasuredWidth() / 2 + 0.5);
        layoutParams.topMargin = (int) (event.getRawY() - focusRing.getMeasuredHeight() / 2 + 0.5);
        focusRing.setVisibility(View.VISIBLE);
        focusRing.requestLayout();
        ObjectAnimator animX = ObjectAnimator.ofFloat(focusIndicator, "scaleX", 1f, 1.25f, 1f).setDuration(500);
        ObjectAnimator animY = ObjectAnimator.ofFloat(focusIndicator, "scaleY", 1f, 1.25f, 1f).setDuration(500);
        AnimatorSet set = new AnimatorSet();// 定义一个AnimatorSet()对象
        set.playTogether(animX, animY);// 这里两个动画同时播放
        set.start();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
        if (resultCode == RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Reads the most recently added row on a background thread. It uses
     * external storage from SDK 14 and internal storage below that.
     */
    private void loadLatestPhoto() {
        // The query runs on the background thread; the thumbnail is applied in onPostExecute on
        // the UI thread.
        new AsyncTask<Void, Void, Void>() {
            String path;
            Bitmap bitmap;

            @Override
            protected Void doInBackground(Void... params) {
                // Sorting by DATE_ADDED descending makes the first row the newest image; a null or
                // empty cursor leaves both path and bitmap null.
                Cursor cursor = managedQuery(
                        (Methods.isSdkAtLeast(14)) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Images.Media._ID));
                    path = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA));
                    try {
                        if (!cursor.isClosed()) {
                            // A micro thumbnail is requested for the row id; running out of memory
                            // is caught and leaves bitmap null, so nothing is shown.
                            bitmap = MediaStore.Images.Thumbnails
                                    .getThumbnail(
                                            getContentResolver(),
                                            id,
                                            MediaStore.Images.Thumbnails.MICRO_KIND,
                                            null);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The thumbnail is shown only when both a path and a live bitmap were found.
                if (bitmap != null && path != null && !bitmap.isRecycled()) {
                    thumbView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

    /**
     * If there is neither a state bundle nor intent extras, the screen finishes. After a restore,
     * the bundle holds what onSaveInstanceState wrote, which includes the caller's options.
     */
    private void parseArguments(Bundle savedInstanceState) {
        // Same fallback as in onCreate, so a null argument is handled here as well.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable(EXTRA_OUTPUT);
            // The bundle itself is kept as extras and copied into every result and into the saved
            // state, so keys written to it later, such as show_camera, travel with it.
            extras = savedInstanceState;
            if (extras != null) {
                showVideo = extras.getBoolean("show_video", false);
                isReversal = extras.getBoolean("is_reversal", true);
                showThumb = extras.getBoolean("show_thumb", true);
                requestCode = extras.getInt("request_code");
                needPhotoEffect = extras.getBoolean("need_photo_effect", false);
                showConfirm = extras.getBoolean("show_confirm", false);
                extras.getInt("upload_from_extend_extra");
                extras.getInt("tags_id", 0);
                tagsName = extras.getString("tags_name", "");
                fromPush = extras.getBoolean("from_push", false);
                // The filter is stored as an enum ordinal and must be a valid index into
                // FilterType.values().
                int filterTypeIndex = extras.getInt("camera_filter_type", FilterType.NORMAL.ordinal());
                filterType = FilterType.values()[filterTypeIndex];
                faceModeIndex = extras.getInt("camera_face_mode_index", -1);
            }
            // Below SDK 14 the video option is turned off, which keeps the close button hidden.
            if (!Methods.isSdkAtLeast(14)) {
                showVideo = false;
            }
        } else {
            finish();
        }
    }


    /**
     * Routes each button by view id. Flash, ratio, grid and facing cycle their index and save it
     * at once with commit; shutter, retake and save drive the capture; back, gallery and close
     * leave the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case 2131296764:
                PublisherOpLog.logCaEvent("Bf");
                finish();
                break;
            case 2131296776:
                // Ratio cycles 0, 1, 0: square, then 4:3; the manager's preview ratio and the
                // layout are updated together with the icon.
                ratioModeIndex += 1;
                ratioModeIndex = ratioModeIndex % ratioOptions.length;
                cameraManager.setPreviewRatio(ratioOptions[ratioModeIndex]);
                layoutPreview(cameraRatio, ratioOptions[ratioModeIndex]);
                ratioButton.setImageResource(ratioIcons[ratioModeIndex]);
                prefs.edit().putInt("mRatioModeIndex", ratioModeIndex).commit();
                if (ratioModeIndex == 0) {
                    PublisherOpLog.logCaEvent("Bh");
                } else {
                    PublisherOpLog.logCaEvent("Bg");
                }
                break;
            case 2131296774:
                // The front camera is given no flash: the press shows a toast and returns before
                // the index, the icon, the log or the preferences change.
                if (facingModes[facingModeIndex] == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Methods.showToast("不支持闪光灯", false);
                    return;
                }
                flashModeIndex += 1;
                flashModeIndex = flashModeIndex % flashModes.length;
                cameraManager.setFlashMode(flashModes[flashModeIndex]);
                flashButton.setImageResource(flashIcons[flashModeIndex]);
                PublisherOpLog.logCaEvent("Bb");
                prefs.edit().putInt("mFlashModeIndex", flashModeIndex).commit();
                break;
            case 2131296775:
                gridModeIndex += 1;
                gridModeIndex = gridModeIndex % gridIcons.length;
                gridButton.setImageResource(gridIcons[gridModeIndex]);
                // Visibility flips on its own rather than from the index; both start in step from
                // restoreSettings (index 0, grid visible), so they stay matched.
                if (gridCover.getVisibility() == View.INVISIBLE) {
                    gridCover.setVisibility(View.VISIBLE);
                } else {
                    gridCover.setVisibility(View.INVISIBLE);
                }
                PublisherOpLog.logCaEvent("Bc");
                prefs.edit().putInt("mGridModeIndex", gridModeIndex).commit();
                break;
            case 2131300449:
                StatisticsLog.NEWPHOTOACTION.log().setType(0).setSource("5").commit();
                PublisherOpLog.logCaEvent("Be");
                Intent intent = new Intent(this, GalleryActivity.class);
                // This writes into the shared extras bundle, so the flag also stays in later
                // results and in the saved state; the gallery's result arrives in
                // onActivityResult.
                extras.putBoolean("show_camera", false);
                intent.putExtras(extras);
                startActivityForResult(intent, requestCode);
                AnimationManager.applyTransition(this, true,
                        AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                break;
            case 2131302112:
                try {
                    PublisherOpLog.logCaEvent("Bi");
                    focusRing.setVisibility(View.GONE);
                    // The shutter stays disabled until resumePreview runs after the shot.
                    shutterButton.setEnabled(false);
                    cameraManager.takePicture();
                    isCapturing = false;
                    previewHolder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 50);
                } catch (Exception e) {
                    // just in case
                    e.printStackTrace();
                    // A capture that throws restarts the preview.
                    cameraManager.startPreview();
                }
                break;
            case 2131302108:
                // Retake restarts only the preview.
                cameraManager.startPreview();
                break;
            case 2131302109:
                // savePhoto sends tempPath2 as the photo path.
                savePhoto(needPhotoEffect);
                break;
            case 2131296777:
                try {
                    // facingModes holds the back and front constants at indices 0 and 1, so the
                    // index passed to switchCamera equals the facing constant. The log call sits
                    // outside the try, so it runs even when switching fails.
                    facingModeIndex += 1;
                    facingModeIndex = facingModeIndex % facingModes.length;
                    facingButton.setImageResource(facingIcons[facingModeIndex]);
                    cameraManager.switchCamera(surfaceHolder, facingModeIndex);
                    prefs.edit().putInt("mFacingModeIndex", facingModeIndex).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PublisherOpLog.logCaEvent("Bd");
                break;
            case 2131302638:
                PublisherOpLog.logCaEvent("Ba");
                cameraManager.closeCamera();
                // Closing releases the camera first and reports result code 1024 instead of
                // RESULT_OK.
                setResult(1024);
                finishWithAnimation(false);
                break;
        }
    }

    /**
     * Moves the selection one step, back meaning the previous position; a position outside the
     * adapter's range or a filter equal to the current one changes nothing. Example: with position
     * 3 selected, a rightward fling asks for 2 and, if valid and different, applies it to the
     * camera and scrolls the list there.
     */
    private void switchFilter(boolean back) {
        int filterPosition = filterAdapter.getSelectedPosition();
        if (back) {
            filterPosition -= 1;
        } else {
            filterPosition += 1;
        }
        if (filterAdapter.isValidPosition(filterPosition)) {
            CameraFilter cameraFilter = filterAdapter.getFilter(filterPosition);
            if (cameraFilter != null && filterType != cameraFilter.filterType) {
                filterType = cameraFilter.filterType;
                filterAdapter.setSelectedPosition(filterPosition);
                cameraManager.setFilter(filterType);
                filterListView.smoothScrollToPositionFromLeft(filterPosition, Variables.screenWidthForPortrait / 2
                        - Methods.dpToPx(37));
            }
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    private void openCamera(SurfaceHolder holder) throws IOException {
        // The camera must be open before the flash mode is set and the preview size read. The size
        // gives cameraRatio as width over height, for example 1280x960 gives 1.333, and the layout
        // is redone with it and the current target ratio.
        cameraManager.openCamera(holder, facingModeIndex);
        cameraManager.setFlashMode(flashModes[flashModeIndex]);
        // adjust preview to make sure scale will be correct
        Camera.Size s = cameraManager.previewSize;
        cameraRatio = s.width * 1.0f / s.height;
        cameraManager.setPreviewRatio(ratioOptions[ratioModeIndex]);
        layoutPreview(cameraRatio, ratioOptions[ratioModeIndex]);
    }

    @Override
    public void surfaceCreated(SurfaceHolder sh) {
        // The flag is set before opening so onResume can reopen on this surface after a pause,
        // even if this open fails.
        isSurfaceCreated = true;
        try {
            openCamera(sh);
        } catch (Exception e) {
            e.printStackTrace();
            Methods.showToast("相机打开失败", false);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceCreated = false;
        // The camera is released whenever the surface goes away; the next surfaceCreated opens it
        // again.
        cameraManager.closeCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Closing the camera on pause pairs with the reopen in onResume.
        cameraManager.closeCamera();
        super.onPause();
        if (layoutRoot != null && layoutRoot.getViewTreeObserver() != null) {
            if (mOnGlobalLayoutListener != null) {
                // 删除全局布局的监听
                layoutRoot.getViewTreeObserver().removeGlobalOnLayoutListener(
                        mOnGlobalLayoutListener);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            CameraManager cameraManager = this.cameraManager;
            // Reopens only when the surface already exists; on first start the surface is not
            // created yet, and surfaceCreated opens the camera instead.
            if (previewSurface != null && surfaceHolder != null && isSurfaceCreated) {
                openCamera(surfaceHolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Methods.showToast("相机打开失败", false);
        }
        if (layoutRoot != null && layoutRoot.getViewTreeObserver() != null) {
            if (mOnGlobalLayoutListener != null) {
                layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                        mOnGlobalLayoutListener);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (extras != null) {
            // Copying extras first keeps every caller option in the restored bundle, which
            // parseArguments then reads as its arguments.
            outState.putAll(extras);
        }
        super.onSaveInstanceState(outState);
        // The caller's options and the output URI are saved, so a restore reads them again.
        outState.putParcelable(EXTRA_OUTPUT, outputUri);

    }


    /**
     * 保存照片，
     * */
    final void savePhoto(final boolean withEffect) {
        // Builds the result on a new thread. With effects, the photo path, stamps and filter go to
        // PhotoEditActivity under the caller's request code; without, they go back as RESULT_OK
        // with the push flag and the screen closes. Any exception is logged and reported with a
        // toast posted to the UI thread.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Intent data = null;
                    if (withEffect) {
                        data = new Intent();
                        data.putParcelableArrayListExtra("stamp_list", stampList);
                        data.putExtra("filter_type", filterType);
                        data.putExtras(extras);
                        data.putExtra("photo_path", tempPath2);

                        data.setClass(CameraActivity.this, PhotoEditActivity.class);
                        Methods.putUserExtras(data);
                        startActivityForResult(data, requestCode);
                    } else {
                        data = new Intent();
                        data.putExtras(extras);
                        data.putExtra("photo_path", tempPath2);

                        data.putParcelableArrayListExtra("stamp_list", stampList);
                        data.putExtra("filter_type", filterType);
                        data.putExtra("from_push", fromPush);
                        setResult(RESULT_OK, data);
                        finishWithAnimation(false);
                    }
                } catch (final Exception e) {
                    Log.e("save photo error", "-------------->", e);
                    CameraActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Methods.showToast("拍照失败", false);
                        }
                    });
                }
            }
        });
        thread.start();
    }

}
