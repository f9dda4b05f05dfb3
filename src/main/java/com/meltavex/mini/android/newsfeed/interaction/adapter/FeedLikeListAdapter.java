/*
 * Feeds a list widget with rows built from LikeItem records, each showing an avatar, a badge, a
 * name, a cover image and a count. setData replaces the backing list and notifies observers;
 * getView reuses inflated rows through a ViewHolder kept as the view tag, fills them with
 * bindViewHolder, and makes each row open the user's profile on click.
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
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.UserFragment2;

import java.util.ArrayList;
import java.util.List;

public class FeedLikeListAdapter extends BaseAdapter {
    Context context;
    private List<LikeItem> items;

    public FeedLikeListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<LikeItem>();
    }

    /**
     * Mutable record for one row; bindViewHolder reads userHeadUrl, type, status, name, coverUrl
     * and count, and the click handler reads userId and userHeadUrl.
     */
    public static class LikeItem {
        public long userId;
        public String userHeadUrl;
        public int type;
        public int status;
        public String name;
        public String coverUrl;
        public int count;
        public String extraText;
    }

    private static void bindViewHolder(ViewHolder holder, LikeItem item) {
        // The default head drawable is both the loading placeholder and the failure image for the
        // avatar.
        LoadOptions options = new LoadOptions();
        options.imageOnFail = R.drawable.common_default_head;
        options.stubImage = R.drawable.common_default_head;
        holder.avatarImage.loadImage(item.userHeadUrl, options, null);

        // type 6 wins over status: type 6 with status 0 gets the red badge, type 2 with status 1
        // gets the star, any other status hides it. Each branch sets visibility, so recycled rows
        // are reset.
        if (item.type == 6) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.icon_red_user);
        } else if (item.status != 1) {
            holder.badgeImage.setVisibility(View.INVISIBLE);
        } else {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.icon_live_video_star);
        }

        holder.nameText.setText(item.name);
        // Separate options so the cover falls back to the feed placeholder instead of the head
        // image.
        LoadOptions options2 = new LoadOptions();
        options2.imageOnFail = R.drawable.feed_item_default_image;
        options2.stubImage = R.drawable.feed_item_default_image;
        holder.coverImage.loadImage(item.coverUrl, options2, null);
        holder.scoreText.setText(String.valueOf(item.count));
    }

    /**
     * 追加数据
     *
     * @param list
     */
    private void appendData(List<LikeItem> list) {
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
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and findViewById happen only for new rows; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.feed_like_list_item, null);
            holder = new ViewHolder();
            holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.head_image);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.badge_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.coverImage = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.feed_image);
            holder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LikeItem item = (LikeItem) this.getItem(position);
        // Binding runs for new and recycled rows alike and overwrites every view the holder shows.
        bindViewHolder(holder, item);
        // The item is looked up again by position when clicked, passing that user's id and head
        // URL.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFragment2.startProfileWithName(context, (((LikeItem) getItem(position))
                        .userId), (((LikeItem) getItem(position)).userHeadUrl));
            }
        });
        return convertView;
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public final void setData(List<LikeItem> list) {
        if (items == null) {
            items = new ArrayList<LikeItem>();
        }
        // Clearing before addAll replaces the contents; the argument must be non-null.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public RoundedImageView avatarImage;
        public ImageView badgeImage;
        public TextView nameText;
        public AutoAttachRecyclingImageView coverImage;
        public TextView scoreText;
    }

}
