/*
 * Runs a camera screen that previews through a GL view, records short videos, takes photos, and
 * applies live filters and face stickers. onCreate builds the views and the managers. Button
 * clicks change recordStatus, refresh the visible controls through updateRecordViews and send
 * numbered actions to the recorder manager. RecorderHandler runs on the main thread and turns
 * numbered messages into progress updates, toasts or the jump to the editor. The current sticker
 * lives in dyStickersParam and is pushed into the shared GPUImageTuningParameter singleton.
 * onResume pushes it again and reopens the camera, and onPause releases the camera and pauses any
 * recording.
 */
package com.meltavex.mini.android.video.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.DynamicStickersType;
import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.GPUImageRendererNew;
import com.meltavex.filter.gpuimage.GPUImageTuningParameter;
import com.meltavex.filter.gpuimage.VideoSizeInfoController;
import com.meltavex.filter.gpuimage.util.DyStickers;
import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.filter.gpuimage.util.PhoneDeviceHelper;
import com.meltavex.filter.gpuimage.util.YUVConvertor;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.shortvideo.util.BufferedAudioRecorder;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.IFilterChange;
import com.meltavex.mini.android.video.VideoProductManager;
import com.meltavex.mini.android.video.edit.VideoEditFragment;
import com.meltavex.mini.android.video.edit.util.FastClick;
import com.meltavex.mini.android.video.edit.view.RecorderProgressLineView;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * One instance handles every button click through onClick. IFilterChange lets the real-time filter
 * manager call setFilter when the user picks a filter.
 */
public class ShortVideoRecorderActivity extends BaseActivity implements View.OnClickListener, IFilterChange {
    static final String TAG = ShortVideoRecorderActivity.class.getSimpleName();
    /**
     * 16/9 stored as a float, the same value getAspectRatio returns for wide mode.
     */
    private static float defaultAspectRatio = 1.7777778f;
    private static int defaultCameraMode;
    private static int DEFAULT_RECORDER_MODE = 1;
    /**
     * Static, so it is shared by every instance. Each onCreate overwrites it from the "from"
     * extra, and RecorderHandler and the capture branch read it to decide whether the next screen
     * is started for result.
     */
    public static boolean fromFlag;
    CameraResolutionManager resolutionManager;
    protected ShortVideoCameraManager cameraManager;
    protected ShortVideoRecorderManager recorderManager;
    protected RealTimeFilterManager filterManager;
    StickerManager stickerManager;
    ViewHolder viewHolder;
    /**
     * Index into flashModes: 0 is off and 1 is torch. onCreate resets it to 0, so the flash always
     * starts off.
     */
    int flashModeIndex = 0;
    private DyStickers dyStickers;
    private SharedPreferences prefs;
    DyStickersParam dyStickersParam;
    /**
     * Index into facingModes, persisted under "mFacingModeIndex". It defaults to 1, whose facing
     * value 1 is treated as the front camera: the flash button is hidden and flash requests are
     * refused.
     */
    int facingModeIndex = 0;
    /**
     * Selects from aspectRatios. Nothing in this class changes it, so it stays 1 (1.3333334) and
     * the square-mode check always sets square mode off.
     */
    private int ratioIndex = 1;
    /**
     * Both mirror modes are 1, and the camera manager receives "mode == 0", so preview and record
     * mirroring are both set to false.
     */
    private int previewMirrorMode = 1;
    private int recordMirrorMode = 1;
    /**
     * Candidate preview ratios: square, and 4/3 as a float. Only value 1.0f switches the renderer
     * into square mode.
     */
    private float[] aspectRatios = {1.0f, 1.3333334f};
    private BufferedAudioRecorder audioRecorder;
    private int audioBufferSize;
    private AudioTrack audioTrack;
    private byte[] audioBuffer;
    private Thread audioThread;
    private File outputFile;
    private int[] cameraIds;
    private float previewRatio;
    private boolean isFinished;
    private String outputPath;
    private boolean hasStarted;
    private RecorderGuideManager guideManager;
    /**
     * Values cycled by the flash button. The back camera gets flashModes[flashModeIndex], and the
     * front camera always gets element 0.
     */
    String[] flashModes = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH};
    /**
     * Facing values indexed by facingModeIndex. A value of 1 hides the flash button in onCreate,
     * in the switch-camera click and in onPreviewStarted.
     */
    int[] facingModes = {0, 1};

    /**
     * Tag chosen by the caller. It is -1 when the intent had no "tagId" extra, and
     * prepareRecordingTemp stores it as the session's only tag.
     */
    private int tagId;
    private int tagState;

    /**
     * Opens the recorder with a tag unless VideoProductManager reports a running job; in that case
     * it only shows a toast. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance
     * of this screen in the task.
     */
    public static void startWithTagId(Context context, int tagId) {
        if (VideoProductManager.getInstance().isRunning()) {
            Methods.showToast("正在视频合成中，请稍后再试~", true);
        } else {
            Intent intent = new Intent(context, ShortVideoRecorderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("tagId", tagId);
            context.startActivity(intent);
        }
    }

    /**
     * Same as startWithTagId but without the extra, so onCreate reads tagId as -1 and the saved
     * tags become {"-1"}.
     */
    public static void startWithoutTag(Context context) {
        if (VideoProductManager.getInstance().isRunning()) {
            Methods.showToast("正在视频合成中，请稍后再试~", true);
        } else {
            Intent intent = new Intent(context, ShortVideoRecorderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Puts "from" = true into the intent. onCreate copies it into fromFlag, which makes the
     * capture flow and the editor start for result with request code 333; an OK result then
     * finishes this screen in onActivityResult.
     */
    public static void startFromOutside(Context context, boolean from) {
        if (VideoProductManager.getInstance().isRunning()) {
            Methods.showToast("正在视频合成中，请稍后再试~", true);
        } else {
            Intent intent = new Intent(context, ShortVideoRecorderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", true);
            context.startActivity(intent);
        }
    }

    /**
     * One throttle shared by the capture button (threshold 1.0) and the record button (threshold
     * 0.5). Both read the same click history.
     */
    private FastClick fastClick = new FastClick();
    /**
     * Cleared when a mode switch starts and set again only in the animation's onActionDone, so a
     * second tap during the animation only shows a toast.
     */
    boolean canSwitchMode = true;

    /**
     * setContentView must run before the findViewById calls. resolutionManager and filterManager
     * are built before the camera manager because setFilterManager needs the filter manager. The
     * camera manager and audio recorder must exist before the recorder manager, and the recorder
     * manager before the animation controller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.short_video_recorder);

        // An absent extra gives -1 for the tag and false for fromFlag.
        tagId = getIntent().getIntExtra("tagId", -1);
        fromFlag = getIntent().getBooleanExtra("from", false);

        if (viewHolder == null) {
            viewHolder = new ViewHolder();
        }
        viewHolder.glView = (GLSurfaceView) findViewById(R.id.glSurfaceView);
        viewHolder.glView.setOnTouchListener(new OnFocusTouchListener());
        viewHolder.previewImage = (ImageView) findViewById(R.id.preview_image);
        viewHolder.backButton = (ImageView) findViewById(R.id.title_bar_back);
        viewHolder.stickerButton = (ImageView) findViewById(R.id.sticker_button);
        viewHolder.flashButton = (ImageView) findViewById(R.id.flash_button);
        viewHolder.switchCameraButton = (ImageView) findViewById(R.id.switch_camera_button);
        viewHolder.captureButton = (ImageView) findViewById(R.id.capture_button);
        viewHolder.startRecordButton = (ImageView) findViewById(R.id.start_record);
        viewHolder.filterButton = (ImageView) findViewById(R.id.filter_button);
        viewHolder.wideModeText = (TextView) findViewById(R.id.wide_mode_check);
        viewHolder.fullModeText = (TextView) findViewById(R.id.full_mode_check);
        viewHolder.modeIndicator = (ImageView) findViewById(R.id.mode_indicator);
        viewHolder.focusFrame = (FrameLayout) findViewById(R.id.focus_view);
        viewHolder.modeBar = (RelativeLayout) findViewById(R.id.mode_bar);
        viewHolder.sideControls = (LinearLayout) findViewById(R.id.side_buttons);
        viewHolder.topOverlay = (RelativeLayout) findViewById(R.id.add_sticker_button);
        viewHolder.progressLine = (RecorderProgressLineView) findViewById(R.id.record_progressLineView);
        viewHolder.progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        viewHolder.timeText = (TextView) findViewById(R.id.record_time);
        findViewById(R.id.delete_button);
        viewHolder.pauseControls = (LinearLayout) findViewById(R.id.pause_buttons_container);
        viewHolder.hintText = (TextView) findViewById(R.id.hint_text);
        viewHolder.cancelButton = (ImageView) findViewById(R.id.cancel_button);
        viewHolder.doneButton = (ImageView) findViewById(R.id.done_button);
        viewHolder.pauseButton = (ImageView) findViewById(R.id.pause_record);
        viewHolder.continueButton = (ImageView) findViewById(R.id.continue_record);
        // INVISIBLE rather than GONE, so the capture button's layout space is kept and the other
        // controls do not move on low-end devices.
        if (PhoneDeviceHelper.getInstance().isLowEndDevice()) {
            viewHolder.captureButton.setVisibility(View.INVISIBLE);
        }
        // Both managers share record_middle_state_container. filterManager starts in recorderMode
        // 0, because the field initializer has already run when onCreate starts.
        resolutionManager = new CameraResolutionManager(this, (FrameLayout) findViewById(R.id.record_middle_state_container));
        resolutionManager.init();
        filterManager = new RealTimeFilterManager(this, this, (FrameLayout) findViewById(R.id.record_middle_state_container));
        filterManager.setRecorderMode(recorderMode);
        stickerManager = new StickerManager(this, (TouchOutSideFrameLayout) findViewById(R.id.sticker_view), stickerSelectListener);

        prefs = getSharedPreferences("camera_setting_new_short_video", Context.MODE_PRIVATE);
        flashModeIndex = 0;
        // A first launch has no stored value and gets index 1, the front camera. Index 1 hides the
        // flash button just below.
        facingModeIndex = prefs.getInt("mFacingModeIndex", 1);
        prefs.getBoolean("is_show_camera_filter_guide", true);

        if (facingModes[facingModeIndex] == 1) {
            viewHolder.flashButton.setVisibility(View.GONE);
        } else {
            viewHolder.flashButton.setVisibility(View.VISIBLE);
        }

        this.cameraManager = new ShortVideoCameraManager(this);
        this.cameraManager.setFilterManager(filterManager);

        // With both mirror fields at 1, both calls pass false.
        this.cameraManager.setPreviewMirror(this.previewMirrorMode == 0);
        this.cameraManager.setRecordMirror(this.recordMirrorMode == 0);
        ShortVideoCameraManager shortVideoCameraManager = this.cameraManager;
        // The GPU image pipeline must be bound to the GL view before resume() and before any
        // preview starts, since the renderer draws into this view.
        shortVideoCameraManager.gpuImage.setGLSurfaceView(viewHolder.glView);
        this.cameraManager.resume();
        // Runs each time a preview starts. It reapplies the flash for the current facing: element
        // 0 for the front camera, the chosen mode for the back camera. Then it reapplies the
        // current sticker after a delay.
        this.cameraManager.setCameraListener(new ShortVideoCameraManager.CameraListener() {
            @Override
            public final void onPreviewStarted() {
                if (facingModes[facingModeIndex] == 1) {
                    cameraManager.setFlashMode(flashModes[0]);
                } else if (facingModes[facingModeIndex] == 0) {
                    cameraManager.setFlashMode(flashModes[flashModeIndex]);
                    // SM-G9006V: refocus once, a second after the torch is switched on
                    if (Build.MODEL.equals("SM-G9006V") && !torchHandled && ("torch".equals(flashModes[flashModeIndex]) || "auto"
                            .equals(flashModes[flashModeIndex]))) {
                        // torchHandled is shared with the listener in initCamera and is never
                        // reset, so the delayed autofocus runs at most once per activity instance,
                        // even across camera switches and resumes.
                        torchHandled = true;
                        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cameraManager.autoFocusDefault();
                            }
                        }, 1000L);
                    }
                }
                // The sticker is reapplied one second after the preview starts. Devices that
                // PhoneDeviceHelper marks as needing a reload get a second reapply one further
                // second later, two seconds after the start.
                viewHolder.glView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyDyStickers(dyStickersParam);
                        if (PhoneDeviceHelper.getInstance().needsStickerReload()) {
                            viewHolder.glView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    applyDyStickers(dyStickersParam);
                                }
                            }, 1000L);
                        }
                    }
                }, 1000L);
            }

            @Override
            public final void onPreviewStopped() {
            }
        });
        // Starts as an empty callback. The first single tap on the preview replaces it with one
        // that hides the focus frame.
        this.cameraManager.setAutoFocusCallback(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
        // Audio is buffered to FileUtils' output wav path; RecorderHandler later passes that same
        // path to the editor as "audioPath". The recorder manager is registered statically with
        // GPUImageRendererNew so the renderer can feed it frames.
        this.audioRecorder = new BufferedAudioRecorder(FileUtils.getOutputWavPath());
        this.recorderManager = new ShortVideoRecorderManager(this.cameraManager, this, this.audioRecorder);
        GPUImageRendererNew.setVideoRecorder(this.recorderManager);
        // The handler holds this activity through a WeakReference, so queued messages do not keep
        // a destroyed activity alive.
        this.recorderHandler = new RecorderHandler(new WeakReference<ShortVideoRecorderActivity>(this));
        this.switchAnimController = new SwitchViewSizeAnimationController(this, this.recorderManager, viewHolder
                .previewImage, viewHolder.glView);
        viewHolder.backButton.setOnClickListener(this);
        viewHolder.stickerButton.setOnClickListener(this);
        viewHolder.flashButton.setOnClickListener(this);
        viewHolder.switchCameraButton.setOnClickListener(this);
        viewHolder.captureButton.setOnClickListener(this);
        viewHolder.startRecordButton.setOnClickListener(this);
        viewHolder.filterButton.setOnClickListener(this);
        viewHolder.wideModeText.setOnClickListener(this);
        viewHolder.fullModeText.setOnClickListener(this);
        viewHolder.doneButton.setOnClickListener(this);
        viewHolder.cancelButton.setOnClickListener(this);
        viewHolder.continueButton.setOnClickListener(this);
        viewHolder.pauseButton.setOnClickListener(this);

        // Starts with a parameter built from an empty string, which is also what the sticker
        // listener uses when given null. The type and background flag read from it are pushed into
        // the tuning singleton right away.
        this.dyStickers = new DyStickers(getApplicationContext(), false);
        DyStickersParam param = new DyStickersParam("");
        this.dyStickers.setParam(param);
        this.dyStickersParam = param;
        GPUImageTuningParameter.getInstance().setDyStickers(this.dyStickers);
        GPUImageTuningParameter.getInstance().setStickerType(DyStickers.getType(param.type));
        GPUImageTuningParameter.getInstance().setHasBackground(param.hasBackground);
        AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);

        // FFMpegManager is a process-wide singleton, so it gets the application context rather
        // than this activity.
        FFMpegManager.getInstance().setContext(getApplicationContext());
    }

    /**
     * super.onActivityResult is called only for request 10013 with RESULT_OK and non-null data,
     * and that case also calls finishWithoutHooks(false). Request 333 comes from startPhotoRequest
     * or VideoEditFragment.startForResult when fromFlag is set; an OK result from either closes
     * this screen. The two checks are separate ifs, not else-if.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder("onActivityResult(), requestCode:").append(requestCode).append(", resultCode:").append(resultCode)
                .append(", data:").append(data);
        if (requestCode == 10013 && resultCode == Activity.RESULT_OK && data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            finishWithoutHooks(false);
        }
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Most branches submit an OpLog event first. The full-mode, pause and continue buttons log
     * nothing, and the filter button logs under "Cb" instead of "Ca". The record-related branches
     * set recordStatus and refresh the views before dispatching to the recorder manager: 0 to
     * start, 1 to continue, 2 to pause, 3 to finish.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                OpLog.forKey("Ca").withSubKey("Hm").submit();
                finish();
                break;
            case R.id.sticker_button:
                OpLog.forKey("Ca").withSubKey("Hi").submit();
                // When the filter panel is open, a sticker tap only closes it, so the two panels
                // are never opened by the same tap.
                if (this.filterManager != null && this.filterManager.isShowing()) {
                    this.filterManager.dismiss();
                    break;
                } else {
                    this.stickerManager.toggleVisibility();
                    break;
                }
            case R.id.flash_button:
                OpLog.forKey("Ca").withSubKey("He").submit();
                if (this.facingModes[this.facingModeIndex] == 1) {
                    Methods.showToast("前置摄像头不支持闪光灯", false);
                } else {
                    // The index wraps over two modes: 0 to 1 turns the torch on, and 1 to (1+1)%2
                    // = 0 turns it off.
                    this.flashModeIndex++;
                    this.flashModeIndex %= this.flashModes.length;
                    this.cameraManager.setFlashMode(this.flashModes[this.flashModeIndex]);
                }
                break;
            case R.id.switch_camera_button:
                OpLog.forKey("Ca").withSubKey("Hf").submit();
                try {
                    // The index is advanced before openCamera. If openCamera throws, the
                    // preference is not written and the catch block steps the index back.
                    this.facingModeIndex++;
                    this.facingModeIndex %= this.facingModes.length;
                    if (this.facingModes[this.facingModeIndex] == 1) {
                        this.viewHolder.flashButton.setVisibility(View.GONE);
                    } else {
                        this.viewHolder.flashButton.setVisibility(View.VISIBLE);
                    }
                    this.cameraManager.openCamera(null, this.facingModeIndex);
                    this.prefs.edit().putInt("mFacingModeIndex", this.facingModeIndex).commit();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Adding length before subtracting keeps the result non-negative. A failed
                    // switch from 1 to 0 restores (0 + 2 - 1) % 2 = 1, and the flash button
                    // visibility is recomputed for it.
                    this.facingModeIndex = (this.facingModeIndex + this.facingModes.length - 1) % this.facingModes.length;
                    this.viewHolder.flashButton.setVisibility(this.facingModes[this.facingModeIndex] == 1 ? View.GONE : View.VISIBLE);
                    break;
                }
            case R.id.capture_button:
                OpLog.forKey("Ca").withSubKey("Hh").withSubKey("Aa").submit();
                // A second tap within the 1.0 threshold only shows a toast, and so does a tap
                // while a video job is running.
                if (this.fastClick.isFastClick(1.0d)) {
                    Methods.showToast("你点的太快了~", true);
                } else if (VideoProductManager.getInstance().isRunning()) {
                    Methods.showToast("正在视频合成中，请稍后再试~", true);
                } else {
                    // The temp files and the shared save info are reset before the storage check,
                    // so a failed check still leaves them cleared.
                    prepareRecordingTemp();
                    if (!FileUtils.hasEnoughSpace()) {
                        Methods.showToast("您的存储空间不足，请先清理空间~", true);
                        break;
                    } else {
                        Bundle bundleParam = new Bundle();
                        bundleParam.putInt("gallery_filter_mode", 1);
                        bundleParam.putInt("recorder_mode", recorderMode);
                        bundleParam.putBoolean("from", fromFlag);
                        // When launched from outside, the photo flow starts for result with code
                        // 333 so its OK result finishes this screen; otherwise it is a plain
                        // start.
                        if (fromFlag) {
                            startPhotoRequest(31, bundleParam, 0, 333);
                        } else {
                            startPhotoAction(31, bundleParam, 0);
                        }
                    }
                }
                break;
            case R.id.wide_mode_check:
                OpLog.forKey("Ca").withSubKey("Hj").submit();
                switchRecorderMode(1);
                break;
            case R.id.full_mode_check:
                switchRecorderMode(0);
                break;
            case R.id.done_button:
                OpLog.forKey("Ca").withSubKey("Hl").submit();
                // Finishing proceeds when there is no recorder manager or the minimum-duration
                // check passes. With a manager it sends action 3. If the check fails, this branch
                // changes nothing. The views are not refreshed here.
                if (this.recorderManager == null || this.recorderManager.checkMinimumDuration()) {
                    this.recordStatus = RecorderStatus.BEFORE_RECORD;
                    if (this.recorderManager != null) {
                        this.recorderManager.dispatchAction(3);
                        break;
                    }
                }
                break;
            case R.id.cancel_button:
                OpLog.forKey("Ca").withSubKey("Hk").submit();
                // Returns straight to BEFORE_RECORD, which also resets the progress line, then
                // ends the recorder session without finishing it.
                this.recordStatus = RecorderStatus.BEFORE_RECORD;
                updateRecordViews();
                if (this.recorderManager != null) {
                    this.recorderManager.endRecordingSession();
                    break;
                }
                break;
            case R.id.start_record:
                OpLog.forKey("Ca").withSubKey("Hg").submit();
                if (this.fastClick.isFastClick(0.5d)) {
                    Methods.showToast("你点的太快了~", true);
                } else if (VideoProductManager.getInstance().isRunning()) {
                    Methods.showToast("正在视频合成中，请稍后再试~", true);
                } else {
                    // Unlike capture, recording starts without a storage check. The temp state is
                    // cleared, the UI switches to the recording controls, and then action 0 is
                    // sent.
                    prepareRecordingTemp();
                    this.recordStatus = RecorderStatus.RECORDING;
                    updateRecordViews();
                    if (this.recorderManager != null) {
                        this.recorderManager.dispatchAction(0);
                        break;
                    }
                }
                break;
            case R.id.pause_record:
                this.recordStatus = RecorderStatus.PAUSE_RECORD;
                updateRecordViews();
                if (this.recorderManager != null) {
                    this.recorderManager.dispatchAction(2);
                    break;
                }
                break;
            case R.id.continue_record:
                this.recordStatus = RecorderStatus.RECORDING;
                updateRecordViews();
                // Marks a pause point on the progress line before recording resumes, so the
                // segment boundary is drawn at the current progress.
                this.viewHolder.progressLine.setPausePoint();
                if (this.recorderManager != null) {
                    this.recorderManager.dispatchAction(1);
                    break;
                }
                break;
            case R.id.filter_button:
                OpLog.forKey("Cb").withSubKey("Aa").submit();
                if (this.filterManager != null) {
                    this.filterManager.toggleFilterPanel();
                    break;
                }
                break;
        }
    }

    /**
     * Clears all temp files and resets the ShortVideoEditSaveInfo singleton, then sets its tags to
     * the tag id as text. For example, tagId 42 gives {"42"} and no tag gives {"-1"}.
     */
    private void prepareRecordingTemp() {
        FileUtils.clearAllTempFiles();
        ShortVideoEditSaveInfo.getInstance().reset();
        ShortVideoEditSaveInfo.getInstance().tags = new String[]{String.valueOf(tagId)};
    }

    /**
     * Mode 0 highlights the full-mode label and shows the sticker button. Mode 1 highlights the
     * wide label and hides the sticker button. Both modes resize the GL view to the same size,
     * fitted from the portrait screen dimensions.
     */
    private void updateModeLayout() {
        if (this.recorderMode == 0) {
            this.viewHolder.fullModeText.setTextColor(Color.parseColor("#0091ff"));
            this.viewHolder.wideModeText.setTextColor(Color.parseColor("#ffffff"));
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) this.viewHolder.modeIndicator.getLayoutParams();
            // addRule replaces the anchor stored for ALIGN_RIGHT, so the indicator moves under the
            // chosen label instead of keeping both rules.
            p1.addRule(RelativeLayout.ALIGN_RIGHT, R.id.full_mode_check);
            this.viewHolder.modeIndicator.setLayoutParams(p1);
            FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) viewHolder.glView.getLayoutParams();
            int[] wh = VideoSizeInfoController.getInstance().computeFitSize(Variables.screenWidthForPortrait, Variables.screenHeightForPortrait);
            p2.width = wh[0];
            p2.height = wh[1];
            viewHolder.glView.requestLayout();
            viewHolder.stickerButton.setVisibility(View.VISIBLE);
        } else if (this.recorderMode == 1) {
            this.viewHolder.wideModeText.setTextColor(Color.parseColor("#0091ff"));
            this.viewHolder.fullModeText.setTextColor(Color.parseColor("#ffffff"));
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) this.viewHolder.modeIndicator.getLayoutParams();
            p1.addRule(RelativeLayout.ALIGN_RIGHT, R.id.wide_mode_check);
            this.viewHolder.modeIndicator.setLayoutParams(p1);
            FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) this.viewHolder.glView.getLayoutParams();
            int[] wh = VideoSizeInfoController.getInstance().computeFitSize(Variables.screenWidthForPortrait, Variables.screenHeightForPortrait);
            p2.width = wh[0];
            p2.height = wh[1];
            viewHolder.glView.requestLayout();
            viewHolder.stickerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the resolution change in pauseRecorder and resumeRecorder. Mode 0 selects NOCOVER and
     * mode 1 selects SIXTEEN2NINE; any other value leaves the state unchanged. It runs only from
     * the switch animation's completion listener.
     */
    private void applyModeChange() {
        this.resolutionManager.pauseRecorder();
        this.filterManager.setRecorderMode(this.recorderMode);
        CameraResolutionManager resolutionManager2;
        CameraResolutionManager.State state;
        if (this.recorderMode == 0) {
            resolutionManager2 = this.resolutionManager;
            state = CameraResolutionManager.State.NOCOVER;
            resolutionManager2.setResolutionState(state);
        } else if (this.recorderMode == 1) {
            // Wide mode hides the sticker button, so any active sticker is replaced by the default
            // empty-string parameter and the picker's selection is cleared.
            if (dyStickersParam != null) {
                applyDyStickers(new DyStickersParam(""));
                stickerManager.clearSelection();
            }
            resolutionManager2 = this.resolutionManager;
            state = CameraResolutionManager.State.SIXTEEN2NINE;
            resolutionManager2.setResolutionState(state);
        }
        this.resolutionManager.resumeRecorder();
    }

    /**
     * Stores the parameter, hands it to the DyStickers instance, and republishes that instance,
     * its type and its background flag to the tuning singleton. It then turns the face filter on
     * exactly when the type is not NO_STICKER and reapplies the filter. dyParam must not be null,
     * because musicFile and type are read from it without a guard.
     */
    private void applyDyStickers(DyStickersParam dyParam) {
        this.dyStickersParam = dyParam;
        if (this.dyStickers == null) {
            this.dyStickers = new DyStickers(this, false);
        }
        this.dyStickers.setParam(dyParam);
        String musicFile = this.dyStickersParam.musicFile;
        GPUImageTuningParameter.getInstance().setDyStickers(this.dyStickers);
        if (dyParam == null) {
            GPUImageTuningParameter.getInstance().setStickerType(DynamicStickersType.NO_STICKER);
        } else {
            GPUImageTuningParameter.getInstance().setStickerType(DyStickers.getType(dyParam.type));
        }

        if (dyParam == null) {
            GPUImageTuningParameter.getInstance().setHasBackground(false);
        } else {
            GPUImageTuningParameter.getInstance().setHasBackground(dyParam.hasBackground);
        }
        // Face processing is needed only while a sticker is shown. For the NO_STICKER type it is
        // switched off.
        if (DyStickers.getType(dyParam.type) != DynamicStickersType.NO_STICKER) {
            this.cameraManager.setFaceFilterEnabled(true);
        } else {
            this.cameraManager.setFaceFilterEnabled(false);
        }
        if (this.cameraManager != null) {
            this.cameraManager.reapplyFilter();
        }
    }

    /**
     * Starts the camera for the current facing and applies the current flash mode. The square-mode
     * check below gives false, because aspectRatios[1] is 1.3333334.
     */
    private void openCamera() {
        this.cameraManager.startCamera(this.facingModeIndex);
        this.cameraManager.setFlashMode(this.flashModes[this.flashModeIndex]);
        Camera.Size previewSize = this.cameraManager.previewSize;
        int width = previewSize.width;
        int height = previewSize.height;
        ShortVideoCameraManager shortVideoCameraManager = this.cameraManager;
        if (this.aspectRatios[this.ratioIndex] == 1.0f) {
            GPUImageTuningParameter.getInstance().setSquareMode(true);
        } else {
            GPUImageTuningParameter.getInstance().setSquareMode(false);
        }
    }

    /**
     * Stops only the preview and leaves the camera manager in place; it does nothing if no manager
     * was created.
     */
    private void stop() {
        if (this.cameraManager != null) {
            this.cameraManager.stopPreview();
        }
    }

    /**
     * The mode value and the animation start right away, but filter, resolution and layout changes
     * wait for onActionDone. Mode 1 shrinks to the preview image and any other value expands to
     * full screen.
     */
    private void switchRecorderMode(int mode) {
        if (!this.canSwitchMode) {
            Methods.showToast("您点击的太快了，请稍后再试试！", true);
            return;
        }
        this.canSwitchMode = false;
        if (mode == 1) {
            this.switchAnimController.shrinkToPreview();
        } else {
            this.switchAnimController.expandToFullscreen();
        }
        // Set before the listener fires, so isWideMode and getAspectRatio report the new mode
        // while the animation is still running.
        this.recorderMode = mode;
        this.switchAnimController.setActionListener(new SwitchViewSizeAnimationController$DoActionListener() {
            @Override
            public final void onActionDone() {
                applyModeChange();
                updateModeLayout();
                canSwitchMode = true;
            }
        });
    }

    /**
     * Same fit-size calculation as updateModeLayout. Here the parameters are reassigned with
     * setLayoutParams, which itself triggers a new layout.
     */
    public final void updatePreviewSize() {
        FrameLayout.MarginLayoutParams p = (FrameLayout.MarginLayoutParams) this.viewHolder.glView.getLayoutParams();
        int[] wh = VideoSizeInfoController.getInstance().computeFitSize(Variables.screenWidthForPortrait, Variables
                .screenHeightForPortrait);
        p.width = wh[0];
        p.height = wh[1];
        this.viewHolder.glView.setLayoutParams(p);
    }

    /**
     * Mode 1 is wide mode. RecorderHandler uses this to leave face data out of the editor bundle.
     */
    public final boolean isWideMode() {
        return this.recorderMode == 1;
    }

    /**
     * True only when a parameter is set and its type is not NO_STICKER; the same test decides the
     * face filter in applyDyStickers and resume().
     */
    public final boolean hasActiveSticker() {
        return this.dyStickersParam != null && DyStickers.getType(this.dyStickersParam.type) != DynamicStickersType.NO_STICKER;
    }

    /**
     * 0 is full mode and 1 is wide mode. It is read by updateModeLayout, applyModeChange,
     * getAspectRatio and the capture bundle, and it is also passed to the editor.
     */
    int recorderMode = 0;

    /**
     * Shows one of three control sets. BEFORE_RECORD shows the mode bar, side buttons and top
     * overlay. RECORDING shows only the pause button inside the pause controls. PAUSE_RECORD shows
     * continue, done and cancel. Only BEFORE_RECORD resets the progress line.
     */
    public final void updateRecordViews() {
        switch (this.recordStatus) {
            case BEFORE_RECORD:
                this.viewHolder.pauseControls.setVisibility(View.GONE);
                this.viewHolder.progressContainer.setVisibility(View.GONE);
                this.viewHolder.topOverlay.setVisibility(View.VISIBLE);
                this.viewHolder.modeBar.setVisibility(View.VISIBLE);
                this.viewHolder.sideControls.setVisibility(View.VISIBLE);
                // The progress line is cleared only on the way back to the idle state; pausing
                // keeps the recorded progress.
                this.viewHolder.progressLine.reset();
                return;
            case PAUSE_RECORD:
                this.viewHolder.pauseControls.setVisibility(View.VISIBLE);
                this.viewHolder.doneButton.setVisibility(View.VISIBLE);
                this.viewHolder.cancelButton.setVisibility(View.VISIBLE);
                this.viewHolder.progressContainer.setVisibility(View.VISIBLE);
                this.viewHolder.continueButton.setVisibility(View.VISIBLE);
                this.viewHolder.pauseButton.setVisibility(View.GONE);
                this.viewHolder.topOverlay.setVisibility(View.GONE);
                this.viewHolder.modeBar.setVisibility(View.GONE);
                this.viewHolder.sideControls.setVisibility(View.GONE);
                return;
            case RECORDING:
                this.viewHolder.pauseControls.setVisibility(View.VISIBLE);
                this.viewHolder.doneButton.setVisibility(View.GONE);
                this.viewHolder.cancelButton.setVisibility(View.GONE);
                this.viewHolder.continueButton.setVisibility(View.GONE);
                this.viewHolder.pauseButton.setVisibility(View.VISIBLE);
                this.viewHolder.progressContainer.setVisibility(View.VISIBLE);
                this.viewHolder.topOverlay.setVisibility(View.GONE);
                this.viewHolder.modeBar.setVisibility(View.GONE);
                this.viewHolder.sideControls.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Hides just the top overlay and side buttons; the mode bar and record controls are left as
     * they are.
     */
    public final void hideOverlay() {
        this.viewHolder.topOverlay.setVisibility(View.GONE);
        this.viewHolder.sideControls.setVisibility(View.GONE);
    }

    public final void showOverlay() {
        this.viewHolder.topOverlay.setVisibility(View.VISIBLE);
        this.viewHolder.sideControls.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the GPU image and turns off YUV flipping, but only when a camera manager exists.
     */
    public final void resetPreview() {
        if (this.cameraManager != null) {
            this.cameraManager.gpuImage.clearImage();
            YUVConvertor.getInstance().flipEnabled = false;
        }
    }

    /**
     * The FilterType argument is not read here. The camera manager reapplies its filter, which it
     * gets from the filter manager passed to it in onCreate.
     */
    @Override
    public final void setFilter(FilterType type) {
        if (this.cameraManager != null) {
            this.cameraManager.reapplyFilter();
        }
    }

    // Tap to focus, fling to switch filters
    private class OnFocusTouchListener implements View.OnTouchListener {
        /**
         * Created lazily on the first touch, and only if the focus frame was found, so its
         * listener can keep cached views and animations across taps.
         */
        private GestureDetector gestureDetector;

        private OnFocusTouchListener() {
        }

        /**
         * Returns the detector's result. On ACTION_DOWN that is onDown's true, which keeps later
         * events of the gesture coming to this view. Without a focus frame, touches are not
         * consumed.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean consumed = false;
            if (ShortVideoRecorderActivity.this.viewHolder.focusFrame != null) {
                if (this.gestureDetector == null) {
                    this.gestureDetector = new GestureDetector(ShortVideoRecorderActivity.this, new GestureDetector
                            .OnGestureListener() {
                        private int focusOffsetY = -1;
                        private int focusOffsetX = -1;
                        private Animation focusInAnim;
                        private Animation focusOutAnim;
                        private View focusOuterView;
                        private View focusInnerView;

                        // Returning true here is what allows the detector to report single taps
                        // and flings for this gesture.
                        @Override
                        public boolean onDown(MotionEvent e) {
                            return true;
                        }

                        @Override
                        public void onShowPress(MotionEvent e) {
                        }

                        // An open filter panel takes priority: the tap only closes it. Otherwise
                        // the tap focuses the camera at that point and shows the focus rings
                        // there.
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            if (ShortVideoRecorderActivity.this.filterManager != null && ShortVideoRecorderActivity.this.filterManager
                                    .isShowing()) {
                                ShortVideoRecorderActivity.this.filterManager.dismiss();
                                return true;
                            } else {
                                // -1 marks "not yet set up". The first tap caches half the frame
                                // size, both animations and both ring views, and installs the
                                // autofocus callback, once per listener.
                                if (this.focusOffsetY < 0) {
                                    this.focusOffsetY = ShortVideoRecorderActivity.this.viewHolder.focusFrame.getHeight() / 2;
                                    this.focusOffsetX = ShortVideoRecorderActivity.this.viewHolder.focusFrame.getWidth() / 2;
                                    this.focusInAnim = AnimationUtils.loadAnimation(ShortVideoRecorderActivity.this, R.anim.recorder_focus_in);
                                    this.focusOutAnim = AnimationUtils.loadAnimation(ShortVideoRecorderActivity.this, R.anim.recorder_focus_out);
                                    this.focusOuterView = ShortVideoRecorderActivity.this.findViewById(R.id.out_focus);
                                    this.focusInnerView = ShortVideoRecorderActivity.this.findViewById(R.id.in_focus);
                                    // Replaces the empty callback from onCreate. One second after
                                    // each focus attempt, successful or not, the focus frame is
                                    // hidden again.
                                    ShortVideoRecorderActivity.this.cameraManager.setAutoFocusCallback(new Camera.AutoFocusCallback() {
                                        @Override
                                        public void onAutoFocus(boolean success, Camera camera) {
                                            ShortVideoRecorderActivity.this.viewHolder.focusFrame.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ShortVideoRecorderActivity.this.viewHolder.focusFrame.setVisibility(View.INVISIBLE);
                                                }
                                            }, 1000L);
                                        }
                                    });
                                }
                                // Sets the focus area from the touch point, then starts autofocus,
                                // whose callback hides the frame later.
                                ShortVideoRecorderActivity.this.cameraManager.focusOnTouch(e);
                                ShortVideoRecorderActivity.this.cameraManager.autoFocusDefault();
                                FrameLayout.MarginLayoutParams mlp = (FrameLayout.MarginLayoutParams) ShortVideoRecorderActivity.this
                                        .viewHolder.focusFrame.getLayoutParams();
                                // Centers the frame on the tap. Touch coordinates are relative to
                                // the GL view, so only its Y position is added. For example, a tap
                                // at (300, 500) with a 200x200 frame and the GL view at y=120
                                // gives leftMargin 200 and topMargin 520.
                                mlp.leftMargin = ((int) e.getX()) - this.focusOffsetX;
                                mlp.topMargin = (((int) e.getY()) - this.focusOffsetY) + ((int) ShortVideoRecorderActivity.this.viewHolder
                                        .glView.getY());
                                ShortVideoRecorderActivity.this.viewHolder.focusFrame.requestLayout();
                                ShortVideoRecorderActivity.this.viewHolder.focusFrame.setVisibility(View.VISIBLE);
                                this.focusOuterView.startAnimation(this.focusInAnim);
                                this.focusInnerView.startAnimation(this.focusOutAnim);
                                return true;
                            }
                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                            return false;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                        }

                        // Flings are ignored while recording, so the filter cannot change
                        // mid-take. Otherwise any fling changes the filter, whatever its length.
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            if (ShortVideoRecorderActivity.this.recorderManager != null && ShortVideoRecorderActivity.this
                                    .recorderManager.isRecording()) {
                                return false;
                            } else {
                                // A positive horizontal velocity, a left-to-right swipe, goes to
                                // the previous filter. Zero or negative, including a purely
                                // vertical fling, goes to the next one.
                                if (velocityX > 0.0f) {
                                    ShortVideoRecorderActivity.this.filterManager.previousFilter();
                                } else {
                                    ShortVideoRecorderActivity.this.filterManager.nextFilter();
                                }
                                return true;
                            }
                        }
                    });
                }
                consumed = this.gestureDetector.onTouchEvent(event);
            }
            return consumed;
        }
    }

    /**
     * Releases audio, stops sticker decoding, pauses the camera, finalizes the resolution manager
     * and ends the recording session. It then kills the recorder's pool threads at once before the
     * base cleanup. The camera, resolution and recorder managers must exist, because they are used
     * without null checks.
     */
    @Override
    protected void onDestroy() {
        if (this.audioRecorder != null) {
            this.audioRecorder.release();
        }
        if (this.dyStickers != null) {
            this.dyStickers.stopDecoding();
        }
        this.cameraManager.pause();
        this.resolutionManager.doLast();
        this.recorderManager.endRecordingSession();
        if (this.recorderManager.pool != null) {
            this.recorderManager.pool.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Starts idle. It is changed by the record buttons, by onPause (RECORDING becomes
     * PAUSE_RECORD) and by handler code 103.
     */
    RecorderStatus recordStatus = RecorderStatus.BEFORE_RECORD;
    private SwitchViewSizeAnimationController switchAnimController;
    private RecorderHandler recorderHandler;

    /**
     * Exposes the main-thread handler whose message codes are interpreted in
     * RecorderHandler.handleMessage.
     */
    public final Handler getRecorderHandler() {
        return this.recorderHandler;
    }

    /** False once the page is finishing, so late callbacks leave it alone. */
    public final boolean isActivityValid() {
        return !isFinishing();
    }

    /** Face detection (for face stickers) is left off on low-end devices. */
    public final boolean isFaceDetectionDisabled() {
        return PhoneDeviceHelper.getInstance().isLowEndDevice();
    }

    /**
     * Reports false when no recorder manager exists, rather than failing.
     */
    public final boolean isRecording() {
        if (this.recorderManager != null) {
            return this.recorderManager.isRecording();
        }
        return false;
    }

    /**
     * The picker may report null for "no sticker"; it is mapped to the default empty-string
     * parameter so applyDyStickers never receives null.
     */
    private IStickerSelectedOnClick stickerSelectListener = new IStickerSelectedOnClick() {
        @Override
        public final void onStickerSelected(DyStickersParam dyStickersParam) {
            DyStickersParam param;
            if (dyStickersParam == null) {
                param = new DyStickersParam("");
            } else {
                param = dyStickersParam;
            }
            ShortVideoRecorderActivity.this.applyDyStickers(param);
        }
    };

    /**
     * GPUImageTuningParameter is a process-wide singleton, so the sticker instance, its type and
     * its background flag are written back into it each time this screen comes to the front. A
     * null parameter publishes NO_STICKER and no background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.dyStickers != null) {
            GPUImageTuningParameter.getInstance().setDyStickers(this.dyStickers);
            if (this.dyStickersParam == null) {
                GPUImageTuningParameter.getInstance().setStickerType(DynamicStickersType.NO_STICKER);
            } else {
                GPUImageTuningParameter.getInstance().setStickerType(DyStickers.getType(this.dyStickersParam.type));
            }
            if (this.dyStickersParam == null) {
                GPUImageTuningParameter.getInstance().setHasBackground(false);
            } else {
                GPUImageTuningParameter.getInstance().setHasBackground(this.dyStickersParam.hasBackground);
            }
        }
        // Any failure while resetting or starting the camera shows a toast and finishes the
        // screen. The code after the try block still runs in that case.
        try {
            if (this.cameraManager != null) {
                this.cameraManager.resetCamera();
            }
            if (this.viewHolder.glView != null) {
                this.cameraManager.startCamera(this.facingModeIndex);
                this.cameraManager.setFlashMode(this.flashModes[this.flashModeIndex]);
                Camera.Size previewSize = this.cameraManager.previewSize;
                int width = previewSize.width;
                int height = previewSize.height;
                ShortVideoCameraManager shortVideoCameraManager = this.cameraManager;
                // aspectRatios[ratioIndex] is 1.3333334 here, so square mode is set to false, the
                // same as in openCamera.
                if (this.aspectRatios[this.ratioIndex] == 1.0f) {
                    GPUImageTuningParameter.getInstance().setSquareMode(true);
                } else {
                    GPUImageTuningParameter.getInstance().setSquareMode(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Methods.showToast("相机打开失败", false);
            finish();
        }
        // The audio recorder is initialized again on every resume; onDestroy is the only place
        // that releases it.
        this.audioRecorder.init();
        new StringBuilder("resume ").append(this.viewHolder.timeText.getText());
        // Restores the control set for the status left by onPause, for example the paused controls
        // after an interrupted recording.
        updateRecordViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The camera is released first. A running recording becomes PAUSE_RECORD so the user can
     * continue or finish it. Action 2, the same one the pause button sends, is dispatched in every
     * status.
     */
    @Override
    protected void onPause() {
        super.onPause();

        this.cameraManager.releaseCamera();
        if (this.recordStatus == RecorderStatus.RECORDING) {
            this.recordStatus = RecorderStatus.PAUSE_RECORD;
        }
        updateRecordViews();
        if (this.recorderManager != null) {
            this.recorderManager.dispatchAction(2);
        }
    }

    /**
     * Switches the face filter off and pauses rendering before pausing the camera manager.
     * resume() undoes these steps in reverse order.
     */
    public final void pause() {
        this.cameraManager.setFaceFilterEnabled(false);
        this.cameraManager.gpuImage.pauseRender(true);
        this.cameraManager.pause();
    }

    /**
     * Restarts the camera manager and rendering. The face filter comes back only when a real
     * sticker is selected, matching applyDyStickers.
     */
    public final void resume() {
        this.cameraManager.resume();
        this.cameraManager.gpuImage.resumeRender(true);
        if (this.dyStickersParam != null && DyStickers.getType(this.dyStickersParam.type) != DynamicStickersType.NO_STICKER) {
            this.cameraManager.setFaceFilterEnabled(true);
        }
    }

    /**
     * Holds the screen's views, filled in by onCreate or initViews. The private constructor is
     * reachable from the outer class only.
     */
    class ViewHolder {
        public ImageView backButton;
        public ImageView switchCameraButton;
        public ImageView flashButton;
        public TextView wideModeText;
        public TextView fullModeText;
        public ImageView stickerButton;
        public ImageView filterButton;
        public ImageView captureButton;
        public ViewGroup focusFrame;
        public GLSurfaceView glView;
        public ImageView previewImage;
        public ImageView modeIndicator;
        public RelativeLayout modeBar;
        public RelativeLayout topOverlay;
        public ImageView startRecordButton;
        public RecorderProgressLineView progressLine;
        public RelativeLayout progressContainer;
        public TextView deleteButton;
        public TextView timeText;
        public LinearLayout sideControls;
        public LinearLayout pauseControls;
        public TextView hintText;
        public ImageView continueButton;
        public ImageView doneButton;
        public ImageView cancelButton;
		public ImageView pauseButton;
        private TextView tipText;

        private ViewHolder() {
        }
    }

    /**
     * The code values mirror the declaration order, 0 to 2; the UI logic switches on the constants
     * themselves.
     */
    public enum RecorderStatus {
        BEFORE_RECORD(0), PAUSE_RECORD(1), RECORDING(2);

        public int code = 0;

        RecorderStatus(int code) {
            this.code = code;
        }
    }

    /**
     * Created in onCreate on the main thread, so its messages are handled there. Every case that
     * touches the activity checks the weak reference first, and returns quietly once the activity
     * is gone.
     */
    static class RecorderHandler extends Handler {

        private WeakReference<ShortVideoRecorderActivity> activityRef;
        /**
         * Whole seconds from the latest progress message. It is logged as an OpLog extra when code
         * 103 opens the editor.
         */
        private int recordedSeconds;

        public RecorderHandler(WeakReference<ShortVideoRecorderActivity> activityRef2) {
            activityRef = activityRef2;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle;
            super.handleMessage(msg);
            switch (msg.what) {
                // recording stopped
                case 101:
                    // Delegates the stop to the recorder manager; nothing happens when there is no
                    // manager.
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    } else if (activityRef.get().recorderManager != null) {
                        activityRef.get().recorderManager.onRecordStop();
                        return;
                    } else {
                        return;
                    }
                // progress update
                case 102:
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    String.valueOf(msg.arg1);
                    long curTime = msg.getData().getLong("curTimeMills", 0);
                    new StringBuilder("curTime ==== > ").append(curTime);
                    activityRef.get().viewHolder.timeText.setText(msg.getData().getString("curTimeSeconds") + "s");
                    // Integer division truncates: curTimeMills 5750 gives 5 recorded seconds,
                    // while the progress line gets 5.75f. The label shows the sender's
                    // "curTimeSeconds" string plus "s".
                    recordedSeconds = (int) (curTime / 1000);
                    new StringBuilder("handler").append(curTime);
                    activityRef.get().viewHolder.progressLine.setProgress(((float) curTime) / 1000.0f);
                    return;
                // recording finished, open the editor
                case 103:
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putInt("recorderMode", activityRef.get().recorderMode);
                    bundle.putDouble("videoResolution", activityRef.get().getAspectRatio());
                    bundle.putString("source", "recorder");
                    bundle.putString("videoPath", FileUtils.getOutputMp4Path());
                    bundle.putString("audioPath", FileUtils.getOutputWavPath());
                    bundle.putString("mType", activityRef.get().filterManager.currentFilterType.toString());
                    bundle.putBoolean("flip", GPUImageTuningParameter.getInstance().isFlip());
                    bundle.putBoolean("from", ShortVideoRecorderActivity.fromFlag);
                    // Face data goes to the editor only in full mode with an active sticker. That
                    // case adds the sticker type, its parameters and the detected faces from the
                    // tuning singleton, and records the same faces in the shared save info.
                    // Otherwise face detection is reported as false.
                    if (activityRef.get().isWideMode() || !activityRef.get().hasActiveSticker()) {
                        bundle.putBoolean("haveFaceDect", false);
                        ShortVideoEditSaveInfo.getInstance().faceDetected = false;
                    } else {
                        bundle.putString("sticker", GPUImageTuningParameter.getInstance().getStickerType().toString());
                        bundle.putParcelable("getStickers", GPUImageTuningParameter.getInstance().getDyStickers().toParam());
                        bundle.putParcelableArrayList("faceInfo", GPUImageTuningParameter.getInstance().getFaceDetectResult().faceInfos);
                        bundle.putBoolean("haveFaceDect", true);
                        ShortVideoEditSaveInfo.getInstance().faceDetected = true;
                        ShortVideoEditSaveInfo.getInstance().setFaceInfos(GPUImageTuningParameter.getInstance().getFaceDetectResult().faceInfos);
                    }
                    OpLog.forKey("Ca").withSubKey("Ma").withExtra(String.valueOf(recordedSeconds)).submit();
                    activityRef.get().recordStatus = RecorderStatus.BEFORE_RECORD;
                    // For a launch from outside, the editor starts for result with code 333, so
                    // its OK result finishes this screen through onActivityResult.
                    if (ShortVideoRecorderActivity.fromFlag) {
                        VideoEditFragment.startForResult(activityRef.get(), bundle, 333);
                        return;
                    } else {
                        VideoEditFragment.start(activityRef.get(), bundle);
                        return;
                    }
                // camera error
                case 108:
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    Methods.showToast("摄像头异常", true);
                    activityRef.get().finish();
                    return;
                // recording too short
                case 104:
                    // Only shows a toast, so no activity check is needed.
                    Methods.showToast("录制时间不少于5s", true);
                    return;
                case 105:
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    activityRef.get().updateRecordViews();
                    return;
                // Like 105, only refreshes the control set for the current recordStatus.
                case 106:
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    activityRef.get().updateRecordViews();
                    return;
                // hint visibility
                case 107:
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    // Hiding is the default: a message whose obj is not a Boolean hides the hint,
                    // and Boolean.FALSE shows it.
                    boolean hide = true;
                    Object obj = msg.obj;
                    if (obj instanceof Boolean) {
                        hide = ((Boolean) obj).booleanValue();
                    }
                    activityRef.get().setHintHidden(hide);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Reads the same two extras as onCreate, with the same defaults of -1 and false.
     */
    private void readIntentExtras() {
        this.tagId = getIntent().getIntExtra("tagId", -1);
        fromFlag = getIntent().getBooleanExtra("from", false);
    }

    /**
     * Repeats the manager setup from onCreate. The filter manager must exist before initCamera
     * hands it to a new camera manager.
     */
    private void initManagers() {
        this.resolutionManager = new CameraResolutionManager(this, (FrameLayout) findViewById(R.id.record_middle_state_container));
        this.resolutionManager.init();
        this.filterManager = new RealTimeFilterManager(this, this, (FrameLayout) findViewById(R.id.record_middle_state_container));
        this.filterManager.setRecorderMode(this.recorderMode);
        this.stickerManager = new StickerManager(this, (TouchOutSideFrameLayout) findViewById(R.id.sticker_view), this
                .stickerSelectListener);
    }

    /**
     * Repeats onCreate's preference read: the flash resets to off and the facing comes from
     * "mFacingModeIndex" with default 1. viewHolder.flashButton must already be looked up.
     */
    private void loadCameraSettings() {
        this.prefs = getSharedPreferences("camera_setting_new_short_video", Context.MODE_PRIVATE);
        this.flashModeIndex = 0;
        this.facingModeIndex = this.prefs.getInt("mFacingModeIndex", 1);
        this.prefs.getBoolean("is_show_camera_filter_guide", true);

        if (this.facingModes[this.facingModeIndex] == 1) {
            this.viewHolder.flashButton.setVisibility(View.GONE);
        } else {
            this.viewHolder.flashButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repeats onCreate's camera, audio, recorder, handler and animation-controller setup,
     * including the preference read. It needs the views from initViews and the filter manager from
     * initManagers first.
     */
    private void initCamera() {
        this.prefs = getSharedPreferences("camera_setting_new_short_video", Context.MODE_PRIVATE);
        this.flashModeIndex = 0;
        this.facingModeIndex = this.prefs.getInt("mFacingModeIndex", 1);
        this.prefs.getBoolean("is_show_camera_filter_guide", true);

        if (this.facingModes[this.facingModeIndex] == 1) {
            this.viewHolder.flashButton.setVisibility(View.GONE);
        } else {
            this.viewHolder.flashButton.setVisibility(View.VISIBLE);
        }

        this.cameraManager = new ShortVideoCameraManager(this);
        this.cameraManager.setFilterManager(this.filterManager);

        this.cameraManager.setPreviewMirror(this.previewMirrorMode == 0);
        this.cameraManager.setRecordMirror(this.recordMirrorMode == 0);
        ShortVideoCameraManager shortVideoCameraManager = this.cameraManager;
        shortVideoCameraManager.gpuImage.setGLSurfaceView(this.viewHolder.glView);
        this.cameraManager.resume();
        this.cameraManager.setCameraListener(new ShortVideoCameraManager.CameraListener() {
            @Override
            public final void onPreviewStarted() {
                if (facingModes[facingModeIndex] == 1) {
                    cameraManager.setFlashMode(flashModes[0]);
                } else if (facingModes[facingModeIndex] == 0) {
                    cameraManager.setFlashMode(flashModes[flashModeIndex]);
                    // SM-G9006V: refocus once, a second after the torch is switched on
                    if (Build.MODEL.equals("SM-G9006V") && !torchHandled && ("torch".equals(flashModes[flashModeIndex]) || "auto"
                            .equals(flashModes[flashModeIndex]))) {
                        torchHandled = true;
                        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cameraManager.autoFocusDefault();
                            }
                        }, 1000L);
                    }
                }
                viewHolder.glView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        applyDyStickers(dyStickersParam);
                        if (PhoneDeviceHelper.getInstance().needsStickerReload()) {
                            viewHolder.glView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    applyDyStickers(dyStickersParam);
                                }
                            }, 1000L);
                        }
                    }
                }, 1000L);
            }

            @Override
            public final void onPreviewStopped() {
            }
        });
        this.cameraManager.setAutoFocusCallback(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
        this.audioRecorder = new BufferedAudioRecorder(FileUtils.getOutputWavPath());
        this.recorderManager = new ShortVideoRecorderManager(this.cameraManager, this, this.audioRecorder);
        GPUImageRendererNew.setVideoRecorder(this.recorderManager);
        this.recorderHandler = new RecorderHandler(new WeakReference<ShortVideoRecorderActivity>(this));
        this.switchAnimController = new SwitchViewSizeAnimationController(this, this.recorderManager, this.viewHolder
                .previewImage, this.viewHolder.glView);
    }

    /**
     * Routes all thirteen controls to onClick; the same list is bound in onCreate.
     */
    private void bindButtonListeners() {
        viewHolder.backButton.setOnClickListener(this);
        viewHolder.stickerButton.setOnClickListener(this);
        viewHolder.flashButton.setOnClickListener(this);
        viewHolder.switchCameraButton.setOnClickListener(this);
        viewHolder.captureButton.setOnClickListener(this);
        viewHolder.startRecordButton.setOnClickListener(this);
        viewHolder.filterButton.setOnClickListener(this);
        viewHolder.wideModeText.setOnClickListener(this);
        viewHolder.fullModeText.setOnClickListener(this);
        viewHolder.doneButton.setOnClickListener(this);
        viewHolder.cancelButton.setOnClickListener(this);
        viewHolder.continueButton.setOnClickListener(this);
        viewHolder.pauseButton.setOnClickListener(this);
    }

    /**
     * true gives GONE, which frees the hint's layout space; false gives VISIBLE.
     */
    public final void setHintHidden(boolean hide) {
        if (!hide) {
            this.viewHolder.hintText.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.hintText.setVisibility(View.GONE);
        }
    }

    /**
     * One flag for the activity instance. Both preview listeners set it once the delayed autofocus
     * has been scheduled.
     */
    boolean torchHandled = false;

    /**
     * Sent to the editor as "videoResolution". Full mode (0) gives 0.5625, which is 9/16. Wide
     * mode gives 1.7777777910232544, the float 16/9 widened to double.
     */
    private double getAspectRatio() {
        if (this.recorderMode == 0) {
            return 0.5625;
        }
        return 1.7777777910232544;
    }

    /**
     * Repeats the view lookups from onCreate, including the focus touch listener. It also hides
     * the capture button on low-end devices.
     */
    private void initViews() {
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
        }
        viewHolder.glView = (GLSurfaceView) findViewById(R.id.glSurfaceView);
        viewHolder.glView.setOnTouchListener(new OnFocusTouchListener());
        viewHolder.previewImage = (ImageView) findViewById(R.id.preview_image);
        viewHolder.backButton = (ImageView) findViewById(R.id.title_bar_back);
        viewHolder.stickerButton = (ImageView) findViewById(R.id.sticker_button);
        viewHolder.flashButton = (ImageView) findViewById(R.id.flash_button);
        viewHolder.switchCameraButton = (ImageView) findViewById(R.id.switch_camera_button);
        viewHolder.captureButton = (ImageView) findViewById(R.id.capture_button);
        viewHolder.startRecordButton = (ImageView) findViewById(R.id.start_record);
        viewHolder.filterButton = (ImageView) findViewById(R.id.filter_button);
        viewHolder.wideModeText = (TextView) findViewById(R.id.wide_mode_check);
        viewHolder.fullModeText = (TextView) findViewById(R.id.full_mode_check);
        viewHolder.modeIndicator = (ImageView) findViewById(R.id.mode_indicator);
        viewHolder.focusFrame = (FrameLayout) findViewById(R.id.focus_view);
        viewHolder.modeBar = (RelativeLayout) findViewById(R.id.mode_bar);
        viewHolder.sideControls = (LinearLayout) findViewById(R.id.side_buttons);
        viewHolder.topOverlay = (RelativeLayout) findViewById(R.id.add_sticker_button);
        viewHolder.progressLine = (RecorderProgressLineView) findViewById(R.id.record_progressLineView);
        viewHolder.progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        viewHolder.timeText = (TextView) findViewById(R.id.record_time);
        findViewById(R.id.delete_button);
        viewHolder.pauseControls = (LinearLayout) findViewById(R.id.pause_buttons_container);
        viewHolder.hintText = (TextView) findViewById(R.id.hint_text);
        viewHolder.cancelButton = (ImageView) findViewById(R.id.cancel_button);
        viewHolder.doneButton = (ImageView) findViewById(R.id.done_button);
        viewHolder.pauseButton = (ImageView) findViewById(R.id.pause_record);
        viewHolder.continueButton = (ImageView) findViewById(R.id.continue_record);
        if (PhoneDeviceHelper.getInstance().isLowEndDevice()) {
            viewHolder.captureButton.setVisibility(View.INVISIBLE);
        }
    }
}
