package com.meltavex.mini.android.newsfeed.binder;

import android.view.SurfaceView;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.video.VideoKSYPlayer;
import com.meltavex.mini.android.service.VarComponent;

class PlayClickListener implements View.OnClickListener {

    final NewShortVideoViewBinder binder;

    private NewsfeedEvent event;

    PlayClickListener(NewShortVideoViewBinder binder, NewsfeedEvent event) {
        this.binder = binder;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // The player comes from getInstance. Id and path are set before the surface callback and
        // state callback are attached, and play runs last.
        binder.videoPlayer = VideoKSYPlayer.getInstance(VarComponent.getContext());
        binder.videoPlayer.setVideoId(event.getVideoData().getVideoId());
        binder.videoPlayer.setVideoPath(event.getVideoData().getVideoUrl());
        VideoKSYPlayer player = binder.videoPlayer;
        SurfaceView surface = binder.surfaceView;
        surface.getHolder().addCallback(player);
        // Keeps the screen on while this surface is shown.
        surface.setKeepScreenOn(true);
        binder.videoPlayer.setPlayerCallback(new PlayerCallback(this));
        // Passes the row's position so the player can tell which row is playing.
        binder.videoPlayer.play(event.getVideoData().getVideoId(), binder.position);
    }
}
