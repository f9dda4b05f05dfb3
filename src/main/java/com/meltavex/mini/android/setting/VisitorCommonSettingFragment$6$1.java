/*
 * Task posted by the night-mode broadcast receiver. When its 1900 ms delay ends, it makes the
 * night-mode row and switch clickable again.
 */
package com.meltavex.mini.android.setting;

class VisitorCommonSettingFragment$6$1 implements Runnable {
    private VisitorCommonSettingFragment$6 receiver;

    VisitorCommonSettingFragment$6$1(VisitorCommonSettingFragment$6 visitorCommonSettingFragment$6) {
        this.receiver = visitorCommonSettingFragment$6;
    }

    @Override
    public void run() {
        this.receiver.fragment.setNightModeRowClickable(true);
    }
}
