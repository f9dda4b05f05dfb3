/*
 * Receives the time chosen in the date-time picker and copies it into the fragment's shared
 * content. It stores the day index as type, total minutes as duration, the day label, and
 * zero-padded hour and minute texts.
 */
package com.meltavex.mini.android.profile.livesubscribe;

class LiveSubscribeFragment$2 implements DateTimePickerDialog.OnConfirmListener {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$2(LiveSubscribeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onConfirm(LiveSubscribeTime time) {
        // A null time leaves content unchanged, so extraText stays empty and checkAndPreview keeps
        // refusing to open the preview.
        if (time != null) {
            this.fragment.content.type = time.dayIndex;
            this.fragment.content.duration = time.totalMinutes;
            this.fragment.content.subtitle = LiveSubscribeTime.dayLabels[time.dayIndex];
            this.fragment.content.startText = String.valueOf(LiveSubscribeUtils.padTwoDigits(time.hour));
            this.fragment.content.endText = String.valueOf(LiveSubscribeUtils.padTwoDigits(time.minute));
            this.fragment.content.extraText = LiveSubscribeUtils.setLabeledText(this.fragment.infoText, this.fragment.content.subtitle, this.fragment.content.startText, this.fragment.content.endText, 21);
        }
    }
}
