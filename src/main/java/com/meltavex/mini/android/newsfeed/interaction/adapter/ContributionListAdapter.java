/*
 * Feeds a list widget with ranking rows, each showing a rank number, avatar, badge, name,
 * consumption-level icon and score taken from a GiftRankingPersonInfo. Callers replace the backing
 * list with setData or extend it with appendData, and both call notifyDataSetChanged so the widget
 * asks again through getCount, getItem and getView. getView reuses inflated rows through a
 * ViewHolder kept as the view tag, and clicking a row opens that person's profile.
 */
package com.meltavex.mini.android.newsfeed.interaction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.giftRanking.GiftRankingPersonInfo;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.UserFragment2;

import java.util.ArrayList;
import java.util.List;

public class ContributionListAdapter extends BaseAdapter {
    Context context;
    /**
     * Backing list, created non-null in the constructor; getCount and getItem read it, while
     * setData and appendData change it in place.
     */
    private List<GiftRankingPersonInfo> items;

    public ContributionListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<GiftRankingPersonInfo>();
    }

    private static void bindViewHolder(ViewHolder holder, GiftRankingPersonInfo info) {
        LoadOptions options = new LoadOptions();
        options.imageOnFail = R.drawable.common_default_head;
        options.stubImage = R.drawable.common_default_head;
        holder.avatarImage.loadImage(info.headUrl, options, null);

        if (info.redHost == true) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.icon_red_user);
        } else if (info.starIcon == false) {
            holder.badgeImage.setVisibility(View.INVISIBLE);
        } else {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.icon_live_video_star);
        }

        holder.nameText.setText(info.name);
        ProfileIconUtils.getInstance().setConsumeLevelSmall(
                info.consumeLevel, holder.iconText);
        holder.scoreText.setText(String.valueOf(info.giftStars));
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public final void setData(List<GiftRankingPersonInfo> list) {
        if (items == null) {
            items = new ArrayList<GiftRankingPersonInfo>();
        }
        // Clearing before addAll makes this a replacement, not a merge; the argument must be
        // non-null because it is handed straight to addAll.
        items.clear();
        items.addAll(list);
        // Notifies the adapter's observers so the list view redraws from the new contents.
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param list
     */
    public final void appendData(List<GiftRankingPersonInfo> list) {
        // Unlike setData, a null list is simply ignored here; new items go after the existing
        // ones, so earlier positions keep their rows.
        if (list == null) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or beyond the list size yields null instead of throwing.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot rather than a particular person once the
        // data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in a ViewHolder on the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.contribution_list_item, null);
            holder = new ViewHolder();
            holder.rankText = (TextView) convertView.findViewById(R.id.rank_title);
            holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.head_image);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.badge_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.iconText = (TextView) convertView.findViewById(R.id.profile_consume_level_icon);
            holder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftRankingPersonInfo info = (GiftRankingPersonInfo) this.getItem(position);

        // The int sum is computed before concatenation with the empty string, so position 0 shows
        // "4", position 1 shows "5", and so on.
        holder.rankText.setText(4 + position + "");
        // The default head drawable serves both as placeholder while loading and as fallback when
        // loading fails.
        LoadOptions options = new LoadOptions();
        options.imageOnFail = R.drawable.common_default_head;
        options.stubImage = R.drawable.common_default_head;
        holder.avatarImage.loadImage(info.headUrl, options, null);

        // redHost takes precedence over starIcon; every branch sets visibility, so a recycled row
        // never keeps the previous person's badge, and INVISIBLE keeps the badge's space in the
        // layout.
        if (info.redHost == true) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.icon_red_user);
        } else if (info.starIcon == false) {
            holder.badgeImage.setVisibility(View.INVISIBLE);
        } else {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.icon_live_video_star);
        }

        holder.nameText.setText(info.name);
        ProfileIconUtils.getInstance().setConsumeLevelSmall(
                info.consumeLevel, holder.iconText);
        holder.scoreText.setText(String.valueOf(info.giftStars));

        // The item is looked up again by position at click time, so the profile opened is that of
        // whoever occupies the slot then, identified by id and head URL.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFragment2.startProfileWithName(context, (((GiftRankingPersonInfo) getItem(position))
                        .id), (((GiftRankingPersonInfo) getItem(position)).headUrl));
            }
        });
        return convertView;
    }

    /**
     * Child views of one inflated row, stored by getView as that row's tag.
     */
    public static class ViewHolder {
        public TextView rankText;
        public RoundedImageView avatarImage;
        public ImageView badgeImage;
        public TextView nameText;
        public TextView iconText;
        public TextView scoreText;
    }

}
