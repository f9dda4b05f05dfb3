/*
 * Describes one filter option: its name, filter type, description, highlight colour and drawable,
 * with defaults for the colour and the drawable.
 */
package com.meltavex.mini.android.video.recorder;

import android.graphics.Color;
import android.text.TextUtils;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.R;

public class FilterModel {

    private int filterIndex;
    public int colorValue = Color.parseColor("#2cd5ff");
    public int resId = R.drawable.filter_item_none;
    public String filterName;
    public FilterType filterType;

    public String description;

    /**
     * Keeps the previous colour when the string is null or empty, or when Color.parseColor rejects
     * it. A rejected string's exception is only printed.
     */
    public final void setColor(String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                int color = Color.parseColor(colorStr);
                this.colorValue = color;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * filterIndex is printed under the label filterId.
     */
    @Override
    public String toString() {
        return "FilterModel{" +
                "filterId=" + filterIndex +
                ", filterName='" + filterName + '\'' +
                ", filterType=" + filterType +
                '}';
    }
    private static final String TAG = FilterModel.class.getSimpleName();
}
