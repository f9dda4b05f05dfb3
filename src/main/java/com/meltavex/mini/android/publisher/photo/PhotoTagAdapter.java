package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag list of the photo tag screen: one row per tag, showing its name. Type 1 rows are
 * section titles and are shown greyed.
 */
public class PhotoTagAdapter extends BaseAdapter {
    private final Context context;
    private final List<UploadPhotoTagItem> tags = new ArrayList<UploadPhotoTagItem>();

    public PhotoTagAdapter(Context context) {
        this.context = context;
    }

    public final void setData(List<UploadPhotoTagItem> data) {
        tags.clear();
        if (data != null) {
            tags.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final UploadPhotoTagItem getTagItem(int position) {
        return position >= 0 && position < tags.size() ? tags.get(position) : null;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return getTagItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Methods.dpToPx(44)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(Methods.dpToPx(16), 0, Methods.dpToPx(16), 0);
        row.setTextSize(15);
        UploadPhotoTagItem item = tags.get(position);
        row.setText(item.name);
        row.setTextColor(item.type == 1 ? Color.GRAY : Color.BLACK);
        return row;
    }
}
