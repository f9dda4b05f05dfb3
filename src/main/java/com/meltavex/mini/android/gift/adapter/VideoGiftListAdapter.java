/*
 * List adapter that shows each live gift's tiny picture, name and price in a fresh row. The list
 * starts empty and is replaced by setData, which also triggers a redraw.
 */
package com.meltavex.mini.android.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.model.LiveGift;

import java.util.ArrayList;
import java.util.List;

public class VideoGiftListAdapter extends BaseAdapter {
    private Context       mContext;
    private List<LiveGift> gifts;

    public VideoGiftListAdapter(Context context) {
        this.mContext = context;
        // Initial capacity only; the list grows as setData adds to it.
        int capacity = 4;
        this.gifts = new ArrayList<LiveGift>(capacity);
    }

    @Override
    public int getCount() {
        if (null != gifts) {
            return gifts.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here: getItem returns null for every position, and getView reads
        // the adapter's own list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row; the offered convertView is not used.
        View view = View.inflate(mContext, R.layout.video_gift_item, null);
        AutoAttachRecyclingImageView picture = (AutoAttachRecyclingImageView) view
                .findViewById(R.id.video_gift_item_image);
        TextView name = (TextView) view.findViewById(R.id.video_gift_item_name);
        TextView time = (TextView) view.findViewById(R.id.video_gift_item_time);
        // 更新ui元素
        LiveGift liveGift = gifts.get(position);
        picture.loadImage(liveGift.giftTinyPicUrl);
        // Concatenating with an empty string shows a null name as the text "null"; the price goes
        // into the view with id video_gift_item_time.
        name.setText("" + liveGift.giftName);
        time.setText("" + liveGift.price);
        return view;
    }

    public final void setData(List<LiveGift> dataList) {
        // A null list is ignored and the current gifts stay. Otherwise the elements are copied
        // into the adapter's own list, so later changes to dataList do not affect it, and
        // observers are then told to redraw.
        if (dataList == null) {
            return;
        }
        gifts.clear();
        gifts.addAll(dataList);
        notifyDataSetChanged();
    }

}
