/*
 * Runnable that takes a Message from the shared pool and sends it, empty, to the owning control's
 * handler. Release code passes it to dismissRow when the last open slot closes.
 */
package com.meltavex.mini.android.profile.sub;

import android.os.Message;

class ProfileRecommendFriendViewControl$1 implements Runnable {
    private ProfileRecommendFriendViewControl control;

    ProfileRecommendFriendViewControl$1(ProfileRecommendFriendViewControl control2) {
        this.control = control2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Message obtain = Message.obtain();
        this.control.handler.sendMessage(obtain);
    }
}
