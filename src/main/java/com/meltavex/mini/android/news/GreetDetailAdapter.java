/*
 * Shows greeting news items as list rows, each with an avatar, a sender name and a formatted time.
 * setData swaps the backing list and notifies the list view, which then calls getCount and
 * getView. getView inflates a row once, caches its child views in a ViewHolder kept as the view's
 * tag, and reuses that holder when a row is recycled. The avatar view's id is overwritten with the
 * row position, so a recycled row can tell which position it last showed.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.GreetDAO;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.Methods;

import java.util.LinkedList;
import java.util.List;

public class GreetDetailAdapter extends BaseAdapter {

    /**
     * Placeholder and failure images for avatar loading; both are set to the same default
     * drawable.
     */
    private LoadOptions imageOptions;
    private GreetDAO greetDao;
    /**
     * Starts empty rather than null, so getCount returns 0 before setData is first called.
     */
    private List<NewsItem> greets = new LinkedList<NewsItem>();
    private Context mContext;
    
    private class ViewHolder {
        RoundedImageView avatarView;
        TextView nameView;
        TextView timeView;
    }
    
    public GreetDetailAdapter(Context context) {
        this.mContext = context;
        if (imageOptions == null) {
            imageOptions = new LoadOptions();
            imageOptions.stubImage = R.drawable.common_shape_photo_default_male;
            imageOptions.imageOnFail = R.drawable.common_shape_photo_default_male;
        }
        this.greetDao = new GreetDAO();
    }
    
    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return this.greets.size();
    }
    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return this.greets.get(position);
    }
    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay stable across setData calls.
        return position;
    }
    /**
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.news_greet_detail_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder();
            holder.timeView = (TextView)convertView.findViewById(R.id.time);
            holder.avatarView = (RoundedImageView)convertView.findViewById(R.id.headurl);
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // the recycled view showed another row, so clear its old avatar
            if (holder.avatarView.getId() != position) {
                holder.avatarView.setImageBitmap(null);
            }
        }
        // The comparison above reads this value on the next reuse. For example, a view last bound
        // to row 3 and now asked for row 7 gets its bitmap cleared first.
        holder.avatarView.setId(position);
        
        NewsItem greet = this.greets.get(position);
        holder.timeView.setText(Methods.formatTime(greet.time));
        holder.avatarView.loadImage(greet.headUrl, imageOptions, null);
        holder.nameView.setText(greet.source.getName());
        return convertView;
    }
    
    /**
     * A null list is replaced with an empty one, so getCount and getView never dereference null. A
     * non-null list is kept by reference as given.
     */
    public final void setData(List<NewsItem> greets) {
        this.greets = greets;
        if (this.greets == null) {
            this.greets = new LinkedList<NewsItem>();
        }
        this.notifyDataSetChanged();
    }
}
