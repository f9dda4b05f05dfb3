/*
 * Handles a tap on the play button by fetching the player through VideoKSYPlayer.getInstance and
 * pointing it at the event's video key and URL. It then hooks the player to the binder's surface
 * and registers a state callback that updates the row's views.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.SurfaceView;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.video.VideoKSYPlayer;
import com.meltavex.mini.android.service.VarComponent;

class NewShortVideoViewBinder$1 implements View.OnClickListener {

    final NewShortVideoViewBinder outerBinder;

    NewShortVideoViewBinder$1(NewShortVideoViewBinder outerBinder, NewsfeedEvent event) {
        this.outerBinder = outerBinder;
        this.event = event;
    }

    private NewsfeedEvent event;

    @Override
    public void onClick(View v) {
        outerBinder.player = VideoKSYPlayer.getInstance(VarComponent.getFallbackActivity());
        outerBinder.player.setCurrentKey(event.getItem().getVideoKey());
        outerBinder.player.setVideoPath(event.getItem().getVideoUrl());

        VideoKSYPlayer player = outerBinder.player;
        SurfaceView surfaceView = outerBinder.videoSurface;
        // The player becomes the surface holder's callback, so it is told when the surface is
        // created or destroyed; keeping the screen on stops the display from sleeping during
        // playback.
        surfaceView.getHolder().addCallback(player);
        surfaceView.setKeepScreenOn(true);

        outerBinder.player.setCallback(new NewShortVideoViewBinder$1$1(this));
        // 恢复进度
        outerBinder.player.putProgress(event.getItem().getVideoKey(), outerBinder.position);
    }
}
