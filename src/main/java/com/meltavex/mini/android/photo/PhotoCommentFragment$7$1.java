/*
 * Shows the share_succ resource text as a toast with the flag true. PhotoCommentFragment$7 posts
 * it to the UI thread when the published link reports result 1.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class PhotoCommentFragment$7$1 implements Runnable {
    private PhotoCommentFragment$7 owner;

    PhotoCommentFragment$7$1(PhotoCommentFragment$7 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Methods.showToast(
                RenrenApplication.getContext().getResources()
                        .getString(R.string.share_succ),
                true);
    }
}
