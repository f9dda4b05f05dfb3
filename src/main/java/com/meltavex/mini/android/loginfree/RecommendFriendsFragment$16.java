/*
 * Calls stop on the shared HttpProviderWrapper instance when the attached dialog is cancelled; the
 * dialog argument itself is ignored.
 */
package com.meltavex.mini.android.loginfree;

import android.content.DialogInterface;

import com.meltavex.mini.net.http.HttpProviderWrapper;

class RecommendFriendsFragment$16 implements DialogInterface.OnCancelListener {
    RecommendFriendsFragment$16() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        HttpProviderWrapper.getInstance();
        HttpProviderWrapper.getInstance().stop();
    }
}
