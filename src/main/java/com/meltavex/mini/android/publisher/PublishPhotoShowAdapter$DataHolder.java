/*
 * Holds the photo view of one inflated cell, stored as the view's tag so reused cells skip
 * findViewById.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class PublishPhotoShowAdapter$DataHolder {
    private PublishPhotoShowAdapter adapter;
    public AutoAttachRecyclingImageView imageView = null;

    PublishPhotoShowAdapter$DataHolder(PublishPhotoShowAdapter adapter) {
    }
}
