/*
 * City picker callback for the hometown field. It stores province, city and id in the fragment's
 * region fields but displays only the city name. It marks region as filled, recomputes the
 * completion score, clears the hint and closes homeCityDialog.
 */
package com.meltavex.mini.android.profile.info;

class ProfileInfo2016Fragment$35 implements CitiesDialog$OnCitySelectedListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$35(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public final void onCitySelected(String str, String str2, long j) {
        this.fragment.regionProvince = str;
        this.fragment.regionCity = str2;
        this.fragment.regionId = j;
        this.fragment.homeTownTextView.setText(str2);
        this.fragment.completeScoreHelper.region = 1;
        this.fragment.completeScoreHelper.updateScore();
        this.fragment.homeTownHint.setText("");
        this.fragment.homeCityDialog.dismiss();
    }
}
