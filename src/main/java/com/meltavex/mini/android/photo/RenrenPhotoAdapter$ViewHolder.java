/*
 * Holds the views of one pager page that its load listeners update: error hint, loading container,
 * photo view and progress bar.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

import com.meltavex.mini.android.view.RoteProgressBar;

class RenrenPhotoAdapter$ViewHolder {
    public View errorView;
    public View loadingView;
    public RenrenPhotoView photoView;
    public RoteProgressBar progressBar;

    RenrenPhotoAdapter$ViewHolder() {
    }
}
