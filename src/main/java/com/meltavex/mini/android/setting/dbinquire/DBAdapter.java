/*
 * Adapter that shows a list of strings, such as database file or table names, as one white text
 * row each in the database browsing screens.
 */
package com.meltavex.mini.android.setting.dbinquire;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.view.ImageCenterSelectorTextView;

import java.util.ArrayList;
import java.util.List;
import android.view.Gravity;
import android.graphics.Color;

public class DBAdapter extends BaseAdapter
{
    /**
     * Private copy of the list passed to the constructor, so later changes to the caller's list do
     * not change what is shown.
     */
    private List<String> items;
    private Activity mActivity;

    public DBAdapter(Activity activity, List<String> list)
    {
        this.items = new ArrayList();
        this.mActivity = activity;
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is the position; DBFragment and DBDataInquireFragment use it as an index into
        // their own lists.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        // A new view is built on every call and the recycled view argument is ignored. Each row is
        // at least 35dp tall, with its text centred vertically.
        ImageCenterSelectorTextView imageCenterSelectorTextView = new ImageCenterSelectorTextView(this.mActivity);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        imageCenterSelectorTextView.setTextColor(Color.WHITE);
        imageCenterSelectorTextView.setText(getItem(position).toString());
        imageCenterSelectorTextView.setMinHeight(DisplayUtil.dipToPx(35.0F));
        imageCenterSelectorTextView.setGravity(Gravity.CENTER_VERTICAL);
        imageCenterSelectorTextView.setLayoutParams(layoutParams);
        imageCenterSelectorTextView.setTag(Boolean.valueOf(false));
        return imageCenterSelectorTextView;
    }
}
