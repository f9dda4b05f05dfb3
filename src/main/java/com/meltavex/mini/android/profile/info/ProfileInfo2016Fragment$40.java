/*
 * Response handler for submitting edited basic info. Only a successful request whose result casts
 * to 1 commits the fragment's pending edits into profileModel: gender, birth date, and home
 * province and city. When regionInfo exists, its province, city and id are also updated and
 * reserialised into locationJson. It then updates the cached model, posts message 100, sends the
 * profile info sticky broadcast and shows a success toast. Any other result shows a failure toast,
 * while null or error responses show nothing.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileInfo2016Fragment$40 implements INetResponse {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$40(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (jsonObject != null && Methods.noError(iNetRequest, jsonObject)) {
            // getNum is cast to int, so 1.0 counts as success while 0 or 2 falls through to the
            // failure toast.
            if (((int) jsonObject.getNum("result")) == 1) {
                this.fragment.profileModel.gender = this.fragment.gender;
                this.fragment.profileModel.birthDay = this.fragment.selectedDay;
                this.fragment.profileModel.birthYear = this.fragment.selectedYear;
                this.fragment.profileModel.birthMonth = this.fragment.selectedMonth;
                this.fragment.profileModel.homeProvince = this.fragment.homeProvince;
                this.fragment.profileModel.homeCity = this.fragment.homeCity;
                // Without regionInfo, the region fields picked in the hometown dialog are not
                // written and locationJson keeps its earlier value.
                if (this.fragment.regionInfo != null) {
                    this.fragment.regionInfo.provinceName = this.fragment.regionProvince;
                    this.fragment.regionInfo.cityName = this.fragment.regionCity;
                    this.fragment.regionInfo.regionId = this.fragment.regionId;
                    this.fragment.profileModel.locationJson = this.fragment.regionInfo.toString();
                }
                // The cache is updated only after every field above is copied, so the cached copy
                // includes all of them.
                this.fragment.profileDataHelper.updateCachedModel(this.fragment.profileModel);
                this.fragment.mHandler.sendEmptyMessage(100);
                Intent intent = new Intent("com.meltavex.android.mobile.profile.info.data");
                this.fragment.getHostActivity().sendStickyBroadcast(intent);
                Methods.showToast("修改成功！", false);
                return;
            }
            Methods.showToast("修改失败！", false);
        }
    }
}
