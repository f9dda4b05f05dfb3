package com.meltavex.mini.android.ui.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.news.NewsBirthdayItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * The list adapter that the older screens extend: it keeps its rows in items (dataList is the
 * same list under the name some subclasses read) and gives them the activity's inflater. The
 * subclasses write getView.
 */
public abstract class RBaseAdapter extends BaseAdapter {
    public Vector<Object> items = new Vector<Object>();
    public Vector<Object> dataList = items;
    public Activity activity;
    public Activity mActivity;
    public LayoutInflater mInflater;
    protected ListView mListView;
    protected View emptyView;
    protected View errorView;

    public RBaseAdapter(ArrayList<Object> items, View emptyView, View errorView,
            Activity activity, ListView listView) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.activity = activity;
        this.mActivity = activity;
        this.mListView = listView;
        if (activity != null) {
            this.mInflater = LayoutInflater.from(activity);
        }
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

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAllItems(Collection<?> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Puts the given items at the top of the list, in their order. */
    public void insertItems(Vector vector) {
        if (vector != null) {
            items.addAll(0, vector);
        }
        notifyDataSetChanged();
    }

    public void addNewItems(Vector vector) {
        insertItems(vector);
    }

    /**
     * Callers hand in the whole list they keep (it already holds the newest items first), so
     * the rows become exactly that list.
     */
    public void prependItems(Vector vector) {
        items.clear();
        if (vector != null) {
            items.addAll(vector);
        }
        notifyDataSetChanged();
    }

    public void removeItems(Collection<?> list) {
        if (list != null && !list.isEmpty()) {
            items.removeAll(list);
        }
        notifyDataSetChanged();
    }

    public void replaceBirthdayItems(Vector<NewsBirthdayItem> vector) {
        items.clear();
        addBirthdayItems(vector);
    }

    public void addBirthdayItems(Vector<NewsBirthdayItem> vector) {
        if (vector != null) {
            items.addAll(vector);
        }
        notifyDataSetChanged();
    }

    /** Shows the text, or hides the view when there is none. */
    protected void setTextVisible(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void setEmotionText2(TextView view, String text) {
        setTextVisible(view, text);
    }

    protected void loadImage(ImageView view, String url) {
        if (view instanceof RecyclingImageView) {
            RecyclingImageLoader.displayImage((RecyclingImageView) view, url, new LoadOptions(), null);
        }
    }
}
