/*
 * Shows the details dialog for a tapped gift: the gift is looked up in the fragment's giftRows by
 * row and column, wrapped in a ProfileGiftDetailsView, and placed in a plain AlertDialog with a
 * transparent window background.
 */
package com.meltavex.mini.android.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

class ProfileReceivePrivateGiftFragment$4$1 implements Runnable {
    private int column;
    private ProfileReceivePrivateGiftFragment$4 parent;
    private int position;

    ProfileReceivePrivateGiftFragment$4$1(ProfileReceivePrivateGiftFragment$4 profileReceivePrivateGiftFragment$4, int i, int i2) {
        this.parent = profileReceivePrivateGiftFragment$4;
        this.position = i;
        this.column = i2;
    }

    @Override // java.lang.Runnable
    public void run() {
        ReceiveGiftModel receiveGiftModel = this.parent.fragment.giftRows.get(this.position).get(this.column);
        Dialog create = new AlertDialog.Builder(this.parent.fragment.getBaseActivity()).create();
        ProfileGiftDetailsView profileGiftDetailsView = new ProfileGiftDetailsView(this.parent.fragment.getBaseActivity(), receiveGiftModel);
        // The window content is set after show, since AlertDialog builds its own layout when first
        // shown and would replace content set earlier.
        create.show();
        if (create != null) {
            profileGiftDetailsView.setDialog(create);
        }
        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        create.getWindow().setContentView(profileGiftDetailsView.rootView);
    }
}
