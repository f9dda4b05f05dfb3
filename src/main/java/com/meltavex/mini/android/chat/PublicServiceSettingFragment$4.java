/*
 * Posted 800 ms after openChat starts the chat; it goes back from the settings page unless the
 * fragment no longer has an activity.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$4 implements Runnable {
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$4(
            PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getBaseActivity() != null) {
            fragment.getBaseActivity().goBack();
        }
    }
}
