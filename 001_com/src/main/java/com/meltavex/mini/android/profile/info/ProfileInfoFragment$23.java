package com.meltavex.mini.android.profile.info;

/**
 * Stores the picked location and shows it as "province city".
 */
final class ProfileInfoFragment$23 implements CitiesDialog$OnCitySelectedListener {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$23(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onCitySelected(String str, String str2, long j) {
        // These pending values reach profileModel only after a successful save response.
        this.fragment.locationRegionId = j;
        this.fragment.province = str;
        this.fragment.city = str2;
        this.fragment.locationText.setText(this.fragment.province + " " + this.fragment.city);
        // Clearing the hint leaves only the chosen location visible.
        this.fragment.locationHintText.setText("");
        this.fragment.cityDialog.dismiss();
    }
}
