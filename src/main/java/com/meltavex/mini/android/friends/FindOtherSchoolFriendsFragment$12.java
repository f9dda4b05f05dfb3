/*
 * Closes sexPopup and rolls the pending filter choices back to the conditions stored after the
 * last successful load, updating the selection mark and the two labels to match.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class FindOtherSchoolFriendsFragment$12 implements View.OnClickListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$12(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.sexPopup.dismiss();
        // The selection mark moves from the option view of the current findSex to that of the
        // restored lastSexCondition. Each lookup is null-checked because sexOptionViews may hold
        // no view for a value.
        if (this.fragment.sexOptionViews.get(this.fragment.findSex) != null) {
            this.fragment.sexOptionViews.get(this.fragment.findSex).setSelected(false);
        }
        this.fragment.findSex = this.fragment.lastSexCondition;
        if (this.fragment.sexOptionViews.get(this.fragment.findSex) != null) {
            this.fragment.sexOptionViews.get(this.fragment.findSex).setSelected(true);
        }
        this.fragment.lastHometownId = this.fragment.lastClassCondition;
        // A restored value of 0 shows the literal 全部 in sexAllText. Any other value is shown with
        // the 级 suffix, so 15 becomes 15级.
        if (this.fragment.lastHometownId == 0) {
            this.fragment.sexAllText.setText("全部");
        } else {
            this.fragment.sexAllText.setText(this.fragment.lastHometownId + "级");
        }
        this.fragment.lastHometownName = this.fragment.lastHometownCondition;
        this.fragment.sexFemaleText.setText(this.fragment.lastHometownName);
        new StringBuilder("mRequestSexCondition").append(this.fragment.findSex).append(",mRequestClassCondition").append(this.fragment.lastHometownId).append(",mRequestHometownCondition").append(this.fragment.lastHometownName);
    }
}
