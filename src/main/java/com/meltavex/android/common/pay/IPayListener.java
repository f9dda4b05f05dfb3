package com.meltavex.android.common.pay;

/**
 * Result of one payment, delivered on the main thread; payType is the pay method's type.
 */
public interface IPayListener {
    void onPayFinished(boolean isSuccess, String message, int payType);
}
