/*
 * Holds the views of a normal list row. getView looks them up once when it inflates the row; when
 * the row is recycled, it gets them back through the view tag.
 */
package com.meltavex.mini.android.friends;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class NewFriendsAdapter$ViewHolder {
    RoundedImageView avatar;
    TextView contentText;
    TextView nameText;

    TextView actionButton;
    ImageView hiddenIcon;
    TextView mutualFriendsText;

    ImageView statusIcon;
    ImageView dividerView;
    CheckBox checkBox;

    private NewFriendsAdapter adapter;

    private NewFriendsAdapter$ViewHolder(NewFriendsAdapter adapter) {
    }

    NewFriendsAdapter$ViewHolder(NewFriendsAdapter adapter, byte flag) {
        this(adapter);
    }

    /**
     * Called at the start of each bind, so a recycled row does not keep showing the previous
     * avatar. This matters while the new avatar loads, and when the new item has no head URL.
     */
    final void clear() {
        if (this.avatar != null) {
            this.avatar.setImageDrawable(null);
        }
    }
}
