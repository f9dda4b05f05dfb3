/*
 * Parcelable creator that rebuilds SecretGift objects through its Parcel constructor and supplies
 * typed arrays for Parcel reads.
 */
package com.meltavex.mini.android.gift.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SecretGift$1 implements Parcelable.Creator {
    private static SecretGift[] newSecretGiftArray(int size) {
        return new SecretGift[size];
    }

    private static SecretGift fromParcel(Parcel in) {
        return new SecretGift(in);
    }

    /**
     * Delegates to the protected SecretGift(Parcel) constructor, which reads fields in the same
     * order writeToParcel wrote them.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        return new SecretGift(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SecretGift[size];
    }
}
