/*
 * Exits the room on click. It marks exitingRoom, clears lastRequestTime, logs watch time and
 * releases the player, then calls returnToDesktop and requestEnterRoom. It resets any
 * connectionHelper and finishes the live activity last.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

class BaseLiveRoomFragment$87 implements View.OnClickListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$87(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.exitingRoom = true;
        Variables.lastRequestTime = 0;
        this.fragment.logWatchDuration();
        this.fragment.releasePlayer();
        this.fragment.visitorManager.returnToDesktop();
        this.fragment.requestEnterRoom();
        if (this.fragment.connectionHelper != null) {
            this.fragment.connectionHelper.resetConnection(true);
        }
        this.fragment.liveActivity.finish();
    }
}
