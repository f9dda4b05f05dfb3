/*
 * Gift tap callback with row and column (0 left, 1 right); the default does nothing.
 */
package com.meltavex.mini.android.profile;

public class ProfileReceivePrivateGiftAdapter$OnItemClickListener {
    public void onItemClick(int i, int i2) {
    }
}
