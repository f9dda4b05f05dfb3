/*
 * Adapter for the horizontal tab strip, with one item per entry of the fragment's tagItems. Each
 * row is built fresh as a vertical LinearLayout holding the title and a small bar beneath it. The
 * tab at selectedIndex gets black text and a visible bar; every other tab gets gray text and a
 * hidden bar. How wide a tab is depends on tabCount, which populateTabsFor sets to tagItems.size()
 * before installing this adapter.
 */
package com.meltavex.mini.android.live.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.live.tag.LiveTagItem;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import android.view.Gravity;
import android.util.TypedValue;

class LiveContainerFragment$TabAdapter extends BaseAdapter {
    private LiveContainerFragment fragment;

    private LiveContainerFragment$TabAdapter(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; it only selects this constructor, which is the one
     * onCreateView calls.
     */
    LiveContainerFragment$TabAdapter(LiveContainerFragment liveContainerFragment, byte b) {
        this(liveContainerFragment);
    }

    @Override
    public int getCount() {
        return this.fragment.tagItems.size();
    }

    @Override
    public Object getItem(int i) {
        return this.fragment.tagItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout = new LinearLayout(this.fragment.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this.fragment.activity);
        // The TextView id is the position, so ids repeat across rows built at different times.
        textView.setId(i);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        if (i == this.fragment.selectedIndex) {
            textView.setTextColor(this.fragment.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(this.fragment.getResources().getColor(R.color.common_shallow_gray_0));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setText(this.fragment.tagItems.get(i).title);
        View view2 = new View(this.fragment.activity);
        view2.setBackgroundColor(this.fragment.getResources().getColor(R.color.black));
        // With more than five tabs, each tab wraps its own text. The first tab gets 15 dp left and
        // 10 dp right padding, the last gets 15 dp left and 20 dp right, and inner tabs get 10 dp
        // on each side.
        if (this.fragment.tabCount > 5) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, DisplayUtil.dipToPx(45.0f));
            if (i == 0) {
                textView.setPadding(DisplayUtil.dipToPx(15.0f), 0, DisplayUtil.dipToPx(10.0f), 0);
            } else if (i == this.fragment.tabCount - 1) {
                textView.setPadding(DisplayUtil.dipToPx(15.0f), 0, DisplayUtil.dipToPx(20.0f), 0);
            } else {
                textView.setPadding(DisplayUtil.dipToPx(10.0f), 0, DisplayUtil.dipToPx(10.0f), 0);
            }
            linearLayout.addView(textView, layoutParams);
        } else if (this.fragment.tabCount == 2) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, DisplayUtil.dipToPx(45.0f));
            textView.setPadding(DisplayUtil.dipToPx(15.0f), 0, DisplayUtil.dipToPx(10.0f), 0);
            linearLayout.addView(textView, layoutParams2);
        } else {
            // In every other case, for example three to five tabs, the strip width that
            // onCreateView sets (screen width minus 105 dp) is split evenly. For example, 1080 px
            // minus 315 px at 3x density leaves 765 px, which is 255 px per tab when there are
            // three.
            linearLayout.addView(textView, new LinearLayout.LayoutParams((Variables.screenWidthForPortrait - Methods.dpToPx(105)) / this.fragment.tabCount, DisplayUtil.dipToPx(45.0f)));
        }
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DisplayUtil.dipToPx(15.0f), DisplayUtil.dipToPx(4.0f));
        // Gravity 17 is Gravity.CENTER, which centres the 15 x 4 dp bar under the text.
        layoutParams3.gravity = 17;
        linearLayout.addView(view2, layoutParams3);
        // 4 is INVISIBLE rather than GONE, so unselected tabs keep the bar's space and all rows
        // share one height; 0 is VISIBLE.
        view2.setVisibility(this.fragment.selectedIndex != i ? 4 : 0);
        // The row needs AbsHListView layout params because it is placed inside the HListView.
        linearLayout.setLayoutParams(new AbsHListView.LayoutParams(AbsHListView.LayoutParams.WRAP_CONTENT, AbsHListView.LayoutParams.MATCH_PARENT));
        return linearLayout;
    }
}
