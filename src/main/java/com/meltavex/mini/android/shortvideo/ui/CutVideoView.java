package com.meltavex.mini.android.shortvideo.ui;

import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.shortvideo.entity.CutVideoEntity;
import com.meltavex.mini.android.shortvideo.model.CutVideoViewModel;
import com.meltavex.mini.android.shortvideo.util.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Cuts at most the model's longest take (MaxRecordingMS) out of video_path, from the start the
 * user picks, into saved_path, copying the samples as they are (no re-encoding). The cut is
 * recorded in CutVideoEntity and handed to event_click_complete_got_mp4 as a Bundle holding "mp4".
 */
public class CutVideoView extends Fragment {
    private static final String TAG = "CutVideoView";
    private CutVideoViewModel viewModel;
    private VideoView videoView;
    private TextView info;
    private long durationMs;
    private long startMs;
    private boolean cutting;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final CutVideoView setViewModel(CutVideoViewModel viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    final long cutLengthMs() {
        return Math.min(durationMs - startMs, viewModel.getMaxRecordingMs());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(getActivity());
        root.addView(videoView, new LinearLayout.LayoutParams(-1, 0, 1f));
        info = new TextView(getActivity());
        info.setTextColor(Color.WHITE);
        root.addView(info, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        String path = viewModel.getString("video_path");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            durationMs = 0L;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
        SeekBar seekBar = new SeekBar(getActivity());
        seekBar.setMax((int) Math.max(0L, durationMs - viewModel.getMaxRecordingMs()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                startMs = progress;
                showInfo();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoView.seekTo((int) startMs);
                videoView.start();
            }
        });
        root.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER);
        Button back = new Button(getActivity());
        back.setText("取消");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.invokeTrigger(ModInterface.event_click_back, null, null);
            }
        });
        Button done = new Button(getActivity());
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cut();
            }
        });
        bar.addView(back);
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        videoView.setVideoPath(path);
        videoView.start();
        showInfo();
        return root;
    }

    final void showInfo() {
        info.setText(String.format(Locale.US, "%.1fs - %.1fs", startMs / 1000f, (startMs + cutLengthMs()) / 1000f));
    }

    private void cut() {
        if (cutting || durationMs <= 0L) {
            return;
        }
        cutting = true;
        videoView.pause();
        final String input = viewModel.getString("video_path");
        final String output = viewModel.getString("saved_path");
        final long from = startMs;
        final long length = cutLengthMs();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int frames = -1;
                try {
                    frames = cutVideo(input, output, from * 1000L, (from + length) * 1000L);
                } catch (Exception e) {
                    LogUtils.e(TAG, "cut failed", e);
                }
                final int videoFrames = frames;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cutting = false;
                        if (videoFrames <= 0) {
                            viewModel.invokeTrigger(ModInterface.event_failure, null, null);
                            return;
                        }
                        CutVideoEntity.getInstance().setCutVideoFpsAll(videoFrames);
                        CutVideoEntity.getInstance().setCutTime(length / 1000.0d);
                        Bundle result = new Bundle();
                        result.putString("mp4", output);
                        viewModel.invokeTrigger(ModInterface.event_click_complete_got_mp4, null, result);
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the samples of every track between fromUs and toUs into output. Returns the number of
     * video samples written.
     */
    static int cutVideo(String input, String output, long fromUs, long toUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        int videoSamples = 0;
        try {
            extractor.setDataSource(input);
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] map = new int[trackCount];
            int videoTrack = -1;
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    videoTrack = i;
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                extractor.selectTrack(i);
                map[i] = muxer.addTrack(format);
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            muxer.start();
            extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long time = extractor.getSampleTime();
                if (time > toUs) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                info.presentationTimeUs = Math.max(0L, time - fromUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(map[track], buffer, info);
                if (track == videoTrack) {
                    videoSamples++;
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
        return videoSamples;
    }
}
