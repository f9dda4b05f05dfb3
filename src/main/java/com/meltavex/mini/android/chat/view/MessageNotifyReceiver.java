package com.meltavex.mini.android.chat.view;

import android.os.Bundle;

import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.ui.base.BaseActivity;

/**
 * 没有界面的 Activity，由消息推送通知打开：把桌面切到聊天页（桌面未启动时先走启动页），随即结束。
 */
public class MessageNotifyReceiver extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DesktopActivityManager.getInstance().openFromPush(getIntent().getBooleanExtra("from_push", false));
        finish();
    }
}
