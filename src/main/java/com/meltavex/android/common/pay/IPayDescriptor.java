package com.meltavex.android.common.pay;

/**
 * One pay method: its key in the app config ("paymethods") and the pay type reported back to the
 * IPayListener.
 */
public interface IPayDescriptor {
    String getKey();

    int getPayType();
}
