package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;

/**
 * Handles a tap on a filter option. The view id keys filterTypes and both drawable maps.
 */
class ProfileSubForOtherFragment$7 implements View.OnClickListener {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$7(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public void onClick(View view) {
        TextView textView;
        int id = view.getId();
        String str = (String) this.fragment.filterTypes.get(id);
        // Tapping the already active filter only closes the panel, without any reload.
        if (str.equals(this.fragment.mType)) {
            if (this.fragment.filterPanel != null) {
                this.fragment.filterPanel.setVisibility(8);
            }
            return;
        }
        // The previous selection gets its normal colour and icon back before the tapped view is
        // highlighted.
        if (this.fragment.selectedFilterView != null) {
            this.fragment.selectedFilterView.setTextColor(this.fragment.getResources().getColor(R.color.second_color_text));
            this.fragment.selectedFilterView.setCompoundDrawablesWithIntrinsicBounds((Drawable) this.fragment.normalDrawables.get(Integer.valueOf(this.fragment.selectedFilterView.getId())), null, null, null);
            this.fragment.selectedFilterView = (TextView) view;
        }
        if (this.fragment.filterTitleView != null) {
            this.fragment.filterTitleView.setText(((TextView) view).getText());
            this.fragment.filterTitleView.setCompoundDrawablesWithIntrinsicBounds((Drawable) this.fragment.selectedDrawables.get(Integer.valueOf(this.fragment.selectedFilterView.getId())), null, null, null);
        }
        ((TextView) view).setTextColor(this.fragment.getResources().getColor(R.color.title_text_color));
        textView = (TextView) view;
        textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) this.fragment.selectedDrawables.get(Integer.valueOf(id)), null, null, null);
        if (this.fragment.selectedFilterView != null) {
            ProfileSubForOtherFragment.setFilterName(this.fragment, this.fragment.selectedFilterView.getText().toString());
        }
        // Switching filter restarts at page 1 and drops loaded events and the cache, so the next
        // load replaces the list instead of appending.
        this.fragment.mType = str;
        ProfileSubForOtherFragment.setPageNo(this.fragment, 1);
        this.fragment.isRefresh.set(true);
        this.fragment.feedEvents.clear();
        this.fragment.feedCache.clear();
        this.fragment.loadData();
        // After starting the load, the list scrolls to the top, the panel closes and its arrow
        // icon is reset.
        this.fragment.returnTop();
        if (this.fragment.filterPanel != null) {
            this.fragment.filterPanel.setVisibility(8);
        }
        if (this.fragment.filterArrowView != null) {
            Drawable drawable = this.fragment.getResources().getDrawable(R.drawable.filter_arrow);
            this.fragment.filterArrowView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
