/*
 * Supplies rows for a list of users who liked an item. Each row shows the user's avatar, name, a
 * like-count badge and at most one of two badge icons. getView reuses row views through a
 * ViewHolder kept in the view's tag and rebinds each field from the LikeUser at that position.
 * Tapping the avatar opens that user's profile.
 */
package com.meltavex.mini.android.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends BaseAdapter {

    Context context;

    private List<LikeUser> likes;

    private LoadOptions loadOptions;

    public LikeListAdapter(Context context) {
        super();
        this.context = context;

        // Avatar loads share these options: the same placeholder while loading and on failure, and
        // a square size from Methods.dpToPx(40).
        loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.image_default_l;
        loadOptions.imageOnFail = R.drawable.image_default_l;

        int defaultImgSize = Methods.dpToPx(40);
        loadOptions.setSize(defaultImgSize, defaultImgSize);

        // Starts empty so getCount is 0 until setLikes supplies data.
        likes = new ArrayList<LikeUser>();
    }

    /**
     * Repeats getView's binding steps for an existing holder; position must lie within likes.
     */
    private void bindView(final ViewHolder holder, int position) {

        final LikeUser user = likes.get(position);

        if (user.likeCount <= 0) {
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
        }

        if (user.markFlag == 6) {
            holder.redHostIcon.setVisibility(View.VISIBLE);
            holder.starIcon.setVisibility(View.GONE);
        } else {
            if (user.styleFlag == 1) {
                holder.starIcon.setVisibility(View.VISIBLE);
            } else {
                holder.starIcon.setVisibility(View.GONE);
            }
            holder.redHostIcon.setVisibility(View.GONE);
        }
        holder.nameText.setText(user.name);
        holder.likeCountText.setText(user.likeCount + "个赞");
        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserFragment2.startProfileWithHeadUrl(context, user.uid,
                        user.name, user.headUrl);
            }
        });

        holder.headImage.loadImage(user.headUrl, loadOptions, null);
    }

    public final void setLikes(List<LikeUser> likes) {
        // Replaces the backing list without notifying observers, so the list view shows the new
        // data only after the caller calls notifyDataSetChanged. A null list makes getCount return
        // 0.
        this.likes = likes;
    }

    @Override
    public int getCount() {
        return likes == null ? 0 : likes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when likes is null or the position is out of range,
        // e.g. position 5 with 5 users.
        return (likes != null && position >= 0 && position < likes.size()) ? likes
                .get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across a new list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and view lookup happen only for a new row; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.like_list_item, null);
            viewHolder.countView = convertView.findViewById(R.id.notice_num_layout);
            viewHolder.headImage = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.ImageView_Header);
            viewHolder.starIcon = (ImageView) convertView
                    .findViewById(R.id.star_flag);
            viewHolder.redHostIcon = (ImageView) convertView
                    .findViewById(R.id.red_host_flag);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.name_text);
            viewHolder.likeCountText = (TextView) convertView
                    .findViewById(R.id.like_count_text);
            viewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.time_text);
            viewHolder.rootView = convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final LikeUser user = likes.get(position);

        // The count badge is hidden when likeCount is 0 or negative and shown otherwise, e.g. 0
        // hides it and 2 shows it. Its text is still set below in both cases.
        if (user.likeCount <= 0) {
            viewHolder.countView.setVisibility(View.GONE);
        } else {
            viewHolder.countView.setVisibility(View.VISIBLE);
        }

        // markFlag 6 shows only the red-host icon. Otherwise the star follows styleFlag 1. Both
        // icons are set in every branch because recycled rows keep the old visibility.
        // NavBean.getSelfLikeUser fills these two fields with the same values.
        if (user.markFlag == 6) {
            viewHolder.redHostIcon.setVisibility(View.VISIBLE);
            viewHolder.starIcon.setVisibility(View.GONE);
        } else {
            if (user.styleFlag == 1) {
                viewHolder.starIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.starIcon.setVisibility(View.GONE);
            }
            viewHolder.redHostIcon.setVisibility(View.GONE);
        }
        viewHolder.nameText.setText(user.name);
        // Example: likeCount 5 gives 5个赞.
        viewHolder.likeCountText.setText(user.likeCount + "个赞");
        // Rebound on every call so a recycled avatar opens the current row's user.
        viewHolder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserFragment2.startProfileWithHeadUrl(context, user.uid,
                        user.name, user.headUrl);
            }
        });

        viewHolder.headImage.loadImage(user.headUrl, loadOptions, null);

        return convertView;
    }

    /**
     * Child views cached per row and stored as the row view's tag.
     */
    private class ViewHolder {
        View rootView;
        View countView;
        AutoAttachRecyclingImageView headImage;
        ImageView starIcon;
        ImageView redHostIcon;
        TextView nameText;
        TextView likeCountText;
        TextView timeText;
    }
}
