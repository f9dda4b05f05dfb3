package com.meltavex.mini.android.video.edit.coversticker;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.friends.at.view.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of cover stickers above the cover picker. The first item ("无") clears the sticker; the
 * others put a text sticker with their title on the cover layer. The chosen item is marked.
 */
public class CoverStickerListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private static final String[] TITLES = {"无", "我的短视频", "今日份快乐", "记录生活"};
    private final List<CoverStickerItem> items = new ArrayList<CoverStickerItem>();
    private CoverStickerLayer stickerLayer;

    /** A sticker showing one line of text. */
    static class TextSticker extends CoverSticker {
        private TextView textView;
        private String text = "";

        @Override
        protected View createView(LayoutInflater inflater) {
            textView = new TextView(inflater.getContext());
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(0x80000000);
            textView.setTextSize(20);
            textView.setPadding(16, 8, 16, 8);
            textView.setText(text);
            return textView;
        }

        @Override
        public void bindData(int type, String data) {
            text = data == null ? "" : data;
            if (textView != null) {
                textView.setText(text);
            }
        }

        @Override
        public String getText(int index) {
            return index == 0 ? text : "";
        }
    }

    public CoverStickerListAdapter() {
        items.add(new CoverStickerItem(TITLES[0], 0));
        for (int i = 1; i < TITLES.length; i++) {
            items.add(new CoverStickerItem(TITLES[i], 1, new TextSticker(), i));
        }
        items.get(0).isSelected = true;
    }

    public final void setStickerLayer(CoverStickerLayer stickerLayer) {
        this.stickerLayer = stickerLayer;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CoverStickerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 16, 24, 16);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        CoverStickerItem item = items.get(position);
        view.setText(item.mTitle);
        view.setTextColor(item.isSelected ? Color.YELLOW : Color.WHITE);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (CoverStickerItem item : items) {
            item.isSelected = false;
        }
        CoverStickerItem item = items.get(position);
        item.isSelected = true;
        notifyDataSetChanged();
        if (stickerLayer != null) {
            stickerLayer.setSticker(item.sticker);
        }
    }
}
