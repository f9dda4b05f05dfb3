/*
 * Main-thread handler that turns the delayed message 0 posted by NativeAdProvider.onAdLoaded into
 * an onNoAd call. skipFlag stops it from firing when no ad was already reported for this load.
 * Other message codes are ignored.
 */
package com.lorletec.nativead;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class NativeAdProvider$1 extends Handler {
    private NativeAdProvider provider;

    NativeAdProvider$1(NativeAdProvider provider, Looper looper) {
        super(looper);
        this.provider = provider;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!this.provider.skipFlag) {
                    this.provider.listener2.onNoAd();
                    this.provider.skipFlag = true;
                }
                return;
            default:
                return;
        }
    }
}
