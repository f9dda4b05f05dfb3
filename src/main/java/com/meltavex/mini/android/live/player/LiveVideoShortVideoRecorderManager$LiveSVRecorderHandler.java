/*
 * Runs the recorder's state machine on the thread whose looper it was built on. The timer, the
 * recorder callbacks and the click handlers send numbered messages here, and each case updates the
 * manager's uiState and views. Codes 101, 112, 113 and 114 change state, 102 and 110 only move
 * progress views, and 104 shows a toast.
 */
package com.meltavex.mini.android.live.player;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;

class LiveVideoShortVideoRecorderManager$LiveSVRecorderHandler extends Handler {

    private LiveVideoShortVideoRecorderManager manager;

    /**
     * The implicit no-argument Handler constructor binds to the looper of the calling thread, so
     * the manager must be built on a thread that has a looper.
     */
    LiveVideoShortVideoRecorderManager$LiveSVRecorderHandler(LiveVideoShortVideoRecorderManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        long percet1;
        switch (msg.what) {
            case 101:
                manager.rawDataRecorder.startRecording();
                manager.uiState = LiveVideoShortVideoRecorderManager$UIState.Merging;
                manager.updateUI();
                return;
            case 102:
                String percet = String.valueOf(msg.arg1);
                // 录制的时长 毫秒
                percet1 = msg.getData().getLong("curTimeMills", 0);

                //设置开始显示的时间
                String percet2 = msg.getData().getString("curTimeSeconds");
                manager.viewHolder.timeText.setText(percet2 + "s");
                // Milliseconds become seconds for the progress line, so 4500 ms gives 4.5.
                float progress = percet1 / 1000f;
                manager.viewHolder.progressLine.setProgress(progress);
                return;
            case 104:
                Methods.showToast("录制时长不能少于5秒", false);
                return;
            case 109:
                return;
            case 110:// 合并进度
                float degree = msg.arg1;
                manager.viewHolder.mergeProgressView.setDegree(degree);
                break;
            case 112:
                // 合并成功
                manager.uiState = LiveVideoShortVideoRecorderManager$UIState.MergeSuccess;
                manager.updateUI();
                return;
            case 113:
                // 取消录制后回到预录制状态
                manager.rawDataRecorder.stopRecording();
            case 114:
                manager.uiState = LiveVideoShortVideoRecorderManager$UIState.Pre_Recorder;
                manager.updateUI();
                return;
            default:
                return;
        }
    }
}
