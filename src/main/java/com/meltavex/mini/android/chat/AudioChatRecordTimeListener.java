package com.meltavex.mini.android.chat;

/**
 * 录音计时到达上限时回调。
 */
public interface AudioChatRecordTimeListener {
    void onRecordTimeEnd();
}
