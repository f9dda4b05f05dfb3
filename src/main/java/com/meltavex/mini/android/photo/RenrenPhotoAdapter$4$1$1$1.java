/*
 * Click handler on an @-tag bubble. When the tag has a non-zero targetId and a non-empty
 * targetName, it opens that user's profile from the top activity with both values; otherwise the
 * click does nothing.
 */
package com.meltavex.mini.android.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.VarComponent;

class RenrenPhotoAdapter$4$1$1$1 implements View.OnClickListener {
    private AtTag atTag;
    private RenrenPhotoAdapter$4$1$1 runnable;

    RenrenPhotoAdapter$4$1$1$1(RenrenPhotoAdapter$4$1$1 renrenPhotoAdapter$4$1$1, AtTag atTag) {
        this.runnable = renrenPhotoAdapter$4$1$1;
        this.atTag = atTag;
    }

    @Override
    public void onClick(View view) {
        if (this.atTag.targetId != 0 && !TextUtils.isEmpty(this.atTag.targetName)) {
            Bundle bundle = new Bundle();
            bundle.putLong("uid", this.atTag.targetId);
            bundle.putString("name", this.atTag.targetName);
            UserFragment2.startProfileWithName(VarComponent.getTopActivity(), this.atTag.targetId, this.atTag.targetName);
        }
    }
}
