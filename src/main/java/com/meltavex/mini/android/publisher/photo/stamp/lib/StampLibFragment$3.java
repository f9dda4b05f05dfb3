/*
 * Back button handler for the title bar, where finishing the activity closes the whole stamp
 * library screen.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;

class StampLibFragment$3 implements View.OnClickListener {
    private StampLibFragment fragment;

    StampLibFragment$3(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.finish();
    }
}
