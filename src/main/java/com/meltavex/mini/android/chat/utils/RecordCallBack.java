package com.meltavex.mini.android.chat.utils;

/**
 * Listener for voice recording events, one method per event.
 */
public interface RecordCallBack {
    void onRecordStart();// 开始录音

    void onRecordCancel();// 取消录音

    void onRecordFinish();// 结束录音

    void onRecordPause();// 暂停录音

    void onRecordResume();// 恢复录音

    void onRecordError();// 录音出错
}
