/*
 * Posted when the publish reply is a JSON object without error but its result is not 1; it shows
 * the share failure text as a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class PublicServiceSettingFragment$20$2 implements Runnable {
    private PublicServiceSettingFragment$20 outer;

    PublicServiceSettingFragment$20$2(
            PublicServiceSettingFragment$20 outer) {
    }

    @Override
    public void run() {
        Methods.showToast(RenrenApplication.getContext().getResources()
                .getString(R.string.chat_account_share_fail), true);
    }
}
