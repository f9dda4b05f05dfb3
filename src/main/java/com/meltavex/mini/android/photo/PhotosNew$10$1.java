/*
 * Runnable posted to the UI thread by the album-info response handler. It applies the fetched
 * title through setAlbumTitle and starts loading the cover image into the header with the options
 * built in that handler, passing no listener.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.img.recycling.LoadOptions;

class PhotosNew$10$1 implements Runnable {
    private String albumName;
    private PhotosNew$10 owner;
    private String imageUrl;
    private LoadOptions loadOptions;

    PhotosNew$10$1(PhotosNew$10 photosnew_10, String str, String str1, LoadOptions loadOptions) {
        owner = photosnew_10;
        albumName = str;
        imageUrl = str1;
        this.loadOptions = loadOptions;
    }

    @Override
    public void run() {
        PhotosNew.setAlbumTitle(owner.activity, albumName);
        owner.activity.headerImage.loadImage(imageUrl, loadOptions, null);
    }
}
