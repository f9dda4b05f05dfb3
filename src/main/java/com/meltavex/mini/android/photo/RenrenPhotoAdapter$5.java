/*
 * Click handler on a comment tag's avatar. When the tag's userId is non-zero it opens that user's
 * profile from the top activity with an empty name; a zero id makes the click do nothing.
 */
package com.meltavex.mini.android.photo;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.VarComponent;

class RenrenPhotoAdapter$5 implements View.OnClickListener {
    private CommentTag commentTag;
    private RenrenPhotoAdapter adapter;

    RenrenPhotoAdapter$5(RenrenPhotoAdapter renrenPhotoAdapter, CommentTag commentTag) {
        this.adapter = renrenPhotoAdapter;
        this.commentTag = commentTag;
    }

    @Override
    public void onClick(View view) {
        if (this.commentTag.userId != 0) {
            new Bundle().putLong("uid", this.commentTag.userId);
            UserFragment2.startProfileWithName(VarComponent.getTopActivity(), this.commentTag.userId, "");
        }
    }
}
