/*
 * Handles a choice in the video source dialog built by $9. Position 0 records a new video,
 * position 1 picks one from the gallery, and any other position does nothing.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shortvideo.RecorderActivity$Builder;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.VideoGenerateUtil;

class ChatContentFragment$InputEvent$9$1 implements AdapterView.OnItemClickListener {
    private ChatContentFragment$InputEvent$9 videoListener;

    ChatContentFragment$InputEvent$9$1(ChatContentFragment$InputEvent$9 videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        switch (position) {
            case 0:
                // "mounted" is Environment.MEDIA_MOUNTED. Without mounted external storage the
                // recorder is not started, and a message from resources is shown as a toast
                // instead.
                if (!Environment.getExternalStorageState().equals("mounted")) {
                    Methods.showToast(this.videoListener.inputEvent.chatFragment.activity.getResources().getString(2131755404), true);
                    return;
                }
                StatisticsManager.logVideoSource(null, "1", null);
                // While VideoGenerateUtil.generating is true, a fixed toast is shown instead of
                // opening the recorder.
                if (!VideoGenerateUtil.generating) {
                    RecorderActivity$Builder builder = new RecorderActivity$Builder(this.videoListener.inputEvent.chatFragment.getBaseActivity()).setFrom("chat_video");
                    // The output file lives under the shared video cache path and is named by
                    // ChatListAdapter.buildVideoFileName from the chat's mUserId. start() then
                    // launches the recorder tagged with the from value chat_video.
                    builder.setOutputPath(VarComponent.videoCachePath
                            + ChatListAdapter.buildVideoFileName(String.valueOf(this.videoListener.inputEvent.chatFragment.mUserId))).start();
                    return;
                }
                Methods.showToast("\u89c6\u9891\u5408\u6210\u4e2d,\u8bf7\u7a0d\u540e\u62cd\u6444", false);
                return;
            case 1:
                {
                    StatisticsManager.logVideoSource(null, "7", null);
                    Intent intent = new Intent(this.videoListener.inputEvent.chatFragment.activity, GalleryActivity.class);
                    intent.putExtra("select_video_from", 1);
                    intent.putExtra("gallery_filter_mode", 3);
                    // Request code 300 routes the chosen video back to this fragment's
                    // onActivityResult. The publisher-show animation runs right after the activity
                    // starts.
                    this.videoListener.inputEvent.chatFragment.startActivityForResult(intent, 300);
                    AnimationManager.runActivityAnimation(this.videoListener.inputEvent.chatFragment.activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
                    return;
                }
            default:
                return;
        }
    }
}
