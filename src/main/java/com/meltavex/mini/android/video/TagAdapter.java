/*
 * Shows a list of TagInfoItem entries, one TextView per row holding each entry's title. The given
 * list is kept by reference and read directly by getCount, getItem and getView, so changes to it
 * appear at the next redraw. getView reuses rows through a holder stored in each row's tag.
 */
package com.meltavex.mini.android.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.video.publish.TagInfoItem;

import java.util.List;

public class TagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TagInfoItem> tagList;

    public TagAdapter(Context context, List<TagInfoItem> list) {
        this.tagList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.tagList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.tagList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TagAdapter$ViewHolder tagAdapter$ViewHolder;
        // A new row is inflated with no parent, its title view is found once, and the holder is
        // stored in the row's tag. A recycled row gets its holder back from the tag.
        if (view == null) {
            tagAdapter$ViewHolder = new TagAdapter$ViewHolder(this);
            view = this.inflater.inflate(R.layout.tag_item, null);
            tagAdapter$ViewHolder.titleView = (TextView) view.findViewById(R.id.tag_item_title);
            view.setTag(tagAdapter$ViewHolder);
        } else {
            tagAdapter$ViewHolder = (TagAdapter$ViewHolder) view.getTag();
        }
        // Only the title is bound. Every other part of the row's layout stays as inflated.
        TagInfoItem tagInfoItem = this.tagList.get(i);
        tagAdapter$ViewHolder.titleView.setText(tagInfoItem.title);
        return view;
    }
}
