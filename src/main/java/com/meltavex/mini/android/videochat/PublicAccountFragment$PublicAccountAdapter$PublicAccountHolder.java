/*
 * Caches a row's child views. getView finds them once when it inflates the row and stores the
 * holder as the row's tag, so a recycled row does not look them up again.
 */
package com.meltavex.mini.android.videochat;

import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder {
    RoundedImageView avatarView;
    TextView contentView;
    TextView nameView;
    private PublicAccountFragment$PublicAccountAdapter adapter;
    TextView timeView;
    TextView unreadView;

    PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder(
            PublicAccountFragment$PublicAccountAdapter adapter) {
    }
}
