/*
 * Holds the current preview aspect-ratio choice and pushes it to the shared
 * VideoSizeInfoController singleton. It then asks the recorder activity to refresh its record
 * views and preview size. resolutionState drives everything: applyScreenSize maps it onto the
 * ScreenSizeState of the same name. Each path that changes the state also clears the YUVConvertor
 * flip flag. init applies the state given at construction and, when enabled, first binds the
 * ratio-button listeners. Activity calls happen only when the activity is a
 * ShortVideoRecorderActivity.
 */
package com.meltavex.mini.android.video.recorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.meltavex.filter.gpuimage.VideoSizeInfoController;
import com.meltavex.filter.gpuimage.VideoSizeInfoController.ScreenSizeState;
import com.meltavex.filter.gpuimage.util.YUVConvertor;

public class CameraResolutionManager {
    private static final String TAG = CameraResolutionManager.class.getSimpleName();
    private ViewGroup overlayContainer;
    private View gridView;
    private ShortVideoCameraManager cameraManager;
    private boolean enableRatioButtons = false;
    private View coverView, focusView;
    private android.widget.FrameLayout.LayoutParams coverLayoutParams;
    private android.widget.FrameLayout.LayoutParams previewLayoutParams = null;
    private android.widget.FrameLayout.LayoutParams gridLayoutParams;
    private android.widget.FrameLayout.LayoutParams focusLayoutParams = null;
    private Button ratioButton1;
    private Button ratioButton2;
    private Button ratioButton3;
    private Button ratioButton4;
    private Button ratioButton5;
    public CameraResolutionManager.State resolutionState;
    private FrameLayout previewContainer;
    private View recordView;
    Activity mActivity;

    /**
     * Ratio choices. applyScreenSize maps each one to the ScreenSizeState with the same name, and
     * NOCOVER is the starting value.
     */
    public static enum State {
        ONE2ONE,
        FOUR2THREE,
        THREE2FOUR,
        SIXTEEN2NINE,
        NOCOVER;

    }

    /**
     * Starts at NOCOVER with enableRatioButtons false, so a later init only applies NOCOVER and
     * binds no listeners.
     */
    public CameraResolutionManager(Activity activity, ViewGroup overlayContainer) {
        this.resolutionState = CameraResolutionManager.State.NOCOVER;
        this.mActivity = activity;
    }

    /**
     * Buttons one to three pause the recorder, change the state, refresh the activity, then
     * resume. The switch therefore happens while capture is paused. Buttons four and five go
     * through setResolutionState, which refreshes the activity without pausing or resuming.
     */
    private void bindButtonListeners() {
        this.ratioButton1.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View v) {
                if(CameraResolutionManager.this.mActivity instanceof ShortVideoRecorderActivity) {
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).pause();
                }

                CameraResolutionManager.this.resolutionState = CameraResolutionManager.State.ONE2ONE;
                CameraResolutionManager.this.applyScreenSize();
                CameraResolutionManager.resetYuvConvertor();
                // updateRecordViews and updatePreviewSize run before resume, so the recorder
                // restarts with the new size already applied.
                if(CameraResolutionManager.this.mActivity instanceof ShortVideoRecorderActivity) {
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).updateRecordViews();
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).updatePreviewSize();
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).resume();
                }

            }
        });
        this.ratioButton2.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View v) {
                if(CameraResolutionManager.this.mActivity instanceof ShortVideoRecorderActivity) {
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).pause();
                }

                CameraResolutionManager.this.resolutionState = CameraResolutionManager.State.FOUR2THREE;
                CameraResolutionManager.this.applyScreenSize();
                CameraResolutionManager.resetYuvConvertor();
                if(CameraResolutionManager.this.mActivity instanceof ShortVideoRecorderActivity) {
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).updateRecordViews();
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).updatePreviewSize();
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).resume();
                }

            }
        });
        this.ratioButton3.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View v) {
                if(CameraResolutionManager.this.mActivity instanceof ShortVideoRecorderActivity) {
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).pause();
                }

                CameraResolutionManager.this.resolutionState = CameraResolutionManager.State.THREE2FOUR;
                CameraResolutionManager.this.applyScreenSize();
                CameraResolutionManager.resetYuvConvertor();
                if(CameraResolutionManager.this.mActivity instanceof ShortVideoRecorderActivity) {
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).updateRecordViews();
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).updatePreviewSize();
                    ((ShortVideoRecorderActivity)CameraResolutionManager.this.mActivity).resume();
                }

            }
        });
        this.ratioButton4.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View v) {
                CameraResolutionManager.this.setResolutionState(CameraResolutionManager.State.SIXTEEN2NINE);
            }
        });
        this.ratioButton5.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View v) {
                CameraResolutionManager.this.setResolutionState(CameraResolutionManager.State.NOCOVER);
            }
        });
    }

    /**
     * The flag lives on the YUVConvertor singleton, so clearing it affects every user of that
     * shared instance.
     */
    static void resetYuvConvertor() {
        YUVConvertor.getInstance().flipEnabled = false;
    }

    private static void initView() {
    }
    /**
     * Translates resolutionState into the controller's ScreenSizeState. Switching on a null state
     * throws NullPointerException.
     */
    final void applyScreenSize() {
        switch(this.resolutionState) {
            case ONE2ONE:
                applyOne2One();
                break;
            case FOUR2THREE:
                applyFour2Three();
                break;
            case THREE2FOUR:
                applyThree2Four();
                break;
            case SIXTEEN2NINE:
                applySixteen2Nine();
                break;
            case NOCOVER:
                applyNoCover();
        }

    }

    private static void applyFour2Three() {
        VideoSizeInfoController.getInstance().setScreenSizeState(ScreenSizeState.FOUR2THREE);
    }

    private static void applyThree2Four() {
        VideoSizeInfoController.getInstance().setScreenSizeState(ScreenSizeState.THREE2FOUR);
    }

    private static void applyOne2One() {
        VideoSizeInfoController.getInstance().setScreenSizeState(ScreenSizeState.ONE2ONE);
    }

    private static void applySixteen2Nine() {
        VideoSizeInfoController.getInstance().setScreenSizeState(ScreenSizeState.SIXTEEN2NINE);
    }

    private static void applyNoCover() {
        VideoSizeInfoController.getInstance().setScreenSizeState(ScreenSizeState.NOCOVER);
    }
    /**
     * Synchronized, so state assignment, apply and the activity refresh are not interleaved with
     * the other synchronized methods. Unlike the first three button handlers, it leaves pausing to
     * the caller.
     */
    public final synchronized void setResolutionState(CameraResolutionManager.State state) {
        this.resolutionState = state;
        this.applyScreenSize();
        YUVConvertor.getInstance().flipEnabled = false;
        if(this.mActivity instanceof ShortVideoRecorderActivity) {
            ((ShortVideoRecorderActivity)this.mActivity).updateRecordViews();
            ((ShortVideoRecorderActivity)this.mActivity).updatePreviewSize();
        }

    }
    /**
     * Forwards to the activity's pause only when the activity is a ShortVideoRecorderActivity;
     * otherwise it does nothing.
     */
    public final synchronized void pauseRecorder() {
        if(this.mActivity instanceof ShortVideoRecorderActivity) {
            ((ShortVideoRecorderActivity)this.mActivity).pause();
        }

    }

    /**
     * Counterpart of pauseRecorder: it resumes through the activity under the same type check.
     */
    public final synchronized void resumeRecorder() {
        if(this.mActivity instanceof ShortVideoRecorderActivity) {
            ((ShortVideoRecorderActivity)this.mActivity).resume();
        }

    }

    /**
     * Resets the state, the controller and the flip flag to NOCOVER without calling the activity,
     * so the recorder's views are not refreshed here.
     */
    public final void doLast() {
        this.resolutionState = CameraResolutionManager.State.NOCOVER;
        applyNoCover();
        resetYuvConvertor();
    }

    /**
     * The NOCOVER assignment is overwritten at once by the passed state, which init later applies
     * through applyScreenSize.
     */
    private CameraResolutionManager(Activity activity, ViewGroup overlayContainer, boolean enableRatioButtons, CameraResolutionManager.State resolutionState) {
        this.resolutionState = CameraResolutionManager.State.NOCOVER;
        this.mActivity = activity;
        this.enableRatioButtons = enableRatioButtons;
        this.resolutionState = resolutionState;
    }

    /**
     * Listeners are bound before the state is applied. The apply runs whether or not buttons are
     * enabled, so the initial state always reaches VideoSizeInfoController. The activity is not
     * called here.
     */
    public final void init() {
        if(this.enableRatioButtons) {
            this.bindButtonListeners();
        }

        this.applyScreenSize();
    }
}
