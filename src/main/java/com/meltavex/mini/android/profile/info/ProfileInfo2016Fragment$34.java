/*
 * City picker callback for the live-city field. It stores the chosen region id, province and city
 * on the fragment and shows them as "province city". It marks homeCity as filled and recomputes
 * the completion score, clears the hint and closes regionDialog.
 */
package com.meltavex.mini.android.profile.info;

class ProfileInfo2016Fragment$34 implements CitiesDialog$OnCitySelectedListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$34(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public final void onCitySelected(String str, String str2, long j) {
        this.fragment.regionId = j;
        this.fragment.homeProvince = str;
        this.fragment.homeCity = str2;
        this.fragment.liveCityTextView.setText(this.fragment.homeProvince + " " + this.fragment.homeCity);
        this.fragment.completeScoreHelper.homeCity = 1;
        this.fragment.completeScoreHelper.updateScore();
        this.fragment.liveCityHint.setText("");
        this.fragment.regionDialog.dismiss();
    }
}
