package com.meltavex.mini.android.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.utils.DateFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * "动态"页里别人分享给我的新鲜事：每行是发布人、标题（没有标题时用描述）和时间。
 */
public class ShareNewsContentAdapter extends BaseAdapter {
    private final Context context;
    private final List<NewsfeedItem> items = new ArrayList<>();

    public ShareNewsContentAdapter(Context context) {
        this.context = context;
    }

    public final void setData(List<NewsfeedItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewsfeedItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        NewsfeedItem item = getItem(position);
        String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getDescription();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getActorName() + "：" + (title == null ? "" : title));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getTime() > 0 ? DateFormat.formatChatTime(item.getTime()) : "");
        return convertView;
    }
}
