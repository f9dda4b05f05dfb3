/*
 * Click handler for one popup filter option. It dismisses the popup and sets the title and filter:
 * 0 for all, 1 for male and 2 for female, while 3 clears the location and exits. It also moves the
 * selected highlight from the old genderFilter view to the new one.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

import com.meltavex.mini.android.R;

class NearbyUsersFragment$15 implements View.OnClickListener {
    private NearbyUsersFragment fragment;
    private Integer option;

    NearbyUsersFragment$15(NearbyUsersFragment nearbyUsersFragment, Integer num) {
        this.fragment = nearbyUsersFragment;
        this.option = num;
    }

    @Override
    public void onClick(View view) {
        this.fragment.popupWindow.dismiss();
        // The view for the current genderFilter is deselected before the option runs; a missing
        // map entry is skipped.
        if (!(this.fragment.filterViews.get(this.fragment.genderFilter) == null)) {
            ((View) this.fragment.filterViews.get(this.fragment.genderFilter)).setSelected(false);
        }
        if (this.option.intValue() == 0) {
            // In bachelors mode the title stays the bachelors string for each gender option.
            this.fragment.setTitleFromRes(this.fragment.getHostActivity(), this.fragment.bachelorsMode ? R.string.nearby_chat_frament_bachelors : R.string.nearby_title);
            this.fragment.setFindAll();
        } else if (this.option.intValue() == 1) {
            this.fragment.setTitleFromRes(this.fragment.getHostActivity(), this.fragment.bachelorsMode ? R.string.nearby_chat_frament_bachelors : R.string.toolbar_only_see_males);
            this.fragment.setFindMale();
        } else if (this.option.intValue() == 2) {
            this.fragment.setTitleFromRes(this.fragment.getHostActivity(), this.fragment.bachelorsMode ? R.string.nearby_chat_frament_bachelors : R.string.toolbar_only_see_females);
            this.fragment.setFindFemale();
        } else if (this.option.intValue() == 3) {
            this.fragment.clearLocationInfoAndExit();
        }
        // genderFilter is read again after the option has run, so the view for the filter now in
        // effect is the one highlighted.
        if (!(this.fragment.filterViews.get(this.fragment.genderFilter) == null)) {
            ((View) this.fragment.filterViews.get(this.fragment.genderFilter)).setSelected(true);
        }
    }
}
