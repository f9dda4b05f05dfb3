/*
 * Runnable posted on the UI thread by FlipperAdsSubscribeResponse for error code 21703. It opens
 * the public-service settings screen for the account held by the response's listener.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.service.VarComponent;

class FlipperAdsSubscribeToastRunnable implements Runnable {
    private FlipperAdsSubscribeResponse response;

    FlipperAdsSubscribeToastRunnable(FlipperAdsSubscribeResponse flipperAdsSubscribeResponse) {
        this.response = flipperAdsSubscribeResponse;
    }

    @Override
    public void run() {
        PublicServiceSettingFragment.startFragment(VarComponent.getTopActivity(), String.valueOf(this.response.listener.account.userId), false);
    }
}
