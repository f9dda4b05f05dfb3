/*
 * Supplies the category labels for a horizontal tab list, one TextView per string. Each label is a
 * fifth of the portrait screen width wide and 45dp tall. The label at currentIndex gets one color
 * and every other label another. setCurrentIndex moves the highlight and redraws the list.
 */
package com.meltavex.mini.android.video.edit.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

class VideoEditMusicTypeAdapter extends BaseAdapter {
    private int currentIndex = 0;
    private Context mContext;
    /**
     * Stored by reference; a null array makes getCount throw.
     */
    private String[] mTypes;

    VideoEditMusicTypeAdapter(Context context, String[] strArr) {
        this.mContext = context;
        this.mTypes = strArr;
    }

    private String getTypeName(int i) {
        return this.mTypes[i];
    }

    @Override
    public int getCount() {
        return this.mTypes.length;
    }

    @Override
    public Object getItem(int position) {
        return this.mTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so labels are never
        // recycled; the layout's root must be a TextView for the cast below.
        View inflate = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(2131428699, parent, false);
        TextView textView = (TextView) inflate;
        textView.setText(this.mTypes[position]);
        // Width is an integer fifth of the portrait width, so five tabs span the screen; a 1080 px
        // width gives 216 px per tab.
        textView.setLayoutParams(new AbsHListView.LayoutParams(Variables.screenWidthForPortrait / 5, DisplayUtil.dipToPx(45.0f)));
        if (position == this.currentIndex) {
            textView.setTextColor(this.mContext.getResources().getColor(2131100396));
        } else {
            textView.setTextColor(this.mContext.getResources().getColor(2131100384));
        }
        return inflate;
    }

    /**
     * No range check: an index outside 0 to length-1 leaves every label in the unselected color.
     */
    public final void setCurrentIndex(int i) {
        this.currentIndex = i;
        notifyDataSetChanged();
    }
}
