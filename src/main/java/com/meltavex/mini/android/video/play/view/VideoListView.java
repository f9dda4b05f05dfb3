/*
 * Shows a horizontally scrolling strip of video thumbnails, one inflated item view per
 * ShortVideoItem inside a single horizontal LinearLayout. items and the container's children are
 * kept index-aligned, so a position found in one is looked up in the other, and each child view's
 * tag holds its ViewHolder. Selection lives in currentPosition, shared with ItemClickListener:
 * changing it returns the old holder to the normal look, marks the new one selected and scrolls so
 * it stays visible.
 */
package com.meltavex.mini.android.video.play.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoListView extends HorizontalScrollView {

    OnVideoItemClickListener listener;

    /**
     * Item width and gap, used only to compute scroll offsets in scrollToPosition.
     */
    private final int itemWidth = Methods.spToPx(90);
    private final int itemSpacing = Methods.spToPx(10);
    /**
     * -1 means nothing is selected; the range checks before deselecting skip that case.
     */
    int currentPosition = -1;
    List<ShortVideoItem> items = new ArrayList<ShortVideoItem>(20);

    LinearLayout container;

    public VideoListView(Context context) {
        this(context, null);
    }

    public VideoListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        items = new ArrayList<ShortVideoItem>(20);
        // HorizontalScrollView accepts a single direct child, so all item views go into this
        // container.
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(container, lp);
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener l) {
        listener = l;
    }

    public void setData(List<ShortVideoItem> list) {
        if (list == null)
            return;
        items.clear();
        // child views must match the item list by index
        container.removeAllViews();
        items.addAll(list);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            container.addView(createItemView(i));
        }
    }

    private void appendItems(List<ShortVideoItem> list) {
        if (list == null)
            return;
        items.addAll(list);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            // New views are numbered after the existing ones: with 5 items before and 3 appended,
            // positions 5, 6 and 7.
            container.addView(createItemView(items.size() - count + i));
        }
    }

    private void bindItem(ViewHolder holder, int position) {
        ShortVideoItem item = items.get(position);

        LoadOptions options = new LoadOptions();
        options.imageOnFail = 2131232818;
        options.stubImage = 2131232818;
        options.setSize(Methods.dpToPx(90), Methods.dpToPx(70));
        holder.thumbnail.loadImage(item.coverUrl, options, null);
        // totalTime is in milliseconds: 125000 gives 2 minutes and 5 seconds, shown as "02 : 05".
        int min = item.totalTime / 1000 / 60;
        int sec = item.totalTime / 1000 % 60;
        holder.durationText.setText(formatTime(min) + " : " + formatTime(sec));

        holder.coverView.setVisibility(View.VISIBLE);
        holder.infoView.setVisibility(View.VISIBLE);
        holder.pauseIcon.setVisibility(View.GONE);
        holder.playingIcon.setVisibility(View.GONE);
    }

    private void bindClickListener(ViewHolder holder, int position) {
        holder.itemLayout.setOnClickListener(new ItemClickListener(this, position, holder));
    }


    private void moveToNext() {
        // Returns when the last item is selected, so currentPosition never runs past the list; an
        // empty list also returns here, since -1 >= -1.
        if (currentPosition >= items.size() - 1) {
            return;
        }

        if (currentPosition >= 0 && currentPosition < items.size()) {
            ViewHolder holder = (ViewHolder) container.getChildAt(currentPosition).getTag();
            holder.setNormalState();
        }

        currentPosition++;
        ViewHolder holder = (ViewHolder) container.getChildAt(currentPosition).getTag();
        holder.setSelectedState();
        scrollToPosition(currentPosition);

        if (listener != null) {
            ShortVideoItem item = items.get(currentPosition);
        }
    }

    private boolean isLastItem() {
        return currentPosition == items.size() - 1;
    }

    private static String formatTime(int value) {
        // Pads 0 to 9 to two digits; larger values, such as 125 minutes, are shown unpadded.
        if (value <= 9)
            return "0" + value;
        else return String.valueOf(value);
    }

    private View createItemView(int position) {
        View itemView = View.inflate(getContext(), 2131428382, null);
        ViewHolder holder = new ViewHolder();
        holder.itemLayout = (RelativeLayout) itemView.findViewById(R.id.video_item_layout);
        holder.thumbnail = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.special_video_cover);
        holder.coverView = (ImageView) itemView.findViewById(R.id.special_video_cover_default);
        holder.playingIcon = (ImageView) itemView.findViewById(R.id.special_video_iv_playing);
        // The cast requires the playing icon's drawable to be an AnimationDrawable, which
        // ViewHolder starts and stops.
        holder.playingAnimation = (AnimationDrawable) holder.playingIcon.getDrawable();
        holder.pauseIcon = itemView.findViewById(R.id.special_video_iv_pause);
        holder.durationText = (TextView) itemView.findViewById(R.id.special_video_stub_play_time);
        holder.infoView = itemView.findViewById(R.id.video_info_layout);

        // The tag is how ItemClickListener and moveToNext get this holder back from a child index.
        itemView.setTag(holder);

        ShortVideoItem item = items.get(position);

        LoadOptions options = new LoadOptions();
        options.imageOnFail = 2131232818;
        options.stubImage = 2131232818;
        options.setSize(Methods.dpToPx(90), Methods.dpToPx(70));
        holder.thumbnail.loadImage(item.coverUrl, options, null);
        int min = item.totalTime / 1000 / 60;
        int sec = item.totalTime / 1000 % 60;
        holder.durationText.setText(formatTime(min) + " : " + formatTime(sec));

        holder.coverView.setVisibility(View.VISIBLE);
        holder.infoView.setVisibility(View.VISIBLE);
        holder.pauseIcon.setVisibility(View.GONE);
        holder.playingIcon.setVisibility(View.GONE);

        // The listener captures this position, so views must stay in the same order as items.
        holder.itemLayout.setOnClickListener(new ItemClickListener(this, position, holder));

        return itemView;
    }


    final void scrollToPosition(int position) {
        new StringBuilder("position = ").append(position).append("   mList.Size = ").append(items.size());
        int x;
        int currentPos = position;
        // The first two positions scroll to the very start.
        if (currentPos <= 1) {
            smoothScrollTo(0, 0);
            return;
        }

        // near the end scroll to the right edge, otherwise center the item
        if (items != null && currentPos >= items.size() - 2) {
            // E.g. 10 items of width 270 plus gap 30 give x = 3000; with a 1080 px screen the
            // scroll goes to 1920, showing the last 1080 px.
            x = items.size() * (itemSpacing + itemWidth);
            smoothScrollTo(x - Variables.screenWidthForPortrait, 0);
        } else {
            // Centers the item: position 5 with the same sizes gives 5 * 300 + 135 + 30 - 540 =
            // 1125.
            x = ((currentPos) * (itemWidth + itemSpacing)) + (itemWidth / 2) + itemSpacing - Variables.screenWidthForPortrait / 2;
            smoothScrollTo(x, 0);
        }
    }

    public interface OnVideoItemClickListener {
        void onVideoItemClick();
    }
}
