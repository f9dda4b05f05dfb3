/*
 * Handles taps and seek-bar changes for one row of the music list, always fetching that row's item
 * again through adapter.getVideoItem(position). Tapping the row selects it, shows the shared music
 * panel and starts the track trimmed to the edited clip's length. The original-sound switch flips
 * the item's sourceSoundOpen, which drives the video mute state. Seek changes store the new
 * progress on the item and restart the track.
 */
package com.meltavex.mini.android.video.edit.music;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.edit.MusicPlayer;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;

class VideoEditMusicAdapter$VideoOriginalSwitchClick implements View.OnClickListener,
        VideoSeekBarView$OnSeekBarChangeListener {
    private VideoEditMusicAdapter$EditMusicHolder holder;
    final VideoEditMusicAdapter adapter;
    private int position = 0;

    VideoEditMusicAdapter$VideoOriginalSwitchClick(VideoEditMusicAdapter adapter, VideoEditMusicAdapter$EditMusicHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps that Methods reports as a fast double click are dropped, so the track is not
        // restarted twice.
        if (Methods.isFastDoubleClick()) {
            return;
        }
        final VideoMusicItem item = adapter.getVideoItem(position);
        switch (view.getId()) {
            case R.id.item_layout:
                // Acts only while the row's seek layout is hidden; otherwise the tap does nothing.
                if (holder.seekLayout.getVisibility() != View.VISIBLE) {
                    adapter.playManager.setMute(!item.sourceSoundOpen);
                    adapter.suppressSeekAnim = true;
                    VideoMusicChooseDialog.musicPanelView.setVisibility(View.VISIBLE);
                    adapter.setSelected(position);
                    VideoMusicChooseDialog.selectedItem = item;
                    adapter.playingPosition = item.musicId;
                    adapter.updateProgress(holder, item, 0, false);
                    adapter.musicPlayer.playMusic(item.musicId, new MusicPlayer.PlayStatusCallback() {
                        @Override
                        public final void onPlayerError() {

                        }

                        @Override
                        public final void onPlayerReady(long l) {
                            // The window opens at the track's highlight start and lasts as long as
                            // the edited clip, e.g. highlight 10000, clip 2000 to 17000 gives
                            // seekTo(10000, 25000).
                            int startTime = VideoEditMusicAdapter.parseDuration(item.highLightStart);
                            int duration = (int) (ShortVideoEditSaveInfo.getInstance().endTime - ShortVideoEditSaveInfo.getInstance().startTime);
                            adapter.musicPlayer.seekTo(startTime, startTime + duration);
                        }
                    });
                    adapter.playManager.setMute(!item.sourceSoundOpen);
                    return;
                }
                return;
            case R.id.original_switch:
                // The switch is ignored on rows that are not selected.
                if (item.selected) {
                    item.sourceSoundOpen = !item.sourceSoundOpen;
                    adapter.playManager.setMute(!item.sourceSoundOpen);
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onProgressChanged(int i) {
        final VideoMusicItem item = adapter.getVideoItem(position);
        // The new progress is kept on the item as well as drawn on the row.
        item.seekBarProgress = i;
        adapter.updateProgress(holder, item, i, false);
        adapter.musicPlayer.playMusic(item.musicId, new MusicPlayer.PlayStatusCallback() {
            @Override
            public final void onPlayerError() {

            }

            @Override
            public final void onPlayerReady(long j) {
                // Unlike a row tap, this range comes from the item's own startTime and duringTime.
                adapter.musicPlayer.seekTo(item.startTime, item.startTime + item.duringTime);
            }
        });
        adapter.playManager.setMute(!item.sourceSoundOpen);
    }
}
