/*
 * View holder kept as a row view's tag, so getView finds the thumbnail, name text and follow
 * button once at inflation and reuses them.
 */
package com.meltavex.mini.android.contact;

import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ContactRecommendAdapter$Holder {
    Button actionButton;
    TextView nameView;
    ContactRecommendAdapter$Holder(ContactRecommendAdapter adapter) {
    }

    AutoAttachRecyclingImageView thumbnail;

    private ContactRecommendAdapter adapter;

    // 清理图片
    final void clear() {
        if (this.thumbnail != null) {
            this.thumbnail.setImageBitmap(null);
        }
    }
}
