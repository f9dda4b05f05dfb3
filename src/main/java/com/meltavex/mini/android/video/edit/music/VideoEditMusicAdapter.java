/*
 * Lists music choices for video editing, binding each VideoMusicItem to a recycled row that shows
 * a cover, title, singer, an original-sound label and a seek layout. Selected items get a spinning
 * cover, the label and the seek layout, while unselected ones drop them and have seekBarProgress
 * reset to 0. Each bind attaches a fresh VideoClickListener, which reads and writes this adapter's
 * package-visible fields playingPosition, suppressSeekAnim, itemClickListener, playManager and
 * musicPlayer. setItemClickListener and setPlayers must run before rows are clicked, because the
 * click handler calls into both without null checks.
 */
package com.meltavex.mini.android.video.edit.music;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.video.edit.MusicPlayer;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;

import java.util.ArrayList;
import java.util.List;

class VideoEditMusicAdapter extends BaseAdapter {
    VideoEditMusicAdapter$IItemClickListener itemClickListener;
    // Set by a click so that the next bind does not reset the seek layout again
    boolean suppressSeekAnim = false;
    MusicPlayer musicPlayer;
    ShortVideoPlayManager playManager;
    private List<VideoMusicItem> musicList = new ArrayList<>();
    private BaseActivity activity;
    /**
     * Holds the musicId of the last clicked item, not a list position; it starts at 0, so an item
     * whose musicId is 0 matches before any click.
     */
    int playingPosition = 0;

    public VideoEditMusicAdapter(BaseActivity activity) {
        this.activity = activity;
        this.musicList.clear();
    }

    @Override
    public int getCount() {
        return this.musicList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.musicList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so they change meaning when setData replaces the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VideoEditMusicAdapter$EditMusicHolder editMusicHolder;
        View view2;
        // With no convertView a row is inflated and its child views are cached in a holder kept as
        // the view tag; otherwise the holder comes from the recycled view's tag.
        if (view == null) {
            VideoEditMusicAdapter$EditMusicHolder editMusicHolder2 = new VideoEditMusicAdapter$EditMusicHolder(this, (byte) 0);
            // Inflated with no parent, so the layout_ attributes on the layout's root are not
            // applied.
            view2 = this.activity.getLayoutInflater().inflate(2131428687, null);
            editMusicHolder2.container = (FrameLayout) view2.findViewById(R.id.container);
            editMusicHolder2.cover = (RoundedImageView) view2.findViewById(R.id.hdpi_cover);
            editMusicHolder2.titleText = (TextView) view2.findViewById(R.id.title);
            editMusicHolder2.originalSoundText = (TextView) view2.findViewById(R.id.original_sound);
            editMusicHolder2.singerText = (TextView) view2.findViewById(R.id.singer);
            editMusicHolder2.seekLayout = (VideoMusicSeekLayout) view2.findViewById(R.id.seek_layout);
            view2.setTag(editMusicHolder2);
            editMusicHolder = editMusicHolder2;
        } else {
            editMusicHolder = (VideoEditMusicAdapter$EditMusicHolder) view.getTag();
            view2 = view;
        }
        VideoMusicItem videoItem = getVideoItem(i);
        editMusicHolder.cover.loadImage(videoItem.picUrl);
        editMusicHolder.titleText.setText(videoItem.musicName);
        // Selected and focusable is the state a TextView needs before a marquee ellipsis scrolls.
        editMusicHolder.titleText.setSelected(true);
        editMusicHolder.titleText.setFocusable(true);
        editMusicHolder.singerText.setText(videoItem.author);
        if (videoItem.selected) {
            editMusicHolder.originalSoundText.setVisibility(View.VISIBLE);
            // The animation is reloaded and restarted on every bind of a selected row, with a
            // linear interpolator so it runs at a constant rate.
            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.music_grid_spin_loop);
            loadAnimation.setInterpolator(new LinearInterpolator());
            editMusicHolder.cover.startAnimation(loadAnimation);
            // The label switches between two fixed texts and two colors according to
            // sourceSoundOpen.
            if (videoItem.sourceSoundOpen) {
                editMusicHolder.originalSoundText.setText("视频原声：开");
                editMusicHolder.originalSoundText.setTextColor(this.activity.getResources().getColor(2131099864));
            } else {
                editMusicHolder.originalSoundText.setText("视频原声：关");
                editMusicHolder.originalSoundText.setTextColor(this.activity.getResources().getColor(2131100396));
            }
            editMusicHolder.seekLayout.setVisibility(View.VISIBLE);
            // The seek layout is refilled with animated UI only for the selected row whose musicId
            // equals playingPosition, and only when no click has just set suppressSeekAnim. For
            // example, a click on the item with musicId 7 sets playingPosition to 7 and
            // suppressSeekAnim to true, so the next bind of that row skips this block.
            if (this.playingPosition == videoItem.musicId && !this.suppressSeekAnim) {
                editMusicHolder.seekLayout.setData(videoItem, this.playManager, this.musicPlayer);
                editMusicHolder.seekLayout.setSeekAnimUI(true);
            }
            // Cleared after any selected row binds, so the suppression is used up by the first
            // selected row bound afterwards, whichever item that is.
            this.suppressSeekAnim = false;
        } else {
            // Binding writes back into the model: an unselected item's progress is zeroed each
            // time its row is shown.
            videoItem.seekBarProgress = 0;
            editMusicHolder.cover.clearAnimation();
            editMusicHolder.originalSoundText.setVisibility(View.GONE);
            editMusicHolder.seekLayout.setVisibility(View.GONE);
        }
        // A new listener is needed on each bind because a recycled holder may now stand for a
        // different position.
        VideoEditMusicAdapter$VideoClickListener videoClickListener = new VideoEditMusicAdapter$VideoClickListener(this, editMusicHolder, i);
        editMusicHolder.originalSoundText.setOnClickListener(videoClickListener);
        editMusicHolder.container.setOnClickListener(videoClickListener);
        return view2;
    }

    /**
     * Null or empty input is ignored and keeps the current items, so this cannot clear the
     * adapter; otherwise the items are copied into the adapter's own list.
     */
    public final void setData(List<VideoMusicItem> list) {
        if (list != null && list.size() > 0) {
            this.musicList.clear();
            this.musicList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside the list.
     */
    public final VideoMusicItem getVideoItem(int i) {
        return this.musicList.get(i);
    }

    public final void setItemClickListener(VideoEditMusicAdapter$IItemClickListener iItemClickListener) {
        this.itemClickListener = iItemClickListener;
    }

    /**
     * Both players are passed to seek layouts on bind and on click, and playManager also receives
     * the mute changes from the original-sound label.
     */
    public final void setPlayers(ShortVideoPlayManager playManager, MusicPlayer musicPlayer) {
        this.playManager = playManager;
        this.musicPlayer = musicPlayer;
    }

    /**
     * Binds a given holder exactly as getView does once it has its holder, with the same effects
     * on suppressSeekAnim and seekBarProgress.
     */
    private void bindView(VideoEditMusicAdapter$EditMusicHolder editMusicHolder, int i) {
        VideoMusicItem videoItem = getVideoItem(i);
        editMusicHolder.cover.loadImage(videoItem.picUrl);
        editMusicHolder.titleText.setText(videoItem.musicName);
        editMusicHolder.titleText.setSelected(true);
        editMusicHolder.titleText.setFocusable(true);
        editMusicHolder.singerText.setText(videoItem.author);
        if (videoItem.selected) {
            editMusicHolder.originalSoundText.setVisibility(View.VISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.music_grid_spin_loop);
            loadAnimation.setInterpolator(new LinearInterpolator());
            editMusicHolder.cover.startAnimation(loadAnimation);
            if (videoItem.sourceSoundOpen) {
                editMusicHolder.originalSoundText.setText("视频原声：开");
                editMusicHolder.originalSoundText.setTextColor(this.activity.getResources().getColor(2131099864));
            } else {
                editMusicHolder.originalSoundText.setText("视频原声：关");
                editMusicHolder.originalSoundText.setTextColor(this.activity.getResources().getColor(2131100396));
            }
            editMusicHolder.seekLayout.setVisibility(View.VISIBLE);
            if (this.playingPosition == videoItem.musicId && !this.suppressSeekAnim) {
                editMusicHolder.seekLayout.setData(videoItem, this.playManager, this.musicPlayer);
                editMusicHolder.seekLayout.setSeekAnimUI(true);
            }
            this.suppressSeekAnim = false;
        } else {
            videoItem.seekBarProgress = 0;
            editMusicHolder.cover.clearAnimation();
            editMusicHolder.originalSoundText.setVisibility(View.GONE);
            editMusicHolder.seekLayout.setVisibility(View.GONE);
        }
        VideoEditMusicAdapter$VideoClickListener videoClickListener = new VideoEditMusicAdapter$VideoClickListener(this, editMusicHolder, i);
        editMusicHolder.originalSoundText.setOnClickListener(videoClickListener);
        editMusicHolder.container.setOnClickListener(videoClickListener);
    }
}
