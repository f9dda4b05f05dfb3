package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.settingManager.SettingManager;

/**
 * Group chats only: a second after the view is built, the red packet helper is marked ready and,
 * while the setting still asks for it, its tip is shown over the record button.
 */
class FlashChatRecordFragment$1 implements Runnable {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$1(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.grabRedPacketUtils == null || fragment.recordLayout == null) {
            return;
        }
        FlashChatRecordFragment.markRedPacketReady(fragment, true);
        if (SettingManager.getInstance().showFlashChatRedPacketTipView()) {
            fragment.grabRedPacketUtils.showRedPacketTips(fragment.recordLayout);
            FlashChatRecordFragment.markRedPacketTipShown(fragment, true);
        }
    }
}
