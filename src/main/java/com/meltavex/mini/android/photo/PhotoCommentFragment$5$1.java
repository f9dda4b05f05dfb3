/*
 * Receives the parsed tag lists from GetTagListHelper and stores them in a new PhotoTagItem that
 * replaces the fragment's earlier one. It then posts PhotoCommentFragment$5$1$1 to show them on
 * the UI thread.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;
import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.photo.tag.GetTagListHelper;
import com.meltavex.mini.android.photo.tag.GetTagListHelper$TagLoadListener;

import java.util.ArrayList;

class PhotoCommentFragment$5$1 implements GetTagListHelper$TagLoadListener {
    final PhotoCommentFragment$5 owner;

    PhotoCommentFragment$5$1(PhotoCommentFragment$5 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTagsLoaded(long userId, long photoId,
                                   ArrayList<AtTag> tagUsers,
                                   ArrayList<CommentTag> commentTags) {

        // A fresh item is built every time, so tags from the launch arguments are dropped. A null
        // or empty list leaves the matching fields at the item's defaults, and tagCount matches
        // the size of the comment tag list.
        owner.fragment.photoTagItem = new PhotoTagItem();
        if (tagUsers != null && !tagUsers.isEmpty()) {
            owner.fragment.photoTagItem.atTags = tagUsers;
        }

        if (commentTags != null && !commentTags.isEmpty()) {
            owner.fragment.photoTagItem.tagCount = commentTags.size();
            owner.fragment.photoTagItem.commentTags = (commentTags);
        }

        owner.fragment.runOnUiThread(new PhotoCommentFragment$5$1$1(this));
    }
}
