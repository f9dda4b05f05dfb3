/*
 * Lists the stamps of one category as thumbnails. setStamps records the category id and replaces
 * the list; clear empties it. getView inflates one layout, keeps the image view in a tagged
 * ViewHolder, and reloads each row's thumbnail on every bind.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.ArrayList;
import java.util.List;

public class StampChildListAdapter extends BaseAdapter
{
    private Context mContext;
    public long categoryId;
    private List<Stamp> stamps = new ArrayList<Stamp>();

    public StampChildListAdapter(Context context)
    {
        mContext = context;
    }

    //作为子列表，展示的是该categoryId下的stamp
    public final void setStamps(long categoryId ,List<Stamp> stampList)
    {
        // categoryId is updated even when stampList is null. A null list keeps the previous stamps
        // and sends no notification.
        this.categoryId = categoryId;
        if (stampList != null)
        {
            stamps.clear();
            stamps.addAll(stampList);
            notifyDataSetChanged();
        }
    }

    public final void clear()
    {
        // Clears only the stamps; categoryId keeps its last value.
        stamps.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return stamps.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getStamp(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.stamp_child_list_item,
                    null);
            holder.image = (AutoAttachRecyclingImageView) convertView
                    .findViewById(R.id.stamp_image);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        Stamp stamp = getStamp(position);
        // Cleared on every bind so a recycled row never briefly shows the previous stamp's
        // thumbnail while the new one loads.
        holder.image.setImageDrawable(null);
        holder.image.loadImage(stamp.thumbPath);
        return convertView;
    }

    public final Stamp getStamp(int position)
    {
        // ArrayList.get throws for positions outside 0 to getCount() - 1.
        return stamps.get(position);
    }

    static class ViewHolder
    {
        private StampChildListAdapter adapter;
        AutoAttachRecyclingImageView image;
    }


}
