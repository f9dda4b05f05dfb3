/*
 * Implements the fragment's open-dialog callback by passing the three arguments to $14$1 through
 * runOnUiThread. The dialog is then built on the UI thread, whatever thread calls openDialog.
 */
package com.meltavex.mini.android.live;

class LiveGiftMallFragment$14 implements LiveGiftMallFragment$IOpenChristMasDg {
    final LiveGiftMallFragment fragment;

    LiveGiftMallFragment$14(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.android.live.LiveGiftMallFragment$IOpenChristMasDg
    public final void openDialog(String str, long j, long j2) {
        this.fragment.activity.runOnUiThread(new LiveGiftMallFragment$14$1(this, str, j, j2));
    }
}
