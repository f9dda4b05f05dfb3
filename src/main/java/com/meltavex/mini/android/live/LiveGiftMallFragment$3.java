/*
 * Broadcast receiver that switches on the intent's "type" extra. Type 0 hides the balance text if
 * it exists. Type 1 re-fetches account info for the fragment's current tab, user and client type
 * into giftResponse. When isUpdateTokensAccount is also true, it refreshes the token account into
 * roomStateResponse. A null intent or any other type does nothing.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.service.ServiceProvider;
import android.view.View;

class LiveGiftMallFragment$3 extends BroadcastReceiver {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$3(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A broadcast without a "type" extra defaults to 0 and so hides the balance.
            int intExtra = intent.getIntExtra("type", 0);
            boolean booleanExtra = intent.getBooleanExtra("isUpdateTokensAccount", false);
            if (intExtra == 0) {
                // The token balance is hidden.
                if (this.fragment.balanceText != null) {
                    this.fragment.balanceText.setVisibility(View.GONE);
                }
            } else if (intExtra == 1) {
                ServiceProvider.fetchAccountInfo("1,4,8", this.fragment.currentTab, this.fragment.userId, this.fragment.clientType, false, this.fragment.giftResponse);
                if (booleanExtra) {
                    ServiceProvider.updateTokensAccount(false, this.fragment.roomStateResponse);
                }
            }
        }
    }
}
