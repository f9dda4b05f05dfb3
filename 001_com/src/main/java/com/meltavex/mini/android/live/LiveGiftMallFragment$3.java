package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.service.ServiceProvider;

/**
 * Type 0 hides both token account layouts, which may be null. Type 1 refetches account info, and
 * also refreshes the token account when isUpdateTokensAccount is set. A missing type counts as 0,
 * and other values are ignored.
 */
class LiveGiftMallFragment$3 extends BroadcastReceiver {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$3(LiveGiftMallFragment liveGiftMallFragment) {
        this.fragment = liveGiftMallFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int intExtra = intent.getIntExtra("type", 0);
            boolean booleanExtra = intent.getBooleanExtra("isUpdateTokensAccount", false);
            if (intExtra == 0) {
                if (this.fragment.commonTokensAccountLayout != null) {
                    this.fragment.commonTokensAccountLayout.setVisibility(8);
                }
                if (this.fragment.liveTokensAccountLayout != null) {
                    this.fragment.liveTokensAccountLayout.setVisibility(8);
                }
            } else if (intExtra == 1) {
                ServiceProvider.fetchAccountInfo("1,4,8", this.fragment.selectedTab, this.fragment.liveUserId, this.fragment.clientType, false, this.fragment.sendResponse);
                if (booleanExtra) {
                    ServiceProvider.updateTokensAccount(false, this.fragment.giftListResponse);
                }
            }
        }
    }
}
