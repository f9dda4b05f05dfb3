/*
 * Posted through the fragment's runOnUiThread when a share link publishes with result 1; it shows
 * the share success text from the application resources as a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class PublicServiceSettingFragment$20$1 implements Runnable {
    private PublicServiceSettingFragment$20 outer;

    PublicServiceSettingFragment$20$1(
            PublicServiceSettingFragment$20 outer) {
    }

    @Override
    public void run() {
        Methods.showToast(RenrenApplication.getContext().getResources()
                .getString(R.string.chat_account_share_success), true);
    }
}
