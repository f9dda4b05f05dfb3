/*
 * Handler whose every message, whatever its content, starts a floating-advertise request. The
 * reply goes to NewDesktopActivity$FloatingAdvertiseHandler$1, which uses the activity field as
 * the context for any page it opens.
 */
package com.meltavex.mini.android.desktop;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.service.ServiceProvider;

public class NewDesktopActivity$FloatingAdvertiseHandler extends Handler {
    private static String TAG = "FloatingAdvertise";
    final NewDesktopActivity activity;

    public NewDesktopActivity$FloatingAdvertiseHandler(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        ServiceProvider.getFloatingAdvertise(new NewDesktopActivity$FloatingAdvertiseHandler$1(this),false);
    }
}
