/*
 * Plain holder for the recorder overlay's views. The manager assigns the public fields from its
 * root view, then wires the four clickable ones to itself.
 */
package com.meltavex.mini.android.live.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.video.edit.view.MergeProcessView;
import com.meltavex.mini.android.video.edit.view.RecorderProgressLineView;

class LiveVideoShortVideoRecorderManager$ViewHolder {

    private LiveVideoShortVideoRecorderManager manager;

    /**
     * The whole overlay: updateUI shows it in pre-record, recording and merging, and hides it in
     * quit, blank and merge success.
     */
    public FrameLayout recorderContainer;  //视频录制

    public LinearLayout toolbar;

    public RelativeLayout recordingPanel;
    public TextView closeButton;  //关闭

    public ImageView recordButton;  //录制按钮
    public TextView cancelButton;  //取消

    public RelativeLayout recordingBar;
    public RecorderProgressLineView progressLine;
    public TextView timeText;  //时间
    public TextView hintText;


    /**
     * Swapped with recordingPanel, and made visible only in the merging state.
     */
    public RelativeLayout mergingPanel;
    public LinearLayout mergeBar;
    public MergeProcessView mergeProgressView;
    public TextView mergeHintText;

    public TextView publishButton;

    LiveVideoShortVideoRecorderManager$ViewHolder(LiveVideoShortVideoRecorderManager manager) {}

    /**
     * The fields must be assigned first, because a null button throws here.
     */
    public final void bindClickListeners(View.OnClickListener onClickListener){
        closeButton.setOnClickListener(onClickListener);
        recordButton.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(onClickListener);
        publishButton.setOnClickListener(onClickListener);
    }

}
