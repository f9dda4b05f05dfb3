package com.meltavex.mini.android.feed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.feed.view.CampusFeedPostItemView;
import com.meltavex.mini.android.feed.view.CampusFeedSchoolActivityItemView;
import com.meltavex.mini.android.post.PostItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The campus post list: ordinary posts (type 10, as PostParser marks them) are bound by
 * CampusFeedPostItemView in the given display type, every other entry as a school activity.
 */
public class CampusFeedAdapter extends BaseAdapter {
    private static final int TYPE_POST = 10;
    private final Context context;
    private final int displayType;
    private final List<PostItem> items = new ArrayList<PostItem>();

    public CampusFeedAdapter(Context context, int displayType) {
        this.context = context;
        this.displayType = displayType;
    }

    public final void replaceItems(List<PostItem> list) {
        items.clear();
        appendItems(list);
    }

    public final void appendItems(List<PostItem> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public final void removeItemById(long id) {
        Iterator<PostItem> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().getId() == id) {
                it.remove();
            }
        }
        notifyDataSetChanged();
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
        return items.get(position).getId();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == TYPE_POST ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostItem item = items.get(position);
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.campus_feed_post_item, null);
                convertView.setTag(new CampusFeedPostItemView());
            }
            ((CampusFeedPostItemView) convertView.getTag()).bindPostItem(context, item, convertView, displayType);
        } else {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.campus_feed_school_activity_item, null);
                convertView.setTag(new CampusFeedSchoolActivityItemView());
            }
            ((CampusFeedSchoolActivityItemView) convertView.getTag()).bindSchoolActivity(context, item, convertView);
        }
        return convertView;
    }
}
