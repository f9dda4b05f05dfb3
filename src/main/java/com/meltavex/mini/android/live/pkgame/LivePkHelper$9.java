/*
 * Sends three messages to effectHandler, 800 ms apart, and each one starts a new UpgradeView
 * animation. It sleeps on the calling thread, so showEffectLayout runs it on a Timer thread; an
 * interrupt is printed and the loop continues.
 */
package com.meltavex.mini.android.live.pkgame;

import android.os.Message;

import java.util.TimerTask;

class LivePkHelper$9 extends TimerTask {
    private LivePkHelper helper;

    LivePkHelper$9(LivePkHelper helper) {
      this.helper = helper;
    }

    @Override
    public void run() {
        for(int i=0;i<3;i++){
            try {
                helper.effectHandler.sendMessage(Message.obtain());
                Thread.sleep(800L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
