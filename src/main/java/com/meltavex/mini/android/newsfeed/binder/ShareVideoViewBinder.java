/*
 * Binds a shared video feed item with a video badge on its cover and, for live items of type 117,
 * two count labels and live-room cache upkeep. bindContent stores the event in the event field
 * before anything else, and bindSubtitle reads that field to choose the live badge. initChildViews
 * must run first, because it looks up countView2 and timeView, which setCounts and bindContent
 * change.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.model.NewsfeedLiveVideoItem;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.IconImageView$IconType;
import com.meltavex.mini.android.view.IconImageView$VideoStatusIconType;

public class ShareVideoViewBinder extends NewsfeedShareBinder {
    /**
     * Holds the event from the latest bindContent call; it stays null until the first bind.
     */
    private NewsfeedEvent event;
    private TextView countView2;
    private TextView timeView;

    public ShareVideoViewBinder(int newsfeedType, BaseFragment context) {
        super(newsfeedType, context);
    }

    @Override
    protected final void initChildViews(View view) {
        super.initChildViews(view);
        this.countView2 = (TextView) view.findViewById(R.id.collect_share_video_view_count);
        this.timeView = (TextView) view.findViewById(R.id.collect_share_video_time_length);
    }

    @Override
    public final void bindSubtitle(String subtitle, OnClickListener listener) {
        IconImageView$VideoStatusIconType videoType;
        super.bindSubtitle(subtitle, listener);
        // Every item gets the plain video badge first, and only live items replace it. If event is
        // still null, the plain badge stays.
        this.imageView.setIconType(IconImageView$IconType.VIDEO_ICON);
        // 117 is the live video feed type
        if (this.event != null && this.event.getType() == 117) {
            NewsfeedLiveVideoItem videoItem = this.event.getItem().getLiveVideoItem();
            // The checks run in a fixed order, and the first match wins. A width of 0 means
            // playing. An endTime of 5000 or less means finished, even when width is 1 or 2: for
            // example, width 2 with endTime 3000 picks the finished status. After that, width 1
            // and width 2 pick their own status, and any other value keeps the video badge and no
            // state.
            if (videoItem.width == 0) {
                this.imageView.setIconType(IconImageView$IconType.LIVE_ICON);
                videoType = IconImageView$VideoStatusIconType.LIVE_VIDEO_PLAYING_ICON;
            } else if (videoItem.endTime <= 5000) {
                this.imageView.setIconType(IconImageView$IconType.LIVE_ICON);
                videoType = IconImageView$VideoStatusIconType.LIVE_VIDEO_FINISH_ICON;
            } else if (videoItem.width == 1) {
                this.imageView.setIconType(IconImageView$IconType.LIVE_ICON);
                videoType = IconImageView$VideoStatusIconType.LIVE_VIDEO_PLAYTRANS_ICON;
            } else if (videoItem.width == 2) {
                this.imageView.setIconType(IconImageView$IconType.LIVE_ICON);
                videoType = IconImageView$VideoStatusIconType.LIVE_VIDEO_PLAYBACK_ICON;
            } else {
                videoType = IconImageView$VideoStatusIconType.LIVE_VIDEO_NO_STATE;
            }
        }
    }

    /**
     * The first argument is written to timeView and the second to countView2, each shortened by
     * formatCountK.
     */
    public final void setCounts(int viewCount, int commentCount) {
        this.countView2.setVisibility(View.VISIBLE);
        this.timeView.setVisibility(View.VISIBLE);
        this.timeView.setText(Methods.formatCountK(viewCount));
        this.countView2.setText(Methods.formatCountK(commentCount));
    }

    @Override
    protected final void bindContent(NewsfeedEvent newsfeedEvent) {
        // The event is stored before super.bindContent, so anything during that call that reaches
        // bindSubtitle sees this event rather than the previous one.
        this.event = newsfeedEvent;
        super.bindContent(newsfeedEvent);
        if (newsfeedEvent.getType() == 117) {
            NewsfeedLiveVideoItem videoItem = newsfeedEvent.getItem().getLiveVideoItem();
            this.countView2.setVisibility(View.VISIBLE);
            this.timeView.setVisibility(View.VISIBLE);
            // For live items, timeView shows the item's liveStatus value and countView2 shows its
            // comment count.
            setCounts(videoItem.liveStatus, videoItem.commentCount);
            // A likeCount of 0 adds the room with its startTime to LiveInfoHelper's cache. Any
            // other value removes the room's cache entry.
            if (videoItem.likeCount == 0) {
                LiveInfoHelper.Instance.addIntoCache(videoItem.roomId, videoItem.startTime);
                return;
            } else {
                LiveInfoHelper.Instance.removeExpireCache(videoItem.roomId);
                return;
            }
        }
        // Items of any other type hide both count labels, so a recycled view does not keep counts
        // from an earlier live item.
        this.countView2.setVisibility(View.GONE);
        this.timeView.setVisibility(View.GONE);
    }

    @Override
    public final CharSequence getTitleText(NewsfeedEvent newsfeedEvent) {
        // Returns the content as is, with no fallback, so an empty content gives an empty title.
        return newsfeedEvent.getItem().getContent();
    }
}
