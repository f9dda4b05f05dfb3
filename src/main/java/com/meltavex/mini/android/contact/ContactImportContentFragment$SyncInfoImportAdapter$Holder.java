/*
 * View holder stored as the tag of each inflated row. It caches the avatar, name, subtitle and
 * checkbox views so recycled rows skip the lookups. clear drops the avatar bitmap.
 */
package com.meltavex.mini.android.contact;

import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ContactImportContentFragment$SyncInfoImportAdapter$Holder {
    private ContactImportContentFragment$SyncInfoImportAdapter adapter;
    TextView subtitleView;
    private TextView secondaryText;
    CheckBox checkBox;
    AutoAttachRecyclingImageView avatarView;
    TextView nameText;

    ContactImportContentFragment$SyncInfoImportAdapter$Holder(ContactImportContentFragment$SyncInfoImportAdapter contactImportContentFragment$SyncInfoImportAdapter) {
    }

    public final void clear() {
        if (this.avatarView != null) {
            this.avatarView.setImageBitmap(null);
        }
    }
}
