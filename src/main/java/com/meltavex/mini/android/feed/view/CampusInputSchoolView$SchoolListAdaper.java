/*
 * Backs the school suggestion list. It keeps its own copy of whatever names are handed to
 * setItems. getView shows the name at each position in a single TextView, inflating the row layout
 * through the owning view's activity.
 */
package com.meltavex.mini.android.feed.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.util.ArrayList;
import java.util.List;

class CampusInputSchoolView$SchoolListAdaper extends BaseAdapter {
    /**
     * Id passed to findViewById to find the TextView inside each row.
     */
    final static int TAG_TEXTVIEW_ID = 2131296457;
    private List items;
    private CampusInputSchoolView owner;

    public CampusInputSchoolView$SchoolListAdaper(CampusInputSchoolView campusinputschoolview) {
        items = new ArrayList();
        owner = campusinputschoolview;
    }

    /**
     * Replaces the contents rather than holding the caller's list, so later changes to that list
     * stay hidden until setItems runs again; a null argument leaves the adapter empty, and the
     * list is refreshed either way.
     */
    public final void setItems(List items) {
        this.items.clear();
        if (null != items && null != this.items) {
            this.items.addAll(items);
        }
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
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when the ListView has none to reuse.
        if (null == convertView) {
            convertView = View.inflate(owner.activity, R.layout.school_list_item, null);
        }

        // 获取显示的控件
        TextView view = (TextView) convertView.findViewById(TAG_TEXTVIEW_ID);

        // 显示的内容
        if (items.size() > position) {
            view.setText((String) items.get(position));
        } else {
            // A position past the end shows a blank space instead of throwing.
            view.setText(" ");
        }

        return convertView;
    }

}
