/*
 * Runs on the main thread after a tag comment was deleted: drops the photo's stored tag list from
 * tagViewsByPhoto and removes the deleted tag's view.
 */
package com.meltavex.mini.android.photo;

class RenrenPhotoAdapter$7$1 implements Runnable {
    final RenrenPhotoAdapter$7 response;

    RenrenPhotoAdapter$7$1(RenrenPhotoAdapter$7 renrenPhotoAdapter$7) {
        this.response = renrenPhotoAdapter$7;
    }

    @Override
    public void run() {
        if (this.response.adapter.tagViewsByPhoto != null && this.response.adapter.tagViewsByPhoto.containsKey(Long.valueOf(this.response.photoId))) {
            this.response.adapter.tagViewsByPhoto.remove(Long.valueOf(this.response.photoId));
        }
        this.response.tagView.remove();
    }
}
