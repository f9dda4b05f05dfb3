package com.meltavex.mini.android.shortvideo.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.shortvideo.model.PreviewViewModel;
import com.meltavex.mini.android.shortvideo.util.LogUtils;
import com.meltavex.mini.android.shortvideo.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays the recorded take in a loop. "下一步" writes frame_count frames of it as JPEG files
 * ("0.jps", "1.jps", ...) into the input directory, the cover choices of the publisher, and hands
 * event_next_step a Bundle with "mp4", "thumb", "inputDirectory" and "frame_count".
 */
public class PreviewBaseView extends Fragment {
    private static final String TAG = "PreviewBaseView";
    static final int FRAME_COUNT = 10;
    private PreviewViewModel viewModel;
    private VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean working;

    public final PreviewBaseView setViewModel(PreviewViewModel viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    final String videoPath() {
        String path = viewModel.getString("video_path");
        return TextUtils.isEmpty(path) ? viewModel.getString("savedpath") : path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(getActivity());
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER);
        Button back = new Button(getActivity());
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.invokeTrigger(ModInterface.event_click_back, null, null);
            }
        });
        Button next = new Button(getActivity());
        next.setText("下一步");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
        bar.addView(back);
        bar.addView(next);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = videoPath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            viewModel.invokeTrigger(ModInterface.event_fatal_error, null, path);
            return;
        }
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.setVolume(viewModel.getBoolean("mute") ? 0f : 1f, viewModel.getBoolean("mute") ? 0f : 1f);
            }
        });
        videoView.start();
        viewModel.invokeTrigger(ModInterface.event_view_created, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && !TextUtils.isEmpty(videoPath())) {
            videoView.start();
        }
    }

    private void nextStep() {
        if (working) {
            return;
        }
        working = true;
        videoView.pause();
        final String path = videoPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bundle result = new Bundle();
                try {
                    String dir = viewModel.getString("inputDirectory");
                    if (TextUtils.isEmpty(dir)) {
                        dir = StorageUtils.touchPath(getActivity(), "cache/frames_" + System.currentTimeMillis());
                    }
                    int count = writeFrames(path, dir, FRAME_COUNT, viewModel.getBoolean("backward"));
                    result.putString("mp4", path);
                    result.putString("inputDirectory", dir);
                    result.putString("thumb", dir + "0.jps");
                    result.putInt("frame_count", count);
                } catch (Exception e) {
                    LogUtils.e(TAG, "frames failed", e);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        working = false;
                        if (result.containsKey("mp4")) {
                            viewModel.invokeTrigger(ModInterface.event_next_step, null, result);
                        } else {
                            viewModel.invokeTrigger(ModInterface.event_failure, null, null);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Writes count frames, evenly spread over the video, as dir/i.jps; backward numbers them from
     * the end. Returns the number written.
     */
    static int writeFrames(String videoPath, String dir, int count, boolean backward) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int written = 0;
        try {
            retriever.setDataSource(videoPath);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationUs = (d == null ? 0L : Long.parseLong(d)) * 1000L;
            for (int i = 0; i < count; i++) {
                int pos = backward ? count - 1 - i : i;
                long timeUs = durationUs * pos / count;
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    break;
                }
                int index = i;
                FileOutputStream out = new FileOutputStream(dir + index + ".jps");
                try {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                    frame.recycle();
                }
                written++;
            }
        } finally {
            retriever.release();
        }
        return written;
    }
}
