package com.meltavex.mini.android.chat;

/**
 * 聊天页根布局高度变化（软键盘收起时变高、弹出时变矮）的通知。
 */
public interface AudioChatChangeByPadLayout$OnSizeChangeCallBack {
    void onSizeIncreased();

    void onSizeDecreased();
}
