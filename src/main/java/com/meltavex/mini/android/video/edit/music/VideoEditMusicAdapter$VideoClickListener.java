/*
 * Handles clicks on one music row and is created anew on every bind with the adapter, the row's
 * holder and its position. A container click on a row whose seek layout is hidden marks that
 * item's musicId as playing, zeroes its progress, notifies the item listener and fills the seek
 * layout without animation. A click on the original-sound label of a selected item flips
 * sourceSoundOpen, mutes or unmutes the video and redraws the list.
 */
package com.meltavex.mini.android.video.edit.music;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class VideoEditMusicAdapter$VideoClickListener implements View.OnClickListener {
    private VideoEditMusicAdapter adapter;
    private int position = 0;
    private VideoEditMusicAdapter$EditMusicHolder holder;

    VideoEditMusicAdapter$VideoClickListener(VideoEditMusicAdapter adapter, VideoEditMusicAdapter$EditMusicHolder holder, int position) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // When Methods.isFastDoubleClick reports a repeat, the click does nothing at all.
        if (!Methods.isFastDoubleClick()) {
            VideoMusicItem videoItem = this.adapter.getVideoItem(this.position);
            switch (view.getId()) {
                case R.id.container:
                    // getView shows the seek layout only for selected items, so a visible one
                    // means this item is already selected and the click is ignored.
                    if (this.holder.seekLayout.getVisibility() != View.VISIBLE) {
                        this.adapter.playingPosition = videoItem.musicId;
                        // Set before the listener runs, so that a rebind triggered by it does not
                        // refill the seek layout with animated UI on top of the non-animated setup
                        // below.
                        this.adapter.suppressSeekAnim = true;
                        videoItem.seekBarProgress = 0;
                        this.adapter.itemClickListener.onItemClick(this.position);
                        this.holder.seekLayout.setData(videoItem, this.adapter.playManager, this.adapter.musicPlayer);
                        this.holder.seekLayout.setSeekAnimUI(false);
                        return;
                    }
                    return;
                case R.id.original_sound:
                    if (videoItem.selected) {
                        videoItem.sourceSoundOpen = !videoItem.sourceSoundOpen;
                        // The mute flag is the inverse of sourceSoundOpen: sound open means not
                        // muted.
                        this.adapter.playManager.setMute(!videoItem.sourceSoundOpen);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
