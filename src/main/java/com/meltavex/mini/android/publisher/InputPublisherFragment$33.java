/*
 * Takes the sharing app's name and icon URL from a broadcast with action
 * third_app_share_appname_appIcon. It stores them in SharePublishLinkTheme's static fields and
 * shows the name in the source text view. Null intents and other actions are ignored.
 */
package com.meltavex.mini.android.publisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InputPublisherFragment$33 extends BroadcastReceiver {
    private InputPublisherFragment fragment;

    InputPublisherFragment$33(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "third_app_share_appname_appIcon".equals(intent.getAction())) {
            SharePublishLinkTheme.appName = intent.getStringExtra("third_share_app_name");
            SharePublishLinkTheme.appIconUrl = intent.getStringExtra("third_share_app_icon_url");
            this.fragment.views.sourceTextView.setText("来自：" + SharePublishLinkTheme.appName);
        }
    }
}
