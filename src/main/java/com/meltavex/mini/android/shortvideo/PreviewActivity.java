package com.meltavex.mini.android.shortvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.shortvideo.product.VideoProductManager;
import com.meltavex.mini.android.shortvideo.util.StorageUtils;

/**
 * Hosts the module's preview view. On the next step the take becomes a product task (written out
 * when the publisher publishes it) and goes to the short-video publisher; when the publisher itself
 * opened the preview ("from_input_publisher", re-edit), the new state goes back as the result.
 */
public class PreviewActivity extends FragmentActivity implements ModInterface.Trigger.TwowaysTrigger {
    public static PreviewActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle argument = new Bundle();
            if (getIntent().getExtras() != null) {
                argument.putAll(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ModInterface.Loader.getModInterface().newPreview(argument, this))
                    .commit();
        }
    }

    @Override
    public void registCallback(ModInterface.Trigger trigger) {
    }

    @Override
    public Object invoke(int eventId, Object arg0, Object arg1) {
        if (eventId == ModInterface.event_click_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (eventId == ModInterface.event_fatal_error || eventId == ModInterface.event_failure) {
            Toast.makeText(this, "视频处理失败", Toast.LENGTH_SHORT).show();
        } else if (eventId == ModInterface.event_next_step) {
            onNextStep((Bundle) arg1);
        }
        return null;
    }

    private void onNextStep(Bundle result) {
        Intent intent = getIntent();
        String mp4 = result.getString("mp4");
        String thumb = result.getString("thumb");
        String inputDirectory = result.getString("inputDirectory");
        int frameCount = result.getInt("frame_count");
        int filterType = intent.getIntExtra("filter_type", 0);
        int mode = intent.getIntExtra("current_mode", 1);
        String innerFrom = intent.getStringExtra("inner_from");
        long taskId = System.currentTimeMillis();
        try {
            String productPath = StorageUtils.touchPath(this, "renren_video") + taskId + ".mp4";
            VideoProductManager.getInstance().addProductTask(taskId, mp4, productPath);
        } catch (Exception e) {
            Toast.makeText(this, "没有可用的存储空间", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("from_input_publisher".equals(intent.getStringExtra("from"))) {
            Intent data = new Intent();
            data.putExtra("short_vedio_path", mp4);
            data.putExtra("short_vedio_thumb_path", thumb);
            data.putExtra("short_vedio_filter_type", filterType);
            data.putExtra("taskID", taskId);
            data.putExtra("short_vedio_is_mute", intent.getBooleanExtra("mute", false));
            data.putExtra("short_vedio_is_music", intent.getBooleanExtra("music", true));
            data.putExtra("short_vedio_is_backward", intent.getBooleanExtra("backward", false));
            data.putExtra("short_vedio_back_music_path", "");
            data.putExtra("short_vedio_audio_path", intent.getStringExtra("audio_path"));
            data.putExtra("short_vedio_cut_video_path", intent.getStringExtra("video_path"));
            data.putExtra("current_mode", mode);
            data.putExtra("inputDirectory", inputDirectory);
            setResult(RESULT_OK, data);
        } else {
            InputPublisherActivity.showShortVideoPublisher(this, true, null, null, null, true, false,
                    mp4, thumb, taskId, null, frameCount, filterType, "PreviewActivity", true, "",
                    intent.getStringExtra("key"), intent.getStringExtra("callback"), false, true, false, "",
                    intent.getStringExtra("audio_path"), intent.getStringExtra("video_path"),
                    innerFrom == null ? "" : innerFrom, mode, inputDirectory);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
