/*
 * City picker callback that records the chosen id and the two codes, shows them as province then
 * city separated by a space, clears the hint and dismisses birthPickerDialog;
 * ProfileInfoFragment$27 copies the codes into the model after a successful save.
 */
package com.meltavex.mini.android.profile.info;

final class ProfileInfoFragment$23 implements CitiesDialog$OnCitySelectedListener {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$23(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onCitySelected(String str, String str2, long j) {
        this.fragment.homeCityId = j;
        this.fragment.homeProvinceCode = str;
        this.fragment.homeCityCode = str2;
        this.fragment.addressText.setText(this.fragment.homeProvinceCode + " " + this.fragment.homeCityCode);
        this.fragment.addressHintText.setText("");
        this.fragment.birthPickerDialog.dismiss();
    }
}
