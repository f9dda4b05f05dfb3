package com.meltavex.mini.android.shortvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * Hosts the module's cut view for a video picked from the gallery. The cut goes to chat by the
 * "com.meltavex.mini.android.video.getpath" broadcast when chat picked it, else to PreviewActivity
 * (inner_from "cutvideo") on its way to the publisher.
 */
public class CutVideoActivity extends FragmentActivity implements ModInterface.Trigger.TwowaysTrigger {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle argument = new Bundle();
            if (getIntent().getExtras() != null) {
                argument.putAll(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ModInterface.Loader.getModInterface().newCutVideoView(argument, this))
                    .commit();
        }
    }

    @Override
    public void registCallback(ModInterface.Trigger trigger) {
    }

    @Override
    public Object invoke(int eventId, Object arg0, Object arg1) {
        if (eventId == ModInterface.event_click_back) {
            finish();
        } else if (eventId == ModInterface.event_failure) {
            Toast.makeText(this, "视频剪裁失败", Toast.LENGTH_SHORT).show();
        } else if (eventId == ModInterface.event_click_complete_got_mp4) {
            onCut(((Bundle) arg1).getString("mp4"));
        }
        return null;
    }

    private void onCut(String mp4) {
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        int selectFrom = intent.getIntExtra("select_video_from", 2);
        if ("chat_video".equals(from) || selectFrom == 1) {
            Intent broadcast = new Intent("com.meltavex.mini.android.video.getpath");
            broadcast.putExtra("video_path", mp4);
            broadcast.putExtra("from", from);
            broadcast.putExtra("select_video_from", selectFrom);
            broadcast.putExtra("first_frame_path", RecorderActivity.writeFirstFrame(mp4));
            sendBroadcast(broadcast);
        } else {
            Intent preview = new Intent(this, PreviewActivity.class);
            preview.putExtra("savedpath", mp4);
            preview.putExtra("from", from);
            preview.putExtra("inner_from", "cutvideo");
            preview.putExtra("video_path", mp4);
            startActivity(preview);
        }
        finish();
    }
}
