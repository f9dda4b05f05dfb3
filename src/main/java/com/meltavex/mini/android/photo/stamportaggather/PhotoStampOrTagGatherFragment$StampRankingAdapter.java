/*
 * An Android list adapter for a ranked list of entries. Each row shows a rank badge, a photo sized
 * from the item's image dimensions, an avatar, a name, a like control and three click targets.
 * setData swaps in the list contents and asks the list to redraw. getView keeps one holder per
 * inflated row in the view's tag, so recycled rows skip the view lookups and are fully rebound for
 * their new position. The like control gets touch handling only when the item carries like data
 * with a non-empty target id.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;

import java.util.ArrayList;
import java.util.List;

class PhotoStampOrTagGatherFragment$StampRankingAdapter extends BaseAdapter
{
    /**
     * Supplies the activity used to inflate rows and to build the like updater.
     */
    final PhotoStampOrTagGatherFragment fragment;
    /**
     * getView indexes this list directly by position, so every position the list asks for must be
     * below its size.
     */
    List<PhotoStampOrTagGatherFragment$RankingItem> items;

    public PhotoStampOrTagGatherFragment$StampRankingAdapter(final PhotoStampOrTagGatherFragment fragment) {
        super();
        this.fragment = fragment;
        this.items = new ArrayList<PhotoStampOrTagGatherFragment$RankingItem>();
    }

    /**
     * The count text and icon are shown in every case. When the item has no like data or an empty
     * target id, the listeners are cleared so a recycled row does not keep the previous item's
     * like handler. Otherwise one updater is built around these three views and registered with
     * LikeManager, and a single touch listener built on it is shared by the layout, the icon and
     * the text.
     */
    private void bindLikeView(final TextView textView, final ImageView imageView, final LinearLayout linearLayout, final PhotoStampOrTagGatherFragment$RankingItem photoStampOrTagGatherFragment$RankingItem) {
        final boolean b = photoStampOrTagGatherFragment$RankingItem.likeData != null && !TextUtils.isEmpty((CharSequence)photoStampOrTagGatherFragment$RankingItem.likeData.getTargetId());
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        if (!b) {
            linearLayout.setOnTouchListener(null);
            imageView.setOnTouchListener(null);
            textView.setOnTouchListener(null);
            return;
        }
        final LikeData likeCountUpdater = new PhotoStampOrTagGatherFragment$LikeCountUpdater(this.fragment, photoStampOrTagGatherFragment$RankingItem.likeData, imageView, linearLayout, this.fragment.getBaseActivity(), textView, true);
        LikeManager.getInstance().register(likeCountUpdater);
        final LikeOnTouchListener likeOnTouchListener = new LikeOnTouchListener(likeCountUpdater);
        likeOnTouchListener.setSource("stamptag_page");
        linearLayout.setOnTouchListener(likeOnTouchListener);
        imageView.setOnTouchListener(likeOnTouchListener);
        likeCountUpdater.setLiked2(likeCountUpdater.isLiked());
        textView.setOnTouchListener(likeOnTouchListener);
    }

    // The first three ranks show a medal background instead of a number.
    private void bindRankBadge(final int n, final TextView textView) {
        // A position at or past getCount leaves the badge untouched. Positions 0 to 2 get empty
        // text and their own backgrounds. From 3 on, the rows share one background and show a
        // one-based number, so position 3 shows "4".
        if (n < this.getCount()) {
            if (n < 3) {
                textView.setText((CharSequence)"");
                if (n == 0) {
                    textView.setBackgroundResource(2131233177);
                }
                if (n == 1) {
                    textView.setBackgroundResource(2131233179);
                }
                if (n == 2) {
                    textView.setBackgroundResource(2131233180);
                }
                return;
            }
            textView.setBackgroundResource(2131233178);
            textView.setText((CharSequence)String.valueOf(n + 1));
        }
    }

    /**
     * A null or empty list both give 0.
     */
    public int getCount() {
        if (this.items != null && this.items.size() > 0) {
            return this.items.size();
        }
        return 0;
    }

    public Object getItem(final int n) {
        return null;
    }

    public long getItemId(final int n) {
        return 0L;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        PhotoStampOrTagGatherFragment$StampRankingAdapter$ViewHolder holder;
        // A new row is inflated without a parent and its holder is stored as the tag. A recycled
        // row is cast back from its tag, so every view this adapter hands out must carry a holder.
        if (convertView == null) {
            view = LayoutInflater.from(this.fragment.baseActivity).inflate(2131428112, null);
            holder = new PhotoStampOrTagGatherFragment$StampRankingAdapter$ViewHolder(this, (byte) 0);
            holder.itemLayout = (LinearLayout)view.findViewById(2131302531);
            holder.headView = (AutoAttachRecyclingImageView)view.findViewById(2131301140);
            holder.nameView = (TextView)view.findViewById(2131300416);
            holder.rankView = (TextView)view.findViewById(2131301148);
            holder.photoView = (AutoAttachRecyclingImageView)view.findViewById(2131301141);
            holder.likeIcon = (ImageView)view.findViewById(2131301145);
            holder.likeCountView = (TextView)view.findViewById(2131301146);
            holder.likeLayout = (LinearLayout)view.findViewById(2131301147);
            holder.infoLayout = (RelativeLayout)view.findViewById(2131301152);
            view.setTag(holder);
        }
        else {
            holder = (PhotoStampOrTagGatherFragment$StampRankingAdapter$ViewHolder)convertView.getTag();
            view = convertView;
        }
        // The badge is rebound on each call because a recycled row may still show another rank's
        // badge.
        this.bindRankBadge(position, holder.rankView);
        final PhotoStampOrTagGatherFragment$RankingItem item = this.items.get(position);
        // The photo view's width and height come from the item's image size before loading, so the
        // row takes its final height before the bitmap arrives.
        final ImageViewSetting setting = NewsfeedImageHelper.getInstance().getImageViewSetting(item.imageWidth, item.imageHeight);
        final ViewGroup.LayoutParams layoutParams = holder.photoView.getLayoutParams();
        layoutParams.height = setting.h;
        layoutParams.width = setting.w;
        holder.photoView.setLayoutParams(layoutParams);
        // The background is reset and the old bitmap cleared first, so a recycled row never shows
        // the previous item's photo while the new one loads.
        holder.photoView.setBackgroundResource(2131232818);
        holder.photoView.setImageBitmap(null);
        holder.photoView.setVisibility(View.VISIBLE);
        // The same placeholder serves both while loading and after a failed load.
        final LoadOptions photoOptions = new LoadOptions();
        photoOptions.stubImage = 2131232818;
        photoOptions.imageOnFail = 2131232818;
        holder.photoView.loadImage(item.imageUrl, photoOptions, null);
        final LoadOptions headOptions = new LoadOptions();
        headOptions.stubImage = 2131231207;
        headOptions.imageOnFail = 2131231207;
        holder.headView.loadImage(item.headUrl, headOptions, null);
        holder.nameView.setText(item.name);
        this.bindLikeView(holder.likeCountView, holder.likeIcon, holder.likeLayout, item);
        // The listeners are created on every bind and capture this call's position, replacing any
        // listener left from the row's earlier use.
        holder.itemLayout.setOnClickListener(new PhotoStampOrTagGatherFragment$StampRankingAdapter$1(this, position));
        holder.photoView.setOnClickListener(new PhotoStampOrTagGatherFragment$StampRankingAdapter$2(this, position));
        holder.infoLayout.setOnClickListener(new PhotoStampOrTagGatherFragment$StampRankingAdapter$3(this, position));
        return view;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not seen until setData is called again. A null argument makes addAll throw.
     */
    public final void setData(final List<PhotoStampOrTagGatherFragment$RankingItem> list) {
        if (this.items == null) {
            this.items = new ArrayList<PhotoStampOrTagGatherFragment$RankingItem>();
        }
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }
}
