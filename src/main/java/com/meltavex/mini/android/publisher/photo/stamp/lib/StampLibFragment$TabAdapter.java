/*
 * Builds the tab strip cells, one per category, each a vertical layout with the category name
 * above a 2dp green underline. Every call creates new views and reads currentIndex, so the current
 * tab's green text and visible underline move only when the adapter is told its data changed, as
 * the page-change listener does. Layout depends on categoryCount: above 5 tabs each cell wraps its
 * text, and otherwise the screen width is split evenly.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import android.view.Gravity;
import android.util.TypedValue;

class StampLibFragment$TabAdapter extends BaseAdapter {
    private StampLibFragment fragment;

    StampLibFragment$TabAdapter(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public int getCount() {
        return this.fragment.categories.size();
    }

    @Override
    public Object getItem(int arg0) {
        return this.fragment.categories.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return (long) arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        Methods.logInfo("stampqbb", "getView position:" + arg0);
        LinearLayout layout = new LinearLayout(this.fragment.activity);
        layout.setOrientation(1);
        TextView textView = new TextView(this.fragment.activity);
        textView.setId(arg0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        textView.setTextColor(this.fragment.getResources().getColor(arg0 == this.fragment.currentIndex ? R.color.common_green : R.color.common_textview_color));
        textView.setGravity(Gravity.CENTER);
        textView.setText(this.fragment.categories.get(arg0).categoryName);
        View view = new View(this.fragment.activity);
        view.setBackgroundColor(this.fragment.getResources().getColor(R.color.common_green));
        // More than 5 tabs scroll, so the first and last tabs get 30dp on their outer side and
        // 17dp inside, while the rest get 17dp on both sides.
        if (this.fragment.categoryCount > 5) {
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(-2, DisplayUtil.dipToPx(38));
            if (arg0 == 0) {
                textView.setPadding(DisplayUtil.dipToPx(30), 0, DisplayUtil.dipToPx(17), 0);
            } else if (arg0 == this.fragment.categoryCount - 1) {
                textView.setPadding(DisplayUtil.dipToPx(17), 0, DisplayUtil.dipToPx(30), 0);
            } else {
                textView.setPadding(DisplayUtil.dipToPx(17), 0, DisplayUtil.dipToPx(17), 0);
            }
            layout.addView(textView, textLayoutParams);
        } else {
            // With 5 or fewer tabs, each cell is screenWidthForPortrait / categoryCount wide, for
            // example 1080 / 4 = 270px.
            layout.addView(textView, new LinearLayout.LayoutParams(Variables.screenWidthForPortrait / this.fragment.categoryCount, DisplayUtil.dipToPx(38)));
        }
        int categoryNameWidth = (int) textView.getPaint().measureText(this.fragment.categories.get(arg0).categoryName);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(categoryNameWidth, DisplayUtil.dipToPx(2));
        if (this.fragment.categoryCount > 5) {
            viewParams.leftMargin = textView.getPaddingLeft();
        } else {
            // Centres the underline under the text, giving (270 - 90) / 2 = 90px for a 90px name
            // in a 270px cell. In the scrolling case it starts at the left padding, right under
            // the text.
            viewParams.leftMargin = (Variables.screenWidthForPortrait / this.fragment.categoryCount - categoryNameWidth) / 2;
        }
        layout.addView(view, viewParams);
        // INVISIBLE (4) rather than GONE keeps the cell height the same for every tab, and VISIBLE
        // (0) is set only on the current one.
        view.setVisibility(this.fragment.currentIndex != arg0 ? 4 : 0);
        layout.setLayoutParams(new AbsHListView.LayoutParams(AbsHListView.LayoutParams.WRAP_CONTENT, AbsHListView.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
