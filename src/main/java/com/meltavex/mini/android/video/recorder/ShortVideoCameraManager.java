/*
 * Owns one android.hardware.Camera and feeds its preview into a GPUImageNew filter pipeline,
 * choosing preview and picture sizes, display orientation, focus, flash and face-detection
 * settings along the way. The constructor checks the device model against two lists and posts a
 * refusal dialog on a match. setFilterManager and attachGLView are expected before openCamera or
 * startCamera, because starting reads filterManager.currentFilter. Opening picks sizes, then
 * applyParametersAndStart pushes parameters, builds the filter, attaches the camera to the
 * pipeline, resumes rendering, schedules an auto-focus a second later and enables the orientation
 * listener. The previewing flag decides whether that pipeline setup runs and whether releaseCamera
 * stops the preview, and face-rect callbacks come back through updateFaceRect to hide the hint
 * view.
 */
package com.meltavex.mini.android.video.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.GPUImageRendererNew;
import com.meltavex.filter.gpuimage.GPUImageNew;
import com.meltavex.filter.gpuimage.GPUImageTuningParameter;
import com.meltavex.filter.gpuimage.RRFilter;
import com.meltavex.filter.gpuimage.RRFilterForVideo;
import com.meltavex.filter.gpuimage.VideoSizeInfoController;
import com.meltavex.filter.gpuimage.interf.ISetFaceRect;
import com.meltavex.filter.gpuimage.util.FaceRgUtil;
import com.meltavex.filter.gpuimage.util.YUVConvertor;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.publisher.camera.CameraUtil;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.video.IExceptionCatch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Implements ISetFaceRect so that, once registered with gpuImage at preview start, the pipeline's
 * face-rect notifications arrive in updateFaceRect.
 */
public class ShortVideoCameraManager implements ISetFaceRect {
    private static final String TAG = "ShortVideoCameraManager";
    // Models matched by substring of Build.MODEL; on a match recording is refused with a dialog.
    private static final String[] LEGACY_DEVICE_MODELS = {"M040", "GT-I930", "GT-N71", "GT-I95"};
    /**
     * Matched the same way as the list above, but a hit clears recordingSupported. That skips
     * attaching the camera to the GPU pipeline and skips the pause and detach steps around opening
     * and releasing. The scan stops at the first hit, so a repeated entry changes nothing.
     */
    private static final String[] UNSUPPORTED_RECORD_MODELS = {"GT-I9100G", "G610-U00", "MI 1S", "HM NOTE 1", "GT-N7000", "MI-ONE", "HUAWEI A199", "HM 2", "I679", "S7562C", "G3559", "G3502C", "B9062", "G3588V", "S7898I", "G5308W", "G7108V", "I9082C", "I9152P", "I9158P", "G3608", "CHE-TL00H", "C8816", "G6-T00", "G730-C00", "G616", "Y635", "C8816", "M040"};
    /**
     * Used only by chooseBestPictureSize: a picture size whose width/height ratio differs from the
     * preview ratio by less than this is kept as a backup candidate.
     */
    private static final float ASPECT_TOLERANCE = 0.01f;
    /**
     * Chosen by selectPreviewSize each time a camera is opened, and copied into the static
     * RRFilter.mWidth/mHeight when parameters are applied.
     */
    public Size previewSize;
    public GPUImageNew gpuImage;
    /**
     * Fetched from gpuImage at each start and read directly by HintHideTask; it stays null until
     * the first start.
     */
    FaceRgUtil faceRgUtil;
    Context mContext;
    /**
     * Device orientation snapped to 0, 90, 180 or 270 by the orientation listener.
     */
    int currentOrientation;
    private RealTimeFilterManager filterManager;
    /**
     * Hidden by HintHideTask once a face is counted.
     */
    TextView hintView;
    /**
     * Set true at the end of each start, even when the GPU setup was skipped, and set false by
     * stopPreview, releaseCamera and clearPreviewingFlag. While it is true, a new start skips the
     * filter and camera attachment; while it is false, releaseCamera skips stopping the preview.
     */
    private boolean previewing;
    private CameraListener cameraListener;
    private IExceptionCatch exceptionCatch;
    /**
     * Handed to Camera.autoFocus by AutoFocusTask and autoFocusDefault; when it is null, autoFocus
     * only switches the focus mode.
     */
    AutoFocusCallback autoFocusCallback;
    /**
     * A value of 1 is treated as the front camera when building filters and tuning. Opening
     * translates it through CameraUtil.getCameraIndex, while Camera.getCameraInfo receives it as
     * it is.
     */
    int cameraId = 0;
    private Camera camera = null;
    /**
     * Cleared by the model scan in the constructor and never set back to true.
     */
    private boolean recordingSupported = true;
    /**
     * Only triggers the refusal dialog; unlike recordingSupported it does not change how the
     * camera is started.
     */
    private boolean legacyDevice = false;
    private byte[] previewBuffer;
    private boolean faceFilterEnabled = false;
    private boolean secondaryFilterEnabled = false;
    boolean previewMirror = false;
    private boolean recordMirror = false;
    /**
     * Sorts by ascending height, so the preview search picks the smallest height that fits its
     * range.
     */
    private Comparator<Size> sizeComparator = new SizeComparator();
    /**
     * Null when no supported picture size matches the preview ratio; the picture size is then left
     * as the camera reports it.
     */
    private Size pictureSize;
    /**
     * Enabled after each start and disabled by releaseCamera, so rotation updates flow between a
     * start and the next release.
     */
    private CameraOrientationEventListener orientationListener;
    /**
     * Created by startCamera when it opens a new camera, from the system camera-click sound file,
     * and released in releaseCamera.
     */
    private MediaPlayer mediaPlayer;

    private AudioManager audioManager;

    private float spareRatio;
    private boolean spareFlag;
    private int spareCounter;
    private static String spareModelA;
    private static String spareModelB;
    private static String spareModelC;
    private static String spareModelD;

    /**
     * The model checks run once, here, and the flags they set hold for the rest of the object's
     * life. The Handler is bound to the constructing thread's Looper, so the instance must be
     * built on a thread that has one.
     */
    public ShortVideoCameraManager(final Context mContext) {
        this.mContext = mContext;
        this.previewing = false;
        String[] unsupportedRecordModels = LEGACY_DEVICE_MODELS;
        int length = unsupportedRecordModels.length;
        int i = 0;
        while (true) {
            if (i < length) {
                String unsupportedRecordModel = unsupportedRecordModels[i];
                // This is a substring match, so one entry covers every model name that contains
                // it; a null Build.MODEL matches nothing.
                if (Build.MODEL != null && Build.MODEL.contains(unsupportedRecordModel)) {
                    this.legacyDevice = true;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        String[] svUnsupportedRecordModels = UNSUPPORTED_RECORD_MODELS;
        int length2 = svUnsupportedRecordModels.length;
        int i2 = 0;
        while (true) {
            if (i2 < length2) {
                String model = svUnsupportedRecordModels[i2];
                if (Build.MODEL != null && Build.MODEL.contains(model)) {
                    this.recordingSupported = false;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        // Posting the dialog instead of showing it at once defers it until the message now running
        // on this thread has been handled.
        if (this.legacyDevice || !this.recordingSupported) {
            Handler handler = new Handler();
            handler.sendMessage(Message.obtain(handler, new Runnable() {
                @Override
                public void run() {
                    // The positive button casts mContext to BaseActivity and finishes it, so the
                    // context must be that activity; touching outside the dialog does not dismiss
                    // it.
                    RenrenConceptDialog d = new RenrenConceptDialog$Builder(mContext).setMessage("您的手机不支持录制~").setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            ((BaseActivity) mContext).finish();
                        }
                    }).setButtonNumber(1).setCanceledOnTouchOutside(false).create();
                    d.setOnKeyListener(LiveRoomDialogHelper.backKeyListener);
                    d.show();
                }
            }));
        }
        new StringBuilder("品牌 ").append(Build.BRAND);
        new StringBuilder("型号 ").append(Build.MODEL);
        new StringBuilder("版本 ").append(Build.VERSION.SDK_INT);
        new StringBuilder("屏幕密度 ").append(this.mContext.getResources().getDisplayMetrics().density);
        new StringBuilder("最大内存 ").append(Runtime.getRuntime().maxMemory() / 1024 / 1024).append(" MB");
        this.orientationListener = new CameraOrientationEventListener(mContext);
        this.mContext.getSystemService(Context.AUDIO_SERVICE);

        // Created once per manager and reused for every camera opened later; faceRgUtil is taken
        // from it.
        gpuImage = new GPUImageNew(RenrenApplication.getContext());

    }

    /**
     * Fills decode options aimed at maxWidth by maxHeight, relying on outWidth and outHeight from
     * an earlier bounds-only decode to pick inSampleSize.
     */
    private static BitmapFactory.Options configureDecodeOptions(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        // Each axis gives a rounded ratio and the larger one wins. For 3000 wide by 4000 high into
        // 720 by 1280, height gives round(3.125)=3 and width gives round(4.17)=4, so the result is
        // 4. Rounding can leave a side above its limit: 1700/1280 rounds to 1.
        if (options.outHeight > maxHeight) {
            options.inSampleSize = Math.round((((float) options.outHeight) * 1.0f) / ((float) maxHeight));
        }
        if (options.outWidth > maxWidth) {
            options.inSampleSize = Math.max(Math.round((((float) options.outWidth) * 1.0f) / ((float) maxWidth)), options.inSampleSize);
        }
        return options;
    }

    /**
     * Returns the largest supported picture size whose ratio matches the preview, limited to a
     * shorter side of at most 1280. An exact ratio match is kept as the default and a near match
     * within ASPECT_TOLERANCE as the backup. The larger of the two by area is returned, the backup
     * on a tie, and null when neither exists. With a 1280x720 preview, 2560x1440 is dropped for
     * size and 1920x1080 beats 1280x720 as the default.
     */
    private Size chooseBestPictureSize(Parameters params, Size previewSize2) {
        Size defaultPictureSize = null;
        Size backupPictureSize = null;
        // previewSize2 is dereferenced here, so it must be non-null.
        float ratio = (previewSize2.width * 1.0f) / ((float) previewSize2.height);
        List<Size> supportedPictureSizes = params.getSupportedPictureSizes();
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            Size temp = supportedPictureSizes.get(i);
            new StringBuilder("SupportedPictureSize").append(i).append(" ").append(temp.width).append(",").append(temp.height).append(describeSize(temp.width, temp.height));
            // A portrait size is limited by its width and a landscape size by its height; a square
            // size passes this check whatever its side.
            if ((temp.width < temp.height && temp.width > 1280) || (temp.width > temp.height && temp.height > 1280)) {
                temp = null;
            } else {
                float tempRatio = (temp.width * 1.0f) / ((float) temp.height);
                // Exact float equality holds when both ratios come from the same proportion:
                // 1920/1080 and 1280/720 both round to the same float.
                if (tempRatio == ratio) {
                    if (defaultPictureSize == null) {
                        defaultPictureSize = temp;
                        temp = null;
                    } else if (temp.width * temp.height > defaultPictureSize.width * defaultPictureSize.height) {
                        defaultPictureSize = temp;
                        temp = null;
                    } else {
                        temp = null;
                    }
                } else if (Math.abs(tempRatio - ratio) < ASPECT_TOLERANCE) {
                    if (backupPictureSize != null && temp.width * temp.height <= backupPictureSize.width * backupPictureSize.height) {
                        temp = null;
                    }
                } else {
                    temp = null;
                }
            }
            if (temp != null) {
                backupPictureSize = temp;
            }
        }
        if (defaultPictureSize != null) {
            new StringBuilder("Default Picture Size ").append(defaultPictureSize.width).append(",").append(defaultPictureSize.height);
        }
        if (backupPictureSize != null) {
            new StringBuilder("Backup Picture Size ").append(backupPictureSize.width).append(",").append(backupPictureSize.height);
        }
        // With one candidate that candidate is used; with both, the default gives way to a backup
        // of equal or larger area.
        if (defaultPictureSize == null || backupPictureSize == null) {
            if (defaultPictureSize == null) {
                defaultPictureSize = backupPictureSize;
            }
        } else if (defaultPictureSize.width * defaultPictureSize.height <= backupPictureSize.width * backupPictureSize.height) {
            defaultPictureSize = backupPictureSize;
        }
        return defaultPictureSize;
    }

    /**
     * Picks a preview size near 16:9 in three passes over the supported list. The first pass takes
     * a ratio within 0.02 and a height from 433 to 720, the second a ratio within 0.2 and a height
     * from 400 to 720, and the last simply the tallest size. Each ratio-filtered list is sorted by
     * height, so the smallest qualifying height wins: from 1920x1080, 1280x720, 960x540 and
     * 640x360 it returns 960x540. The choice is also published to VideoSizeInfoController.
     */
    private Size chooseBestPreviewSize(List<Size> sizes, double requestRatio, boolean removeInvalidHwSupportedSize) {
        Size optimalSize = null;
        if (sizes != null) {
            List<Size> matchRatioSizeList = new ArrayList<>();
            for (Size size : sizes) {
                if (!(Math.abs(((double) size.width) / ((double) size.height) - 1.7777777910232544d) > 0.02d)) {
                    matchRatioSizeList.add(size);
                }
            }
            if (!matchRatioSizeList.isEmpty()) {
                Collections.sort(matchRatioSizeList, sizeComparator);
                Iterator<Size> it = matchRatioSizeList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Size temp = it.next();
                        if (temp.height >= 433 && temp.height <= 720) {
                            optimalSize = temp;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (optimalSize == null) {
                matchRatioSizeList.clear();
                for (Size size2 : sizes) {
                    // A tolerance of 0.2 admits ratios from about 1.58 to 1.98, which includes 5:3
                    // and 16:10.
                    if (!(Math.abs(((double) size2.width) / ((double) size2.height) - 1.7777777910232544d) > 0.2d)) {
                        matchRatioSizeList.add(size2);
                    }
                }
                if (!matchRatioSizeList.isEmpty()) {
                    Collections.sort(matchRatioSizeList, sizeComparator);
                    Iterator<Size> it2 = matchRatioSizeList.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            Size temp2 = it2.next();
                            if (temp2.height >= 400 && temp2.height <= 720) {
                                optimalSize = temp2;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            // The last pass ignores the ratio; when heights are equal, the first size in the
            // camera's list is kept.
            if (optimalSize == null) {
                int maxHeight = 0;
                for (Size size3 : sizes) {
                    if (size3.height > maxHeight) {
                        maxHeight = size3.height;
                        optimalSize = size3;
                    }
                }
            }
            new StringBuilder().append(optimalSize.width).append(" ").append(optimalSize.height);
            // Publishing here means every selection updates the shared video size, the fallback
            // included.
            VideoSizeInfoController.getInstance().setVideoSize(optimalSize.width, optimalSize.height);
        }
        return optimalSize;
    }

    /**
     * Builds a 266-pixel square around the touch, clamped so it stays inside the view, and maps it
     * through reverseDrawMatrix into rect. A touch at x=50 in a 1080-wide view gives left = 0
     * rather than -83.
     */
    private static void mapTouchToRect(int focusAreaWidth, int focusAreaHeight, int x, int y, int viewWidth, int viewHeight, Rect rect, Matrix reverseDrawMatrix) {
        int left = clampNonNegative(x - 133, viewWidth - 266);
        int top = clampNonNegative(y - 133, viewHeight - 266);
        RectF rectF = new RectF((float) left, (float) top, (float) (left + 266), (float) (top + 266));
        Matrix matrix = reverseDrawMatrix;
        matrix.mapRect(rectF);
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
    }

    /**
     * Builds the transform from the camera's -1000..1000 area space to view pixels: mirror x,
     * rotate 90 degrees, scale 2000 units to the view size, then move the origin to the view
     * centre. The area point (1000, 0) becomes (-1000, 0), then (0, -1000), then (0,
     * -viewHeight/2), and lands at (viewWidth/2, 0), the top centre.
     */
    private static void buildFocusMatrix(Matrix matrix, int frameWidth, int viewWidth, int viewHeight) {
        Matrix matrix2 = matrix;
        matrix2.setScale(-1.0f, 1.0f);
        matrix2.postRotate(90.0f);
        matrix2.postScale(((float) viewWidth) / 2000.0f, ((float) viewHeight) / 2000.0f);
        matrix2.postTranslate(((float) viewWidth) / 2.0f, ((float) viewHeight) / 2.0f);
    }

    /**
     * Rounds each edge to the nearest whole pixel.
     */
    private static void copyRectFToRect(RectF src, Rect dst) {
        dst.left = Math.round(src.left);
        dst.top = Math.round(src.top);
        dst.right = Math.round(src.right);
        dst.bottom = Math.round(src.bottom);
    }

    /**
     * Does the same box mapping as mapTouchToRect, but through the inverse of the buildFocusMatrix
     * transform, so a view-pixel box becomes an area in camera space. The single area, with weight
     * 1, drives both focus and metering. A rejected setParameters is printed and otherwise
     * ignored, and no focus run is started here.
     */
    private void applyTouchFocus(MotionEvent event, int viewWidth, int viewHeight) {
        // Requires CameraUtil support, an open camera and at least one focus area reported by the
        // driver.
        if (CameraUtil.supportsFocusAreas() && this.camera != null && this.camera.getParameters().getMaxNumFocusAreas() != 0) {
            Matrix matrix = new Matrix();
            Matrix reverseDrawMatrix = new Matrix();
            reverseDrawMatrix.setScale(-1.0f, 1.0f);
            reverseDrawMatrix.postRotate(90.0f);
            reverseDrawMatrix.postScale(((float) viewWidth) / 2000.0f, ((float) viewHeight) / 2000.0f);
            reverseDrawMatrix.postTranslate(((float) viewWidth) / 2.0f, ((float) viewHeight) / 2.0f);
            // Inverting turns the camera-to-view transform into a view-to-camera one.
            reverseDrawMatrix.invert(matrix);
            ArrayList<Area> focusAreas = new ArrayList<>();
            int x = Math.round(event.getX());
            int y = Math.round(event.getY());
            if (focusAreas.size() == 0) {
                focusAreas.add(new Camera.Area(new Rect(), 1));
            }
            Rect rect = focusAreas.get(0).rect;
            int left = clampNonNegative(x - 133, viewWidth - 266);
            int top = clampNonNegative(y - 133, viewHeight - 266);
            RectF rectF = new RectF((float) left, (float) top, (float) (left + 266), (float) (top + 266));
            matrix.mapRect(rectF);
            rect.left = Math.round(rectF.left);
            rect.top = Math.round(rectF.top);
            rect.right = Math.round(rectF.right);
            rect.bottom = Math.round(rectF.bottom);
            Parameters params = this.camera.getParameters();
            params.setFocusAreas(focusAreas);
            params.setMeteringAreas(focusAreas);
            try {
                this.camera.setParameters(params);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Handler uses the calling thread's Looper, so the focus attempt runs on that thread one
     * second later.
     */
    private void scheduleAutoFocus() {
        new Handler().postDelayed(new AutoFocusTask(this), 1000);
    }

    private boolean isRecordingSupported() {
        return this.recordingSupported;
    }

    /**
     * Applies the chosen sizes and display orientation. Then, unless already previewing or on an
     * unsupported device, it attaches the camera to the GPU pipeline with a freshly built filter
     * and resumes rendering. Everything after that block runs on every call: the previewing flag,
     * the listener callback, a delayed auto-focus, the orientation listener and the face-detector
     * setup.
     */
    private void applyParametersAndStart() {
        boolean faceDetectionEnabled = true;
        Parameters params = this.camera.getParameters();
        if (this.previewSize != null) {
            params.setPreviewSize(this.previewSize.width, this.previewSize.height);
            // These static fields hold the last preview size applied by any manager.
            RRFilter.mWidth = this.previewSize.width;
            RRFilter.mHeight = this.previewSize.height;
        }
        if (this.pictureSize != null) {
            params.setPictureSize(this.pictureSize.width, this.pictureSize.height);
        }
        this.camera.setDisplayOrientation(getCameraDisplayOrientation());
        // Camera.setParameters throws a RuntimeException when the driver rejects a value; it is
        // not caught here, so it reaches the caller of openCamera or startCamera.
        this.camera.setParameters(params);
        new StringBuilder("startPreview +  isPreviewing: ").append(this.previewing).append("  camera == null  ").append(this.camera == null);
        // Setup is skipped while already previewing and on unsupported devices, so a repeated
        // start only re-applies parameters and the steps after this block.
        if (this.camera != null && !this.previewing && this.recordingSupported) {
            boolean frontFacing = true;
            if (this.cameraId != 1) {
                frontFacing = false;
            }
            // filterManager must have been set first, because its currentFilter is read here.
            this.gpuImage.setFilter(RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(this.filterManager.currentFilter, null, getCameraDisplayOrientation(), this.recordMirror, frontFacing));
            this.gpuImage.setUpCamera(this.camera, getCameraDisplayOrientation(), this.previewMirror, frontFacing);
            GPUImageTuningParameter.getInstance().setFrontCamera(frontFacing);
            GPUImageTuningParameter.getInstance().setCurrentFilter(this.filterManager.currentFilter);
            GPUImageTuningParameter.getInstance();
            GPUImageTuningParameter.getInstance().setPreviewing(true);
            // The detector gets 0 for the front camera and 1 for the back. A front camera whose
            // display orientation is 270, such as sensor 90 with the display at rotation 0, also
            // gets 1.
            this.gpuImage.getFaceRgUtil().setCameraDirection(frontFacing ? 0 : 1);
            if (frontFacing && getCameraDisplayOrientation() == 270) {
                this.gpuImage.getFaceRgUtil().setCameraDirection(1);
            }
            YUVConvertor.getInstance().recording = false;
            this.gpuImage.resumeRendering(true);
        }
        this.previewing = true;
        if (this.cameraListener != null) {
            this.cameraListener.onPreviewStarted();
        }
        // This is the same delayed AutoFocusTask as scheduleAutoFocus, and each start queues one
        // more.
        new Handler().postDelayed(new AutoFocusTask(this), 1000);
        if (this.orientationListener != null) {
            this.orientationListener.enable();
        }
        // The detector is enabled unless a ShortVideoRecorderActivity host asks for it to be
        // disabled; any other host leaves its setting unchanged.
        this.faceRgUtil = this.gpuImage.getFaceRgUtil();
        if (this.mContext instanceof ShortVideoRecorderActivity) {
            FaceRgUtil faceRgUtil2 = this.faceRgUtil;
            if (((ShortVideoRecorderActivity) this.mContext).isFaceDetectionDisabled()) {
                faceDetectionEnabled = false;
            }
            faceRgUtil2.setDetectEnabled(faceDetectionEnabled);
        }
        // Registers this manager so that face updates reach updateFaceRect.
        this.gpuImage.setFaceRectListener(this);
    }

    /**
     * Turns Display.getRotation's 0..3 codes into degrees; mContext must be an Activity.
     */
    private final int getDisplayRotation() {
        switch (((Activity) this.mContext).getWindowManager().getDefaultDisplay().getRotation()) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }

    // Debug description of a size: resolution, megapixels and the nearest common aspect ratio.
    private static String describeSize(int width, int height) {
        StringBuilder builder = new StringBuilder(width + " " + height);
        // req is height over width, so a 1920x1080 landscape size gives 0.5625 and is labelled
        // 16:9. m is the pixel count divided by 10000 with integer division, plus 0.5, over 100:
        // 1920x1080 gives 207.5 / 100 = 2.075.
        double req = (((double) height) * 1.0d) / ((double) width);
        float m = ((float) (width * height / 10000 + 0.5d)) / 100.0f;
        builder.append("——");
        // Ratios are tried from 1:1 downward and the first one within 0.01 wins; the deviation is
        // appended only when it is not exact. A portrait size has req above 1 and falls through to
        // the unknown label.
        double err = Math.abs(req - 1.0d);
        if (err < 0.01d) {
            builder.append("(1:1)").append(" (" + m + "M) ");
            if (err != 0.0d) {
                builder.append(" ~ 误差比例：").append(err);
            }
        } else {
            double err2 = Math.abs(req - 0.8d);
            if (err2 < 0.01d) {
                builder.append("(5:4)").append(" (" + m + "M) ");
                if (err2 != 0.0d) {
                    builder.append(" ~ 误差比例：").append(err2);
                }
            } else {
                double err3 = Math.abs(req - 0.75d);
                if (err3 < 0.01d) {
                    builder.append("(4:3)").append(" (" + m + "M) ");
                    if (err3 != 0.0d) {
                        builder.append(" ~ 误差比例：").append(err3);
                    }
                } else {
                    double err4 = Math.abs(req - 0.6666666666666666d);
                    if (err4 < 0.01d) {
                        builder.append("(3:2)").append(" (" + m + "M) ");
                        if (err4 != 0.0d) {
                            builder.append(" ~ 误差比例：").append(err4);
                        }
                    } else {
                        double err5 = Math.abs(req - 0.625d);
                        if (err5 < 0.01d) {
                            builder.append("(16:10)").append(" (" + m + "M) ");
                            if (err5 != 0.0d) {
                                builder.append(" ~ 误差比例：").append(err5);
                            }
                        } else {
                            double err6 = Math.abs(req - 0.6d);
                            if (err6 < 0.01d) {
                                builder.append("(5:3)").append(" (" + m + "M) ");
                                if (err6 != 0.0d) {
                                    builder.append(" ~ 误差比例：").append(err6);
                                }
                            } else {
                                double err7 = Math.abs(req - 0.5625d);
                                if (err7 < 0.01d) {
                                    builder.append("(16:9)").append(" (" + m + "M) ");
                                    if (err7 != 0.0d) {
                                        builder.append(" ~ 误差比例：").append(err7);
                                    }
                                } else {
                                    builder.append("(未知)").append(" (" + m + "M) ");
                                    builder.append(" - 宽高比例：" + req);
                                }
                            }
                        }
                    }
                }
            }
        }
        return builder.append(", 高宽 比例：" + ((((float) width) * 1.0f) / ((float) height))).toString();
    }

    // Returns max when the value exceeds it, otherwise the value floored at zero.
    private static int clampNonNegative(int i, int max) {
        int x = max;
        // When max is negative, as for a view narrower than 266 pixels, a value above it still
        // returns max: i=-33 with max=-66 gives -66.
        if (i <= max) {
            x = i < 0 ? 0 : i;
        }
        return x;
    }

    /**
     * Posts to the application-wide handler, the same path that updateFaceRect uses.
     */
    private void scheduleHintHide() {
        RenrenApplication.getApplicationHandler().post(new HintHideTask(this));
    }

    /**
     * Maps orientation degrees to a quadrant code for the detector and tuning: 180 gives 2, 90
     * gives 3, 270 gives 1, and 0 or the unknown value -1 gives 0. At the boundaries, 225 goes to
     * 2 and 315 goes to 1.
     */
    private void updateRotation(int orientation) {
        int rotation;
        if (this.gpuImage != null && this.gpuImage.getFaceRgUtil() != null) {
            if (135 < orientation && orientation <= 225) {
                rotation = 2;
            } else if (45 < orientation && orientation <= 135) {
                rotation = 3;
            } else if (225 <= orientation && orientation <= 315) {
                rotation = 1;
            } else {
                rotation = 0;
            }
            this.gpuImage.getFaceRgUtil().setPhoneDirection(rotation);
            GPUImageTuningParameter.getInstance().setRotation(rotation);
        }
    }

    /**
     * Looks for a 16:9 preview among the camera's supported sizes.
     */
    private Size selectPreviewSize(Parameters params) {
        List<Size> supportedPreviewSizes = params.getSupportedPreviewSizes();
        for (Size size : supportedPreviewSizes) {
            new StringBuilder("---").append(describeSize(size.width, size.height));
        }
        return chooseBestPreviewSize(supportedPreviewSizes, 1.7777777910232544d, true);
    }

    private void setHintView(TextView hintView2) {
        this.hintView = hintView2;
    }

    /**
     * Returns the degrees to pass to setDisplayOrientation so the preview appears upright. For a
     * front camera (facing 1) the sum is subtracted from 360 to offset the mirrored preview:
     * sensor 270 at rotation 0 gives 90. For a back camera it is sensor minus display: sensor 90
     * at rotation 90 gives 0. On any exception the error is printed, exceptionCatch is told, and 0
     * is returned.
     */
    int getCameraDisplayOrientation() {
        CameraInfo info;
        try {
            info = new CameraInfo();
            Camera.getCameraInfo(this.cameraId, info);
            int displayDegrees = getDisplayRotation();
            int result = 0;
            if (info.facing == 1) {
                result = (360 - ((info.orientation + displayDegrees) % 360)) % 360;
            } else {
                int result2 = info.orientation - displayDegrees;
                result = (result2 + 360) % 360;
            }
            new StringBuilder("getCameraDisplayOrientation = ").append(result).append(" , degrees = ").append(displayDegrees).append(" , info.orientation = ").append(info.orientation);
            return result;
        } catch (Exception e) {
            Exception e2 = e;
            while (true) {
                e2.printStackTrace();
                if (this.exceptionCatch != null) {
                    this.exceptionCatch.handleException();
                }
                try {
                    return 0;
                } catch (Exception e3) {
                    e2 = e3;
                }
            }
        }
    }

    /**
     * Replaces the focus mode on the open camera and does nothing with no camera; an unsupported
     * mode makes setParameters throw.
     */
    private void setFocusMode(String focusMode) {
        if (this.camera != null) {
            Parameters parameter = this.camera.getParameters();
            parameter.setFocusMode(focusMode);
            this.camera.setParameters(parameter);
        }
    }

    /**
     * Stores the flag, then rebuilds the current filter for the present display orientation,
     * record mirror and camera facing.
     */
    private void applyFaceFilterEnabled(boolean enabled) {
        this.faceFilterEnabled = enabled;
        boolean frontFacing = this.cameraId == 1;
        this.gpuImage.setFilter(RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(this.filterManager.currentFilter, null, getCameraDisplayOrientation(), this.recordMirror, frontFacing));
        GPUImageTuningParameter.getInstance().setCurrentFilter(this.filterManager.currentFilter);
        GPUImageTuningParameter.getInstance();
    }

    /**
     * Performs the same rebuild as applyFaceFilterEnabled, storing secondaryFilterEnabled instead.
     */
    private void applySecondaryFilter(boolean enabled) {
        this.secondaryFilterEnabled = enabled;
        boolean frontFacing = this.cameraId == 1;
        this.gpuImage.setFilter(RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(this.filterManager.currentFilter, null, getCameraDisplayOrientation(), this.recordMirror, frontFacing));
        GPUImageTuningParameter.getInstance().setCurrentFilter(this.filterManager.currentFilter);
        GPUImageTuningParameter.getInstance();
    }

    /**
     * Performs the pipeline-attachment half of applyParametersAndStart, without applying
     * parameters, scheduling focus or enabling orientation updates.
     */
    private void startPreview() {
        boolean frontFacing = true;
        new StringBuilder("startPreview +  isPreviewing: ").append(this.previewing).append("  camera == null  ").append(this.camera == null);
        if (this.camera != null && !this.previewing && this.recordingSupported) {
            if (this.cameraId != 1) {
                frontFacing = false;
            }
            this.gpuImage.setFilter(RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(this.filterManager.currentFilter, null, getCameraDisplayOrientation(), this.recordMirror, frontFacing));
            this.gpuImage.setUpCamera(this.camera, getCameraDisplayOrientation(), this.previewMirror, frontFacing);
            GPUImageTuningParameter.getInstance().setFrontCamera(frontFacing);
            GPUImageTuningParameter.getInstance().setCurrentFilter(this.filterManager.currentFilter);
            GPUImageTuningParameter.getInstance();
            GPUImageTuningParameter.getInstance().setPreviewing(true);
            this.gpuImage.getFaceRgUtil().setCameraDirection(frontFacing ? 0 : 1);
            if (frontFacing && getCameraDisplayOrientation() == 270) {
                this.gpuImage.getFaceRgUtil().setCameraDirection(1);
            }
            YUVConvertor.getInstance().recording = false;
            this.gpuImage.resumeRendering(true);
        }
        this.previewing = true;
        if (this.cameraListener != null) {
            this.cameraListener.onPreviewStarted();
        }
    }

    /**
     * Detaches the pipeline, clears the preview callback and texture, then stops the preview. An
     * IOException from clearing the texture is printed and the stop still happens. It does nothing
     * unless a camera is open and previewing.
     */
    final void stopPreview() {
        if (this.camera != null && this.previewing) {
            if (this.recordingSupported) {
                this.gpuImage.detachCamera();
                this.camera.setPreviewCallback(null);
                try {
                    this.camera.setPreviewTexture(null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.camera.stopPreview();
            this.previewing = false;
        }
    }

    /**
     * Returns zero until the first start has fetched the detector.
     */
    private int getFaceCount() {
        if (this.faceRgUtil != null) {
            return this.faceRgUtil.getFaceCount();
        }
        return 0;
    }

    /**
     * Forwards the flag to gpuImage.
     */
    public final void setFilterEnabled(boolean faceFilterEnabled2) {
        if (this.gpuImage != null) {
            this.gpuImage.setFilterEnabled(faceFilterEnabled2);
        }
    }

    /**
     * Releases the camera and pauses rendering, leaving openCamera or startCamera to bring a
     * camera back.
     */
    public final void resetCamera() {
        releaseCamera();
        if (this.recordingSupported) {
            this.gpuImage.pauseRendering(true);
        }
    }

    /** Frames of the preview go to the recording manager while it records. */
    public final void setRecorderManager(ShortVideoRecorderManager recorderManager) {
        GPUImageRendererNew.setVideoRecorder(recorderManager);
    }

    /** Mirrors the preview horizontally; applied when the preview starts. */
    public final void setPreviewMirror(boolean mirror) {
        this.previewMirror = mirror;
    }

    /** Mirrors the recorded frames horizontally; applied with the filter of the next preview. */
    public final void setRecordMirror(boolean mirror) {
        this.recordMirror = mirror;
    }

    public final void setExceptionCatch(IExceptionCatch e) {
        this.exceptionCatch = e;
    }

    public final void setCameraListener(CameraListener listener) {
        this.cameraListener = listener;
    }

    public final void autoFocusDefault() {
        autoFocus(this.autoFocusCallback);
    }

    /**
     * Stops the preview if one is running, then releases and nulls the camera, disables
     * orientation updates and releases the click-sound player. Each step checks its own state, so
     * with no camera open only the listener and player steps run.
     */
    public final void releaseCamera() {
        if (this.camera != null && this.previewing) {
            if (this.recordingSupported) {
                this.gpuImage.detachCamera();
                this.camera.setPreviewCallback(null);
                try {
                    this.camera.setPreviewTexture(null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            this.camera.stopPreview();
            this.previewing = false;
        }
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }

    /**
     * Binds the pipeline to the view it renders into.
     */
    public final void attachGLView(GLSurfaceView glSurfaceView) {
        this.gpuImage.setGLSurfaceView(glSurfaceView);
    }

    /**
     * Always reopens. Releasing any current camera also clears previewing, so the pipeline setup
     * below runs again, and then the camera is opened, sized and started. Camera.open throws a
     * RuntimeException when the camera is unavailable, and that reaches the caller. This path does
     * not create the click-sound player.
     */
    public final void openCamera(SurfaceHolder surfaceHolder, int cameraId2) {
        this.cameraId = cameraId2;
        releaseCamera();
        if (this.recordingSupported) {
            this.gpuImage.pauseRendering(true);
        }
        this.camera = Camera.open(CameraUtil.getCameraIndex(cameraId2));
        this.previewSize = selectPreviewSize(this.camera.getParameters());
        this.pictureSize = chooseBestPictureSize(this.camera.getParameters(), this.previewSize);
        applyParametersAndStart();
    }

    /**
     * When "auto" focus is supported, it switches to that mode, starts a focus run that reports to
     * callback, and returns true. Without "auto" support it reports success to callback at once
     * with a null camera argument and returns false. A missing camera returns false without
     * calling back, and any exception is printed and returns false.
     */
    public final boolean autoFocus(AutoFocusCallback callback) {
        try {
            if (this.camera == null) {
                return false;
            }
            Parameters parameters = this.camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            for (String str : supportedFocusModes) {
                new StringBuilder("autoFocus supportMode = ").append(str);
            }
            if (supportedFocusModes.contains("auto")) {
                if (!"auto".equals(parameters.getFocusMode())) {
                    parameters.setFocusMode("auto");
                    // Parameters are written only when the mode actually changes.
                    this.camera.setParameters(parameters);
                }
                if (callback != null) {
                    this.camera.autoFocus(callback);
                }
                return true;
            }
            if (callback != null) {
                callback.onAutoFocus(true, null);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only a ratio of exactly 1.0f turns full frame on; any other value turns it off.
     */
    public final void setFullFrame(float ratio) {
        if (ratio == 1.0f) {
            GPUImageTuningParameter.getInstance().setFullFrame(true);
        } else {
            GPUImageTuningParameter.getInstance().setFullFrame(false);
        }
    }

    /**
     * Marks the preview stopped without touching the camera, so the next start repeats the
     * pipeline setup and releaseCamera skips stopPreview.
     */
    public final void clearPreviewingFlag() {
        this.previewing = false;
    }

    /**
     * Ends recording in the pipeline and clears the converter's recording flag.
     */
    public final void finishRecording() {
        this.gpuImage.finishRecording();
        YUVConvertor.getInstance().recording = false;
    }

    /**
     * Rebuilds and installs the filter from filterManager's current selection with the present
     * orientation, record mirror and facing.
     */
    public final void reapplyFilter() {
        boolean frontFacing = this.cameraId == 1;
        this.gpuImage.setFilter(RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(this.filterManager.currentFilter, null, getCameraDisplayOrientation(), this.recordMirror, frontFacing));
        GPUImageTuningParameter.getInstance().setCurrentFilter(this.filterManager.currentFilter);
        GPUImageTuningParameter.getInstance();
    }

    /**
     * Performs the same rebuild as reapplyFilter.
     */
    public final void reapplyFilterOnResume() {
        boolean frontFacing = this.cameraId == 1;
        this.gpuImage.setFilter(RRFilterForVideo.getInstance(RenrenApplication.getContext()).createFilter(this.filterManager.currentFilter, null, getCameraDisplayOrientation(), this.recordMirror, frontFacing));
        GPUImageTuningParameter.getInstance().setCurrentFilter(this.filterManager.currentFilter);
        GPUImageTuningParameter.getInstance();
    }

    /**
     * Starts the face detector when the pipeline has one.
     */
    public final void initFilter() {
        if (this.gpuImage != null && this.gpuImage.getFaceRgUtil() != null) {
            this.gpuImage.getFaceRgUtil().init();
        }
    }

    /**
     * Frees the face detector when the pipeline has one.
     */
    public final void releaseFilter() {
        if (this.gpuImage != null && this.gpuImage.getFaceRgUtil() != null) {
            this.gpuImage.getFaceRgUtil().release();
        }
    }

    public final int getCameraId() {
        return this.cameraId;
    }

    public final void setAutoFocusCallback(AutoFocusCallback callback) {
        this.autoFocusCallback = callback;
    }

    public final void setFilterManager(RealTimeFilterManager filterManager2) {
        this.filterManager = filterManager2;
    }

    /**
     * Applies a flash mode to a back camera (facing 0) and changes nothing on a front camera. On
     * one listed model, setting flash to on or auto also starts a focus run. Any exception,
     * including a rejected mode, is printed and ignored.
     */
    public final void setFlashMode(String mode) {
        try {
            CameraInfo info = new CameraInfo();
            Camera.getCameraInfo(this.cameraId, info);
            if (info.facing == 0 && this.camera != null) {
                Parameters params = this.camera.getParameters();
                params.setFlashMode(mode);
                this.camera.setParameters(params);
                if (Build.MODEL.equals("SM-G9006V") && ("on".equals(mode) || "auto".equals(mode))) {
                    autoFocusDefault();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setFaceFilterEnabled(boolean enabled) {
        this.faceFilterEnabled = enabled;
    }

    public final void setSecondaryFilterEnabled(boolean enabled) {
        this.secondaryFilterEnabled = enabled;
    }

    /**
     * Pauses rendering without touching the camera.
     */
    public final void pause() {
        this.gpuImage.pauseRendering(true);
    }

    // Maps a screen touch to the camera's -1000..1000 area space, rotated by 90 degrees.
    public final void focusOnTouch(MotionEvent event) {
        if (CameraUtil.supportsFocusAreas() && this.camera != null) {
            Parameters parameters = this.camera.getParameters();
            if (parameters.getMaxNumFocusAreas() != 0) {
                DisplayMetrics dm = this.mContext.getResources().getDisplayMetrics();
                // Raw screen coordinates are scaled to -1000..1000 against the full display: a
                // touch at widthPixels/4 gives x = 500 - 1000 = -500.
                int x = (int) ((2000.0f * event.getRawX()) / ((float) dm.widthPixels) - 1000.0f);
                int y = (int) ((2000.0f * event.getRawY()) / ((float) dm.heightPixels) - 1000.0f);
                new StringBuilder("FocusAreas x:").append(y).append(",y:").append(-x);
                // Axes are swapped to (y, -x) to match the sensor's 90-degree mount. The area is
                // 300 units square with the maximum weight of 1000. The centre touch gives
                // (-150,-150,150,150). Near an edge the box is shifted inward to stay within
                // +/-1000; a rejected setParameters is caught and ignored.
                int cx = Math.max(-850, Math.min(850, y));
                int cy = Math.max(-850, Math.min(850, -x));
                Area touchAreas = new Area(new Rect(cx - 150, cy - 150, cx + 150, cy + 150), 1000);
                ArrayList<Area> areas = new ArrayList<>();
                areas.add(touchAreas);
                // No focus run is started here; the new areas are only set.
                parameters.setFocusAreas(areas);
                parameters.setMeteringAreas(areas);
                Rect rect = parameters.getFocusAreas().get(0).rect;
                Rect rect2 = parameters.getMeteringAreas().get(0).rect;
                new StringBuilder("FocusAreas ").append(rect.left).append(",").append(rect.top).append(",").append(rect.right).append(",").append(rect.bottom);
                new StringBuilder("MeteringAreas ").append(rect2.left).append(",").append(rect2.top).append(",").append(rect2.right).append(",").append(rect2.bottom);
                try {
                    this.camera.setParameters(parameters);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resumes rendering without touching the camera.
     */
    public final void resume() {
        this.gpuImage.resumeRendering(true);
    }

    /**
     * Unlike openCamera, it keeps a camera that is already open and opens one only when none is
     * held. The click-sound player is created only alongside a new camera, and MediaPlayer.create
     * returns null if the sound cannot be loaded. applyParametersAndStart runs in both cases; with
     * a camera already previewing, its pipeline setup is skipped.
     */
    public final void startCamera(int cameraId2) {
        this.cameraId = cameraId2;
        if (this.camera == null) {
            this.camera = Camera.open(CameraUtil.getCameraIndex(cameraId2));
            this.previewSize = selectPreviewSize(this.camera.getParameters());
            this.pictureSize = chooseBestPictureSize(this.camera.getParameters(), this.previewSize);
            this.mediaPlayer = MediaPlayer.create(this.mContext, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
        }
        applyParametersAndStart();
    }

    /**
     * Called by the pipeline after registration; posting moves the hint work onto the application
     * handler's thread.
     */
    @Override
    public final void updateFaceRect() {
        RenrenApplication.getApplicationHandler().post(new HintHideTask(this));
    }

    /**
     * onPreviewStarted is called after each start, including a start that skipped the pipeline
     * setup.
     */
    public interface CameraListener {
        void onPreviewStarted();

        void onPreviewStopped();
    }

    /**
     * While enabled, it stores the rounded orientation and gives the detector and tuning the same
     * quadrant codes as updateRotation.
     */
    class CameraOrientationEventListener extends OrientationEventListener {

        public CameraOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            new StringBuilder("onOrientationChanged orientation = ").append(orientation);
            // Rounds to the nearest multiple of 90 and folds 360 to 0: 44 gives 0, 46 gives 90,
            // 350 gives 0, and the unknown value -1 gives 0.
            ShortVideoCameraManager.this.currentOrientation = ((((orientation + 45) / 90) * 90) + 360) % 360;
            new StringBuilder("onOrientationChanged mCurrentOrientation = ").append(ShortVideoCameraManager.this.currentOrientation);
            if (!(ShortVideoCameraManager.this.gpuImage == null || ShortVideoCameraManager.this.gpuImage.getFaceRgUtil() == null)) {
                int rotation = 0;
                if (135 < orientation && orientation <= 225) {
                    rotation = 2;
                } else if (45 < orientation && orientation <= 135) {
                    rotation = 3;
                } else if (225 <= orientation && orientation <= 315) {
                    rotation = 1;
                }
                ShortVideoCameraManager.this.gpuImage.getFaceRgUtil().setPhoneDirection(rotation);
                GPUImageTuningParameter.getInstance().setRotation(rotation);
            }
        }
    }
}
