/*
 * Receives a photo's @-tag and comment-tag lists from GetTagListHelper and posts the view-building
 * runnable to the main looper with a 300 ms delay, so the views are created on the UI thread
 * whichever thread delivers the callback. owner gives that runnable the page's adapter, holder and
 * layout.
 */
package com.meltavex.mini.android.photo;

import android.os.Handler;
import android.os.Looper;

import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.photo.tag.GetTagListHelper$TagLoadListener;

import java.util.ArrayList;

class RenrenPhotoAdapter$4$1 implements GetTagListHelper$TagLoadListener {
    final RenrenPhotoAdapter$4 owner;

    RenrenPhotoAdapter$4$1(RenrenPhotoAdapter$4 renrenPhotoAdapter$4) {
        this.owner = renrenPhotoAdapter$4;
    }

    @Override
    public final void onTagsLoaded(long userId, long photoId, ArrayList<AtTag> atTagList, ArrayList<CommentTag> commentTagList) {
        new Handler(Looper.getMainLooper()).postDelayed(new RenrenPhotoAdapter$4$1$1(this, commentTagList, userId, photoId, atTagList), 300);
    }
}
