/*
 * Broadcast receiver for the result of an authorization flow. A true auth_result extra selects the
 * right action image view and, depending on mType, resets privacy. A false or missing extra is
 * only logged.
 */
package com.meltavex.mini.android.publisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$4 extends BroadcastReceiver {
    private InputPublisherFragment fragment;

    InputPublisherFragment$4(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored with nothing logged.
        if (intent == null) {
            return;
        }
        // A missing extra defaults to false, so it is treated as a failed authorization.
        if (intent.getBooleanExtra("auth_result", false)) {
            Methods.log("Weibo Auth Success");
            this.fragment.views.rightActionImageView.setSelected(true);
            // With request type 99 only the button is selected. Any other type also calls
            // resetPrivacyFor with true.
            if (this.fragment.mType != 99) {
                InputPublisherFragment.resetPrivacyFor(this.fragment, true);
            }
        } else {
            Methods.log("Weibo Auth Fail");
        }
    }
}
