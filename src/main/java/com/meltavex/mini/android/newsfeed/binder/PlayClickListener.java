/*
 * Starts a feed item's video in the binder's surface view on click. It stores the shared player on
 * the binder, sets the item's video id and URL, and registers the player as the surface holder
 * callback. It then attaches a PlayerCallback and hands the binder's position to putProgress
 * before starting.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.SurfaceView;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.video.VideoKSYPlayer;
import com.meltavex.mini.android.service.VarComponent;

class PlayClickListener implements View.OnClickListener {

    /**
     * Package-private so PlayerCallback can reach the binder's views and player through this
     * listener.
     */
    final NewShortVideoViewBinder binder;

    private NewsfeedEvent event;

    PlayClickListener(NewShortVideoViewBinder binder, NewsfeedEvent event) {
        this.binder = binder;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        binder.player = VideoKSYPlayer.getInstance(VarComponent.getTopActivity());
        binder.player.setCurrentKey(event.getItem().getVideoId());
        binder.player.setVideoPath(event.getItem().getVideoUrl());
        VideoKSYPlayer player = binder.player;
        SurfaceView surface = binder.videoSurface;
        surface.getHolder().addCallback(player);
        surface.setKeepScreenOn(true);
        binder.player.setCallback(new PlayerCallback(this));
        binder.player.putProgress(event.getItem().getVideoId(), binder.position);
        binder.player.start();
    }
}
