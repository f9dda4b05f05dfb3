/*
 * Handles the profile save response. When result is 1 it copies the pending gender, birthday and
 * home values from the fragment into profileModel, updates the cache, refreshes the views through
 * message 100, broadcasts the change and shows a success toast.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ProfileInfoFragment$27 implements INetResponse {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$27(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (jsonObject == null) {
            return;
        }
        if (Methods.noError(iNetRequest, jsonObject)) {
            // Any result other than 1 shows the failure toast and leaves profileModel as it was; a
            // null body or an error response shows neither toast here.
            if (((int) jsonObject.getNum("result")) == 1) {
                this.fragment.profileModel.gender = this.fragment.genderValue;
                this.fragment.profileModel.birthDay = this.fragment.birthDay;
                this.fragment.profileModel.birthYear = this.fragment.birthYear;
                this.fragment.profileModel.birthMonth = this.fragment.birthMonth;
                this.fragment.profileModel.homeProvince = this.fragment.homeProvinceCode;
                this.fragment.profileModel.homeCity = this.fragment.homeCityCode;
                // Region names and id are copied only when regionInfo exists; otherwise
                // profileModel.regionInfo keeps its old string, while the province and city codes
                // above are still updated.
                if (this.fragment.regionInfo != null) {
                    this.fragment.regionInfo.provinceName = this.fragment.homeProvinceName;
                    this.fragment.regionInfo.cityName = this.fragment.homeCityName;
                    this.fragment.regionInfo.regionId = this.fragment.homeRegionId;
                    this.fragment.profileModel.regionInfo = this.fragment.regionInfo.toString();
                }
                this.fragment.profileDataHelper.updateCachedModel(this.fragment.profileModel);
                this.fragment.mHandler.sendEmptyMessage(100);
                // The sticky broadcast stays available to receivers that register after it is
                // sent.
                Intent intent = new Intent("com.meltavex.android.mobile.profile.info.data");
                this.fragment.getHostActivity().sendStickyBroadcast(intent);
                Methods.showToast((CharSequence) "修改成功！", false);
            } else {
                Methods.showToast((CharSequence) "修改失败！", false);
            }
        }
    }
}
