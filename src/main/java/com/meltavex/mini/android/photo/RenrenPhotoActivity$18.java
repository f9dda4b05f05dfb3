/*
 * Runnable that ends the screen on a failure. It fades out and hides the loading bar, then shows a
 * dialog titled from a string resource whose only button finishes the activity.
 */
package com.meltavex.mini.android.photo;

import android.view.animation.AnimationUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import android.view.View;

class RenrenPhotoActivity$18 implements Runnable {
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$18(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void run() {
        this.activity.loadingBar.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.footer_disappear));
        this.activity.loadingBar.setVisibility(View.GONE);
        RenrenConceptDialog create = new RenrenConceptDialog$Builder(this.activity).setTitle(NewsfeedUtils.getString(2131756477)).setPositiveButton("确定", new RenrenPhotoActivity$18$1(this)).create();
        // The dismiss listener covers closings other than the button, so each way out of the
        // dialog ends the activity.
        create.setOnDismissListener(new RenrenPhotoActivity$18$2(this));
        create.setDismissible(false);
        create.show();
    }
}
