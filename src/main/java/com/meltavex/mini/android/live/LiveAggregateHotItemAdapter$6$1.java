/*
 * Click listener attached to each avatar that the star-row runnable builds. It opens the profile
 * screen for that avatar's player and asks it to select the live tab.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.live.model.NewPlayer;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;

class LiveAggregateHotItemAdapter$6$1 implements View.OnClickListener {
    private LiveAggregateHotItemAdapter$6 outer;
    private NewPlayer player;
    LiveAggregateHotItemAdapter$6$1(LiveAggregateHotItemAdapter$6 outer,NewPlayer player) {
        this.outer = outer;
        // Each avatar gets its own instance, so a click always opens the profile of the player
        // that avatar was built from.
        this.player = player;
    }
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_select_live_tab", true);
        bundle.putLong("uid", player.userId);
        // The activity is reached through the enclosing runnable's adapter field.
        ProfileFragment2016.startProfile(outer.adapter.baseActivity, bundle);
    }
}
