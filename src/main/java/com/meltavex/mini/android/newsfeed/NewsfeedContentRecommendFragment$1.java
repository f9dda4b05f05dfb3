/*
 * Handles a click on the discover layout: broadcasts an "action_find_discover" intent through the
 * fragment's activity, logs the click with the fragment's button tag as extra, then goes back.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class NewsfeedContentRecommendFragment$1 implements View.OnClickListener {
    private NewsfeedContentRecommendFragment fragment;

    NewsfeedContentRecommendFragment$1(NewsfeedContentRecommendFragment newsfeedContentRecommendFragment) {
        this.fragment = newsfeedContentRecommendFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getBaseActivity().sendBroadcast(new Intent("action_find_discover"));
        OpLog.forKey("Af").withAction("Ab").withExtra(this.fragment.buttonTag).commit();
        this.fragment.activity.goBack();
    }
}
