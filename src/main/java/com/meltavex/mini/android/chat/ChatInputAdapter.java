/*
 * Grid adapter for the chat input action panel that renders ChatInputItem cells. It wraps the
 * given list directly. For each position it fills in the icon, label and click listener of
 * TYPE_ITEM entries, and blanks all three for any other type.
 */
package com.meltavex.mini.android.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

import java.util.ArrayList;
import java.util.List;

public class ChatInputAdapter extends BaseAdapter {
    /**
     * These codes match ChatInputItem's constructors: 1 marks a real action and 2 a filler cell.
     * Both are static but not final.
     */
    static int TYPE_EMPTY = 2;
    static int TYPE_ITEM = 1;
    private List<ChatInputAdapter$ChatInputItem> items;

    /**
     * The caller's list is kept by reference, so later edits to it appear once the adapter is
     * notified; a null list makes getCount throw.
     */
    public ChatInputAdapter(List<ChatInputAdapter$ChatInputItem> list) {
        this.items = new ArrayList();
        this.items = list;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChatInputAdapter$ChatInputItem item = this.items.get(position);
        new StringBuilder("position  ").append(position).append("  size   ").append(this.items.size());
        if (convertView == null) {
            view = ((LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater")).inflate(R.layout.chat_action_layout_item, null);
        } else {
            view = convertView;
        }
        View clickArea = view.findViewById(R.id.chat_action_layout_item_click_area);
        ImageView icon = (ImageView) view.findViewById(R.id.chat_action_bar_icon);
        TextView textView = (TextView) view.findViewById(R.id.chat_action_bar_item_text);
        if (item.type == TYPE_ITEM) {
            textView.setText(item.name);
            icon.setImageResource(item.icon);
            clickArea.setOnClickListener(item.clickListener);
        } else {
            textView.setText("");
            icon.setImageBitmap(null);
            clickArea.setOnClickListener(null);
        }
        return view;
    }
}
