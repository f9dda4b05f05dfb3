/*
 * Consumes key events whose code is 4 by returning true, so the dialog does not act on them; any
 * other key is left to default handling.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LiveSubscribePreKeyListener implements DialogInterface.OnKeyListener {
    LiveSubscribePreKeyListener() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 拦截返回键
        return i == 4;
    }
}
