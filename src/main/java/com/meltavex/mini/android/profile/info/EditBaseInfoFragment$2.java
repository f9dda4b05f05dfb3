/*
 * Receives the home-city choice from homeCityDialog, copies region, city and code into the
 * fragment's home fields, shows them as "province city" in the home-city view, then closes that
 * dialog.
 */
package com.meltavex.mini.android.profile.info;

class EditBaseInfoFragment$2 implements CitiesDialog$OnCitySelectedListener {
    private EditBaseInfoFragment fragment;

    EditBaseInfoFragment$2(EditBaseInfoFragment editBaseInfoFragment) {
        this.fragment = editBaseInfoFragment;
    }

    @Override // com.meltavex.mini.android.profile.info.CitiesDialog$OnCitySelectedListener
    public final void onCitySelected(String region, String city, long cityCode) {
        this.fragment.homeCityCode = cityCode;
        this.fragment.homeProvince = region;
        this.fragment.homeCity = city;
        this.fragment.homeCityView.setText(this.fragment.homeProvince + " " + this.fragment.homeCity);
        this.fragment.homeCityDialog.dismiss();
    }
}
