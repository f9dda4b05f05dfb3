/*
 * Supplies list rows for GameLikeData items, each showing a rounded avatar, an optional badge, a
 * name and a score. The items live in one list owned by the adapter. setItems refills that list in
 * place and notifies observers. getCount and getItem read from it, and getView inflates or reuses
 * a row, caching its child views in a ViewHolder stored as the row's tag. Tapping a row opens a
 * profile for that row's uid, name and image URL through UserFragment2.startProfileWithHeadUrl.
 */
package com.meltavex.mini.android.newsfeed.interaction.adapter;

import com.meltavex.mini.android.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.newsfeed.interaction.data.GameLikeData;
import com.meltavex.mini.android.profile.UserFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 已玩游戏listAdapter
 */

public class GameLikeAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to start the profile screen when a row is clicked.
     */
    Context context;

    /**
     * Created empty in the constructor and then refilled in place, so the adapter never holds the
     * caller's list object.
     */
    private List<GameLikeData> items;

    public GameLikeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<GameLikeData>();
    }

    public final void setItems(List<GameLikeData> items) {
        if (this.items == null) {
            this.items = new ArrayList<GameLikeData>();
        }
        // Clearing and copying with addAll means later changes to the caller's list do not reach
        // the adapter until setItems is called again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private void appendItems(List<GameLikeData> items) {
        // A null list is ignored, and no change notification is sent.
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (items != null && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so after setItems the row at position 0 has id 0 whatever item it
        // holds.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. The row is inflated and its
        // children are looked up once, then the holder is kept as the tag so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.game_like_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (RoundedImageView) convertView
                    .findViewById(R.id.game_like_avatar);
            viewHolder.badge = (ImageView) convertView
                    .findViewById(R.id.game_like_badge);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.game_like_name);
            viewHolder.scoreView = (TextView) convertView
                    .findViewById(R.id.game_like_score);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GameLikeData item = (GameLikeData) getItem(position);

        // The same drawable serves as the placeholder while the avatar loads and as the image
        // shown if loading fails.
        LoadOptions lop = new LoadOptions();
        lop.imageOnFail = 2130837755;
        lop.stubImage = 2130837755;

        viewHolder.avatar.loadImage(item.imageUrl, lop, null);
        // badgeType 6 is checked first, so an item with badgeType 6 and badgeFlag 1 shows the
        // first badge image.
        if (item.badgeType == 6) {
            viewHolder.badge.setVisibility(View.VISIBLE);
            viewHolder.badge.setImageResource(2130837779);
        } else if (item.badgeFlag == 1) {
            viewHolder.badge.setVisibility(View.VISIBLE);
            viewHolder.badge.setImageResource(2130837772);
        } else {
            // The badge is set explicitly because a recycled row may still show an earlier item's
            // badge. INVISIBLE rather than GONE keeps its space in the layout.
            viewHolder.badge.setVisibility(View.INVISIBLE);
        }
        viewHolder.nameView.setText(item.name);
        // String.valueOf is needed because setText with an int would treat the value as a string
        // resource id.
        viewHolder.scoreView.setText(String.valueOf(item.score));

        // The listener is replaced on every bind, so a recycled row opens the profile for its
        // current position. At click time the item is read again from the current list.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserFragment2.startProfileWithHeadUrl(context, ((GameLikeData) getItem(position)).uid,
                        ((GameLikeData) getItem(position)).name, ((GameLikeData) getItem(position)).imageUrl);
            }
        });
        return convertView;
    }

    /**
     * Applies the same placeholder, badge precedence and text rules as getView to a holder and an
     * item.
     */
    private static void bindViewHolder(ViewHolder viewHolder, GameLikeData item) {
        LoadOptions lop = new LoadOptions();
        lop.imageOnFail = 2130837755;
        lop.stubImage = 2130837755;

        viewHolder.avatar.loadImage(item.imageUrl, lop, null);
        if (item.badgeType == 6) {
            viewHolder.badge.setVisibility(View.VISIBLE);
            viewHolder.badge.setImageResource(2130837779);
        } else if (item.badgeFlag == 1) {
            viewHolder.badge.setVisibility(View.VISIBLE);
            viewHolder.badge.setImageResource(2130837772);
        } else {
            viewHolder.badge.setVisibility(View.INVISIBLE);
        }
        viewHolder.nameView.setText(item.name);
        viewHolder.scoreView.setText(String.valueOf(item.score));

    }

    /**
     * Holds the child views of one row, kept in the row's tag.
     */
    public class ViewHolder {
        public RoundedImageView avatar;
        public ImageView badge;
        public TextView nameView;
        public TextView scoreView;
    }

}
