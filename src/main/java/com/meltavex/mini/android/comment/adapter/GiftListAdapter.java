/*
 * Supplies rows for a list of gift records. Each row shows the sender's avatar, name, relative
 * time, a line saying how many of which gift was given, the gift image, and at most one of two
 * badge icons. setGifts swaps in a new list and notifies the list view, which then calls getCount
 * and getView. getView reuses row views through a ViewHolder stored in the view's tag and rebinds
 * every field from the GiftItemBean at that position. Tapping the avatar opens the sender's
 * profile using the Context given to the constructor.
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
import com.meltavex.mini.android.comment.bean.GiftItemBean;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.DateFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论 礼物列表适配器
 */
public class GiftListAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start the profile screen when an avatar is tapped.
     */
    Context context;

    private List<GiftItemBean> gifts;

    private LoadOptions loadOptions;

    public GiftListAdapter(Context context) {
        this.context = context;

        // One options object is shared by every avatar load: a placeholder shown while loading and
        // on failure, and a square size from Methods.dpToPx(40).
        loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.image_default_l;
        loadOptions.imageOnFail = R.drawable.image_default_l;

        int defaultImgSize = Methods.dpToPx(40);

        loadOptions.setSize(defaultImgSize, defaultImgSize);

        // Starts empty so getCount returns 0 before setGifts is called.
        gifts = new ArrayList<GiftItemBean>();
    }

    /**
     * Repeats getView's binding steps for an existing holder; position must lie within gifts.
     */
    private void bindView(final ViewHolder holder, int position) {

        final GiftItemBean bean = gifts.get(position);
        if (bean.red_host_flag == 6) {
            holder.redHostIcon.setVisibility(View.VISIBLE);
            holder.starIcon.setVisibility(View.GONE);
        } else {
            if (bean.star_icon_flag == 1) {
                holder.starIcon.setVisibility(View.VISIBLE);
            } else {
                holder.starIcon.setVisibility(View.GONE);
            }
            holder.redHostIcon.setVisibility(View.GONE);
        }

        holder.nameText.setText(bean.fromUserName);

        holder.timeText.setText(DateFormat.getFriendlyTime(bean.createTime));

        holder.descText.setText("赠送了" + bean.giftCount + "个" + bean.giftName);

        holder.giftImage.loadImage(bean.giftImageUrl);
        holder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserFragment2.startProfileWithHeadUrl(context,
                        Long.valueOf(bean.fromUserId), bean.fromUserName,
                        bean.headUrl);
            }
        });

        holder.headImage.loadImage(bean.headUrl, loadOptions, null);

    }

    public final void setGifts(List<GiftItemBean> gifts) {
        // Keeps the caller's list by reference rather than copying it. A null list is accepted,
        // and getCount then reports 0.
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside gifts.
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and searched with findViewById; a recycled row already
        // carries its holder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.gift_list_item, null);
            viewHolder.rootView = convertView.findViewById(R.id.ll_item);
            viewHolder.headImage = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.ImageView_Header);
            viewHolder.starIcon = (ImageView) convertView
                    .findViewById(R.id.star_flag);
            viewHolder.redHostIcon = (ImageView) convertView
                    .findViewById(R.id.red_host_flag);
            viewHolder.giftImage = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.icon_gift);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.txt_name);
            viewHolder.descText = (TextView) convertView
                    .findViewById(R.id.txt_gift_desc);
            viewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.txt_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GiftItemBean bean = gifts.get(position);
        // Both icons are set in every branch because a recycled row keeps the previous row's
        // visibility. Flag 6 wins over the star: red_host_flag 6 with star_icon_flag 1 shows only
        // the red-host icon, and red_host_flag 0 with star_icon_flag 1 shows only the star.
        if (bean.red_host_flag == 6) {
            viewHolder.redHostIcon.setVisibility(View.VISIBLE);
            viewHolder.starIcon.setVisibility(View.GONE);
        } else {
            if (bean.star_icon_flag == 1) {
                viewHolder.starIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.starIcon.setVisibility(View.GONE);
            }
            viewHolder.redHostIcon.setVisibility(View.GONE);
        }

        viewHolder.nameText.setText(bean.fromUserName);

        // createTime is passed to DateFormat.getFriendlyTime, and the returned text is shown as
        // is.
        viewHolder.timeText.setText(DateFormat.getFriendlyTime(bean.createTime));


        // Example: giftCount 3 and giftName X give 赠送了3个X.
        viewHolder.descText.setText("赠送了" + bean.giftCount + "个" + bean.giftName);

        // Loaded without loadOptions, so the placeholder and size settings apply only to the
        // avatar.
        viewHolder.giftImage.loadImage(bean.giftImageUrl);
        // A new listener is set on every bind so that a recycled avatar opens the profile of the
        // current row's bean, not an earlier row's.
        viewHolder.headImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserFragment2.startProfileWithHeadUrl(context,
                        Long.valueOf(bean.fromUserId), bean.fromUserName,
                        bean.headUrl);
            }
        });

        viewHolder.headImage.loadImage(bean.headUrl, loadOptions, null);

        return convertView;
    }

    /**
     * Child views cached per row view and kept as that view's tag.
     */
    private class ViewHolder {
        View rootView;
        AutoAttachRecyclingImageView headImage;
        ImageView starIcon;
        ImageView redHostIcon;
        AutoAttachRecyclingImageView giftImage;
        TextView nameText;
        TextView descText;
        TextView timeText;
        View countView;
    }

}
