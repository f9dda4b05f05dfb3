/*
 * Callback run once a paid gift-pack order has been confirmed by the order check.
 */
package com.meltavex.mini.android.live.giftPack;

public interface LiveCouponService$ILiveCouponCallBack {
    void onCouponDone();
}
