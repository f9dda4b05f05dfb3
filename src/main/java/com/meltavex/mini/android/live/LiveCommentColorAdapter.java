/*
 * Lists comment colors given as hex strings, drawing each one as a rounded swatch and marking the
 * entry equal to selectedColor. getView inflates a row only when no recycled view is given and
 * caches its two image views in a ViewHolder tag. On every call it rebuilds the swatch drawable
 * and sets the check-mark visibility, so a recycled row never keeps a previous row's state.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

/**
 * 直播评论颜色适配器
 */
public class LiveCommentColorAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> colors;
    /**
     * Compared with String.equals, so it must match a list entry exactly, including letter case;
     * null marks no entry.
     */
    private String selectedColor;

    /**
     * @param selectedColor
     *            当前设置颜色的 16 进制字符串
     */
    public LiveCommentColorAdapter(Context context, ArrayList<String> colors, String selectedColor) {
        this.context = context;
        this.colors = colors;
        this.selectedColor = selectedColor;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveCommentColorAdapter$ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_comment_color, null);
            viewHolder = new LiveCommentColorAdapter$ViewHolder(this);
            convertView.setTag(viewHolder);
            viewHolder.colorSwatch = (ImageView) convertView.findViewById(R.id.color_swatch);
            viewHolder.selectedMark = (ImageView) convertView.findViewById(R.id.selected_mark);
        } else {
            viewHolder = (LiveCommentColorAdapter$ViewHolder) convertView.getTag();
        }

        String color = colors.get(position);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry must be a valid color string such as #ff0000.
        viewHolder.colorSwatch.setBackgroundDrawable(createSwatchDrawable(Color.parseColor(color)));
        // Visibility is set on every call so a recycled row that was marked loses its mark.
        viewHolder.selectedMark.setVisibility(color.equals(selectedColor) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static GradientDrawable createSwatchDrawable(int colorInt) {
        GradientDrawable swatchInner = new GradientDrawable();
        // The radius is converted from dp, but the stroke width below is a raw 1px, so the border
        // stays one pixel thin at every density.
        int cornerRadius = Methods.dpToPx(13);
        int strokeColor = Color.parseColor("#c8c8c8");
        swatchInner.setColor(colorInt);
        swatchInner.setCornerRadius(cornerRadius);
        swatchInner.setStroke(1, strokeColor);
        return swatchInner;
    }

}
