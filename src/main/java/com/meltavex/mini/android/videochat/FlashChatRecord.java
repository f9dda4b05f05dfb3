package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem;

/**
 * Callbacks for recording state. Progress is reported as progress out of total, and status changes
 * pass a FlashChatRecordFragment$VideoStatus.
 */
public interface FlashChatRecord {
    /**
     * 开始录制
     */
    void startRecording();

    /**
     * 录制完成
     */
    void stopRecording();

    /**
     * 录制意外中断
     */
    void cancelRecording();

    /**
     * 更新录制进度
     *
     * @param progress 当前进度
     * @param total    结束进度
     */
    void updateProgress(int progress, int total);

    /**
     * 展示留言消息列表
     */
    void showMessage(FlashChatMessageItem item);

    /**
     * 设置当前状态的模式
     */
    void setVideoStatus(FlashChatRecordFragment$VideoStatus status);

    /**
     * 开启或关闭录制
     */
    void setRecordingEnabled(boolean enabled);
}
