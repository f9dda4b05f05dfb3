/*
 * Validates the profile form when the submit view is clicked, then sends the profile update. It
 * copies the trimmed name, gender, birthday and hometown text into fragment fields and checks them
 * in a fixed order, stopping with a toast at the first failure. Only when every check passes is
 * ServiceProvider.updateProfile called, with RecommendFriendsFragment$15$1 handling the reply.
 */
package com.meltavex.mini.android.loginfree;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.util.regex.Pattern;

class RecommendFriendsFragment$15 implements View.OnClickListener {
    /**
     * Never assigned in this class, so it must be set before onClick runs, or every access throws
     * NullPointerException.
     */
    RecommendFriendsFragment fragment;

    RecommendFriendsFragment$15() {
    }

    @Override
    public void onClick(View view) {
        this.fragment.nameTxt = RecommendFriendsFragment.getNameView(this.fragment).getText().toString().trim();
        this.fragment.genderTxt = RecommendFriendsFragment.getGenderView(this.fragment).getText().toString().trim();
        this.fragment.birthdayTxt = RecommendFriendsFragment.getBirthdayView(this.fragment).getText().toString().trim();
        this.fragment.hometownTxt = RecommendFriendsFragment.getHometownView(this.fragment).getText().toString().trim();
        Methods.log(this, "tag", "genderTxt :" + this.fragment.genderTxt);
        // Maps the English labels to the values that are sent; any other text passes through
        // unchanged.
        if (this.fragment.genderTxt.equals("Male")) {
            this.fragment.genderTxt = "男生";
        } else if (this.fragment.genderTxt.equals("Female")) {
            this.fragment.genderTxt = "女生";
        }
        if (this.fragment.nameTxt.length() == 0) {
            Methods.showToast(this.fragment.activity.getResources().getString(R.string.register_is_not_input_name), true);
        } else if (Pattern.compile("^[一-龥A-Za-z]+$").matcher(this.fragment.nameTxt).matches()) {
            if (this.fragment.genderTxt.length() == 0) {
                Methods.showToast(this.fragment.activity.getResources().getString(R.string.register_is_not_select_sex), true);
            } else if (this.fragment.birthdayTxt.length() == 0) {
                Methods.showToast(this.fragment.activity.getResources().getString(R.string.register_is_not_select_birthday), true);
            } else if (this.fragment.birthYear > this.fragment.calendar.get(1)) {
                Methods.showToast(this.fragment.activity.getResources().getString(R.string.rennfree_date_picker_alert), false);
            } else {
                if (this.fragment.birthYear == this.fragment.calendar.get(1)) {
                    if (this.fragment.birthMonth > this.fragment.calendar.get(2)) {
                        Methods.showToast(this.fragment.activity.getResources().getString(R.string.rennfree_date_picker_alert), false);
                        return;
                    } else if (this.fragment.birthMonth == this.fragment.calendar.get(2) && this.fragment.birthDay > this.fragment.calendar.get(5)) {
                        Methods.showToast(this.fragment.activity.getResources().getString(R.string.rennfree_date_picker_alert), false);
                        return;
                    }
                }
                if (this.fragment.hometownTxt.length() == 0) {
                    Methods.showToast(this.fragment.activity.getResources().getString(R.string.register_is_not_select_hometown), true);
                } else {
                    // Only name and gender are sent; birthday and hometown are checked only for
                    // presence.
                    ServiceProvider.updateProfile(new RecommendFriendsFragment$15$1(this), this.fragment.nameTxt, this.fragment.genderTxt, 1, false);
                }
            }
        } else {
            Methods.showToast(this.fragment.activity.getResources().getString(R.string.register_input_name_is_illegal), true);
        }
    }
}
