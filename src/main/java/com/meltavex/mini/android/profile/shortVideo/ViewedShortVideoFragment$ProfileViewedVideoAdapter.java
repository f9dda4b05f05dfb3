/*
 * Binds viewed short-video models to waterfall cells. bindItem wires the cover and the checkbox to
 * one click listener, sizes and loads the cover, fills the avatar, view count, friendly time and
 * duration, and then switches the cell between browse and edit layouts according to the fragment's
 * inEditMode. The check state is read from the fragment's selectedList on every bind, so cells
 * stay correct after scrolling or notifyDataSetChanged. The adapter reads sizes and flags from the
 * fragment and writes imageHeight back to it.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.DateFormat;

/** 
 * description: 观看过的短视频列表的Adapter
 */
public class ViewedShortVideoFragment$ProfileViewedVideoAdapter extends ShortVideoAdapter {
    /**
     * Fragment whose edit flag, selection, column sizes and fromType drive every bind.
     */
    final ViewedShortVideoFragment fragment;
    public ViewedShortVideoFragment$ProfileViewedVideoAdapter(
            final ViewedShortVideoFragment fragment, Context context) {
        super(context);
        this.fragment =fragment;
    }

    private View.OnClickListener createClickListener(final ShortVideoAdapter.ShortVideoHolder holder, final ShortVideoModel item) {
        return  new ViewedShortVideoFragment$ProfileViewedVideoAdapter$1(this, item, holder);
    }

    /**
     * The avatar is forced to GONE when fromType is 2, whatever visibility is passed in.
     */
    private void setHolderVisibility(ShortVideoAdapter.ShortVideoHolder holder, int visibility) {
        holder.viewCountText.setVisibility(visibility);
        holder.dateText.setVisibility(visibility);
        holder.nameText.setVisibility(visibility);
        holder.durationText.setVisibility(visibility);
        holder.avatarImage.setVisibility(visibility);
        if (fragment.fromType == 2) {
            holder.avatarImage.setVisibility(View.GONE);
        }
    }

    /**
     * The click listeners are bound before the early returns for an empty cover URL or a cover
     * already showing this URL.
     */
    private void bindImage(final ShortVideoAdapter.ShortVideoHolder holder, final ShortVideoModel item) {
        if (holder.coverImage == null) {
            return;
        }
        View.OnClickListener clickListener = createClickListener(holder, item);
        holder.coverImage.setOnClickListener(clickListener);
        holder.mCheckBox.setOnClickListener(clickListener);
        if (TextUtils.isEmpty(item.coverUrl)) {
            return;
        }
        // Skips the reload when the cover already shows a recycling drawable for the same URL, so
        // rebinding a cell to the same item neither flickers nor downloads again.
        Drawable currentDrawable = holder.coverImage.getDrawable();
        if (currentDrawable instanceof IRecyclingDrawable) {
            IRecyclingDrawable recyclingDrawable = (IRecyclingDrawable) currentDrawable;
            if (item.coverUrl.equals(recyclingDrawable.getUri())) {
                return;
            }
        }
        // With columnWidth 350, a portrait cover (height > width) gets (int)(350 × 4/3) = 466, a
        // landscape cover gets (int)(350 × 3/4) = 262, and a square cover stays at 350.
        fragment.imageHeight =fragment.columnWidth;
        if (item.height > item.width) {//纵向图片
            fragment.imageHeight = (int) (fragment.columnWidth * fragment.portraitRatio);
        } else if (item.height < item.width) {//横向图片
            fragment.imageHeight = (int)(fragment.columnWidth * fragment.landscapeRatio);
        }
        // The cast requires the divider to sit in a FrameLayout. It is sized to the cover and
        // given a 5dp top margin.
        FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams)holder.divider.getLayoutParams();
        layoutParams.height = fragment.imageHeight;
        layoutParams.width = fragment.columnWidth;
        layoutParams.setMargins(0, Methods.dpToPx(5), 0, 0);
        ShortVideoAdapter.ShortVideoHolder holder1 = holder;
        ShortVideoModel itemTmp = item;
        if (itemTmp == null) {
            holder1.coverImage.setVisibility(View.INVISIBLE);
            return;
        }
        // WebP is not requested and isGif is set; these options pair with the GifDrawable branch
        // in the completion runnable.
        LoadOptions options = new LoadOptions();
        options.setRequestWebp(false);
        options.isGif = true;
        holder1.coverImage.loadImage(itemTmp.coverUrl,
                options, new ViewedShortVideoFragment$ProfileViewedVideoAdapter$2(this));
    }

    /**
     * For 128, the text "128 观看" has length 6. The first 4 characters (the number and the space)
     * get the description color at 15sp, and the last 2 get the view-text color at 12sp. Flag 33
     * is SPAN_EXCLUSIVE_EXCLUSIVE. count - 2 relies on the label being two characters.
     */
    private SpannableString buildViewCountText(int viewCount) {
        final int BigSize = 15;
        final int SmallSize = 12;

        String description =viewCount + " 观看";
        SpannableString ss = new SpannableString(description);

        int count = ss.length();
        ss.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.short_video_desc)), 0, count - 2, 33);
        ss.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.short_video_view_text)), count - 2, count, 33);
        ss.setSpan(new AbsoluteSizeSpan(Methods.spToPx(BigSize)), 0, count - 2, 33);
        ss.setSpan(new AbsoluteSizeSpan(Methods.spToPx(SmallSize)), count - 2, count, 33);
        return ss;
    }

    @Override
    public final void bindItem(Object item, ShortVideoAdapter.ShortVideoHolder holder) {
        final ShortVideoModel model = (ShortVideoModel)item;
        bindImage(holder, model);
        holder.avatarImage.loadImage(model.headUrl);
        // dateText receives the styled view count and nameText the friendly time. totalTime is
        // divided by 1000 before formatting; for example, 65000 becomes 65.
        holder.dateText.setText(buildViewCountText(model.viewerCount));//调用了该类本身的方法
        holder.nameText.setText(DateFormat.getFriendlyTime(model.createTime));
        holder.durationText.setText(Methods.formatDuration(model.totalTime / 1000));
        // Edit mode shows the checkbox and hides all metadata views; browse mode does the reverse.
        if (fragment.inEditMode) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            setHolderVisibility(holder, View.GONE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
            setHolderVisibility(holder, View.VISIBLE);
        }
        // This runs after setHolderVisibility and overrides it for viewCountText. An empty title
        // hides it in both modes, and in edit mode it stays hidden.
        if (TextUtils.isEmpty(model.title)) {
            holder.viewCountText.setVisibility(View.GONE);
        } else {
            if (!fragment.inEditMode) {//编辑模式下不显示标题
                holder.viewCountText.setText(model.title.trim());
                holder.viewCountText.setVisibility(View.VISIBLE);
            }
        }
        //处理多选模式下的标记状态
        if (fragment.selectedList.contains(model)) {
            holder.mCheckBox.setChecked(true);
            holder.overlay.setVisibility(View.VISIBLE);
        }
        else {
            holder.mCheckBox.setChecked(false);
            holder.overlay.setVisibility(View.GONE);
        }
    }
}
