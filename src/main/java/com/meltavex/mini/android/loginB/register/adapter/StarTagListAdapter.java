package com.meltavex.mini.android.loginB.register.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal strip of star tags; the selected tag is drawn highlighted.
 */
public class StarTagListAdapter extends BaseAdapter {
    private final Context context;
    private List<String> items = new ArrayList<String>();
    public int selectedIndex;

    public StarTagListAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tag.setGravity(Gravity.CENTER);
        int padding = Methods.dpToPx(12);
        tag.setPadding(padding, 0, padding, 0);
        tag.setMinHeight(Methods.dpToPx(40));
        tag.setTextSize(15);
        tag.setText(items.get(position));
        boolean selected = position == selectedIndex;
        tag.setTextColor(selected ? 0xff2e8bff : 0xff666666);
        return tag;
    }
}
