package com.meltavex.mini.android.shortvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meltavex.mini.android.shortvideo.util.StorageUtils;

import java.io.FileOutputStream;

/**
 * Hosts the module's recorder view. A finished take is either copied to the caller's output path
 * and announced by the "com.meltavex.mini.android.video.getpath" broadcast (chat), or opened in
 * PreviewActivity on its way to the publisher.
 */
public class RecorderActivity extends FragmentActivity implements ModInterface.Trigger.TwowaysTrigger {
    public static RecorderActivity instance;
    private ModInterface.Trigger viewCallback;
    private String from;
    private String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        outputPath = intent.getStringExtra("output_path");
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle argument = new Bundle();
            if (intent.getExtras() != null) {
                argument.putAll(intent.getExtras());
            }
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ModInterface.Loader.getModInterface().newRecorderView(argument, this))
                    .commit();
        }
    }

    @Override
    public void registCallback(ModInterface.Trigger trigger) {
        this.viewCallback = trigger;
    }

    @Override
    public Object invoke(int eventId, Object arg0, Object arg1) {
        if (eventId == ModInterface.event_click_back) {
            finish();
        } else if (eventId == ModInterface.event_camera_not_supported || eventId == ModInterface.event_fatal_error) {
            Toast.makeText(this, "相机无法使用", Toast.LENGTH_SHORT).show();
            finish();
        } else if (eventId == ModInterface.signal_recording_piece_too_short) {
            Toast.makeText(this, "拍摄时间太短", Toast.LENGTH_SHORT).show();
        } else if (eventId == ModInterface.event_click_complete_got_mp4) {
            onRecorded(((Bundle) arg1).getString("mp4"));
        }
        return null;
    }

    private void onRecorded(String mp4) {
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(outputPath)) {
            if (!StorageUtils.copyFile(mp4, outputPath)) {
                Toast.makeText(this, "视频保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent broadcast = new Intent("com.meltavex.mini.android.video.getpath");
            broadcast.putExtra("video_path", outputPath);
            broadcast.putExtra("from", from);
            broadcast.putExtra("first_frame_path", writeFirstFrame(outputPath));
            sendBroadcast(broadcast);
        } else {
            Intent preview = new Intent(this, PreviewActivity.class);
            preview.putExtra("savedpath", mp4);
            preview.putExtra("from", from);
            preview.putExtra("key", intent.getStringExtra("key"));
            preview.putExtra("callback", intent.getStringExtra("callback"));
            startActivity(preview);
        }
        finish();
    }

    /**
     * Writes the first frame of the video beside it as a JPEG; returns its path, or null.
     */
    static String writeFirstFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            String path = videoPath + ".jpg";
            FileOutputStream out = new FileOutputStream(path);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return path;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewCallback != null) {
            viewCallback.invoke(ModInterface.signal_acitivity_halt, null, null);
        }
        if (instance == this) {
            instance = null;
        }
    }
}
