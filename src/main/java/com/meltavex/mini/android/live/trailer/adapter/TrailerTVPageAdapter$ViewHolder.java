/*
 * Holds one pager page's views and video player and drives a small play state machine: 0 stopped,
 * 1 playing, 2 paused. From state 0, a tap on play sets state 1 and requests the room through
 * ServiceProvider.getLiveRoom. The shared playUrlCallback hides the preview, shows the surface and
 * hands play_url to the player, but only if state is still 1; an error returns the page to 0. A
 * further tap pauses, and a tap in state 2 restarts the player without a new request. bindViews
 * must run before bindData and bindListeners, since both use the views it looks up; release stops
 * the player and resets the state to 0.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.view.SurfaceView;
import android.view.View;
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
import com.meltavex.mini.android.live.trailer.utils.TrailerTVPlayer;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class TrailerTVPageAdapter$ViewHolder {
    /**
     * Provides the activity used to build the player, to post network results to the UI thread and
     * to open the live room.
     */
    final TrailerTVPageAdapter adapter;
    public RoundedImageView avatarView;
    public TrailerTVInfo info;
    public View itemView;
    public TextView nameView;
    public TrailerTVPlayer player;
    public ImageView playButton;
    public AutoAttachRecyclingImageView previewView;
    /**
     * One callback instance, built in the constructor, serves every URL request this holder makes.
     */
    private INetResponse playUrlCallback;
    // 0: stopped, 1: playing, 2: paused
    public int state;
    public SurfaceView surfaceView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView typeView;

    public final void bindViews(View itemView, TrailerTVInfo info) {
        // If either argument is null, no field is set, and the later bind calls depend on the
        // views looked up here.
        if (itemView != null && info != null) {
            this.info = info;
            this.itemView = itemView;
            avatarView = (RoundedImageView) itemView.findViewById(R.id.user_avatar);
            nameView = (TextView) itemView.findViewById(R.id.user_name);
            typeView = (TextView) itemView.findViewById(R.id.title_tag_live);
            subtitleView = (TextView) itemView.findViewById(R.id.title_tag_person_number);
            titleView = (TextView) itemView.findViewById(R.id.trailer_title);
            previewView = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.cover_image);
            surfaceView = (SurfaceView) itemView.findViewById(R.id.surface_view);
            // Each call creates a new KSYTrailerTVPlayer drawing onto this page's surface.
            player = new KSYTrailerTVPlayer(adapter.activity, surfaceView);
            playButton = (ImageView) itemView.findViewById(R.id.play_button);
        }
    }

    public final void bindData(TrailerTVInfo info) {
        this.info = info;
        LoadOptions lo = new LoadOptions();
        lo.imageOnFail = R.drawable.default_avatar_50;
        lo.stubImage = R.drawable.default_avatar_50;
        avatarView.loadImage(this.info.userHeadUrl, lo, null);
        nameView.setText(this.info.userName + " ");
        subtitleView.setText(this.info.viewCount + " ");
        titleView.setText(this.info.title + " ");
        // A liveState of 0 labels the page as live with the live tag icon; any other value labels
        // it as a replay.
        if (this.info.liveState == 0) {
            typeView.setText("直播");
            typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trailer_title_tag_live, 0, 0, 0);
        } else {
            typeView.setText("回放");
            typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.videochat_video_recorded_replay, 0, 0, 0);
        }
        LoadOptions lo1 = new LoadOptions();
        lo1.stubImage = R.drawable.live_cover_default;
        lo1.imageOnFail = R.drawable.live_cover_default;
        // The cover preview is loaded from info.tagTitle, with live_cover_default shown while it
        // loads and on failure.
        previewView.loadImage(this.info.tagTitle, lo1, null);
    }

    /**
     * The player is stopped and then released, and the state goes back to 0, so the next tap
     * fetches a fresh URL.
     */
    public final void release() {
        player.stop();
        player.release();
        state = 0;
        playButton.setImageResource(R.drawable.network_image_play_icon);
    }

    /**
     * State becomes 1 before the request is sent, so the response can tell whether a pause or
     * release happened while it was pending.
     */
    public final void startPlay() {
        state = 1;
        playButton.setImageResource(R.drawable.network_image_stop_icon);
        ServiceProvider.getLiveRoom(info.roomId, playUrlCallback, false);
    }

    /**
     * Restarts the existing player without fetching the URL again.
     */
    public final void resume() {
        player.start();
        state = 1;
        playButton.setImageResource(R.drawable.network_image_stop_icon);
    }

    public final void pause() {
        player.pause();
        state = 2;
        playButton.setImageResource(R.drawable.network_image_play_icon);
    }

    public final void bindListeners(TrailerTVInfo info) {
        this.info = info;
        player.setCallback(new OnTrailerTVPlayerCallback() {

            // Player states 1 and 4 both return the page to stopped with the play icon; state 4
            // also shows a playback-error toast. Every other state is ignored.
            public void onStateChanged(int playerState) {

                switch (playerState) {
                    case 0:
                        break;
                    case 1:
                        state = 0;
                        playButton.setImageResource(R.drawable.network_image_play_icon);
                        break;
                    case 4:
                        Methods.showToast("视频播放出错", false);
                        state = 0;
                        playButton.setImageResource(R.drawable.network_image_play_icon);
                        break;
                    default:
                        break;
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Each tap moves one step through the cycle: 0 starts a fetch, 1 pauses, and 2
                // restarts the player directly.
                if (state == 0) {
                    startPlay();
                } else if (state == 1) {
                    pause();
                } else if (state == 2) {
                    player.start();
                    state = 1;
                    playButton.setImageResource(R.drawable.network_image_stop_icon);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                OpLog.forKey("Au").withValue("Bb").submit();
                // info is read at click time, so the room opened is the one most recently bound,
                // not the one bound when the listener was set.
                LiveVideoActivity.open(adapter.activity, TrailerTVPageAdapter$ViewHolder.this.info.roomId);
            }
        });
    }

    public TrailerTVPageAdapter$ViewHolder(TrailerTVPageAdapter adapter) {

        this.adapter = adapter;
        state = 0;
        // Both branches post to the UI thread before touching state or views.
        playUrlCallback = new INetResponseWrapper() {

            public void onSuccessResponse(INetRequest request, JsonObject obj) {
                final JsonObject json = obj;
                TrailerTVPageAdapter$ViewHolder.this.adapter.activity.runOnUiThread(new Runnable() {
                    public void run() {

                        if (state != 1) {
                            // Paused or released while waiting: drop the URL so the next click fetches again.
                            state = 0;
                            playButton.setImageResource(R.drawable.network_image_play_icon);
                            return;
                        }
                        // The response's play_url is the stream address passed to the player.
                        String url = json.getString("play_url");
                        previewView.setVisibility(View.GONE);
                        surfaceView.setVisibility(View.VISIBLE);
                        player.updatePlayUrl(url);
                    }
                });
            }

            public void onErrorResponse(INetRequest request, JsonValue errorValue) {

                TrailerTVPageAdapter$ViewHolder.this.adapter.activity.runOnUiThread(new Runnable() {
                    public void run() {

                        // The toast reports that playback failed, and the page goes back to
                        // stopped so the next tap retries.
                        Methods.showToast("视频播放失败", false);
                        state = 0;
                        playButton.setImageResource(R.drawable.network_image_play_icon);
                    }
                });
            }
        };
    }
}
