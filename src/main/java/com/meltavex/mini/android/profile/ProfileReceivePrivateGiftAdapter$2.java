/*
 * Click handler for the right gift cell of one adapter row: it passes the bound row position with
 * column 1 to the adapter's item listener, if one is set.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileReceivePrivateGiftAdapter$2 implements View.OnClickListener {
    private ProfileReceivePrivateGiftAdapter adapter;
    private int position;

    ProfileReceivePrivateGiftAdapter$2(ProfileReceivePrivateGiftAdapter profileReceivePrivateGiftAdapter, int i) {
        this.adapter = profileReceivePrivateGiftAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(this.position, 1);
        }
    }
}
