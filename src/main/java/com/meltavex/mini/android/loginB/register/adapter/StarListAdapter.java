package com.meltavex.mini.android.loginB.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.loginB.register.data.StarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of recommended stars: head, name, title, reason and fans, with a check mark. A tap flips
 * the star's selection (its isLive flag, which the follow request reads).
 */
public class StarListAdapter extends BaseAdapter {
    protected final Context context;
    protected List<StarItem> items = new ArrayList<StarItem>();

    public StarListAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List<StarItem> items) {
        this.items = items == null ? new ArrayList<StarItem>() : new ArrayList<StarItem>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).uid;
    }

    static final class Holder {
        AutoAttachRecyclingImageView head;
        TextView name;
        TextView subtitle;
        TextView reason;
        ImageView check;
        TextView liveInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.star_list_item, parent, false);
            holder = new Holder();
            holder.head = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.star_item_head);
            holder.name = (TextView) convertView.findViewById(R.id.star_item_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.star_item_subtitle);
            holder.reason = (TextView) convertView.findViewById(R.id.star_item_reason);
            holder.check = (ImageView) convertView.findViewById(R.id.star_item_check);
            holder.liveInfo = (TextView) convertView.findViewById(R.id.star_item_live_info);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final StarItem star = items.get(position);
        holder.head.loadImage(star.headImageUrl);
        holder.name.setText(star.name);
        holder.subtitle.setText(star.subtitle);
        holder.reason.setText(star.reason != null ? star.reason : star.fansCount + "粉丝");
        holder.check.setSelected(star.isLive);
        holder.check.setBackgroundColor(star.isLive ? 0xff2e8bff : 0xffcccccc);
        bindLiveInfo(holder.liveInfo, star);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star.isLive = !star.isLive;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /** Plain stars have no live line. */
    protected void bindLiveInfo(TextView liveInfo, StarItem star) {
        liveInfo.setVisibility(View.GONE);
    }
}
