package com.meltavex.mini.android.shortvideo.ui;

import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.shortvideo.model.RecorderViewModel;
import com.meltavex.mini.android.shortvideo.util.LogUtils;
import com.meltavex.mini.android.shortvideo.util.StorageUtils;

import java.io.File;

/**
 * The recording screen of the short-video module: a camera preview, a record button that starts
 * and stops the take, and a progress bar up to the model's longest take. A finished take is handed
 * to the trigger as event_click_complete_got_mp4 with a Bundle holding its path under "mp4"; a take
 * shorter than the model's minimum is dropped with signal_recording_piece_too_short.
 */
public class RecorderView extends Fragment implements SurfaceHolder.Callback {
    private static final String TAG = "RecorderView";
    private RecorderViewModel viewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceView surfaceView;
    private Button recordButton;
    private ProgressBar progressBar;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private boolean recording;
    private long recordStart;
    private String outputPath;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = currentRecordingMs();
            progressBar.setProgress((int) elapsed);
            viewModel.invokeTrigger(ModInterface.event_change_progress_size, null, (int) (elapsed * 100 / viewModel.getMaxRecordingMs()));
            if (elapsed >= viewModel.getMaxRecordingMs()) {
                stopRecording();
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    public final RecorderView setViewModel(RecorderViewModel viewModel) {
        this.viewModel = viewModel;
        // The host asks back for the time recorded so far and the hosting activity.
        viewModel.registCallback(new ModInterface.Trigger() {
            @Override
            public Object invoke(int eventId, Object arg0, Object arg1) {
                if (eventId == ModInterface.func_current_recording_time_ms) {
                    return currentRecordingMs();
                } else if (eventId == ModInterface.func_get_activity) {
                    return getActivity();
                } else if (eventId == ModInterface.signal_acitivity_halt) {
                    stopRecording();
                }
                return null;
            }
        });
        return this;
    }

    final long currentRecordingMs() {
        return recording ? SystemClock.elapsedRealtime() - recordStart : 0L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(getActivity());
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax((int) viewModel.getMaxRecordingMs());
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER);
        Button back = new Button(getActivity());
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecording();
                viewModel.invokeTrigger(ModInterface.event_click_back, null, null);
            }
        });
        recordButton = new Button(getActivity());
        recordButton.setText("拍摄");
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });
        bar.addView(back);
        bar.addView(recordButton);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.invokeTrigger(ModInterface.event_view_created, null, null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no camera");
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            viewModel.invokeTrigger(ModInterface.event_apply_preview_size, viewModel.getPreviewWidth(), viewModel.getPreviewHeight());
        } catch (Exception e) {
            LogUtils.e(TAG, "open camera failed", e);
            releaseCamera();
            viewModel.invokeTrigger(ModInterface.event_camera_not_supported, null, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cancelRecording();
        releaseCamera();
    }

    private void startRecording() {
        if (camera == null) {
            viewModel.invokeTrigger(ModInterface.event_camera_not_supported, null, null);
            return;
        }
        try {
            String dir = viewModel.getString("output_dir");
            if (dir == null) {
                dir = StorageUtils.touchPath(getActivity(), "cache");
            }
            outputPath = dir + System.currentTimeMillis() + ".mp4";
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            LogUtils.e(TAG, "start recording failed", e);
            releaseRecorder();
            viewModel.invokeTrigger(ModInterface.event_fatal_error, null, e.getMessage());
            return;
        }
        recording = true;
        recordStart = SystemClock.elapsedRealtime();
        recordButton.setText("完成");
        viewModel.invokeTrigger(ModInterface.event_button_state_changed, null, true);
        handler.post(progressTask);
    }

    private void stopRecording() {
        if (!recording) {
            return;
        }
        long duration = currentRecordingMs();
        recording = false;
        handler.removeCallbacks(progressTask);
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no frame has been written yet.
            ok = false;
        }
        releaseRecorder();
        recordButton.setText("拍摄");
        progressBar.setProgress(0);
        viewModel.invokeTrigger(ModInterface.event_button_state_changed, null, false);
        if (!ok || duration < viewModel.getMinRecordingMs()) {
            new File(outputPath).delete();
            viewModel.invokeTrigger(ModInterface.signal_recording_piece_too_short, null, duration);
            return;
        }
        Bundle result = new Bundle();
        result.putString("mp4", outputPath);
        result.putLong("duration", duration);
        viewModel.invokeTrigger(ModInterface.event_click_complete_got_mp4, null, result);
    }

    private void cancelRecording() {
        if (recording) {
            recording = false;
            handler.removeCallbacks(progressTask);
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            releaseRecorder();
            new File(outputPath).delete();
            recordButton.setText("拍摄");
            progressBar.setProgress(0);
            viewModel.invokeTrigger(ModInterface.event_button_state_changed, null, false);
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRecording();
    }
}
