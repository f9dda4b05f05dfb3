/*
 * Caches one row's child views and is stored as the row's tag so getView can rebind a recycled
 * row; clear() blanks the avatar so the previous friend's picture is not shown.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;

class AddFriendAdapter$Holder {
    Button actionButton;
    TextView subtitle;
    View divider;
    AutoAttachRecyclingImageView avatar;
    TextView name;

    AddFriendAdapter$Holder(AddFriendAdapter addFriendAdapter) {
    }

    final void clear() {
        if (this.avatar != null) {
            this.avatar.setImageBitmap(null);
        }
    }
}
