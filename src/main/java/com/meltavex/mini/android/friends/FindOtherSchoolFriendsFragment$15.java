/*
 * Click handler for one option of the sex filter popup; the option number given at construction
 * decides what a click does.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindOtherSchoolFriendsFragment$15 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;
    /**
     * Options 0, 1 and 2 set the same title and call setFindAll, setFindMale and setFindFemale in
     * turn. Option 3 calls clearLocationInfoAndExit instead. Any other value only redraws the
     * selection mark.
     */
    private Integer option;

    FindOtherSchoolFriendsFragment$15(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment, Integer num) {
        this.fragment = findOtherSchoolFriendsFragment;
        this.option = num;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The mark is cleared on the old findSex before the setter runs and set again afterwards,
        // since the setter in between may change findSex.
        if (this.fragment.sexOptionViews.get(this.fragment.findSex) != null) {
            this.fragment.sexOptionViews.get(this.fragment.findSex).setSelected(false);
        }
        if (this.option.intValue() == 0) {
            this.fragment.setTitle(this.fragment.getResources().getString(2131362562));
            this.fragment.setFindAll();
        } else if (this.option.intValue() == 1) {
            this.fragment.setTitle(this.fragment.getResources().getString(2131362562));
            this.fragment.setFindMale();
        } else if (this.option.intValue() == 2) {
            this.fragment.setTitle(this.fragment.getResources().getString(2131362562));
            this.fragment.setFindFemale();
        } else if (this.option.intValue() == 3) {
            this.fragment.clearLocationInfoAndExit();
        }
        if (this.fragment.sexOptionViews.get(this.fragment.findSex) != null) {
            this.fragment.sexOptionViews.get(this.fragment.findSex).setSelected(true);
        }
    }
}
