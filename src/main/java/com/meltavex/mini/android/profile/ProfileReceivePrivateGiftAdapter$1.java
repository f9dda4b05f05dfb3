/*
 * Click handler for the left gift cell of one adapter row: it passes the row position fixed at
 * bind time, with column 0, to the adapter's item listener, and does nothing if none is set.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileReceivePrivateGiftAdapter$1 implements View.OnClickListener {
    private ProfileReceivePrivateGiftAdapter adapter;
    private int position;

    ProfileReceivePrivateGiftAdapter$1(ProfileReceivePrivateGiftAdapter profileReceivePrivateGiftAdapter, int i) {
        this.adapter = profileReceivePrivateGiftAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(this.position, 0);
        }
    }
}
