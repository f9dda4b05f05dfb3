/*
 * City picker callback for the home field that stores the province name, city name and region id,
 * shows only the city name, clears the hint and closes homePickerDialog; ProfileInfoFragment$27
 * copies these values into regionInfo after a successful save.
 */
package com.meltavex.mini.android.profile.info;

final class ProfileInfoFragment$24 implements CitiesDialog$OnCitySelectedListener {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$24(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onCitySelected(String str, String str2, long j) {
        this.fragment.homeProvinceName = str;
        this.fragment.homeCityName = str2;
        this.fragment.homeRegionId = j;
        this.fragment.homeText.setText(this.fragment.homeCityName);
        this.fragment.homeHintText.setText("");
        this.fragment.homePickerDialog.dismiss();
    }
}
