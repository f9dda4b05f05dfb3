package com.meltavex.mini.android.chat;

public interface LiveChatDialog$DialogCallback {
    void onCancel();

    void onTabChanged(int i);
}
