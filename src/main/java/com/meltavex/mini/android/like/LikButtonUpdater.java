/*
 * Keeps a CompoundButton's checked state in step with the like state: the superclass records the
 * new value first, then the button is updated to match.
 */
package com.meltavex.mini.android.like;

import android.app.Activity;
import android.widget.CompoundButton;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public class LikButtonUpdater extends AbsLikeUiUpdater {
    public LikButtonUpdater(LikeData likeData, CompoundButton compoundButton, Activity activity) {
        super(likeData, compoundButton, activity);
    }

    public LikButtonUpdater(LikeData likeData, CompoundButton compoundButton, BaseFragment baseFragment) {
        super(likeData, compoundButton, baseFragment);
    }

    @Override
    public final void setLiked2(final boolean checked) {
        super.setLiked2(checked);
        // The button is a view, so it is changed on the UI thread whatever thread called
        // setLiked2.
        runOnUiThread(new Runnable() {
            public void run() {
                CompoundButton button = (CompoundButton) LikButtonUpdater.this.getView();
                if (button.isChecked() != checked) {
                    button.setChecked(checked);
                }
            }
        });
    }
}
