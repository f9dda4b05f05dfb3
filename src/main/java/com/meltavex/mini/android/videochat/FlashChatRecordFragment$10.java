package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.videochat.recorder.FCSoundFilterType;

/**
 * The sound popup's answer: the chosen voice goes to the recorder and is kept for the next
 * popup; closing drops the popup.
 */
class FlashChatRecordFragment$10 implements FlashChatSwitchSoundPopWindow.SwitchSoundCallBack {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$10(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSoundSelected(FCSoundFilterType soundFilter, int index) {
        fragment.soundFilter = soundFilter;
        fragment.soundFilterIndex = index;
        if (fragment.recorder != null) {
            fragment.recorder.setSoundFilter(soundFilter);
        }
    }

    @Override
    public void onDismissed() {
        FlashChatRecordFragment.clearSoundPopWindow(fragment, null);
    }
}
