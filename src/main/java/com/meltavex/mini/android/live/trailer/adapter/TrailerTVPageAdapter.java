/*
 * Pages trailer videos in a ViewPager. The first time instantiateItem reaches a position, it
 * builds a page view and a ViewHolder and stores them in the parallel lists views and holders at
 * that index. Returning to that position reuses the same view and player instead of building new
 * ones. On every instantiateItem call, the page is rebound from infos and its player callback and
 * click listeners are attached again. destroyItem only detaches the view, so cached pages survive.
 * Callers drive playback by position through togglePlay, pauseItem, pauseAll and releaseAll, and
 * setData replaces infos before notifying the pager.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.trailer.data.TrailerTVInfo;
import com.meltavex.mini.android.live.trailer.utils.KSYTrailerTVPlayer;
import com.meltavex.mini.android.live.trailer.utils.OnTrailerTVPlayerCallback;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class TrailerTVPageAdapter extends PagerAdapter {
    Activity activity;
    /**
     * Indexed by pager position. infos is replaced by setData, while views and holders grow lazily
     * and are kept the same length.
     */
    private List<TrailerTVInfo> infos;
    private List<TrailerTVPageAdapter$ViewHolder> holders;
    /**
     * Slots for positions not yet reached hold null.
     */
    private List<View> views;

    public TrailerTVPageAdapter(Activity activity) {
        this.activity = activity;
        infos = new ArrayList<>();
        views = new ArrayList<>();
        holders = new ArrayList<>();
    }

    /**
     * Releases the player at position when a holder exists there; a position out of range or never
     * reached does nothing.
     */
    private void releaseItem(int position) {
        TrailerTVPageAdapter$ViewHolder holder = getHolder(position);
        if (holder != null) {
            holder.release();
        }
    }

    public final void releaseAll() {

        // A released holder stays in the list at state 0, so its page can start a fresh fetch
        // later.
        if (holders == null || holders.size() <= 0) {
            return;
        }
        for (int i = 0; i < holders.size(); i++) {
            TrailerTVPageAdapter$ViewHolder holder = holders.get(i);
            if (holder != null) {
                holder.release();
            }
        }
    }

    public final void pauseAll() {

        for (int i = 0; i < holders.size(); i++) {
            TrailerTVPageAdapter$ViewHolder holder = holders.get(i);
            // Only playing holders are paused; stopped or already paused holders are left as they
            // are.
            if (holder != null && holder.state == 1) {
                holder.pause();
            }
        }
    }

    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes only the view from the container. The view and its holder stay cached for the
        // next instantiateItem at this position.
        container.removeView(views.get(position));
    }

    public int getCount() {
        return infos != null ? infos.size() : 0;
    }

    public Object instantiateItem(ViewGroup container, int position) {

        View view;
        TrailerTVPageAdapter$ViewHolder holder;
        final int i = position;
        // A page is built the first time its position is reached and stored at index position.
        // Positions not yet reached hold null.
        if (position < 0 || position >= views.size() || views.get(position) == null) {
            // Reached when position is beyond the cached lists or its slot is still null.
            view = View.inflate(activity, R.layout.trailertv_page_item, null);
            holder = new TrailerTVPageAdapter$ViewHolder(this);
            // position must be within infos, otherwise get throws IndexOutOfBoundsException.
            TrailerTVInfo info = infos.get(i);
            if (!(view == null || info == null)) {
                holder.info = info;
                holder.itemView = view;
                holder.avatarView = (RoundedImageView) view.findViewById(R.id.user_avatar);
                holder.nameView = (TextView) view.findViewById(R.id.user_name);
                holder.typeView = (TextView) view.findViewById(R.id.title_tag_live);
                holder.subtitleView = (TextView) view.findViewById(R.id.title_tag_person_number);
                holder.titleView = (TextView) view.findViewById(R.id.trailer_title);
                holder.previewView = (AutoAttachRecyclingImageView) view.findViewById(R.id.cover_image);
                holder.surfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
                holder.player = new KSYTrailerTVPlayer(holder.adapter.activity, holder.surfaceView);
                holder.playButton = (ImageView) view.findViewById(R.id.play_button);
            }
            // Pads both lists with nulls up to position. For example, from size 1 and position 3,
            // three nulls are added to reach size 4, and slot 3 is then set.
            while (views.size() <= position) {
                views.add(null);
                holders.add(null);
            }
            views.set(position, view);
            holders.set(position, holder);
        } else {
            view = views.get(position);
            holder = holders.get(position);
        }
        // Reread on every call, so a cached page picks up whatever setData placed at this
        // position.
        holder.info = infos.get(i);
        LoadOptions lo = new LoadOptions();
        lo.imageOnFail = R.drawable.default_avatar_50;
        lo.stubImage = R.drawable.default_avatar_50;
        holder.avatarView.loadImage(holder.info.userHeadUrl, lo, null);
        holder.nameView.setText(holder.info.userName + " ");
        holder.subtitleView.setText(holder.info.viewCount + " ");
        holder.titleView.setText(holder.info.title + " ");
        if (holder.info.liveState == 0) {
            holder.typeView.setText("直播");
            holder.typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trailer_title_tag_live, 0, 0, 0);
        } else {
            holder.typeView.setText("回放");
            holder.typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.videochat_video_recorded_replay, 0, 0,
                    0);
        }
        LoadOptions lo1 = new LoadOptions();
        lo1.stubImage = R.drawable.live_cover_default;
        lo1.imageOnFail = R.drawable.live_cover_default;
        holder.previewView.loadImage(holder.info.tagTitle, lo1, null);
        holder.info = infos.get(i);
        // Attached again on every instantiateItem call, with the same state handling as
        // ViewHolder.bindListeners: player states 1 and 4 return the page to stopped, and state 4
        // also shows an error toast.
        holder.player.setCallback(new OnTrailerTVPlayerCallback() {

            public void onStateChanged(int state) {

                switch (state) {
                    case 0:
                        break;
                    case 1:
                        holder.state = 0;
                        holder.playButton.setImageResource(R.drawable.network_image_play_icon);
                        break;
                    case 4:
                        Methods.showToast("视频播放出错", false);
                        holder.state = 0;
                        holder.playButton.setImageResource(R.drawable.network_image_play_icon);
                        break;
                    default:
                        break;
                }
            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Stopped starts a fetch, playing pauses, and paused restarts the player directly.
                if (holder.state == 0) {
                    holder.startPlay();
                } else if (holder.state == 1) {
                    holder.pause();
                } else if (holder.state == 2) {
                    // Resuming from pause reuses the current stream without a new request.
                    holder.player.start();
                    holder.state = 1;
                    holder.playButton.setImageResource(R.drawable.network_image_stop_icon);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                OpLog.forKey("Au").withValue("Bb").submit();
                // holder.info is read at click time, so the room opened follows the latest rebind.
                LiveVideoActivity.open(holder.adapter.activity, holder.info.roomId);
            }
        });
        // The view itself is returned as the page key, which matches the identity check in
        // isViewFromObject.
        container.addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final TrailerTVPageAdapter$ViewHolder getHolder(int position) {

        // Returns null for a negative position, a position beyond the cached lists, or a padded
        // slot that was never built.
        return (position < 0 || position >= holders.size()) ? null : holders.get(position);
    }

    /**
     * Acts only in state 0 or 2, and both call startPlay, so a paused page fetches the URL again
     * instead of resuming. A playing page is left alone.
     */
    public final void togglePlay(int position) {

        TrailerTVPageAdapter$ViewHolder holder = getHolder(position);
        if (holder != null) {
            if (holder.state == 0) {
                holder.startPlay();
            } else if (holder.state == 2) {
                holder.startPlay();
            }
        }
    }

    /**
     * position must already have a holder, since getHolder's result is used without a null check.
     * Any state other than 0 leads to pause, including a page that is already paused.
     */
    public final void pauseItem(int position) {

        TrailerTVPageAdapter$ViewHolder holder = getHolder(position);
        if (holder.state != 0) {
            holder.pause();
        }
    }

    /**
     * A null list just empties infos. Cached pages are not rebuilt; instantiateItem rebinds them
     * from the new infos.
     */
    public final void setData(List<TrailerTVInfo> list) {

        infos.clear();
        if (list != null) {
            infos.addAll(list);
        }
        notifyDataSetChanged();
    }
}
