/*
 * Holds the views of one thumbnail item, created in VideoListView.createItemView and stored as the
 * item view's tag, and switches the item between two looks.
 */
package com.meltavex.mini.android.video.play.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ViewHolder {
    public RelativeLayout itemLayout;
    public AutoAttachRecyclingImageView thumbnail;
    public ImageView coverView;
    public ImageView playingIcon;
    public View pauseIcon;
    public TextView durationText;
    public View infoView;

    public AnimationDrawable playingAnimation;

    /**
     * Selected look: hides the cover and info, shows the pause and playing icons and starts the
     * playing animation.
     */
    public void setSelectedState() {
        coverView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
        pauseIcon.setVisibility(View.VISIBLE);
        playingIcon.setVisibility(View.VISIBLE);
        playingAnimation.start();
    }

    /**
     * Reverses setSelectedState, back to the look createItemView sets initially, and stops the
     * animation.
     */
    public void setNormalState() {
        coverView.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.VISIBLE);
        pauseIcon.setVisibility(View.GONE);
        playingIcon.setVisibility(View.GONE);
        playingAnimation.stop();
    }
}
