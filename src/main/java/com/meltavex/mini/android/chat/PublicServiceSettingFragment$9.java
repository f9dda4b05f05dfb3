/*
 * Mute switch task: it writes the new notification state to the saved contact, if one exists, then
 * sets the switch to the same value.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$9 implements Runnable {
    private boolean enabled;
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$9(PublicServiceSettingFragment fragment,
            boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        PublicServiceSettingFragment.saveMuteState(fragment.accountId, enabled);
        fragment.muteSwitch.setStatus(enabled);
    }
}
