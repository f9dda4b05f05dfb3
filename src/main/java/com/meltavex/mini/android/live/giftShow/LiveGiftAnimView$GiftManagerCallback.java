/*
 * Callback the gift bar invokes on the UI thread when its display ends.
 */
package com.meltavex.mini.android.live.giftShow;

public interface LiveGiftAnimView$GiftManagerCallback {
    void onDismiss();
}
